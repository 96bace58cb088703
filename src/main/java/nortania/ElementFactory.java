/*
 * Supplies a new DefaultPersistable on each create call.
 */
package nortania;

final class ElementFactory implements ProviderSource {

	public final Persistable create() {
		return new DefaultPersistable();
	}

}
