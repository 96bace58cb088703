/*
 * Lays out a container's children on top of one another, each filling the area inside the insets,
 * with one of them visible at a time. Adding a child shows it only if it is the container's sole
 * child, and removing the visible child shows another, so the first child stays shown until
 * something changes it. Sizes are the largest child size in each dimension, plus the insets. Most
 * entry points call EdtUtils.assertEdt first.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

final class EqualLayout implements LayoutManager2 {
    public EqualLayout() {
    	EdtUtils.assertEdt();
    }

    public final void addLayoutComponent(String name, Component comp) {
    	EdtUtils.assertEdt();
        if(name != null) {
            comp.setName(name);
        }

        // Container.add puts the child into the list before calling this, so a count of 1 means
        // the first child: it is shown, and later children are hidden.
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }

    /**
     * When the visible child is removed, the first other child is made visible. The count check
     * avoids indexing an empty container.
     */
    public final void removeLayoutComponent(Component comp) {
    	EdtUtils.assertEdt();
        if(comp.isVisible()) {
            Container parent = comp.getParent();
            int index = parent.getComponentCount() > 0 && parent.getComponent(0) == comp ? 1 : 0;
            if(parent.getComponentCount() > index) {
            	parent.getComponent(index).setVisible(true);
            }
        }
    }

    /**
     * Width and height are maxima taken separately. Children 100x20 and 60x40 give 100x40 plus
     * the insets.
     */
    public final Dimension minimumLayoutSize(Container comp) {
    	EdtUtils.assertEdt();
        int width = 0;
        int height = 0;
        Insets insets = comp.getInsets();
        width += insets.left + insets.right;
        height += insets.top + insets.bottom;
        Component components[] = comp.getComponents();
        int count = components.length;

        for(int index = 0; index < count; ++index) {
            Component component = components[index];
            Dimension dimension = component.getMinimumSize();
            if(dimension.width + insets.left + insets.right > width) {
                width = dimension.width + insets.left + insets.right;
            }

            if(dimension.height + insets.top + insets.bottom > height) {
                height = dimension.height + insets.top + insets.bottom;
            }
        }

        return new Dimension(width, height);
    }

    /**
     * Takes the same maxima as the minimum size, but from preferred sizes; an empty container
     * gives just the insets.
     */
    public final Dimension preferredLayoutSize(Container comp) {
    	EdtUtils.assertEdt();
        int width = 0;
        int height = 0;
        Insets insets = comp.getInsets();
        width += insets.left + insets.right;
        height += insets.top + insets.bottom;
        Component components[] = comp.getComponents();
        int count = components.length;

        for(int index = 0; index < count; ++index) {
            Component component = components[index];
            Dimension dimension = component.getPreferredSize();
            if(dimension.width + insets.left + insets.right > width) {
                width = dimension.width + insets.left + insets.right;
            }

            if(dimension.height + insets.top + insets.bottom > height) {
                height = dimension.height + insets.top + insets.bottom;
            }
        }

        return new Dimension(width, height);
    }

    public final void layoutContainer(Container comp) {
    	EdtUtils.assertEdt();
        Insets insets = comp.getInsets();
        Rectangle rectangle = comp.getBounds();
        // Every child gets the full inner area at the inset origin; e.g. a 200x100 container with
        // insets of 5 gives each child 190x90 at (5,5).
        int width = (rectangle.width - insets.left - insets.right);
        int height = (rectangle.height - insets.top - insets.bottom);
        Component components[] = comp.getComponents();
        int count = components.length;
        for(int index = 0; index < count; index++) {
            Component component = components[index];
            component.setBounds(insets.left, insets.top, width, height);
        }

    }

    public final void addLayoutComponent(Component component, Object constraints) {
    	EdtUtils.assertEdt();
        // Applies the same first-child rule as the named variant; the constraints are ignored.
        component.setVisible(component.getParent().getComponentCount() == 1);
    }

	public final Dimension maximumLayoutSize(Container container) {
		return this.preferredLayoutSize(container);
	}
	
	public final void invalidateLayout(Container container) {
		EdtUtils.assertEdt();
	}
	
	public final float getLayoutAlignmentX(Container container) {
		return 0.0F;
	}
	
	public final float getLayoutAlignmentY(Container container) {
		return 0.0F;
	}
}
