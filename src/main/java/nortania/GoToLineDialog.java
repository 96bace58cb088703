/*
 * Input dialog with a single NumberField, created with bounds 1 and the given line count.
 * applyInput reads the value only to force parsing, so a bad entry raises ParseFailure at that
 * point. getLineNumber parses the value again afterwards.
 */
package nortania;

import javax.swing.JComponent;

/**
 * Dialog that allows an entry of a line number in the text viewer
 */
final class GoToLineDialog extends InputDialog {

    private final NumberField lineNumber;

    public GoToLineDialog(final ErrorReporter2 parent, final int numberOfLines) {
        super(parent);
        this.lineNumber = NumberField.create("Line Number", 1, numberOfLines);
        setTitle("Go to Line");
    }

    protected final JComponent createComponent() {
        final GridLayoutBuilder builder = new GridLayoutBuilder();

        builder.addColumn(0);
        builder.addColumnGap();
        builder.addFillColumn(0);
        builder.addRow(0);
        builder.add(this.lineNumber.getComponent(), 0, 0);
        return builder.getPanel();
    }

    protected final void applyInput() throws ParseFailure {
        // will trigger the parsing
        this.lineNumber.getValue();
    }

    public final int getLineNumber() {
        try {
            return this.lineNumber.getValue();
        } catch (final ParseFailure e) {
            // Wraps the checked ParseFailure in DialogException, because getLineNumber declares no
            // checked exception.
            throw new DialogException(e);
        }
    }
}
