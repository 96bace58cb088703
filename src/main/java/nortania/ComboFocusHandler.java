package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;

/**
 * Fills the font combo-box when it gains the focus for the first time.
 */
final class ComboFocusHandler extends FocusAdapter {
  /**The font-options page.*/
  private FontOptionsPage page;

  /**The combo-box to fill.*/
  private JComboBox comboBox;

  /**Constructor.
   * @param aPage The page to bind to.
   * @param aBox The object to bind to.
   */
  ComboFocusHandler(FontOptionsPage aPage, JComboBox aBox) {
    page = aPage;
    comboBox = aBox;
  }

  /** {@inheritDoc} */
  public void focusGained(FocusEvent e) {
    // The page is flagged as updating while the items are replaced. The flag is cleared even if
    // filling fails.
    FontOptionsPage.setUpdating(page, true);
    try {
      // The selection is saved before setItems and restored after it, so loading the full font
      // list keeps the user's choice.
      String aSelected = (String) FontOptionsPage.getFontFamilyCombo(page).getSelectedItem();
      FontOptionsPage.getFontFamilyCombo(page).setItems(FixedFonts.getFonts());
      FontOptionsPage.getFontFamilyCombo(page).setSelectedItem(aSelected);
      // The handler removes itself, so the font list is loaded only on the first focus gain.
      comboBox.removeFocusListener(this);
      // Show more rows of fonts.
      comboBox.setMaximumRowCount(20);
    } finally {
      FontOptionsPage.setUpdating(page, false);
    }
  }
}
