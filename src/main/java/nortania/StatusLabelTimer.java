package nortania;

/**
 * Timer that shows the latest pending text of a status label once the delay has passed.
 */
public final class StatusLabelTimer extends CoalescingTimer {
  private final StatusLabel2 label;

  public StatusLabelTimer(StatusLabel2 label, int delayMs, boolean repeat) {
    super(delayMs, repeat);
    this.label = (StatusLabel2) Preconditions.checkNotNull(label);
  }

  protected final void onTimeout() {
    StatusLabel2.updateLabel(label);
  }
}
