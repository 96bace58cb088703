package nortania;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

/**
 * A manager for a group of related <code>ClosableWindow</code> instances.
 *
 * <p>When the last window of the group is removed, the group notifies its host.</p>
 */
public final class WindowGroup implements Filter2 {
  /**
   * ClosableWindow instances, each added at most once; mutated only on the event thread.
   */
  private final Collection windows;

  private final WindowHost host;

  private boolean showOnEmpty = true;
  private JFrame helperFrame;

  /**
   * Creates a new WindowGroup instance.
   *
   * @param host the host for the group, never null.
   */
  public WindowGroup(final WindowHost host) {
    EdtUtils.assertEdt();
    this.windows = new ArrayList();
    this.host = (WindowHost) Preconditions.checkNotNull(host);

    // With a host menu bar, an undecorated 1x1 frame at the screen origin holds it. It stays
    // visible while the group has no windows: addWindow hides it and removing the last window
    // shows it again.
    final JMenuBar menuBar = host.getMenuBar();
    if (menuBar != null) {
      this.helperFrame = new JFrame();
      helperFrame.getContentPane().setFocusable(true);
      helperFrame.setUndecorated(true);
      helperFrame.setJMenuBar(menuBar);
      helperFrame.setBounds(0, 0, 1, 1);
      helperFrame.setVisible(true);
    }
    else {
      helperFrame = null;
    }
  }

  /**
   * Tests if the window group is in the idle state.
   *
   * @return true if the window group is idle, false otherwise.
   */
  public final boolean isIdle() {
    // showOnEmpty starts true and is never reassigned here, so the group is idle exactly when no
    // helper frame exists.
    return showOnEmpty && helperFrame == null;
  }

  /**
   * Returns a collection of windows managed by the group.
   *
   * @return a list of <code>ClosableWindow</code>.
   */
  public final Collection getWindows() {
    // A read-only live view; callers that close or remove windows while iterating must copy it
    // first, as closeAll does.
    return Collections.unmodifiableCollection(windows);
  }

  /**
   * Tests if the group contains a window with the given owner.  Windows of this group carry no owner,
   * so the result is always false.
   *
   * @param owner the owner object, non-null.
   * @return true if an owned window exists, false otherwise.
   */
  public final boolean hasWindow(final Object owner) {
    Preconditions.checkNotNull(owner);
    final Collection windows = getWindows();
    for (final Iterator iterator = windows.iterator(); iterator.hasNext();) {
      final ClosableWindow window = (ClosableWindow) iterator.next();
      final Object windowOwner = null;
      if (windowOwner != null && owner.equals(windowOwner)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Computes a new position for a window of the given size next to the other windows of the group.
   *
   * @param windowSize   the size of the window to position.
   * @param relativeHost the window being positioned, which is left out of the other windows.
   * @return the new bounds for the window.
   */
  public final Rectangle computeBounds(final Dimension windowSize, final BoundedWindow relativeHost) {
    final Rectangle maximumBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    final Collection otherWindows = getAllWindows();
    // getAllWindows returns a new list, so removing the host here leaves the group unchanged; a
    // host outside the group is simply not found.
    otherWindows.remove(relativeHost);
    final Rectangle[] windowBounds = new Rectangle[otherWindows.size()];
    int i = 0;

    for (final Iterator iterator = otherWindows.iterator(); iterator.hasNext(); i++) {
      final BoundedWindow boundedWindow = (BoundedWindow) iterator.next();
      windowBounds[i] = boundedWindow.getBounds();
      // Bounds are made relative to the usable screen area, since the packer works on a size
      // starting at 0,0. E.g. area at y=25 and a window at y=100 gives y=75.
      windowBounds[i].x -= maximumBounds.x;
      windowBounds[i].y -= maximumBounds.y;
    }

    final BoundsPacker boundsPacker = new BoundsPacker(maximumBounds.getSize());
    final Point packedBounds = boundsPacker.layout(windowBounds, windowSize);
    return new Rectangle(packedBounds, windowSize);
  }

  /**
   * Closes all existing windows and notifies the host when done.
   *
   * @return true if all windows are closed, false if not.
   */
  public final boolean closeAll() {
    boolean closed = true;

    // Iterates over a copy so the loop stays valid if closing a window removes it from the group.
    final Collection windows = new ArrayList(getWindows());
    for (final Iterator iterator = windows.iterator(); iterator.hasNext();) {
      final ClosableWindow window = (ClosableWindow) iterator.next();
      // Every window is asked to close even after one refuses; if any refuses, the host is not
      // notified and false is returned.
      if (!window.closeWindow(true)) {
        closed = false;
      }
    }

    if (!closed) {
      return false;
    }

    host.onAllWindowsClosed();

    scheduleUpdate();

    return true;
  }

  final void refreshAll() {
    final Collection windows = getAllWindows();
    for (final Iterator iterator = windows.iterator(); iterator.hasNext();) {
      final BoundedWindow window = (BoundedWindow) iterator.next();
      window.refreshWindow();
    }
  }

  final void addWindow(final ClosableWindow window) {
    EdtUtils.assertEdt();
    Preconditions.checkNotNull(window);
    // Adding the same window twice fails this check.
    Preconditions.checkArgument(!this.windows.contains(window), "");

    windows.add(window);

    if (helperFrame != null) {
      helperFrame.setVisible(false);
    }
  }

  final void removeWindow(final ClosableWindow window) {
    EdtUtils.assertEdt();
    Preconditions.checkNotNull(window);
    Preconditions.checkArgument(windows.contains(window), "");
    windows.remove(window);
    // The host is notified whenever the group becomes empty; the exit task is queued only when
    // there is no helper frame.
    if (windows.size() <= 0) {
      host.onAllWindowsClosed();

      if (helperFrame != null) {
        helperFrame.setVisible(true);
      }
      else if (showOnEmpty) {
        scheduleUpdate();
      }
    }
  }

  /**
   * Schedules the group's exit task on the event dispatch thread.
   */
  private void scheduleUpdate() {
    // invokeLater runs the task after pending events on the event thread, never during this call.
    SwingUtilities.invokeLater(new ExitTask(this));
  }

  /**
   * Returns a new list of all individual BoundedWindow instances.
   *
   * @return the current list of BoundedWindow instances.
   */
  private Collection getAllWindows() {
    // Returns a new mutable list, so callers may remove entries without affecting the group.
    final List result = new ArrayList();
    final Collection windows = getWindows();
    for (final Iterator iterator = windows.iterator(); iterator.hasNext();) {
      final ClosableWindow window = (ClosableWindow) iterator.next();
      result.add(window);

      final Collection closableWindows = null;
      if (closableWindows != null) {
        result.addAll(Collections.unmodifiableCollection(closableWindows));
      }
    }
    return result;
  }
}
