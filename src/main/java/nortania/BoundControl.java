package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Keeps a component in step with an action: bind copies all properties once, and each later
 * property change of the action is passed to onPropertyChanged.
 */
public abstract class BoundControl {
  private final JComponent component;

  protected BoundControl(JComponent component) {
    this.component = (JComponent) Preconditions.checkNotNull(component);
  }

  public final JComponent getComponent() {
    return component;
  }

  public abstract void updateFromAction(AbstractAction action);

  protected abstract void onPropertyChanged(String property, Object oldValue, Object newValue);

  public final void bind(AbstractAction action) {
    Preconditions.checkNotNull(action);
    updateFromAction(action);
    action.addPropertyChangeListener(new Forwarder(this));
  }

  private static final class Forwarder implements PropertyChangeListener {
    private final BoundControl control;

    Forwarder(BoundControl control) {
      this.control = control;
    }

    public void propertyChange(PropertyChangeEvent event) {
      control.onPropertyChanged(event.getPropertyName(), event.getOldValue(), event.getNewValue());
    }
  }
}
