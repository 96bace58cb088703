package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * How a file pair changed since the checkpoint of a synchronization.
 */
public final class ChangeInfo {
	/** One file was modified after the checkpoint: the pair is synchronized. */
	public static final ChangeInfo MODIFIED = new ChangeInfo(0, "Modified after checkpoint", new Color(0, 150, 0));
	/** Both files were modified after the checkpoint: synchronizing would lose a change. */
	public static final ChangeInfo CONFLICT = new ChangeInfo(1, "Both modified after checkpoint", new Color(200, 0, 0));
	/** Neither file was modified after the checkpoint. */
	public static final ChangeInfo UNMODIFIED = new ChangeInfo(2, "Not modified after checkpoint", Color.GRAY);

	private final int rank;
	private final String label;
	private final Icon icon;

	private ChangeInfo(int rank, String label, Color color) {
		this.rank = rank;
		this.label = label;
		this.icon = new DotIcon(color);
	}

	/**
	 * Orders the changes in the table: modified first.
	 */
	public final int getRank() {
		return rank;
	}

	public final String getLabel() {
		return label;
	}

	public final Icon getIcon() {
		return icon;
	}

	public final String toString() {
		return label;
	}

	private static final class DotIcon implements Icon {
		private final Color color;

		DotIcon(Color color) {
			this.color = color;
		}

		public final void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillOval(x + 2, y + 2, 8, 8);
		}

		public final int getIconWidth() {
			return 12;
		}

		public final int getIconHeight() {
			return 12;
		}
	}
}
