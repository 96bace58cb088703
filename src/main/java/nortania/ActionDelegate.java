/*
 * Routes each ActionEvent, ignoring its contents, to handleAction on the DialogContent given at
 * construction.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate implements ActionListener {
	
	private DialogContent content;

	ActionDelegate(final DialogContent d) {
		this.content = d;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		this.content.handleAction();
	}
}
