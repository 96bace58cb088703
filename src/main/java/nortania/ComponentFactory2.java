package nortania;

/**
 * Decides how the blocks of a compared document are shown and navigated: which nodes are skipped
 * by the difference navigation, the drawable block of a node, and where a match is selected.
 */
public interface ComponentFactory2 {

	/**
	 * True for a node the navigation passes over, e.g. a block of equal lines.
	 */
	boolean accepts(ChildNode node);

	Node createNode();

	/**
	 * The selection that shows the match in an editor.
	 */
	SelectionPoint createView(Match match);
}
