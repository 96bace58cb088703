package nortania;

/**
 * A view that hides the nodes it has no line of, e.g. the empty side of lines only the other side
 * has.
 */
public final class FilteredView extends DocumentView {

    public FilteredView(ViewModel model) {
        super(model);
    }

    public final boolean isHidden(ChildNode node) {
        return MatchFinder.findStart(node, getViewModel()) == null;
    }
}
