package nortania;

/**
 * Tells whether the selection of a comparison view can move to a neighbouring line or node.
 */
final class Navigator {

	private Navigator() {
	}

	/**
	 * True if a line precedes the selected one in the view model.
	 */
	public static boolean canMoveLeft(EditorResult selected, ViewModel viewModel) {
		return selected.getIndex() > 0 && viewModel.size() > 0;
	}

	/**
	 * True if a line follows the selected one in the view model.
	 */
	public static boolean canMoveRight(EditorResult selected, ViewModel viewModel) {
		return selected.getIndex() + 1 < viewModel.size();
	}

	/**
	 * A detached node, or one the view model does not show, cannot be selected.
	 */
	public static boolean isBlocked(ChildNode node, ViewModel viewModel) {
		return node.getParent() == null || !MatchLookup.isInModel(node, viewModel);
	}
}
