package nortania;

import javax.swing.Icon;

/**
 * The action button beside a field.
 */
public abstract class FieldHandler {
  protected FieldHandler() {
  }

  public abstract void setIconAndText(Icon icon, String text);

  /**
   * Gives the field's button the icon and text of its action.
   */
  public final void addAction(Icon icon, String text) {
    setIconAndText(icon, text);
  }
}
