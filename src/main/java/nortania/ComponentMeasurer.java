/*
 * Strategy that reduces an AWT component to a single integer measurement.
 */
package nortania;

import java.awt.Component;

interface ComponentMeasurer {

    public abstract int measure(Component component);
}
