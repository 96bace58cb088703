package nortania;

import java.io.File;

import javax.swing.JComponent;

/**
 * A labeled field for the path of a file, with a Browse button that opens the file chooser at the
 * file typed so far.
 */
public final class FileField extends TextEntryField {

    private final FileSelectionDialog chooser;
    private final AppContext context;
    private final BrowseButton browseButton;

    public FileField(String title, FileSelectionDialog chooser, AppContext context) {
        super(title);
        this.chooser = (FileSelectionDialog) Preconditions.checkNotNull(chooser);
        this.context = (AppContext) Preconditions.checkNotNull(context);
        this.browseButton = new BrowseButton(this);
    }

    /**
     * The typed path as a file, or null while the field is blank.
     */
    public final File getFile() {
        final String path = getPathText();
        return path != null ? new File(path) : null;
    }

    /**
     * A null file empties the field.
     */
    public final void setFile(File file) {
        setText(file != null ? file.getAbsolutePath() : "");
    }

    public final void attachTo(ButtonBuilder builder) {
        addTo(builder);
    }

    /**
     * The text field with the Browse button beside it.
     */
    protected final JComponent createComponent() {
        return browseButton.buildPanel(getField(), false);
    }

    /**
     * The Browse button follows the field; it does not exist yet while the field is made.
     */
    protected final void updateEnabledState() {
        super.updateEnabledState();
        if (browseButton != null) {
            browseButton.setActionEnabled(isAvailable());
        }
    }

    /**
     * Shows the chooser and takes the chosen file; cancelling leaves the field as it is.
     */
    final void browse() {
        final File chosen = chooser.showDialog(context, getFile());
        if (chosen != null) {
            setFile(chosen);
            commit();
        }
    }

    private static final class BrowseButton extends ActionButton2 {
        private final FileField field;

        BrowseButton(FileField field) {
            this.field = field;
        }

        protected final void execute() {
            field.browse();
        }
    }
}
