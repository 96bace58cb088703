package nortania;

import javax.swing.text.JTextComponent;

/**
 * Checks on text components.
 */
public final class TextUtil {
  private TextUtil() {
  }

  /**
   * A text component can be worked on while it is enabled and shown in a window.
   */
  public static boolean isUsable(JTextComponent component) {
    return component != null && component.isEnabled() && component.isDisplayable()
        && component.getDocument() != null;
  }
}
