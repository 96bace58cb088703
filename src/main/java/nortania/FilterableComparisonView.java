/*
 * Builds a labeled two-component panel whose selected state follows a focus-group tracker. The
 * factory creates a filter, registers it as a group, subscribes the view as a listener and sets
 * the initial state from the currently active group. Afterwards each handle call selects the panel
 * only when the reported group is this view's filter.
 */
package nortania;

import java.util.Set;

import javax.swing.JComponent;

/**
 * A labeled panel that is selected while its filter is the active
 * group of the tracker.
 * 
 */
public final class FilterableComparisonView extends LabeledPanel
    implements Handler
{
    private final ComparisonFilter filter;

    public static FilterableComparisonView create(String description,
        JComponent c1, JComponent c2,
        Set supportedRowKinds1, Set supportedRowKinds2,
        Header descriptor, String filterTitle,
        FocusGroupTracker tracker)
    {
        ComparisonFilter filter = new ComparisonFilter(filterTitle,
            supportedRowKinds1, supportedRowKinds2);
        FilterableComparisonView view = new FilterableComparisonView(description,
            c1, c2, descriptor, filter, tracker);

        tracker.registerGroup(filter);
        tracker.addListener(view);

        // Ensure that we follow the current selection state.
        view.setSelected(tracker.getActiveGroup() == filter);
        return view;
    }

    private FilterableComparisonView(
        String description,
        JComponent c1, JComponent c2, Header descriptor, ComparisonFilter filter,
        FocusGroupTracker tracker)
    {
        super(description, c1, c2, descriptor);
        this.filter = filter;
    }

    /**
     * The check is by identity, so any other group, including null, deselects the panel.
     */
    public void handle(ValueEvent group) {
        setSelected(group == filter);
    }
}
