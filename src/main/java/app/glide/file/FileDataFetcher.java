/*
 * Wraps a non-null File as a Glide Resource that returns the file itself and reports the file's
 * runtime class. It has nothing to free on recycle and reports a fixed size of 1 whatever the
 * file's length.
 */
package app.glide.file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileDataFetcher implements Resource {

    public final Object mFile;

    public FileDataFetcher(File aFile) {
        // A null file throws NullPointerException here with this message, so get() never returns
        // null.
        mFile = Objects.requireNonNull(aFile, "Argument must not be null");
    }

    @Override
    public void recycle() {
        // no-op
    }

    @Override
    public Class getResourceClass() {
        return mFile.getClass();
    }

    @Override
    public final Object get() {
        return mFile;
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
