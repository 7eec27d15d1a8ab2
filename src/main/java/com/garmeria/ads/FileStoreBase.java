package com.garmeria.ads;

import java.io.File;

// Base of FileBackedStore: a cache directory, its reserve directory and the file-name generator (nothing creates one).
public class FileStoreBase {
    public final File cacheDir;
    public final File reserveCacheDir;
    public final StringTransform fileNameGenerator;

    public FileStoreBase(File cacheDir, File reserveCacheDir, StringTransform fileNameGenerator) {
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }
}
