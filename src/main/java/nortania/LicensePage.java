/*
 * A wizard page showing a welcome text with the product name, the license text loaded by
 * LicenseLoader and an acceptance check box. Leaving the page through store is refused until the
 * box is checked.
 */
package nortania;

import javax.swing.JComponent;

public final class LicensePage extends DialogPage {
  private final CheckBoxOption acceptBox;
  private final NonFocusScrollPane agreementView;
  private final JComponent contentPanel;
  private final int fontSize;

  public LicensePage(final String productName, final int fontSize) {
    super("License Agreement");
    this.fontSize = fontSize;
    acceptBox = new CheckBoxOption("I understand and agree to all terms and conditions of this"
        + " agreement");
    agreementView = LicenseLoader.loadLicense();

    // If the license text cannot be loaded, the whole program exits with status 1 instead of
    // showing the page.
    if ( agreementView == null ) System.exit(1);

    final String name = productName;
    acceptBox.addTo(ButtonBuilder.defaults());
    final GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.setPadding(0);
    builder.newRow();
    builder.setGap(0);
    builder.setIndent(0);
    builder.endRow();
    builder.skipRow();
    builder.endRow();
    builder.setIndent(0);
    builder.add(TextAreas.createWrappedText(
        new StringBuffer().append("Welcome to ").append(name)
                .append("!\n\nPlease read the following license agreement carefully.").toString(),
        FileResolver.systemFont(), this.fontSize), 0, 0, 1, 3);
    builder.add(agreementView, 2, 0, 1, 3);
    builder.add(acceptBox, 4, 0);
    contentPanel = builder.build();
  }

  /**
   * The layout is built once in the constructor, so every call returns the same component.
   */
  public final JComponent createComponent() {
    return contentPanel;
  }

  public final void store(final WizardPage page) throws ParseFailure {
    if (!acceptBox.isChecked()) {
      // The failure names the check box as its source, together with a message and a hint text.
      throw new ParseFailure(acceptBox, "Please read and accept the license agreement.",
          new StringBuffer().append("If you don't agree, select ").append("Exit").append(".").toString());
    }
  }
}
