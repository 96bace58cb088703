package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

/**
 * Stacks all children on the same bounds and keeps one of them visible.
 */
final class EqualLayout implements LayoutManager2 {
    public EqualLayout() {
    	EdtUtils.assertEdt();
    }

    /**
     * Needs comp already in its parent: only a sole child starts visible, so later additions stay
     * hidden.
     */
    public final void addLayoutComponent(String name, Component comp) {
    	EdtUtils.assertEdt();
        if(name != null) {
            comp.setName(name);
        }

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
        int i = 0;
        int j = 0;
        Insets insets = comp.getInsets();
        i += insets.left + insets.right;
        j += insets.top + insets.bottom;
        Component components[] = comp.getComponents();
        int k = components.length;

        for(int l = 0; l < k; ++l) {
            Component component = components[l];
            Dimension dimension = component.getMinimumSize();
            if(dimension.width + insets.left + insets.right > i) {
                i = dimension.width + insets.left + insets.right;
            }

            if(dimension.height + insets.top + insets.bottom > j) {
                j = dimension.height + insets.top + insets.bottom;
            }
        }

        return new Dimension(i, j);
    }

    public final Dimension preferredLayoutSize(Container comp) {
    	EdtUtils.assertEdt();
        int i = 0;
        int j = 0;
        Insets insets = comp.getInsets();
        i += insets.left + insets.right;
        j += insets.top + insets.bottom;
        Component components[] = comp.getComponents();
        int k = components.length;

        for(int l = 0; l < k; ++l) {
            Component component = components[l];
            Dimension dimension = component.getPreferredSize();
            if(dimension.width + insets.left + insets.right > i) {
                i = dimension.width + insets.left + insets.right;
            }

            if(dimension.height + insets.top + insets.bottom > j) {
                j = dimension.height + insets.top + insets.bottom;
            }
        }

        return new Dimension(i, j);
    }

    /**
     * Every child gets the full inner area. Only visibility decides which one shows.
     */
    public final void layoutContainer(Container comp) {
    	EdtUtils.assertEdt();
        Insets insets = comp.getInsets();
        Rectangle rectangle = comp.getBounds();
        int i = (rectangle.width - insets.left - insets.right);
        int j = (rectangle.height - insets.top - insets.bottom);
        Component components[] = comp.getComponents();
        int k = components.length;
        for(int l = 0; l < k; l++) {
            Component component = components[l];
            component.setBounds(insets.left, insets.top, i, j);
        }

    }

    /**
     * Same visibility rule as the named variant. The constraint is not used.
     */
    public final void addLayoutComponent(Component component, Object obj) {
    	EdtUtils.assertEdt();
        component.setVisible(component.getParent().getComponentCount() == 1);
    }

	/**
	 * Maximum equals preferred, so the container does not grow beyond its largest child.
	 */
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
