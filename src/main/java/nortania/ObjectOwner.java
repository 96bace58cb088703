package nortania;

/**
 * Owner of an ObjectHandler; it is notified whenever the handler receives an object.
 */
public abstract class ObjectOwner {

	protected ObjectOwner() {
	}

	protected abstract void objectReceived();

	static void notifyOwner(ObjectOwner owner) {
		owner.objectReceived();
	}
}
