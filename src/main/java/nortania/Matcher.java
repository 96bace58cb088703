package nortania;

import java.awt.Rectangle;
import java.util.Collection;

/**
 * Restores a table's selection or scroll position, and finds matching
 * entry pairs for nodes of a view model.
 */
public class Matcher implements Refreshable3 {

    /**
     * These fields stay unset with the no-argument constructor, so refresh() needs the table
     * constructor.
     */
    private ComparisonTable tree;
    private Collection savedPosition;
    private boolean wasAtTop;

    /**
     * Remembers the table's selected objects and whether it is scrolled to the top.
     */
    public Matcher(final ComparisonTable tree) {
        Preconditions.checkNotNull(tree);
        this.tree = tree;
        
        savedPosition = TableSelection.selectedObjects(tree);
        final Rectangle r = tree.getVisibleRect().getBounds();
        // The table counts as at the top only when the visible rectangle starts at y 0.
        wasAtTop = r.y == 0;
    }

    public Matcher() {
    }



	/**
	 * Scrolls the table back to the top if it was there, otherwise
	 * to the remembered selected objects.
	 */
	public final void refresh() {
        if (wasAtTop) {
            // Scrolls a one-pixel rectangle at y 0 into view, which keeps the horizontal position
            // and the width.
            final Rectangle r = tree.getVisibleRect();
            r.y = 0;
            r.height = 1;
            tree.scrollRectToVisible(r);
        } else {
        	// Otherwise the objects selected at construction are restored.
        	TableSelection.scrollToObjects(tree, savedPosition);
        }
	}


    /**
     * @return     previous sibling of param node, or <code>null</code> if it has no parent
     * @see #getNextNode
     */
    public static ChildNode getPreviousNode(final ChildNode p) {
        // p must not be null.
        final ImageUtil parent = p.getParent();
        return parent != null ? parent.previousSibling(p) : null;
    }

    /**
     * @return     next sibling of param node, or <code>null</code> if it has no parent
     * @see #getPreviousNode
     */
    public static ChildNode getNextNode(final ChildNode p) {
        return p.getParent() != null ? p.getParent().nextSibling(p) : null;
    }
    
    /**
     * @return     the next match after the node of the given entry, skipping nodes
     *             accepted by the filter
     * @see #previousMatch
     */
    public static Match nextMatch(final Entry currentEntry, final ViewModel viewModel, final ComponentFactory2 filter) {
    	// Returns null if the entry's node is detached, has no match, or is the last sibling.
    	final ChildNode lastNode = (ChildNode)currentEntry.getNode();
    	if (lastNode == null || lastNode.getParent() == null)
    		return null;
        
		Match match = MatchLookup.findMatch(lastNode, viewModel);
		if (match == null)
            return null;
        
		ChildNode nextNode = getNextNode(lastNode);
		if (nextNode == null)
			return null;
        
        /*
         * The entry is the right side of its match: skip a following node that is not in the model
         */
        if(match.getRight() == currentEntry && !MatchLookup.isInModel(nextNode, viewModel))
            nextNode = getNextNode(nextNode);
        
        // Nodes the filter accepts are skipped. If every following sibling is accepted, nextNode
        // becomes null and the result is null.
        while (nextNode != null && filter.accepts(nextNode))
        	nextNode = getNextNode(nextNode);

        // matchNode may build a match from a neighbouring sibling instead of returning a real one.
        final Match m = matchNode(nextNode, true, viewModel);
        
		return m;
    }

    /**
     * @return     the previous match before the node of the given entry, skipping nodes
     *             accepted by the filter
     * @see #nextMatch
     */
    public static Match previousMatch(final Entry currentEntry, final ViewModel viewModel, final ComponentFactory2 filter) {
    	final ChildNode lastNode = (ChildNode)currentEntry.getNode();
    	if (lastNode == null || lastNode.getParent() == null)
    		return null;
        
		Match match = MatchLookup.findMatch(lastNode, viewModel);
		if (match == null)
            return null;
        
		// Despite its name, nextNode holds the preceding sibling in this method.
		ChildNode nextNode = getPreviousNode(lastNode);
		if (nextNode == null)
			return null;
        
        /*
         * The entry is the left side of its match: skip a preceding node that is not in the model
         */
        if(match.getLeft() == currentEntry && !MatchLookup.isInModel(nextNode, viewModel))
        	nextNode = getPreviousNode(nextNode);
        
        while (nextNode != null && filter.accepts(nextNode))
        	nextNode = getPreviousNode(nextNode);
        
        final Match m = matchNode(nextNode, false, viewModel);
        
		return m;
    }
    
    /**
     * @return     the match for param node in the comparison's model
     */
    public static Match matchFor(final Comparison comparison, final ChildNode node) {
    	// The lookup always runs in the forward direction.
    	return matchNode(node, true, comparison.getViewModel());
    }


    /**
     * Finds the left {@link Entry} of the match of the node, or else of the
     * nearest following sibling that has a match.
     */
    public static Entry leftEntryFrom(final ChildNode node, final ViewModel viewModel) {
    	if(node == null || node.getParent() == null)
    		return null;
        
        final Match match = MatchLookup.findMatch(node, viewModel);
        if (match != null)
        	return match.getLeft();
        
        ChildNode neighbor = node;
        while(neighbor != null && MatchLookup.findMatch(neighbor, viewModel) == null) {
        	// neighbor is always a sibling of node, so its parent is non-null.
        	neighbor = neighbor.getParent().nextSibling(neighbor);
        }
        
		return neighbor != null ? MatchLookup.findMatch(neighbor, viewModel).getLeft() : null;
    }

    /**
     * Finds the right {@link Entry} of the match of the node, or else of the
     * nearest preceding sibling that has a match.
     */
    public static Entry rightEntryFrom(final ChildNode node, final ViewModel viewModel) {

    	if(node == null || node.getParent() == null) {
    		return null;
    	}
        
        final Match match = MatchLookup.findMatch(node, viewModel);
        if (match != null)
        	return match.getRight();
        
        ChildNode neighbor = node;
        while(neighbor != null && MatchLookup.findMatch(neighbor, viewModel) == null) {
            neighbor = neighbor.getParent().previousSibling(neighbor);
        }
        
		return neighbor != null ? MatchLookup.findMatch(neighbor, viewModel).getRight() : null;
    }
    
    /**
     * @return     first match in given view model, or <code>null</code> if the model
     *             is empty or has no matches
     */
    public static Match firstMatch(final ViewModel viewModel, final ComponentFactory2 filter) {
    	if(viewModel.size() == 0)
    		return null;
    	final Entry e = viewModel.getEntry(0);
    	ChildNode node = (ChildNode)e.getNode();
    	// If the first entry is not a first child, the search starts at its parent's first child
    	// so earlier siblings are considered.
    	if(node.getIndex() > 0)
    		node = node.getParent().firstChild();
    	// The filter accepting a node means it is skipped, so the search continues with nextMatch.
    	if(!filter.accepts(node)) {
    		return matchNode(node, true, viewModel);
    	} else {
    		return nextMatch(e, viewModel, filter);
    	}
    }

    /**
     * Returns the match of the node, or else a match made from the nearest
     * sibling with a match: forwards prefers the following sibling's left entry,
     * backwards the preceding sibling's right entry.
     */
    private static Match matchNode(final ChildNode node, final boolean forwards, final ViewModel viewModel) {
    	if (node == null || node.getParent() == null) {
    		return null;
    	}
        
        final Match match = MatchLookup.findMatch(node, viewModel);
        if (match != null)
        	return match;
        
        ChildNode down = node;
        // down walks to preceding siblings and up walks to following ones, each stopping at the
        // first node with a match.
        while (down != null && MatchLookup.findMatch(down, viewModel) == null) {
        	down = down.getParent().previousSibling(down);
        }
        ChildNode up = node;
        while (up != null && MatchLookup.findMatch(up, viewModel) == null) {
        	up = up.getParent().nextSibling(up);
        }
        
        if (up == null && down == null) {
        	return null;
        } else if (forwards) {
        	// A built match holds the same entry on both sides: the left entry when taken from a
        	// following sibling, the right entry when taken from a preceding one.
        	if (up != null)
        		return new Match(MatchLookup.findMatch(up, viewModel).getLeft(), MatchLookup.findMatch(up, viewModel).getLeft());
        	else
        		return new Match(MatchLookup.findMatch(down, viewModel).getRight(), MatchLookup.findMatch(down, viewModel).getRight());
        } else if (down != null)
        	return new Match(MatchLookup.findMatch(down, viewModel).getRight(), MatchLookup.findMatch(down, viewModel).getRight());
        else
        	return new Match(MatchLookup.findMatch(up, viewModel).getLeft(), MatchLookup.findMatch(up, viewModel).getLeft());
    }

}
