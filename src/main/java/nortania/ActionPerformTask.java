package nortania;

import java.awt.event.ActionEvent;

/**
 * Sends an event to the listener of a source.
 */
final class ActionPerformTask implements Runnable {
  /**The event to send.*/
  private ActionEvent event;

  /**The source.*/
  private ActionSource source;

  /**Constructor.
   * @param aSource The source to retrieve the listener from.
   * @param anEvent The event to send.
   */
  ActionPerformTask(ActionSource aSource, ActionEvent anEvent) {
    source = aSource;
    event = anEvent;
  }

  /**Performs the notification.*/
  public void run() {
    // The listener is looked up when the task runs, not when it is created, so a listener replaced
    // in between receives the event.
    ActionSource.getListener(source).actionPerformed(event);
  }
}
