package app.glide.file;

import java.io.File;
import java.util.Objects;

import app.engine.j_2;

public class FileDataFetcher implements j_2 {

    public final Object mFile;

    public FileDataFetcher(File aFile) {
        // A null file is rejected here, so c() and get() never see null.
        mFile = Objects.requireNonNull(aFile, "Argument must not be null");
    }

    @Override
    public void d() {
        // no-op
    }

    @Override
    public Class c() {
        return mFile.getClass();
    }

    @Override
    public final Object get() {
        return mFile;
    }

    @Override
    public final int b() {
        return 1;
    }
}
