package nortania;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Labeled group of radio buttons, each standing for a value. The selected button's value is the
 * value of the field; values are compared with the field's equality comparer.
 */
public abstract class RadioChoiceField extends AbstractControl {
  protected static final Orientation HORIZONTAL = Orientation.HORIZONTAL;

  private final JLabel label;
  private final Orientation orientation;
  private final EqualityComparer comparer;
  private final Padding padding;
  private final ButtonGroup group = new ButtonGroup();
  private final List buttons = new ArrayList();
  private final List values = new ArrayList();
  private JComponent component;

  /**
   * A null padding keeps no extra space around the buttons.
   */
  protected RadioChoiceField(String key, Orientation orientation, EqualityComparer comparer, ComponentSpec padding) {
    label = FormLabel.create(key, this);
    this.orientation = (Orientation) Preconditions.checkNotNull(orientation);
    this.comparer = (EqualityComparer) Preconditions.checkNotNull(comparer);
    this.padding = padding != null ? (Padding) padding : new ComponentSpec();
  }

  public final JComponent getLabel() {
    return label;
  }

  /**
   * Adds a button for the value. Buttons must be added before the component is built.
   */
  protected final JRadioButton addButton(String text, Object value) {
    Preconditions.checkArgument(component == null, "component already built");
    JRadioButton button = new JRadioButton(text);
    group.add(button);
    button.addActionListener(new RadioButtonListener(this, button));
    buttons.add(button);
    values.add(value);
    if (buttons.size() == 1) {
      label.setLabelFor(button);
    }
    return button;
  }

  /**
   * The value of the selected button, or null when none is selected.
   */
  public final Object getSelectedValue() {
    for (int i = 0; i < buttons.size(); i++) {
      if (((JRadioButton) buttons.get(i)).isSelected()) {
        return values.get(i);
      }
    }
    return null;
  }

  /**
   * Selects the first button whose value equals the given one; none matching clears the
   * selection.
   */
  public final void setSelectedValue(Object value) {
    for (int i = 0; i < buttons.size(); i++) {
      if (comparer.areEqual(values.get(i), value)) {
        ((JRadioButton) buttons.get(i)).setSelected(true);
        return;
      }
    }
    group.clearSelection();
  }

  protected final JComponent getComponent() {
    if (component == null) {
      GridLayoutBuilder builder = new GridLayoutBuilder();
      for (int i = 0; i < buttons.size(); i++) {
        int row = orientation.isHorizontal() ? 0 : 2 * i;
        int column = orientation.isHorizontal() ? 2 * i : 0;
        builder.setRowPadding(row, padding);
        builder.add((JRadioButton) buttons.get(i), row, column, 1, 1, true, true, true, false);
      }
      component = builder.build();
    }
    return component;
  }

  protected final void refreshEnabled() {
    boolean available = isAvailable();
    label.setEnabled(available);
    for (int i = 0; i < buttons.size(); i++) {
      ((JRadioButton) buttons.get(i)).setEnabled(available);
    }
  }

  /**
   * Called when one of the field's buttons was picked.
   */
  static void onButtonSelected(RadioChoiceField field, JRadioButton button) {
    if (button.isSelected()) {
      field.updateSelection();
    }
  }
}
