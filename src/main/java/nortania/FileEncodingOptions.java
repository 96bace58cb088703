/*
 * Settings page with one EncodingChooser for files from the left side and one for files from the
 * right. buildComponent stacks a label and its chooser in a single fill column. readSettings
 * copies both encodings from an EncodingSettings into the choosers, and writeSettings copies them
 * back.
 */
package nortania;

import javax.swing.JComponent;

/**
 * Panel for defining the encodings of the files from the left and right directory.
 */
public final class FileEncodingOptions implements NamedPanel {

    private final EncodingChooser leftEncoding = new EncodingChooser();
    private final EncodingChooser rightEncoding = new EncodingChooser();

    public final String getTitle() {
        return "File Encoding";
    }

    public final JComponent buildComponent() {
        final GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addFillColumn(0);
        builder.addRow(0);
        builder.addRowGap();

        builder.addRow(0);
        // The larger gap separates the left label and chooser from the right pair.
        builder.addLargeRowGap();

        builder.addRow(0);
        builder.addRowGap();
        
        builder.addRow(0);
        builder.add(LabelFactory.createLabel("Files from left Directory"), 0, 0);
        builder.add(this.leftEncoding.createPanel(null), 2, 0);
        builder.add(LabelFactory.createLabel("Files from right Directory"), 4, 0);
        builder.add(this.rightEncoding.createPanel(null), 6, 0);

        return builder.getPanel();
    }

    public final void readSettings(final EncodingSettings settings) {
        this.leftEncoding.setEncoding(settings.getLeftEncoding());
        this.rightEncoding.setEncoding(settings.getRightEncoding());
    }

    public final void writeSettings(final EncodingSettings settings) throws ParseFailure {
        // getEncoding2 can throw ParseFailure. If the left value fails, the right encoding is not
        // written.
        settings.setLeftEncoding(this.leftEncoding.getEncoding2());
        settings.setRightEncoding(this.rightEncoding.getEncoding2());
    }
}
