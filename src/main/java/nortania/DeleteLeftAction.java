/*
 * An action that, when applied, stops the lifecycle it is given.
 */
package nortania;

final class DeleteLeftAction extends AbstractLicenseAction {
  DeleteLeftAction( final LicenseInfo binder, final boolean usedInTreeMenu, final boolean seperated ) {
    super( null, false, false );
  }

  public void apply( final Lifecycle lifecycle ) {
    lifecycle.stop();
  }
}
