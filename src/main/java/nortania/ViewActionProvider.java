package nortania;

/**
 * The difference navigation of a file compare panel: "Previous Difference" selects the difference
 * before the caret line, "Next Difference" the one after it, as the pane's factory shows it.
 */
public final class ViewActionProvider implements ViewFactory3 {

	private final PositionFactory positions = new PositionFactory();

	public ViewActionProvider() {
	}

	public final SelectionPoint createLeftView(EditorResult line, ViewModel viewModel, ComponentFactory2 factory) {
		return positions.createLeftView(line, viewModel, factory);
	}

	public final SelectionPoint createRightView(EditorResult line, ViewModel viewModel, ComponentFactory2 factory) {
		return positions.createRightView(line, viewModel, factory);
	}
}
