/*
 * Loads the three-way merge layout icons from the classpath once, during class initialization, and
 * hands them out through static getters.
 */
package nortania;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class MergeIcons {
	private static final Icon allIcon = load("mergelayout-all.png");

	static {
		// Runs between the field initializers in textual order. Its result is not stored.
		load("mergelayout-left-right-above-merge.png");
	}

	private static final Icon leftMergeIcon = load("mergelayout-left-merge.png");
	private static final Icon rightMergeIcon = load("mergelayout-merge-right.png");

	public static Icon getAllIcon() {
		return allIcon;
	}

	public static Icon getLeftMergeIcon() {
		return leftMergeIcon;
	}

	public static Icon getRightMergeIcon() {
		return rightMergeIcon;
	}

	private MergeIcons() {
	}

	/**
	 * A MissingResourceException is reported and then ends the process with status 1.
	 */
	private static ImageIcon load(String name) {
		try {
			return UiUtils.loadIcon(new StringBuffer().append("/images/threewaymerge/").append(name).toString());
		} catch (MissingResourceException e) {
			Preconditions.reportException("Exception occurred", e);
			System.exit(1);
		}return null;
	}
}
