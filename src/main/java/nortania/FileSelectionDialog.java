package nortania;

import java.io.File;

/**
 * Dialog for choosing a file.
 */
public interface FileSelectionDialog {
  /**
   * Shows the dialog starting at the given file, which may be null. Returns the chosen file, or
   * null when the dialog was cancelled.
   */
  File showDialog(AppContext context, File selectedFile);
}
