package nortania;

/**
 * A window that belongs to a group of windows.
 */
public interface WindowHolder {

	WindowGroup getWindowList();
}
