package nortania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A narrow overview beside a pane: the whole text scaled to the strip's height, with a mark for
 * each changed line and a frame around the part the pane shows. Clicking scrolls the pane there.
 */
public final class PaneState extends JComponent implements ChangeListener {

	private static final int WIDTH = 10;
	private static final Color MARK_COLOR = new Color(120, 120, 120);
	private static final Color FRAME_COLOR = new Color(60, 60, 60);

	private final DiffItem pane;

	public PaneState(DiffItem pane) {
		this.pane = (DiffItem) Preconditions.checkNotNull(pane);
		pane.addChangeListener(this);
		addMouseListener(new ClickHandler(this));
		setPreferredSize(new Dimension(WIDTH, 50));
		setMinimumSize(new Dimension(WIDTH, 0));
		setToolTipText("Overview of the changes");
	}

	public final void stateChanged(ChangeEvent e) {
		repaint();
	}

	/**
	 * Forgets the shown state; the overview is painted anew from the pane.
	 */
	public final void reset() {
		revalidate();
		repaint();
	}

	protected final void paintComponent(Graphics g) {
		final int height = getHeight();
		final int textHeight = Math.max(1, pane.getEditor().getHeight());
		final ViewModel lines = pane.getEditor().getDocumentModel().getViewModel();
		final int count = lines.size();
		if (count > 0) {
			final int lineHeight = Math.max(1, textHeight / count);
			g.setColor(MARK_COLOR);
			for (int i = 0; i < count; i++) {
				final ChildNode node = lines.get(i).getNode();
				if (node instanceof ExtendedNode && ((ExtendedNode) node).getKind() != NodeKind.MATCHING) {
					final int y = scale(i * lineHeight, textHeight, height);
					final int h = Math.max(1, scale(lineHeight, textHeight, height));
					g.fillRect(1, y, WIDTH - 2, h);
				}
			}
		}
		final Rectangle view = pane.getViewRect();
		g.setColor(FRAME_COLOR);
		final int top = scale(view.y, textHeight, height);
		final int bottom = scale(view.y + view.height, textHeight, height);
		g.drawRect(0, top, getWidth() - 1, Math.max(1, Math.min(height - 1, bottom) - top));
	}

	private static int scale(int value, int from, int to) {
		return (int) ((long) value * to / from);
	}

	/**
	 * Centers the pane's view on the clicked place of the text.
	 */
	final void scrollTo(int y) {
		final int textHeight = pane.getEditor().getHeight();
		final Rectangle view = pane.getViewRect();
		final int target = scale(y, Math.max(1, getHeight()), textHeight) - view.height / 2;
		final int maxY = Math.max(0, textHeight - view.height);
		pane.setViewPosition(new java.awt.Point(view.x, Math.max(0, Math.min(maxY, target))));
	}

	private static final class ClickHandler extends MouseAdapter {
		private final PaneState state;

		ClickHandler(PaneState state) {
			this.state = state;
		}

		public final void mousePressed(MouseEvent e) {
			state.scrollTo(e.getY());
		}
	}
}
