/*
 * A Glide ResourceDecoder that claims every source and wraps it in a FileDataFetcher, ignoring the
 * requested width, height and options.
 */
package app.glide.file;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class FileModelLoader implements ResourceDecoder {
    @Override
    public boolean handles(Object aFile, Options options) throws IOException {
        return true;
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) throws IOException {
        // Because handles accepts anything, a source that is not a File throws ClassCastException
        // here.
        File file = (File) model;
        return new FileDataFetcher(file);
    }
}
