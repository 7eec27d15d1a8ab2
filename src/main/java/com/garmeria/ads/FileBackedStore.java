/*
 * Concrete store over a primary and a backup file that adds nothing to FileStoreBase.
 */
package com.garmeria.ads;

import java.io.File;

public class FileBackedStore extends FileStoreBase {
    public FileBackedStore(File primaryFile, File backupFile, StringTransform transform) {
        super(primaryFile, backupFile, transform);
    }
}
