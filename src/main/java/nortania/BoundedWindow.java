package nortania;

import java.awt.Rectangle;

/**
 * A window of a WindowGroup: its screen bounds are taken into account when a new window is placed,
 * and it can be refreshed with the others.
 */
public interface BoundedWindow {

	Rectangle getBounds();

	void refreshWindow();
}
