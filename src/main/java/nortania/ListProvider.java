package nortania;

import java.util.List;

/**
 * Converts an object into a list of objects, for example to be rendered
 * by a cell renderer.
 */
public interface ListProvider {
	
	/**
	 * Get a list of objects for the given subject.
	 */
	List toList( Object subject);
	
}
