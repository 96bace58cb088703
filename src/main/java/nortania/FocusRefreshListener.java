/*
 * Calls refresh on the owner frame's viewer each time the listened-to component gains keyboard
 * focus.
 */
package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusRefreshListener extends FocusAdapter {
  private SyncFrame owner;

  FocusRefreshListener(final SyncFrame owner) {
    super();
    this.owner = owner;
  }

  public final void focusGained(final FocusEvent focusEvent) {
    SyncFrame.getViewer(owner).refresh();
  }
}
