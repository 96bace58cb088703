/*
 * Non-resizable dialog panel whose message shows the release description and the release date
 * formatted with the given DateFormat; its body is an IconLabel.
 */
package nortania;

import java.text.DateFormat;
import java.text.MessageFormat;

import javax.swing.JComponent;

final class AboutPanel extends DialogPanel {
  public AboutPanel(final DateFormat dateFormat) {
    setResizable(false);
    setMessage(MessageFormat.format("About NortaNia {0} (built on {1})",
        ReleaseInfo2.getInstance().getDescription(),
        ReleaseInfo2.getInstance().formatReleaseDate(dateFormat)));
  }

  protected final JComponent createBody() {
    return new IconLabel();
  }
}
