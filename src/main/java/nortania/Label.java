/*
 * A JLabel that mirrors the enabled state of the component it labels. setLabelFor moves one shared
 * listener from the old component to the new one and copies the new component's current state at
 * once. After that, each "enabled" property change of that component enables or disables the
 * label.
 */
package nortania;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

/**
 * Label that follows the enabled state of the component it labels.
 */
public class Label extends JLabel {
  private final EnabledFollower follower = new EnabledFollower(this);

  public Label() {
  }

  public void setLabelFor(Component component) {
    Component old = getLabelFor();
    if (old != null) {
      old.removePropertyChangeListener("enabled", follower);
    }
    super.setLabelFor(component);
    if (component != null) {
      component.addPropertyChangeListener("enabled", follower);
      // The listener only reacts to later changes, so the state present now is copied here.
      setEnabled(component.isEnabled());
    }
  }

  private static final class EnabledFollower implements PropertyChangeListener {
    private final Label label;

    EnabledFollower(Label label) {
      this.label = label;
    }

    public void propertyChange(PropertyChangeEvent event) {
      label.setEnabled(Boolean.TRUE.equals(event.getNewValue()));
    }
  }
}
