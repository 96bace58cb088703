package nortania;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A scroll pane whose scroll bars take no keyboard focus, so tabbing goes from the view to the next
 * control.
 */
public class NonFocusScrollPane extends JScrollPane {

	public NonFocusScrollPane(final Component view) {
		super(view);
		getHorizontalScrollBar().setFocusable(false);
		getVerticalScrollBar().setFocusable(false);
	}
}
