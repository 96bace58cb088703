/*
 * Takes a snapshot of a history's entries, filtered by the files and directories flags, and
 * rebuilds a popup menu from it on each show call. The menu has one item per pair and, when there
 * are any pairs, a separator and a clear item. The lazily built "Recent" button and the menu items
 * share one path, choose, which passes a pair's two paths to the subclass. The button's action is
 * enabled only while the snapshot holds a pair.
 */
package nortania;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * The recent pairs of a history as a button with a menu: choosing a pair hands its two paths to
 * updatePair, and "Clear History" removes the listed pairs from the history.
 */
public abstract class PairHandler implements HistoryViewer {

    private final boolean files;
    private final boolean directories;
    private final JPopupMenu menu = new JPopupMenu();
    private final CommandAction showAction;
    private AbstractButton button;
    private SyncHistory history;
    /**
     * Starts empty, so the menu and the show action stay empty and disabled until show supplies a
     * history.
     */
    private List pairs = Collections.EMPTY_LIST;

    /**
     * files and directories choose which compare entries of the history are listed.
     */
    protected PairHandler(boolean files, boolean directories) {
        this.files = files;
        this.directories = directories;
        this.showAction = new ShowMenuAction(this);
        showAction.setName("Recent");
        showAction.setShortDescription("Choose a recently compared pair.");
        showAction.setEnabled(false);
    }

    /**
     * Called with the paths of the chosen pair; chosen is false when the newest pair is taken
     * without the user choosing it.
     */
    protected abstract void updatePair(String left, String right, boolean chosen);

    public final JComponent getComponent() {
        // Built once and reused, so showMenu anchors the popup to the same button that callers
        // were given.
        if (button == null) {
            button = ButtonFactory.createButton(showAction);
        }
        return button;
    }

    public final void setHistory(SyncHistory history, boolean selectFirst) {
        show(history, selectFirst);
    }

    public final void show(SyncHistory history, boolean selectFirst) {
        this.history = (SyncHistory) Preconditions.checkNotNull(history);
        // Copied, so the menu does not follow later changes to the history until show runs again.
        this.pairs = new ArrayList(history.getEntries(files, directories));
        rebuildMenu();
        // The first listed pair is applied with chosen false; an empty history leaves the current
        // pair untouched.
        if (selectFirst && !pairs.isEmpty()) {
            choose((FilePair) pairs.get(0), false);
        }
    }

    private void rebuildMenu() {
        // Cleared first, so a repeated show replaces the old items instead of appending to them.
        menu.removeAll();
        for (final Iterator it = pairs.iterator(); it.hasNext();) {
            menu.add(ButtonFactory.createMenuItem(new ChoosePairAction(this, (FilePair) it.next())));
        }
        if (!pairs.isEmpty()) {
            menu.addSeparator();
            menu.add(ButtonFactory.createMenuItem(new ClearHistoryAction2(this, pairs, history)));
        }
        showAction.setEnabled(!pairs.isEmpty());
    }

    final void choose(FilePair pair, boolean chosen) {
        updatePair(pair.getLeft().getPath(), pair.getRight().getPath(), chosen);
    }

    final void showMenu() {
        final Component invoker = getComponent();
        // Opens right below the button: x is 0 and y is the button's height.
        menu.show(invoker, 0, invoker.getHeight());
    }

    private static final class ShowMenuAction extends CommandAction {
        private final PairHandler owner;

        ShowMenuAction(PairHandler owner) {
            this.owner = owner;
        }

        public final void perform() {
            owner.showMenu();
        }
    }

    private static final class ChoosePairAction extends CommandAction {
        private final PairHandler owner;
        private final FilePair pair;

        ChoosePairAction(PairHandler owner, FilePair pair) {
            this.owner = owner;
            this.pair = pair;
            setName(pair.getDisplayName());
            // Joins both full paths, for example "/a/x - /b/x", since the display name alone may
            // not tell the pairs apart.
            setShortDescription(pair.getLeft().getPath() + " - " + pair.getRight().getPath());
        }

        public final void perform() {
            owner.choose(pair, true);
        }
    }
}
