package app.glide.file;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

import k2.e_2;

import app.engine.j_2;

/**
 * handles always returns true, so decode casts any model to File.
 */
public class FileModelLoader implements ResourceDecoder {
    @Override
    public boolean handles(Object aFile, e_2 options) throws IOException {
        return true;
    }

    @Override
    public j_2 decode(Object model, int width, int height, e_2 options) throws IOException {
        // A model that is not a File throws ClassCastException.
        File file = (File) model;
        return new FileDataFetcher(file);
    }
}
