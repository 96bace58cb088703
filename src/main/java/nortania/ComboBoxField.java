package nortania;

import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Labeled combo box for choosing one of its items. Listeners hear of each newly selected item,
 * except while the busy state is on.
 */
public class ComboBoxField extends LabeledPanel2 {
  private final ItemModel model = new ItemModel();
  private final BusyState busyState = new BusyState();

  public ComboBoxField(String title) {
    super(title);
  }

  protected JComponent createComponent() {
    JComboBox box = new JComboBox(model);
    box.setRenderer(new LabelRenderer());
    box.addItemListener(new CheckStateListener(this));
    setLabelFor(box);
    return box;
  }

  private JComboBox getComboBox() {
    return (JComboBox) getComponent();
  }

  public final BusyState getBusyState() {
    return busyState;
  }

  public final void addItem(Object item) {
    model.addElement(item);
  }

  public final void addItems(List items) {
    for (Iterator i = items.iterator(); i.hasNext();) {
      model.addElement(i.next());
    }
  }

  public final void clearItems() {
    model.clear();
  }

  /**
   * Replaces all items. The listeners hear nothing of the change.
   */
  public final void setItems(List items) {
    busyState.begin();
    try {
      model.clear();
      addItems(items);
    } finally {
      busyState.end();
    }
  }

  public final Object getSelectedItem() {
    return model.getSelectedItem();
  }

  public final void setSelectedItem(Object item) {
    getComboBox().setSelectedItem(item);
  }

  /**
   * Selects the item equal to the given one. An item that is not in the list selects nothing.
   */
  public final void setSelectedItem2(Object item) {
    int index = model.getIndexOf(item);
    getComboBox().setSelectedIndex(index);
  }

  public final int getSelectedIndex() {
    return getComboBox().getSelectedIndex();
  }

  public final void setSelectedIndex(int index) {
    getComboBox().setSelectedIndex(index);
  }

  /**
   * Called when an item was newly selected.
   */
  final void onItemSelected() {
    if (!busyState.isBusy()) {
      updateSelection();
    }
  }

  /**
   * Counts nested phases in which selection changes are not passed on.
   */
  public static final class BusyState {
    private int depth;

    public final void begin() {
      depth++;
    }

    public final void end() {
      Preconditions.checkArgument(depth > 0, "not busy");
      depth--;
    }

    public final boolean isBusy() {
      return depth > 0;
    }
  }
}
