package nortania;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * {@link javax.swing.Icon} that is basically a graphical
 * <em>spacer</em>, i.e. it reserves a rectangle area on screen, without painting anything.
 */
public final class SpacerIcon implements Icon {
	/**
	 * requestedHeight is not used, so only width affects layout.
	 */
	public SpacerIcon(final int requestedHeight, final int width) {
		// the spacer is always one pixel high
		this.height = 1;
		this.width = width;
	}
	
	private final int height;
	private final int width;




	public final void paintIcon(final Component paramComponent, final Graphics paramGraphics, final int paramInt1, final int paramInt2) {
		// does not paint anything
	}

	public final int getIconWidth() {
		return width;
	}

	public final int getIconHeight() {
		return height;
	}
	


}
