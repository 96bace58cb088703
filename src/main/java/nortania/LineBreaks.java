package nortania;

/**
 * The line separator of a text. DEFAULT is the one of this platform.
 */
public final class LineBreaks {

    public static final LineBreaks LF = new LineBreaks("\n", "LF");
    public static final LineBreaks CRLF = new LineBreaks("\r\n", "CR/LF");
    public static final LineBreaks CR = new LineBreaks("\r", "CR");
    public static final LineBreaks DEFAULT = forSeparator(System.getProperty("line.separator", "\n"));

    private final String separator;
    private final String name;

    private LineBreaks(String separator, String name) {
        this.separator = separator;
        this.name = name;
    }

    /**
     * The line breaks for the separator; anything unknown counts as LF.
     */
    public static LineBreaks forSeparator(String separator) {
        if (CRLF.separator.equals(separator)) {
            return CRLF;
        }
        if (CR.separator.equals(separator)) {
            return CR;
        }
        return LF;
    }

    public final String getSeparator() {
        return separator;
    }

    public final String toString() {
        return name;
    }
}
