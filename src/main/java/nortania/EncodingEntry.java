package nortania;

/**
 * An encoding offered in the encoding combo box: the list shows the label, and choosing it puts
 * the encoding name into the field's text (toString).
 */
public final class EncodingEntry implements NamedItem {

    private final String label;
    private final String encoding;

    public EncodingEntry(String label, String encoding) {
        this.label = (String) Preconditions.checkNotNull(label);
        this.encoding = (String) Preconditions.checkNotNull(encoding);
    }

    public final String getDisplayName() {
        return label;
    }

    public final String toString() {
        return encoding;
    }
}
