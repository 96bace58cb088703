/*
 * Lets the user choose between the system default encoding, reported as null, and a named encoding
 * taken from an editable combo box. Both radio buttons notify this listener, which enables the
 * combo box only while the custom option is selected. getEncoding2 checks the typed name by
 * opening a reader and a writer with it. The combo box is filled from an encoding list that is
 * built once and cached statically.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/**
 * Allows the user to select an appropriate encoding used for reading a text
 * file.
 */
public final class EncodingChooser implements ActionListener {
  private final JRadioButton systemDefaultButton = new JRadioButton(
    "Use system's default encoding");
  private final JRadioButton customEncodingButton;
  private final ComboBoxField2 encodingField;

  public EncodingChooser() {
    // The title string is handed to the private constructor.
    this("Encoding for Local Text Files");
  }

  private EncodingChooser(final String title) {
    systemDefaultButton.addActionListener(this);
    customEncodingButton = new JRadioButton(UiText.get(
      "Use following encoding"));
    customEncodingButton.addActionListener(this);

    encodingField = new ComboBoxField2("");
    encodingField.configureColumns(10);
    UiUtils.fixSizeToPreferred(encodingField.getComponent());
    
    // The list is shared across all choosers, so every combo box gets the same entries in the same
    // order.
    for (final Iterator it = getAvailableEncodings().iterator(); it.hasNext();) {
      final EncodingEntry entry = (EncodingEntry) it.next();
      encodingField.addItem(entry);
    }

    final ButtonGroup group = new ButtonGroup();
    group.add(systemDefaultButton);
    group.add(customEncodingButton);

    // Starts with the system default selected, which also runs updateFieldEnabled and disables the
    // combo box.
    setEncoding(null);
  }

  public final void actionPerformed(final ActionEvent l) {
    // Both radio buttons report here, so every switch between them re-syncs the combo box's
    // enabled state.
    updateFieldEnabled();
  }

  public final String getEncoding2() throws ParseFailure {
    if (systemDefaultButton.isSelected()) {
      return null;
    } else {
      final String encoding = encodingField.getText();
      try {
        // opening a reader and a writer verifies that the encoding is supported
        new InputStreamReader(new NullInputStream(), encoding).close();
        new OutputStreamWriter(new NullOutputStream(), encoding).close();
      } catch (IOException ex) {
        // An unsupported name makes a constructor throw UnsupportedEncodingException, an
        // IOException, which is turned into a ParseFailure that points at the field.
        throw new ParseFailure(encodingField, "Please enter a valid encoding.");
      }

      return encoding;
    }
  }

  public final void setEncoding(final String value) {
    // A non-null value selects the custom option and shows it in the field. null selects the
    // system default and leaves any earlier text in the field untouched.
    if (value != null) {
      customEncodingButton.setSelected(true);
      encodingField.setText(value);
    } else {
      systemDefaultButton.setSelected(true);
    }

    updateFieldEnabled();
  }

  public final JComponent createPanel(final ComponentHost host) {
    final GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.setHorizontalMargin(0);
    builder.startSectionGrid();
    builder.setColumnGap(0);
    builder.addSection(0, host);
    builder.nextColumn();
    builder.setVerticalGap(0);

    builder.add(systemDefaultButton, 0, 0, 1, 3);
    builder.add(customEncodingButton, 2, 0);
    builder.add(encodingField.getComponent(), 2, 2, 1, 1, false, true, false, true);

    return builder.build();
  }

  private void updateFieldEnabled() {
    encodingField.setCustomEnabled(customEncodingButton.isSelected());
  }

  /**
   * Filled lazily on the first call and then reused by every chooser.
   */
  private static List encodings;
  private static String defaultEncoding = "System-Default";

  private static List getAvailableEncodings() {
    if (encodings == null) {
      encodings = new ArrayList();
      // The first entry pairs the defaultEncoding label with the encoding name reported by an
      // InputStreamReader built without a charset.
      encodings.add(new EncodingEntry(defaultEncoding, new InputStreamReader(new NullInputStream()).getEncoding()));

      final Map allCharsets = Charset.availableCharsets();
      for (final Iterator i = allCharsets.keySet().iterator(); i.hasNext();) {
        final String name = (String) i.next();
        final Charset charset = (Charset) allCharsets.get(name);
        // Charset.availableCharsets is a sorted map keyed by canonical name, so the entries after
        // the first follow that order, and both arguments here are the same name.
        encodings.add(new EncodingEntry(charset.name(), name));
      }
    }
    return encodings;
  }
}
