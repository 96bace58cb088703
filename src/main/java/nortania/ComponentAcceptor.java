package nortania;

import java.awt.Component;

/**
 * An interface for component receivers.
 */
public interface ComponentAcceptor {
	
	/**
	 * Accept a component.
	 */
	void accept( Component comp);
	
}
