/*
 * Maps names to files and writes stream contents under a name, reporting through a listener.
 */
package com.garmeria.ads;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileResolver {
    File resolveFile(String name);

    boolean writeTo(String name, InputStream input, AdTaskListener listener) throws IOException;
}
