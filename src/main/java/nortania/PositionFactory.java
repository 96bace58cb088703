package nortania;

/**
 * Finds the difference before (left view) or after (right view) the line of the caret, and the
 * selection that shows it.
 */
public final class PositionFactory implements ViewFactory3 {

    public PositionFactory() {
    }

    public static SelectionPoint locate(Match match, RenderSettings settings, double fraction) {
        return Views.create(match, settings, fraction);
    }

    /**
     * The previous difference, or null when there is none.
     */
    public final SelectionPoint createLeftView(EditorResult line, ViewModel viewModel, ComponentFactory2 factory) {
        if (!(line instanceof Entry)) {
            return null;
        }
        final Match match = Matcher.previousMatch((Entry) line, viewModel, factory);
        return match != null ? factory.createView(match) : null;
    }

    /**
     * The next difference, or null when there is none.
     */
    public final SelectionPoint createRightView(EditorResult line, ViewModel viewModel, ComponentFactory2 factory) {
        if (!(line instanceof Entry)) {
            return null;
        }
        final Match match = Matcher.nextMatch((Entry) line, viewModel, factory);
        return match != null ? factory.createView(match) : null;
    }
}
