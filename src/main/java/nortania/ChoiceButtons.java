/*
 * Dialog content that offers a primary and a secondary choice, with an optional check box. The
 * factory method builds it, and the constructor stores the texts before calling initialize, which
 * uses createButtons to build the bar.
 */
package nortania;

import javax.swing.JButton;
import javax.swing.JCheckBox;

/**
 * Dialog content with a primary and a secondary button and an optional check box.
 */
final public class ChoiceButtons extends ButtonBar2 {

  final private String secondaryText;
  final private String primaryText;
  final private boolean primaryFirst;
  final private JCheckBox checkBox;


  public static DialogContent create(
    final String title,
    final String message,
    final String moreMessage,
    final DialogIcon icon,
    final String primaryText,
    final String secondaryText,
    final boolean primaryFirst,
    final JCheckBox checkBox) {
    return new ChoiceButtons(icon, title, message, moreMessage, primaryText, secondaryText, primaryFirst, checkBox);
  }

  private ChoiceButtons(final DialogIcon icon, final String title, final String message,
    final String moreMessage, final String primaryText, final String secondaryText,
    final boolean primaryFirst, final JCheckBox checkBox) {
    super(icon, title, message, moreMessage);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.primaryFirst = primaryFirst;
    this.checkBox = checkBox;
    // initialize is called last, because createButtons reads the fields assigned above.
    initialize();
  }

  final protected JButton createButtons(final Layout b, final ButtonBuilder binder) {
    // When a check box is given, it is registered with the binder and placed before the buttons.
    if (checkBox != null) {
      binder.add(checkBox);
      b.add(checkBox, ButtonImages.CHECKBOX_GAP);
    }

    final JButton primaryButton = addButton(primaryText, 2, ButtonImages.OK_ICON, b, binder);
    // Only the primary button is handed the binder; the secondary passes null. The values 2 and 1
    // are passed through to addButton.
    final JButton actionButton = addButton(secondaryText, 1, ButtonImages.ACTION_ICON, b, null);
    // primaryFirst decides which of the two buttons is returned to the base class.
    if (primaryFirst) {
      return primaryButton;
    }
    return actionButton;
  }
}
