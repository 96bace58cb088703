/*
 * Supplies an icon, chosen by expanded and enabled state, and text for objects.
 */
package nortania;

import javax.swing.Icon;

public interface ObjectRenderer {
  public Icon getIcon(Object o, boolean expanded, boolean enabled);

  public String getText(Object o);

  public String appendText(StringBuffer dest, Object o);
}
