/*
 * Copies an input stream into a file in 8 KB chunks and closes both ends whether the copy succeeds
 * or fails.
 */
package com.obrono.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Copies the stream into the file, replacing what it held, and closes the stream. A null
     * stream (an unreadable Uri) throws, so callers fall back as on any read failure.
     */
    public static void writeToFile(InputStream input, File file) throws IOException {
        if (input == null) throw new IOException("No input stream for " + file);
        // FileOutputStream empties the file on open. Try-with-resources closes both streams even
        // when a read or write throws, which leaves a partial file behind.
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // A return of -1 marks the end of the stream; each chunk writes only the bytes that
            // were actually read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
    }
}
