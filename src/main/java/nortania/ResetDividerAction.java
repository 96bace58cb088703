package nortania;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JSplitPane;

/**
 * Puts the divider of a split pane back where the preferred sizes of its two sides place it.
 */
final class ResetDividerAction extends AbstractAction {

	private final JSplitPane splitPane;

	ResetDividerAction(JSplitPane splitPane) {
		this.splitPane = (JSplitPane) Preconditions.checkNotNull(splitPane);
	}

	public final void actionPerformed(ActionEvent e) {
		splitPane.resetToPreferredSizes();
	}
}
