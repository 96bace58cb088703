package nortania;

import javax.swing.Icon;

/**
 * An icon provider determines the icon that is to be shown depending on two state flags.
 */
public interface IconProvider {

	/**
	 * Call this method to ask for a actual state appropriate icon.
	 * 
	 * @param enabled
	 *            the first state flag
	 * @param selected
	 *            the second state flag
	 * 
	 * @return an icon for the state
	 */
	public Icon getIcon(boolean enabled, boolean selected);
}
