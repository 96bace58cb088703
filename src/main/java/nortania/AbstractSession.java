package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * Fills the sides of a comparison: from a file read in an encoding, or from the text a side had
 * in the previous comparison (which keeps edits that are not saved).
 */
public abstract class AbstractSession {

    private static final int BUFFER_SIZE = 8192;

    protected AbstractSession() {
    }

    /**
     * How a side would be compared: whether it is read anew, and whether its file is an existing
     * file.
     */
    protected static BooleanPair describeSide(SideSource source, DiffSide current) {
        Preconditions.checkNotNull(source);
        Preconditions.checkNotNull(current);
        final DiffSide side = source.resolve(current);
        final File file = side != null ? side.getFile() : current.getFile();
        return new BooleanPair(side != null, file != null && file.isFile());
    }

    /**
     * Reads the file with the encoding (the platform's one for an empty encoding) into the side
     * of the target document, as lines under the target's root node.
     */
    protected static void loadSide(File file, NodeEntry target, NullableString encoding, ProgressListener listener)
            throws IOException {
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(target);
        listener.setStatus("Reading " + file.getPath());
        listener.setProgress(0.0);
        final String text = readText(file, encoding, listener);
        fillSide(target.getDocument(), target.getRoot(), splitLines(text));
        listener.setProgress(1.0);
    }

    /**
     * Copies the text the side had in the previous comparison into the side of the new document.
     */
    protected static void copyFromPrevious(ImageUtil previousDocument, ImageUtil newDocument, ContentNode root,
            File file, ProgressListener listener) {
        Preconditions.checkNotNull(previousDocument);
        Preconditions.checkNotNull(newDocument);
        if (file != null) {
            listener.setStatus("Comparing " + file.getPath());
        }
        final EntrySource previous = sourceOf(previousDocument);
        final String text;
        try {
            text = previous.getText(0, previous.getLength());
        } catch (BadLocationException e) {
            throw new DialogException(e);
        }
        fillSide(newDocument, root, splitLines(text));
        listener.setProgress(1.0);
    }

    /**
     * The side of the comparison whose node row is the document.
     */
    private static EntrySource sourceOf(ImageUtil document) {
        final NodeValue value = (NodeValue) document.getValue();
        return document == value.getLeftDocument() ? value.getLeftSource() : value.getRightSource();
    }

    private static void fillSide(ImageUtil document, ContentNode root, List lines) {
        final EntrySource source = sourceOf(document);
        for (final Iterator it = lines.iterator(); it.hasNext();) {
            source.addLine((String) it.next(), root);
        }
    }

    private static String readText(File file, NullableString encoding, ProgressListener listener) throws IOException {
        final long length = Math.max(file.length(), 1L);
        final InputStream input = new FileInputStream(file);
        try {
            final Reader reader = encoding == null || encoding.getValue() == null
                ? new InputStreamReader(input) : new InputStreamReader(input, encoding.getValue());
            final StringBuffer text = new StringBuffer((int) Math.min(length, Integer.MAX_VALUE - 1));
            final char[] buffer = new char[BUFFER_SIZE];
            int read;
            while ((read = reader.read(buffer)) >= 0) {
                text.append(buffer, 0, read);
                listener.setProgress(Math.min(1.0, text.length() / (double) length));
            }
            return text.toString();
        } finally {
            input.close();
        }
    }

    /**
     * The lines of the text without their line breaks (LF, CR/LF or CR). A text ending with a
     * line break ends with an empty line, so the break is kept when the text is written again.
     */
    static List splitLines(String text) {
        final List lines = new ArrayList();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                lines.add(text.substring(start, i));
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
        }
        if (start < text.length() || !lines.isEmpty()) {
            lines.add(text.substring(start));
        }
        return lines;
    }
}
