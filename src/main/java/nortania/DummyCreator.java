/*
 * ProviderSource whose create always throws a CreationException and never produces an object.
 */
package nortania;

final class DummyCreator implements ProviderSource {
	DummyCreator() {
	}

	public final Persistable create() throws CreationException {
		throw new CreationException("Dummy creator");
	}
}
