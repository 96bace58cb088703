/*
 * Builds dialog buttons of three kinds through static factories that differ only in the icon
 * constant passed up and whether a check box and label are supplied. The constructor stores both
 * before calling initialize, since createButtons reads them.
 */
package nortania;

import javax.swing.JButton;
import javax.swing.JCheckBox;

final class CheckableButton extends ButtonBar2 {
  private final JCheckBox checkBox;
  private final String label;

  public static DialogContent createButton(String tag, String key,
    String shortcut)
  {
    return new CheckableButton(
      BUTTON, tag, key, shortcut, null, Names.getDefault()
    );
  }

  public static DialogContent createCheckButton(String tag, String key,
    String shortcut, JCheckBox c, String label)
  {
    return new CheckableButton(CHECK_BUTTON, tag, key, shortcut, c, label);
  }

  public static DialogContent createIconButton(String tag, String key,
    String shortcut)
  {
    return new CheckableButton(
      ICON_BUTTON, tag, key, shortcut, null, Names.getDefault()
    );
  }

  private CheckableButton(DialogIcon icon, String tag, String id,
    String shortcut, JCheckBox checkBox, String label)
  {
    super(icon, tag, id, shortcut);
    this.checkBox = checkBox;
    this.label = label;

    initialize();
  }

  protected final JButton createButtons(Layout layout, ButtonBuilder builder) {
    // Only createCheckButton passes a check box; the other factories pass null and get the
    // labelled button alone, after any check box.
    if ( checkBox != null ) {
      builder.add(checkBox);
      layout.add(checkBox, ButtonImages.CHECK_INSET);
    }

    return addButton(label, 2, ButtonImages.BUTTON_INSET, layout, null);
  }
}
