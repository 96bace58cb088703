package nortania;

/**
 * A file chooser that can be shown as a dialog.
 */
public interface FileChooser extends FileSelectionDialog {
}
