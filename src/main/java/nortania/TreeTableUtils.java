package nortania;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Layout helpers for the tree and table of a directory comparison.
 */
public final class TreeTableUtils {

	private TreeTableUtils() {
	}

	/**
	 * The component asks for exactly this size: preferred and minimum size.
	 */
	public static void setFixedSize(JComponent component, Dimension size) {
		Preconditions.checkNotNull(component);
		Preconditions.checkNotNull(size);
		component.setPreferredSize(new Dimension(size));
		component.setMinimumSize(new Dimension(size));
	}
}
