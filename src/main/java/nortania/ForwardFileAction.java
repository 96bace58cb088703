/*
 * An action that, when applied, starts the lifecycle it is given.
 */
package nortania;

final class ForwardFileAction extends AbstractLicenseAction {
  ForwardFileAction( final LicenseInfo binder, final boolean usedInTreeMenu, final boolean seperated ) {
    super( null, false, false );
  }

  public void apply( final Lifecycle lifecycle ) {
    lifecycle.start();
  }
}
