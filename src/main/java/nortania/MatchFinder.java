package nortania;

/**
 * Finds the lines of a view model that show a node. The lines of a node follow each other.
 */
public final class MatchFinder {

    private MatchFinder() {
    }

    /**
     * The first and last line showing the node, or null when the model has no line of it.
     */
    public static Match findMatch(ChildNode node, ViewModel model) {
        final Entry first = findStart(node, model);
        if (first == null) {
            return null;
        }
        return new Match(first, findEnd(node, model));
    }

    /**
     * The first line showing the node, or null.
     */
    public static Entry findStart(ChildNode node, ViewModel model) {
        if (node == null) {
            return null;
        }
        final int size = model.size();
        for (int i = 0; i < size; i++) {
            final Entry entry = model.getEntry(i);
            if (entry.getNode() == node) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The last line showing the node, or null.
     */
    public static Entry findEnd(ChildNode node, ViewModel model) {
        if (node == null) {
            return null;
        }
        for (int i = model.size() - 1; i >= 0; i--) {
            final Entry entry = model.getEntry(i);
            if (entry.getNode() == node) {
                return entry;
            }
        }
        return null;
    }
}
