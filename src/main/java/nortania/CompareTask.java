/*
 * Runnable that recomputes a session for a pair of files: it clears the holder's node, records
 * whether both files are directories, looks up the node for the item's value, then flushes the
 * session's updates.
 */
package nortania;

import java.io.File;

final class CompareTask implements Runnable {

    private File first;
    private File second;
    private Item item;
    private Session owner;

    CompareTask(Session owner, File first, File second, Item item) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.item = item;
    }

    public final void run() {
        Session.holderOf(owner).nodeFor(null);
        // False when either file is null or is not a directory.
        owner.setBothDirectories(first != null && first.isDirectory() && second != null && second.isDirectory());
        Session.holderOf(owner).nodeFor(item.getValue());
        Session.flushUpdates(owner);
    }
}
