package nortania;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A named value. Created by create it is a row showing "name: value"; the named constants of
 * SortIcon carry the shape that is drawn for them.
 */
public final class LabeledValue extends JPanel {
  private final String name;
  private final ShapeIcon shape;
  private final JLabel valueLabel = new JLabel();

  public static LabeledValue create(String name) {
    LabeledValue value = new LabeledValue(name, null);
    value.add(new JLabel(FormLabel.withColon(name)), BorderLayout.WEST);
    value.add(value.valueLabel, BorderLayout.CENTER);
    return value;
  }

  public LabeledValue(String name, ShapeIcon shape) {
    super(new BorderLayout(DialogSpaces.getCurrent().getGap(), 0));
    this.name = (String) Preconditions.checkNotNull(name);
    this.shape = shape;
    setOpaque(false);
  }

  public final void setValue(String value) {
    valueLabel.setText(value);
  }

  /**
   * The shape of the value, null when it has none.
   */
  public static ShapeIcon getValue(LabeledValue value) {
    return value.shape;
  }

  public final String toString() {
    return name;
  }
}
