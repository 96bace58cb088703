/*
 * An action whose apply leaves the given lifecycle unchanged.
 */
package nortania;

final class KeepLeftAction extends AbstractLicenseAction {
  KeepLeftAction( final LicenseInfo binder, final boolean usedInTreeMenu, final boolean seperated ) {
    super( binder, true, false );
  }

  public void apply( final Lifecycle table ) {
  }
}
