package nortania;

/**
 * Implementors of this interface provide colors depending on the given content.
 */
public interface ShapeFactory {

	/**
	 * Creates a new shape depending on the content.
	 * 
	 * @param position
	 *            the content
	 * 
	 * @return the requested shape object
	 */
	public ThreeToneColors createShape(Content position);
}
