/*
 * Wraps a CardPanel with a key-to-card map so that cards can be shown by key.
 */
package nortania;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * 键值对面板｜CardPanel的封装
 */
public final class KeyedPanel {
   private final ObjectHashMap map = new ObjectHashMap();
   private final CardPanel panel = new CardPanel();

   public final JComponent getComponent() {
      return this.panel;
   }

   public final void addComponent(Component component, Object key) {
      this.panel.add(component);
      if (key != null) {
         // Reusing a key fails this check; with a null key the card is added but cannot be reached
         // by key.
         Preconditions.checkState(this.map.get(key) == null, "");
         this.map.put(key, component);
      }
   }

   public final void removeComponent(Object key) {
      // Shows the card stored under key; nothing is removed.
      this.panel.showComponent((Component)this.map.get(key));
   }
}
