package nortania;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Iterator;

/**
 * Scrolls the panes of a focus group with the mouse wheel turned over the connector between them:
 * the focused pane, or the first pane when none has the focus. The other panes follow it.
 */
public final class WheelNavigator implements MouseWheelListener {

	private final FocusGroup panes;

	private WheelNavigator(FocusGroup panes) {
		this.panes = panes;
	}

	public static void install(DiffConnectorPanel connector, FocusGroup panes) {
		Preconditions.checkNotNull(connector);
		Preconditions.checkNotNull(panes);
		connector.addMouseWheelListener(new WheelNavigator(panes));
	}

	public final void mouseWheelMoved(MouseWheelEvent e) {
		DiffItem pane = (DiffItem) panes.getFocused();
		if (pane == null) {
			final Iterator it = panes.iterator();
			if (!it.hasNext()) {
				return;
			}
			pane = (DiffItem) it.next();
		}
		final SyntaxEditor editor = pane.getEditor();
		final int lineHeight = editor.getFontMetrics(editor.getFont()).getHeight();
		final int step = e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL
				? e.getUnitsToScroll() * lineHeight
				: e.getWheelRotation() * pane.getViewRect().height;
		final java.awt.Rectangle view = pane.getViewRect();
		final int maxY = Math.max(0, editor.getHeight() - view.height);
		pane.setViewPosition(new java.awt.Point(view.x, Math.max(0, Math.min(maxY, view.y + step))));
		e.consume();
	}
}
