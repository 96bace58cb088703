/*
 * Copies the enabled state of an observable source onto a command action each time it is executed.
 */
package nortania;

class EnabledBinding implements Executable {
  final CommandAction target;
  final ObservableBase source;

  EnabledBinding( final ObservableBase source, final CommandAction target ) {
    this.source = source;
    this.target = target;
  }

  public void execute() {
    this.target.setEnabled( this.source.isEnabled() );
  }
}
