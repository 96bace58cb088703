package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable); created by
 * Document3Factory when such an element is read.
 */
public final class Document3 extends DefaultPersistable {

	public Document3() {
	}
}
