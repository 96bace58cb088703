/*
 * Maps one string to another; each implementation defines the mapping.
 */
package nortania;

public interface StringMapper
{
	String map(String value);
}
