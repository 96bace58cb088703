/*
 * Supplies two shared 16 x 16 arrow icons, one pointing right and one pointing left, each painted
 * as a filled seven-point polygon: green while its component is enabled and gray while it is
 * disabled.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * The arrows of the synchronize directions: left to right and right to left, 16 x 16 pixels.
 */
public final class DirectionIcons {

	private static final Icon LEFT_TO_RIGHT = new ArrowIcon(true);
	private static final Icon RIGHT_TO_LEFT = new ArrowIcon(false);

	private DirectionIcons() {
	}

	public static Icon getLeftToRightIcon() {
		return LEFT_TO_RIGHT;
	}

	public static Icon getRightToLeftIcon() {
		return RIGHT_TO_LEFT;
	}

	private static final class ArrowIcon implements Icon {
		private static final int SIZE = 16;
		private static final Color FILL = new Color(0x2e, 0x7d, 0x32);
		private static final Color DISABLED = Color.GRAY;

		private final boolean toRight;

		ArrowIcon(boolean toRight) {
			this.toRight = toRight;
		}

		public final void paintIcon(Component c, Graphics g, int x, int y) {
			// Painting works on a copy of the graphics, so the antialiasing hint and colour never
			// reach the caller; the finally block disposes of the copy even if painting fails.
			final Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// A null component counts as enabled.
				g2.setColor(c == null || c.isEnabled() ? FILL : DISABLED);
				// a shaft from 2 to 9 and a head from 8 to 14, mirrored for right to left
				final int[] xs = { 2, 8, 8, 14, 8, 8, 2 };
				final int[] ys = { 6, 6, 2, 8, 14, 10, 10 };
				final Polygon arrow = new Polygon();
				for (int i = 0; i < xs.length; i++) {
					// Mirroring replaces each x with 16 - x, so the tip at 14 moves to 2 and the
					// shaft end at 2 moves to 14; y is unchanged.
					arrow.addPoint(x + (toRight ? xs[i] : SIZE - xs[i]), y + ys[i]);
				}
				g2.fillPolygon(arrow);
			} finally {
				g2.dispose();
			}
		}

		public final int getIconWidth() {
			return SIZE;
		}

		public final int getIconHeight() {
			return SIZE;
		}
	}
}
