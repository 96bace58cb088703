package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Rebuilds the "Window" menu of the main frame from the current set of
 * {@link ClosableWindow}s.
 */
final class WindowMenuBuilder {

    private static final Logger2 log = LoggerFactory.getLogger("q.frame.windowMenu");

    private final JMenu menu;
    private final int baseItemCount;
    private final WindowHolder windowHolder;
    private final WindowGroup windowList;

    /**
     * Constructs a menu builder bound to the given menu and window model.
     */
    public WindowMenuBuilder(JMenu menu, WindowHolder windowHolder) {
        this.menu = Preconditions.notNull(menu);
        // Items present at this point are static. Every index from here on belongs to the dynamic
        // part, placeholder included.
        this.baseItemCount = menu.getItemCount();
        this.windowHolder = Preconditions.notNull(windowHolder);
        this.windowList = windowHolder.getWindowList();
        // A fresh menu shows the placeholder even before the first rebuild.
        ensurePlaceholder();
    }

    /**
     * Repopulates the menu with one entry per registered window.
     * Replaces any existing dynamic entries.
     */
    public final void rebuild() {
        log.debug("rebuilding window menu for " + windowHolder);
        // The list is copied before the menu changes, so the loop works on a snapshot.
        List<ClosableWindow> windows = new ArrayList<ClosableWindow>(windowList.getWindows());
        while (menu.getItemCount() > baseItemCount) {
            // Removing at the same index again and again drops whichever item shifted into it,
            // until only the static items remain.
            menu.remove(baseItemCount);
        }
        for (final ClosableWindow window : windows) {
            addWindowItem(window);
        }
        // Adds the placeholder only when the window list was empty.
        ensurePlaceholder();
    }

    /**
     * Adds a disabled "&lt;No Windows&gt;" placeholder if the menu has no
     * dynamic entries.
     */
    private void ensurePlaceholder() {
        // Any item beyond the static ones counts as an entry, the placeholder included.
        if (menu.getItemCount() > baseItemCount) {
            return;
        }
        JMenuItem placeholder = new JMenuItem("< No Windows >");
        placeholder.setEnabled(false);
        menu.add(placeholder);
    }

    /**
     * Adds a menu entry for {@code window}.
     */
    private void addWindowItem(ClosableWindow window) {
        menu.add(ButtonFactory.createMenuItem(new WindowMenuAction(window, window == windowHolder, false)));
        Object parent = null;
        if (parent != null) {
            List<SubFrame> subFrames = new ArrayList<SubFrame>(Collections.unmodifiableList(null));
            Collections.sort(subFrames, new SubFrameComparator());
            for (SubFrame subFrame : subFrames) {
                menu.add(ButtonFactory.createMenuItem(new WindowMenuAction(subFrame, subFrame == windowHolder, true)));
            }
        }
    }

    /**
     * Removes every dynamic entry that has been added after the initial
     * menu items.
     */
    public final void clearWindowItems() {
        // This also removes the placeholder, so the menu shows only its static items until the
        // next rebuild.
        while (menu.getItemCount() > baseItemCount) {
            menu.remove(baseItemCount);
        }
    }
}
