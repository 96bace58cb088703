/*
 * An action that, when applied, resets the lifecycle it is given.
 */
package nortania;

final class DeleteRightAction extends AbstractLicenseAction {
  DeleteRightAction( final LicenseInfo binder, final boolean usedInTreeMenu, final boolean seperated ) {
    super( null, false, true );
  }

  public void apply( final Lifecycle lifecycle ) {
    lifecycle.reset();
  }
}
