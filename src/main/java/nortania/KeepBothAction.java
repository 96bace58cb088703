/*
 * An action whose apply leaves the given lifecycle unchanged.
 */
package nortania;

final class KeepBothAction extends AbstractLicenseAction {
  KeepBothAction( final LicenseInfo binder, final boolean usedInTreeMenu, final boolean seperated ) {
    super( binder, false, false );
  }

  public void apply( final Lifecycle table ) {
  }
}
