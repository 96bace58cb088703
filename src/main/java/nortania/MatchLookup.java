package nortania;

/**
 * Finds the lines a node of a comparison occupies in a view model.
 */
public final class MatchLookup {

	private MatchLookup() {
	}

	/**
	 * The first and the last line of the view model that belong to the node, or null when no line
	 * does (e.g. the node stands for lines only the other side has).
	 */
	public static Match findMatch(ChildNode node, ViewModel viewModel) {
		Preconditions.checkNotNull(node);
		return MatchFinder.findMatch(node, viewModel);
	}

	/**
	 * True when at least one line of the view model belongs to the node.
	 */
	public static boolean isInModel(ChildNode node, ViewModel viewModel) {
		return MatchFinder.findStart(node, viewModel) != null;
	}
}
