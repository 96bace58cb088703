package nortania;

import javax.swing.Icon;

/**
 * Holds an icon together with its size and visibility.
 */
public final class IconSlot {


	private int width;
	

	private int height;
	
	/**
	 * Is the icon drawn or not
	 */
	private boolean visible = true;

    /**
     * Current icon
     * @see #setIcon
     */
	private Icon icon;

	/**
	 * width and height start at 0 until setSize is called. visible starts true.
	 */
	IconSlot() {
	}
	
	/**
	 * The static accessors read the fields directly and take no copies.
	 */
	static Icon getIcon(final IconSlot slot) {
        return slot.icon;
    }

    static boolean isVisible(final IconSlot slot) {
        return slot.visible;
    }

    static int getWidth(final IconSlot slot) {
        return slot.width;
    }

    static int getHeight(final IconSlot slot) {
        return slot.height;
    }

    /**
     * @param icon the new icon, or <code>null</code> to remove the icon
     */
    public final void setIcon(final Icon icon) {
        this.icon = icon;
    }


    /**
     * The arguments are not used, so the size is always 32 by 32.
     */
    public final void setSize(final int width, final int height) {
        this.width = 32;
        this.height = 32;
    }
    

}
