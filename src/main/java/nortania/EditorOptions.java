package nortania;

/**
 * Options of the text editors of a comparison. The number of context lines is how many unchanged
 * lines are kept around each change, e.g. when a comparison is exported as HTML.
 */
public class EditorOptions implements Persistable {

    public static final int DEFAULT_CONTEXT_LINES = 3;

    private int contextLines = DEFAULT_CONTEXT_LINES;

    public EditorOptions() {
    }

    public final int getContextLines() {
        return contextLines;
    }

    public final void setContextLines(int contextLines) {
        Preconditions.checkArgument(contextLines >= 0, "");
        this.contextLines = contextLines;
    }

    public void writeTo(PreferenceSink sink) {
        sink.putInt("contextLines", contextLines);
    }

    /**
     * A missing or negative stored count keeps the current one.
     */
    public void readFrom(PatternReader reader) throws PersistenceException {
        final int lines = reader.readInt("contextLines", contextLines);
        if (lines >= 0) {
            contextLines = lines;
        }
    }
}
