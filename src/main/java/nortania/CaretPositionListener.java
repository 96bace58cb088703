package nortania;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Tells a position listener the line and column of the caret of whichever pane of a compare panel
 * moved it, both counted from 0.
 */
final class CaretPositionListener implements CaretListener {

	private final SyncOptions panel;
	private final PositionListener listener;

	CaretPositionListener(SyncOptions panel, PositionListener listener) {
		this.panel = (SyncOptions) Preconditions.checkNotNull(panel);
		this.listener = (PositionListener) Preconditions.checkNotNull(listener);
	}

	public final void caretUpdate(CaretEvent event) {
		if (!(event.getSource() instanceof JTextComponent)) {
			return;
		}
		final JTextComponent editor = (JTextComponent) event.getSource();
		// Only the panes of this panel report.
		if (editor != SyncOptions.accessLeftPane(panel).getEditor()
				&& editor != SyncOptions.accessRightPane(panel).getEditor()) {
			return;
		}
		final int dot = event.getDot();
		final Element root = editor.getDocument().getDefaultRootElement();
		final int line = root.getElementIndex(dot);
		listener.positionChanged(line, dot - root.getElement(line).getStartOffset());
	}
}
