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
        return match != null ? view(match, factory, true) : null;
    }

    /**
     * The next difference, or null when there is none.
     */
    public final SelectionPoint createRightView(EditorResult line, ViewModel viewModel, ComponentFactory2 factory) {
        if (!(line instanceof Entry)) {
            return null;
        }
        final Match match = Matcher.nextMatch((Entry) line, viewModel, factory);
        return match != null ? view(match, factory, false) : null;
    }

    /**
     * A difference whose lines only the other side has is shown by the line of a neighbouring
     * node (the one after it going forward, the one before it going back): the caret is put at
     * the edge of that line, between the nodes, instead of selecting it.
     */
    private static SelectionPoint view(Match match, ComponentFactory2 factory, boolean backward) {
        if (!factory.accepts((ChildNode) match.getFirst().getNode())) {
            return factory.createView(match);
        }
        final int offset = backward ? match.getSecond().getEndOffset() : match.getFirst().getStartOffset();
        return new SelectionPoint(offset, offset);
    }
}
