/*
 * Base class for actions that hand their ActionBinder straight to AbstractAction2.
 */
package nortania;

public abstract class AbstractSessionAction extends AbstractAction2 {
  protected AbstractSessionAction( final ActionBinder binder ) {
    super( binder );
  }
}
