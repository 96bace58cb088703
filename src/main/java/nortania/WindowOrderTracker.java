/*
 * Window listener that keeps FrameTracker's recent-windows list in most-recent-first order.
 * Opening or activating a frame moves it to the front; closing removes it from that list and from
 * the frame lists. The cast requires the tracked windows to be JFrames.
 */
package nortania;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

final class WindowOrderTracker extends WindowAdapter {

    private FrameTracker owner;

    WindowOrderTracker(FrameTracker owner) {
        this.owner = owner;
    }

    public final void windowOpened(WindowEvent event) {
        final JFrame frame = (JFrame) event.getWindow();
        Preconditions.checkNotNull(frame);
        // Removing before inserting keeps each frame in the list once: [B, A] with A activated
        // becomes [A, B].
        FrameTracker.getRecentWindows(owner).remove(frame);
        FrameTracker.getRecentWindows(owner).add(0, frame);
    }

    public final void windowActivated(WindowEvent event) {
        final JFrame frame = (JFrame) event.getWindow();
        Preconditions.checkNotNull(frame);
        FrameTracker.getRecentWindows(owner).remove(frame);
        FrameTracker.getRecentWindows(owner).add(0, frame);
    }

    public final void windowClosed(WindowEvent event) {
        final JFrame frame = (JFrame) event.getWindow();
        Preconditions.checkNotNull(frame);
        FrameTracker.getRecentWindows(owner).remove(frame);
        FrameTracker.getFrameLists(owner).remove(frame);
    }
}
