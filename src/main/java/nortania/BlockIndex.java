package nortania;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds the block a node covers on a side of a comparison. Each side registers its line model
 * under its key (see EntrySource.getKey); the models are held weakly.
 */
public final class BlockIndex {

    private static final Map MODELS = new WeakHashMap();

    private BlockIndex() {
    }

    public static void register(Object key, ViewModel model) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(model);
        synchronized (MODELS) {
            MODELS.put(key, new WeakReference(model));
        }
    }

    /**
     * The node's block of lines on the side with the key, or null when the side shows no line of
     * the node (or no side is registered under the key) or the node's lines are equal on both sides.
     */
    public static BlockNode find(DiffNode node, Object key) {
        if (node == null || !(node instanceof ChildNode)
                || NodeKind.forContent(node.getContent()) == NodeKind.MATCHING) {
            return null;
        }
        final WeakReference reference;
        synchronized (MODELS) {
            reference = (WeakReference) MODELS.get(key);
        }
        final ViewModel model = reference != null ? (ViewModel) reference.get() : null;
        if (model == null) {
            return null;
        }
        final Match lines = MatchFinder.findMatch((ChildNode) node, model);
        return lines != null ? new BlockNode(node, lines) : null;
    }
}
