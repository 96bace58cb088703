package nortania;

/**
 * Persisted settings without values of their own (see DefaultPersistable); created by
 * PrimaryRendererFactory when such an element is read.
 */
public final class PrimaryRenderer extends DefaultPersistable {

	public PrimaryRenderer() {
	}
}
