package nortania;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Control showing a text model together with a button that activates the control, for example to
 * choose the text from a dialog. The text model is usually another control, whose label and
 * component are shown.
 */
public abstract class CheckBoxControl extends AbstractControl {
  private final TextModel model;
  private final boolean editable;
  private final Trigger trigger;
  private JComponent component;

  /**
   * A control that is not editable takes its text from the button only.
   */
  protected CheckBoxControl(TextModel model, boolean editable) {
    this.model = (TextModel) Preconditions.checkNotNull(model);
    this.editable = editable;
    trigger = new Trigger(this);
  }

  /**
   * Runs when the button is pressed.
   */
  protected abstract void activate();

  public final TextModel getModel() {
    return model;
  }

  /**
   * The button beside the text.
   */
  public final FieldHandler getController() {
    return trigger;
  }

  public final JComponent getLabel() {
    return model instanceof AbstractControl ? ((AbstractControl) model).getLabel() : null;
  }

  protected final JComponent getComponent() {
    if (component == null) {
      JComponent text = model instanceof AbstractControl ? ((AbstractControl) model).getComponent() : null;
      if (text == null) {
        component = trigger.getButton();
      } else {
        if (model instanceof InputField) {
          ((InputField) model).getTextComponent().setEditable(editable);
        }
        component = trigger.buildPanel(text, false);
      }
    }
    return component;
  }

  protected final void refreshEnabled() {
    boolean available = isAvailable();
    if (model instanceof AbstractControl) {
      ((AbstractControl) model).setEnabled(available);
    }
    trigger.setActionEnabled(available);
  }

  /**
   * A selected control shows its whole text selected and has the focus.
   */
  public final void setSelected(boolean selected) {
    if (!selected || !(model instanceof InputField)) {
      return;
    }
    JTextComponent text = ((InputField) model).getTextComponent();
    text.selectAll();
    UiUtils.requestFocus(text);
  }

  private static final class Trigger extends ActionButton2 {
    private final CheckBoxControl control;

    Trigger(CheckBoxControl control) {
      this.control = control;
    }

    protected void execute() {
      control.activate();
    }
  }
}
