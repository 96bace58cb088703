package nortania;

import java.awt.Color;
import java.io.File;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shows the text of a path field in red while it names no existing file, or no existing
 * directory when directories are asked for. An empty field looks normal.
 */
public final class TextFieldListener implements DocumentListener {
  private static final Color MISSING = new Color(192, 0, 0);

  private final JTextField field;
  private final boolean directories;

  public TextFieldListener(JTextField field, boolean directories) {
    this.field = (JTextField) Preconditions.checkNotNull(field);
    this.directories = directories;
    field.getDocument().addDocumentListener(this);
    check();
  }

  public final void insertUpdate(DocumentEvent e) {
    check();
  }

  public final void removeUpdate(DocumentEvent e) {
    check();
  }

  public final void changedUpdate(DocumentEvent e) {
  }

  private void check() {
    String text = field.getText().trim();
    boolean ok = text.length() == 0;
    if (!ok) {
      File file = new File(text);
      ok = directories ? file.isDirectory() : file.exists();
    }
    field.setForeground(ok ? UIManager.getColor("TextField.foreground") : MISSING);
  }
}
