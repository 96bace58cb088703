/*
 * Builds the left and right editor views for a compare model and its view model.
 */
package nortania;

public interface ViewFactory3 {

	SelectionPoint createLeftView(EditorResult model, ViewModel viewModel,
				       ComponentFactory2 componentFactory);

	SelectionPoint createRightView(EditorResult model, ViewModel viewModel,
			 ComponentFactory2 componentFactory);
}
