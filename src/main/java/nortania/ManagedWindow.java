/*
 * Base for top-level comparison windows; each window registers with its ComparisonController and
 * with FrameTracker. Construction attaches the window to FrameTracker and keeps the returned
 * context. registerWindow registers the task before the superclass step, and disposeWindow
 * unregisters it after the superclass step.
 */
package nortania;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public abstract class ManagedWindow extends ClosableWindow implements Refreshable6 {

    private final AppContext sessionTracker;
    private final ComparisonController parent;
    /**
     * Static and shared across all windows, so the update check in registerWindow runs only once,
     * for the first window registered.
     */
    private static boolean startupDone;

    protected ManagedWindow(ComparisonController parent) {
        super(parent.getUiProxy());
        sessionTracker = FrameTracker.INSTANCE.attachFrame(this);
        this.parent = parent;
    }

    protected final void disposeWindow() {
        super.disposeWindow();
        parent.unregisterTask(this);
    }

    protected void registerWindow() {
        parent.registerTask(this);
        super.registerWindow();
        if (!startupDone) {
            startupDone = true;
            UpdateContext updateContext = parent.getSettings().getUpdateCheck();
            ReleaseInfo2 info = ReleaseInfo2.getInstance();
            UpdateService updateService = info.getUpdateChecker();
            // Passes this window's tracking context, and a ThreadStarter built on the window, to
            // the update service.
            updateService.checkForUpdates(updateContext, null, false, this.sessionTracker, new ThreadStarter(this), false);
        }
    }

    protected final Dimension computePreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        Rectangle windowBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Works against three quarters of the usable screen, rounded down. For example, bounds of
        // 1920 x 1040 give 1440 x 780. A wider or taller preferred size is kept within the screen.
        Dimension size = UiUtils.maxDimension(preferredSize, new Dimension(
                (windowBounds.width * 3) / 4, (windowBounds.height * 3) / 4));
        return new Dimension(Math.min(size.width, windowBounds.width), Math.min(size.height, windowBounds.height));
    }

    protected final ComparisonController getComparisonController() {
        return parent;
    }

    public final AppContext getSessionTracker() {
        return sessionTracker;
    }
}
