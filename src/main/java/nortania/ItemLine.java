package nortania;

/**
 * One line of a file as bytes, its line separator included.
 */
public interface ItemLine {

	/**
	 * The bytes of the line; not a copy.
	 */
	byte[] getBytes();
}
