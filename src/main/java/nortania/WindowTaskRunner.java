/*
 * AppContext that shows dialog content over the application's windows and returns the content's
 * result. On the event dispatch thread it pushes the content at once with a chosen parent window.
 * On any other thread it passes a DialogRunnable to EdtUtils.runOnEdt. Either way, the result is
 * read from the content after that call.
 */
package nortania;

import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

final class WindowTaskRunner implements AppContext {

    private List windows;
    private JFrame frame;
    private FrameTracker owner;

    WindowTaskRunner(FrameTracker owner, List windows, JFrame frame) {
        this.owner = owner;
        this.windows = windows;
        this.frame = frame;
    }

    public final int execute(DialogContent content) {
        Preconditions.checkNotNull(content);
        if (SwingUtilities.isEventDispatchThread()) {
            EdtUtils.assertEdt();
            // The parent is the tracker's top window, else the first entry in windows, else the
            // fallback frame.
            Window parentWindow = FrameTracker.getTopWindow(owner);
            if (parentWindow == null) {
                parentWindow = (windows.size() > 0) ? ((Window) windows.get(0))
                        : frame;
            }
            FrameTracker.pushWindow(content, true, parentWindow, windows);
        } else {
            EdtUtils.runOnEdt(new DialogRunnable(this, content));
        }
        return content.getResult();
    }
}
