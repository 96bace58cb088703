package nortania;

import javax.swing.JComponent;

/**
 * Receives the components made for the items of a menu group, in their order.
 */
public interface ComponentSink {
  void add(JComponent component);

  void addSeparator();
}
