/*
 * An Option subclass adding nothing beyond a public no-argument constructor.
 */
package nortania;

final class NullOption extends Option {

	public NullOption() {
	}
	
	
	
}
