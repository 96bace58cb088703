package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Copies files, URLs and streams, and answers questions about files and directories.
 */
public final class FileCopier {

    private FileCopier() {
    }

    /**
     * Copies the source file to the target file, replacing it. When the target is a directory the
     * copy gets the source's name inside it. A source that is not a file copies nothing.
     */
    public static void copy(File source, File target) throws IOException {
        Preconditions.checkNotNull(source);
        Preconditions.checkNotNull(target);
        if (!source.isFile()) {
            return;
        }
        if (target.isDirectory()) {
            target = new File(target, source.getName());
        }
        final InputStream in = new FileInputStream(source);
        try {
            copyToFile(in, target);
        } finally {
            in.close();
        }
    }

    /**
     * Copies the resource at the URL to the target file, replacing it. Failures are thrown as
     * DialogException.
     */
    public static void copy(URL source, File target) {
        Preconditions.checkNotNull(target);
        if (source == null) {
            throw new DialogException("Resource not found for " + target.getName());
        }
        try {
            final InputStream in = source.openStream();
            try {
                copyToFile(in, target);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new DialogException(e);
        }
    }

    /**
     * Copies everything left in the input to the output. Neither stream is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        out.flush();
    }

    private static void copyToFile(InputStream in, File target) throws IOException {
        final File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't create directory " + parent);
        }
        final OutputStream out = new FileOutputStream(target);
        try {
            copy(in, out);
        } finally {
            out.close();
        }
    }

    /**
     * The files and directories in the directory, sorted by name. A missing or unreadable
     * directory gives an empty list.
     */
    public static List listFiles(File directory) {
        final List result = new ArrayList();
        final File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            result.addAll(Arrays.asList(files));
        }
        return result;
    }

    /**
     * Compares the canonical files; if those can't be found, the absolute ones. Two nulls are the
     * same, a null and a file are not.
     */
    public static boolean isSameFile(File a, File b, Logger2 log) {
        if (a == null || b == null) {
            return a == b;
        }
        return canonical(a, log).equals(canonical(b, log));
    }

    /**
     * True if one directory lies inside the other.
     */
    public static boolean isNested(File a, File b, Logger2 log) {
        final File first = canonical(a, log);
        final File second = canonical(b, log);
        return isAncestor(first, second) || isAncestor(second, first);
    }

    private static boolean isAncestor(File ancestor, File file) {
        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (parent.equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    private static File canonical(File file, Logger2 log) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            log.debug("Can't get canonical file of " + file, e);
            return file.getAbsoluteFile();
        }
    }

    /**
     * True for an existing file that can't be written.
     */
    public static boolean isReadOnly(File file) {
        return file.exists() && !file.canWrite();
    }

    /**
     * Creates a new empty directory with a unique name of the form prefix + number + suffix inside
     * the parent directory, or inside the system's temporary directory when parent is null.
     */
    public static File createDirectory(String prefix, String suffix, File parent) throws IOException {
        Preconditions.checkNotNull(prefix);
        final File base = parent != null ? parent : new File(System.getProperty("java.io.tmpdir"));
        final String end = suffix != null ? suffix : "";
        final long seed = System.currentTimeMillis();
        for (int i = 0; i < 10000; i++) {
            final File directory = new File(base, prefix + (seed + i) + end);
            if (directory.mkdir()) {
                return directory;
            }
        }
        throw new IOException("Can't create a directory in " + base);
    }
}
