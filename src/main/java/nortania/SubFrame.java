/*
 * Base frame that tracks every registered and not yet disposed sub frame in one static list shared
 * by all subclasses. registerSubFrame adds the frame once. disposeSubFrame disposes the frame and
 * removes it from the list, and tryDispose goes through it with shuttingDown false.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public abstract class SubFrame extends BaseFrame {

    // The registered sub frames that are not disposed yet.
    private static final List SUB_FRAMES = new ArrayList();

    protected final void registerSubFrame() {
        final List subFrames = SUB_FRAMES;
        final SubFrame subFrame = this;
        Preconditions.checkNotNull(subFrame);
        // Registering the same frame twice fails.
        Preconditions.checkArgument(!subFrames.contains(subFrame), "");
        subFrames.add(subFrame);
    }

    protected final void onCreate() {
    }

    protected final void tryDispose() throws CannotDisposeException {
        // disposeSubFrame returns true or throws, so this branch depends on that result alone.
        final boolean disposed = disposeSubFrame(false);
        if (!disposed) {
            throw new CannotDisposeException();
        }
    }

    protected final void onDestroy() {
    }

    public String toString() {
        // The view part is always null, so the text reads, for example, "title: Settings; null".
        final Object view = null;
        return "title: " + getTitle() + "; " + view;
    }

    public final boolean disposeSubFrame(boolean shuttingDown) {
        // dispose() runs before the membership check, so an unregistered frame is disposed first
        // and the check then fails.
        dispose();
        final List subFrames = SUB_FRAMES;
        final SubFrame subFrame = this;
        Preconditions.checkNotNull(subFrame);
        Preconditions.checkArgument(subFrames.contains(subFrame), "Could not remove sub frame " + subFrame);
        subFrames.remove(subFrame);
        return true;
    }
}
