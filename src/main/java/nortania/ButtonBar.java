/*
 * Holds four command actions, adds a button for each through a layout, and keeps the actions'
 * enabled state and the window's default button in step with three flags. bind must run before any
 * setter changes a flag, because updateButtons reads the root pane of a button that bind assigns.
 * A setter recomputes only when its flag actually changes.
 */
package nortania;

import javax.swing.JButton;
import javax.swing.JRootPane;

public final class ButtonBar {
  private final CommandAction firstAction;
  private final CommandAction secondAction;
  private final CommandAction thirdAction;
  private final CommandAction closeAction;
  private boolean firstEnabled = true;
  private boolean secondEnabled = true;
  private boolean thirdEnabled = true;
  private boolean fourthEnabled = true;
  private JButton firstButton;
  private JButton secondButton;

  /**
   * Creates a button bar for the given four actions.
   *
   * @param firstAction  the first action.
   * @param secondAction the second action.
   * @param thirdAction  the third action.
   * @param closeAction  the close action.
   */
  public ButtonBar(final CommandAction firstAction,
      final CommandAction secondAction, final CommandAction thirdAction, final CommandAction closeAction) {
    this.firstAction = (CommandAction) Preconditions.checkNotNull(firstAction);
    this.secondAction = (CommandAction) Preconditions.checkNotNull(secondAction);
    this.thirdAction = (CommandAction) Preconditions.checkNotNull(thirdAction);
    this.closeAction = (CommandAction) Preconditions.checkNotNull(closeAction);
  }

  /**
   * Returns the close action.
   *
   * @return the close action instance.
   */
  public final CommandAction getCloseAction() {
    return closeAction;
  }

  public final void setFirstEnabled(final boolean enabled) {
    if (firstEnabled != enabled) {
      firstEnabled = enabled;
      updateButtons();
    }
  }

  public final void setSecondEnabled(final boolean enabled) {
    if (secondEnabled != enabled) {
      secondEnabled = enabled;
      updateButtons();
    }
  }

  public final void setThirdEnabled(final boolean enabled) {
    if (thirdEnabled != enabled) {
      thirdEnabled = enabled;
      updateButtons();
    }
  }

  /**
   * Returns the current default button.
   *
   * @return the default button, or <code>null</code> if no default
   * button is available.
   */
  public final JButton getDefaultButton() {
    // Decided from the actions' states: an enabled third action picks its button, stored as
    // secondButton; otherwise an enabled second action picks firstButton; otherwise there is no
    // default.
    if (thirdAction.isEnabled()) {
      return secondButton;
    }
    else if (secondAction.isEnabled()) {
      return firstButton;
    }
    else {
      return null;
    }
  }

  /**
   * Only the buttons of the second and third actions are kept, as they are the only candidates for
   * default button.
   */
  public final void bind(final Layout layout) {
    layout.addButton(firstAction, ButtonImages.PRIMARY);
    firstButton = layout.addButton(secondAction, ButtonImages.PRIMARY);
    secondButton = layout.addButton(thirdAction, ButtonImages.PRIMARY);
    layout.addButton(closeAction, ButtonImages.CLOSE);
  }

  private void updateButtons() {
    // firstEnabled gates every action. Example with every flag true: the first, second and close
    // actions are enabled and the third is not, since it needs thirdEnabled false; fourthEnabled
    // keeps its initial true because no method here changes it.
    firstAction.setEnabled(firstEnabled & secondEnabled);
    secondAction.setEnabled(firstEnabled & thirdEnabled);
    thirdAction.setEnabled(firstEnabled & !thirdEnabled & fourthEnabled);
    closeAction.setEnabled(firstEnabled);

    final JRootPane rootPane = secondButton.getRootPane();
    // Until the bar sits in a window there is no root pane, so only the actions are updated.
    if (rootPane == null) {
      return;
    }

    // Same precedence as getDefaultButton, but judged by the buttons' own enabled state.
    if (secondButton.isEnabled()) {
      rootPane.setDefaultButton(secondButton);
    }
    else if (firstButton.isEnabled()) {
      rootPane.setDefaultButton(firstButton);
    }
    else {
      rootPane.setDefaultButton(null);
    }
  }
}
