package nortania;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JSplitPane;

/**
 * Moves the divider of a split pane a tenth of its width to the left, not beyond the minimum.
 */
final class MoveLeftAction extends AbstractAction {

	private final JSplitPane splitPane;

	MoveLeftAction(JSplitPane splitPane) {
		this.splitPane = (JSplitPane) Preconditions.checkNotNull(splitPane);
	}

	public final void actionPerformed(ActionEvent e) {
		final int step = Math.max(1, splitPane.getWidth() / 10);
		splitPane.setDividerLocation(Math.max(splitPane.getMinimumDividerLocation(),
				splitPane.getDividerLocation() - step));
	}
}
