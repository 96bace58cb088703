package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * The small icons of the block operations between the panes of a comparison, drawn in code: an
 * arrow to take a block, a double arrow to take it with all blocks next to it, and a cross to
 * discard it. Arrows point right; the connector mirrors them for the other side.
 */
public final class OperationIcons {

	private static final int SIZE = 10;
	private static final Color TAKE_COLOR = new Color(40, 110, 40);
	private static final Color DISCARD_COLOR = new Color(170, 40, 40);

	private static final Icon TAKE = new OperationIcon(OperationIcon.TAKE);
	private static final Icon TAKE_ALL = new OperationIcon(OperationIcon.TAKE_ALL);
	private static final Icon DISCARD = new OperationIcon(OperationIcon.DISCARD);

	private OperationIcons() {
	}

	public static Icon takeIcon() {
		return TAKE;
	}

	public static Icon takeAllIcon() {
		return TAKE_ALL;
	}

	public static Icon discardIcon() {
		return DISCARD;
	}

	private static final class OperationIcon implements Icon {
		static final int TAKE = 0;
		static final int TAKE_ALL = 1;
		static final int DISCARD = 2;

		private final int kind;

		OperationIcon(int kind) {
			this.kind = kind;
		}

		public final int getIconWidth() {
			return SIZE;
		}

		public final int getIconHeight() {
			return SIZE;
		}

		public final void paintIcon(Component component, Graphics g, int x, int y) {
			final Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				if (kind == DISCARD) {
					g2.setColor(DISCARD_COLOR);
					g2.drawLine(x + 1, y + 1, x + SIZE - 2, y + SIZE - 2);
					g2.drawLine(x + 1, y + SIZE - 2, x + SIZE - 2, y + 1);
				} else if (kind == TAKE) {
					g2.setColor(TAKE_COLOR);
					fillArrow(g2, x + 2, y, SIZE - 2);
				} else {
					g2.setColor(TAKE_COLOR);
					fillArrow(g2, x, y, SIZE / 2);
					fillArrow(g2, x + SIZE / 2, y, SIZE / 2);
				}
			} finally {
				g2.dispose();
			}
		}

		private static void fillArrow(Graphics2D g, int x, int y, int width) {
			final int[] xs = { x, x + width, x };
			final int[] ys = { y, y + SIZE / 2, y + SIZE };
			g.fillPolygon(xs, ys, 3);
		}
	}
}
