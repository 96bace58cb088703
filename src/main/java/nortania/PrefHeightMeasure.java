/*
 * Measures a component by its preferred height, named prefHeight in toString.
 */
package nortania;

import java.awt.Component;

final class PrefHeightMeasure implements ComponentMeasurer {
   public final int measure(Component component) {
      return component.getPreferredSize().height;
   }

   public final String toString() {
      return "prefHeight";
   }
}
