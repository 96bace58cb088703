/*
 * An always-enabled action named after a profile; performing it applies that profile to the given
 * observable. It registers itself with the host when constructed.
 */
package nortania;

final class ProfileAction extends AbstractAction2 {
  private final Profiles profile;

  public ProfileAction(final Host registry, final Profiles profiles) {
    super(registry);
    this.profile = (Profiles) Preconditions.check(profiles);
    setEnabled(true);
    setName(profiles.getName());
    registry.register(this);
  }

  protected void performAction(ObservableBase b) {
    profile.apply(b);
  }

  protected boolean isActionEnabled(ObservableBase b) {
    return true;
  }
}
