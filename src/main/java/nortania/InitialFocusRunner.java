package nortania;

/**
 * Gives the focus to the first enabled member of a focus group, unless an enabled member has it
 * already.
 */
public final class InitialFocusRunner {
  private final FocusGroup group;

  public InitialFocusRunner(FocusGroup group) {
    this.group = (FocusGroup) Preconditions.checkNotNull(group);
  }

  public final void focusFirst() {
    if (group.getFocusedComponent() == null || !group.getFocusedComponent().isEnabled()) {
      group.focusFirstEnabled();
    }
  }
}
