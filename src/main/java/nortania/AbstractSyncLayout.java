/*
 * Adapts AWT's LayoutManager2 callbacks to five abstract hooks and runs each hook while holding
 * the AWT tree lock, so subclasses compute sizes and positions without the component tree changing
 * under them. Size and layout hooks receive only the container's insets and size, not the
 * container itself. The maximum size is unbounded and both alignments are fixed at zero.
 * Components must be added with a constraints object, because the name-based add is rejected.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Base layout manager that runs the layout steps while holding the tree lock.
 */
abstract class AbstractSyncLayout implements LayoutManager2 {
  /**
   * Runs with the added component's tree lock held; the constraints are passed through unchanged
   * from addLayoutComponent.
   */
  protected abstract void addComponent(Component component, Object constraints);

  protected abstract void removeComponent(Component component);

  protected abstract Dimension preferredSize(Insets parent);

  protected abstract Dimension minimumSize(Insets parent);

  protected abstract void layout(Dimension size, Insets insets);

  public final void addLayoutComponent(Component component, Object constraints) {
    synchronized (component.getTreeLock()) {
      addComponent(component, constraints);
    }
  }

  public final void addLayoutComponent(String name, Component component) {
    // String-keyed adds are refused, so containers using this layout must supply constraints
    // through the other overload.
    throw new UnsupportedOperationException();
  }

  public final void removeLayoutComponent(Component component) {
    synchronized (component.getTreeLock()) {
      removeComponent(component);
    }
  }

  public final Dimension preferredLayoutSize(Container container) {
    synchronized (container.getTreeLock()) {
      return preferredSize(container.getInsets());
    }
  }

  public final Dimension minimumLayoutSize(Container container) {
    synchronized (container.getTreeLock()) {
      return minimumSize(container.getInsets());
    }
  }

  public final void layoutContainer(Container container) {
    synchronized (container.getTreeLock()) {
      // The size is the container's full size, insets included, so the hook has to subtract the
      // insets itself.
      layout(container.getSize(), container.getInsets());
    }
  }

  public final Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public final float getLayoutAlignmentX(Container target) {
    return 0.0f;
  }

  public final float getLayoutAlignmentY(Container target) {
    return 0.0f;
  }
}
