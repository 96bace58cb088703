/*
 * A track mouse handler for CustomScrollBarUI that repaints the track when a press starts a drag
 * that was not already running. The thumb-drag state is read before the base handler runs, because
 * that handler can change it.
 */
package nortania;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

final class ScrollTrackListener extends CustomScrollBarUI.TrackHandler {
	private CustomScrollBarUI scrollBarUI;

	ScrollTrackListener(CustomScrollBarUI ui) {
		// The qualified super call is needed because TrackHandler is an inner class and needs an
		// enclosing UI instance.
		ui.super();
		this.scrollBarUI = ui;
	}

	public final void mousePressed(MouseEvent e) {
		boolean wasThumbDragging = CustomScrollBarUI.isThumbDragging(this.scrollBarUI);
		super.mousePressed(e);

		if (CustomScrollBarUI.isDragActive(this.scrollBarUI) && !wasThumbDragging) {
			Rectangle trackRect = CustomScrollBarUI.getTrackRect(this.scrollBarUI);
			CustomScrollBarUI.getScrollBar(this.scrollBarUI).repaint(trackRect.x, trackRect.y, trackRect.width, trackRect.height);
		}
	}
}
