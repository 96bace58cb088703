package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Dialog content made of a body and a row of buttons below it.
 */
public abstract class AbstractPanel extends DialogContent {
  protected AbstractPanel() {
  }

  /**
   * Adds the buttons and returns the default one, or null.
   */
  protected abstract JButton createButtons(Layout layout);

  protected abstract JComponent buildContent();

  protected final JComponent createComponent() {
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.add(buildContent(), 0, 0);
    Layout layout = new Layout();
    JButton defaultButton = createButtons(layout);
    setDefaultButton(defaultButton);
    builder.addRow(0);
    builder.addLargeRowGap();
    builder.add(layout.build(), 2, 0);
    return builder.build();
  }
}
