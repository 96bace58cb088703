package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A {@code SelectionStateTracker} follows the selection and enabled state of
 * a table and a tree and notifies its listeners on changes.
 */
public class SelectionStateTracker extends ObservableBase implements PropertyChangeListener,
                                                                     ListSelectionListener,
                                                                     TreeSelectionListener {

  static {
    LoggerFactory.getLogger("q.keyboardFocusManager");
  }

  /**
   * Constructs a tracker for the tree and table of the given holder.
   */
  public SelectionStateTracker(TableHolder helper) {
    // The only public constructor, so ignoreTree is always false.
    this(helper, false);
  }

  private final TableHolder owner;
  private final TreeComponent primary;
  private final ComparisonTable secondary;
  private final boolean disabled;
  private Boolean enabledState;

  /**
   * Constructs a tracker with listeners to both the tree and the table.
   */
  private SelectionStateTracker(TableHolder owner,
                                boolean ignoreTree) {
    Preconditions.checkNotNull(owner);
    this.owner = owner;
    primary = owner.getTree();
    secondary = owner.getTable();
    // Always false here, so isAvailable reports true while the state is undetermined, and
    // recomputeEnabled never takes the disabled path.
    disabled = false;
    // One focus listener instance serves both components.
    SelectionFocusListener selListener = new SelectionFocusListener(this);
    secondary.addFocusListener(selListener);
    primary.addFocusListener(selListener);
    // Enabled changes on the tree or the table reach propertyChange.
    secondary.addPropertyChangeListener(this);
    primary.addPropertyChangeListener(this);
    secondary.getSelectionModel().addListSelectionListener(this);
    primary.getSelectionModel().addTreeSelectionListener(this);
  }

  @Override
  public final void valueChanged(ListSelectionEvent event) {
    // Intermediate list selection events are skipped and only the final one notifies. Tree
    // selection has no such flag and notifies every time.
    if (event.getValueIsAdjusting()) {
      return;
    }
    notifyListeners();
  }

  @Override
  public final void valueChanged(TreeSelectionEvent event) {
    notifyListeners();
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
    // Reacts only to the enabled property turning true; disabling a component leaves the state
    // unchanged.
    if (event.getPropertyName().equals("enabled")
        && KeyStrokes.equal(event.getNewValue(), Boolean.TRUE)) {
      recomputeEnabled();
    }
  }

  @Override
  public final void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
  }

  /**
   * Returns the determined enabled state, or, while it is undetermined,
   * whether tracking is not disabled.
   */
  public final boolean isAvailable() {
    // Once determined, the state no longer follows the components.
    if (enabledState != null) {
      return (boolean) enabledState;
    }
    return !disabled;
  }

  protected List getSelectedItems() {
    return TableSelection.selectedObjects(secondary);
  }

  protected Object getSingleSelectedItem() {
    return TableSelection.singleSelectedObject(secondary);
  }

  /**
   * Returns the value of the single selected tree node, or {@code null}.
   */
  protected Object currentValue() {
    ValueNode selection = (ValueNode) FileSelection.getSingleSelection(owner.getTree());
    if (selection == null) {
      return null;
    }
    return selection.getValue();
  }

  /**
   * Determines the enabled state once, from whether the tree and the table
   * are enabled, and notifies listeners.
   */
  private void recomputeEnabled() {
    // Decided at most once; later calls return without notifying.
    if (enabledState != null) {
      return;
    }
    // With disabled false: an enabled tree with a disabled table gives FALSE, and an enabled table
    // gives TRUE. If both are disabled the state stays undetermined, so the next call tries again.
    // Every call that reaches the end notifies listeners.
    if (primary.isEnabled()
        && (disabled || !secondary.isEnabled())) {
      enabledState = Boolean.FALSE;
    } else if (secondary.isEnabled()
               && !disabled) {
      enabledState = Boolean.TRUE;
    }
    notifyListeners();
  }

  static void recompute(SelectionStateTracker tracker) {
    tracker.recomputeEnabled();
  }

  static TreeComponent treeOf(SelectionStateTracker tracker) {
    return tracker.primary;
  }

  static Boolean enabledStateOf(SelectionStateTracker tracker) {
    return tracker.enabledState;
  }

  /**
   * Storing null lets the next recomputeEnabled decide again.
   */
  static Boolean setEnabledState(SelectionStateTracker tracker, Boolean enabledState) {
    tracker.enabledState = enabledState;
    return enabledState;
  }

  static ComparisonTable tableOf(SelectionStateTracker tracker) {
    return tracker.secondary;
  }

  /**
   * Both helpers only notify listeners.
   */
  static void fireChangeOf(SelectionStateTracker tracker) {
    tracker.notifyListeners();
  }

  static void notifyChangeOf(SelectionStateTracker tracker) {
    tracker.notifyListeners();
  }
}
