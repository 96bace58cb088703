/*
 * Declares one predicate over any object, true meaning the value is accepted.
 */
package nortania;

public interface NodeFilter {

	public boolean accept(Object value);

}
