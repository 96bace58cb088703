/*
 * Listens to a table's row selection and mirrors one selected row into a dual-pane view: the row's
 * object is mapped through the ValueMapper, looked up in the ModelHolder and set as the view's
 * current state. When SelectionUtil finds no single selected object, the current value becomes
 * null and the view is reset. Registered ObjectCallback listeners are notified after each change
 * of the current value, whichever way the update ends.
 */
package nortania;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SelectionBinder implements ListSelectionListener {

    private final ListenerList listeners = new ListenerList();
    private final AbstractRowModel rowModel;
    private final DualPaneView view;
    private final ModelHolder holder;
    private final ValueMapper mapper;
    private Object current;

    /**
     * The only way to create one; it attaches the listener to the row selection model of the
     * model's table.
     */
    public static SelectionBinder bind(AbstractRowModel m, AcceleratorTable c, DualPaneView v, ModelHolder val, ValueMapper o) {
        Checks.checkNotNull(m);
        Checks.checkNotNull(v);
        SelectionBinder lis = new SelectionBinder(m, v, val, o);
        m.getActionKeys().getSelectionModel().addListSelectionListener(lis);
        return lis;
    }

    private SelectionBinder(AbstractRowModel m, DualPaneView v, ModelHolder val, ValueMapper o) {
        Checks.checkNotNull(m);
        Checks.checkNotNull(v);
        Checks.checkNotNull(val);
        Checks.checkNotNull(o);
        rowModel = m;
        this.view = v;
        this.holder = val;
        this.mapper = o;
    }

    public final void valueChanged(ListSelectionEvent e) {
        // Events sent while the selection is still adjusting are skipped; only the final one
        // updates.
        if (e.getValueIsAdjusting()) {
            return;
        }
        Object d;
        if ((d = SelectionUtil.singleSelectedObject(rowModel.getActionKeys())) != null) {
            updateSelection(mapper.map(d));
        } else {
            updateSelection(null);
        }
    }

    public final Object getCurrent() {
        return current;
    }

    public final void addListener(ObjectCallback lis) {
        listeners.addListener(lis);
    }

    private void updateSelection(Object p) {
        // Identity check: receiving the same object again changes nothing and notifies no one.
        if (current == p) {
            return;
        }
        try {
            current = p;
            if (p == null) {
                view.resetState();
                return;
            }
            NodeValue n;
            // If the holder gives back the node already shown, the view is only repainted instead
            // of being set again.
            if ((n = holder.nodeFor(p)) == view.getCurrentState()) {
                view.repaintAll();
                return;
            }
            Checks.checkNotNull(p);
            view.setCurrentState(holder.nodeFor(p));
        } finally {
            // Runs even after the early returns above, so listeners hear about every change of
            // current.
            listeners.notifyListeners(this);
        }
    }
}
