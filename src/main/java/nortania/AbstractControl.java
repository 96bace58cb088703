package nortania;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Base of the form controls. A control is enabled when it is enabled itself and its flag, set by
 * the option it depends on, is on. Listeners hear of every change as a Command naming this control.
 */
public abstract class AbstractControl implements Command {
  private final List listeners = new ArrayList();
  private boolean enabled = true;
  private boolean allowed = true;

  protected AbstractControl() {
  }

  /**
   * The component that shows the control's value.
   */
  protected abstract JComponent getComponent();

  /**
   * The separate label of the control, or null when the component shows its own text.
   */
  public JComponent getLabel() {
    return null;
  }

  public final void addListener(Listener listener) {
    listeners.add(Preconditions.checkNotNull(listener));
  }

  /**
   * Tells every listener, in the order they were added, that this control changed.
   */
  protected final void fireChanged() {
    Object[] copy = listeners.toArray();
    for (int i = 0; i < copy.length; i++) {
      ((Listener) copy[i]).handle(this);
    }
  }

  /**
   * Called when the selection of the control changed; tells the listeners.
   */
  protected void updateSelection() {
    fireChanged();
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    refreshEnabled();
  }

  public final boolean isEnabledState() {
    return enabled && allowed;
  }

  public boolean isAvailable() {
    return isEnabledState();
  }

  /**
   * Shows the enabled state on the component and the label.
   */
  protected void refreshEnabled() {
    boolean on = isAvailable();
    getComponent().setEnabled(on);
    if (getLabel() != null) {
      getLabel().setEnabled(on);
    }
  }

  public final void setFlag(boolean allowed) {
    this.allowed = allowed;
    refreshEnabled();
  }

  /**
   * Sets the flag and tells the listeners, so controls depending on this one follow.
   */
  public final void applyFlag(boolean allowed) {
    setFlag(allowed);
    fireChanged();
  }

  /**
   * An active control is brought to front and gets the focus.
   */
  public void setActive(boolean active) {
    if (!active) {
      return;
    }
    JComponent component = getComponent();
    UiUtils.bringToFront(component);
    UiUtils.requestFocus(component);
  }

  /**
   * Registers the label, or the component when there is none, for a mnemonic.
   */
  public void addTo(ButtonBuilder builder) {
    builder.add(getLabel() != null ? getLabel() : getComponent());
  }

  /**
   * Registers the label, or the component when there is none, with the observer.
   */
  public void addTo(ActionObserver observer) {
    observer.add(getLabel() != null ? getLabel() : getComponent());
  }
}
