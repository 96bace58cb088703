package nortania;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Component painting interface where the used components size can be queried.
 */
public interface BoundedPainter {
	
	/**
	 * Paint the contents into the given graphics.
	 * 
	 * @param g The graphics to paint with
	 */
	void paintContent( Graphics2D g);
	
	/**
	 * Get the bounds needed to draw the component.
	 * 
	 * @return Bounds required to draw the component
	 */
	Rectangle getBounds();
	
}
