/*
 * StreamSource backed by a file: each openStream call opens a new FileInputStream, which the
 * caller must close, and toString shows the file's absolute path.
 */
package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FileSource2 implements StreamSource {

    private final File file;

    public FileSource2(File file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    public final InputStream openStream() throws FileNotFoundException {
        // Throws FileNotFoundException when the file is missing or cannot be opened for reading.
        return new FileInputStream(file);
    }

    public final String toString() {
        return file.getAbsolutePath();
    }
}
