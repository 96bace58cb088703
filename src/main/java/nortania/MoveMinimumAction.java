package nortania;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JSplitPane;

/**
 * Moves the divider of a split pane as far left as the minimum size of the left side allows.
 */
final class MoveMinimumAction extends AbstractAction {

	private final JSplitPane splitPane;

	MoveMinimumAction(JSplitPane splitPane) {
		this.splitPane = (JSplitPane) Preconditions.checkNotNull(splitPane);
	}

	public final void actionPerformed(ActionEvent e) {
		splitPane.setDividerLocation(splitPane.getMinimumDividerLocation());
	}
}
