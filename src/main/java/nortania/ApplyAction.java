/*
 * A selectable command whose checked state starts as the panel's enabled state; performing it
 * copies the checked state back to the panel.
 */
package nortania;

final class ApplyAction extends CommandAction {
  private final FileTreePanel target;

  public ApplyAction(FileTreePanel target) {
    Preconditions.checkNotNull(target);
    this.target = target;
    setName(Names.applyLabel());
    setSelectable(true);
    setSelected(target.isEnabledState());
  }

  public final void perform() {
    target.setEnabledState(isSelected());
  }
}
