package nortania;

/**
 * Callback which notifies its owner whenever it receives an object.
 */
final class ObjectHandler implements ObjectCallback {

    private ObjectOwner owner;

    ObjectHandler(ObjectOwner owner) {
        this.owner = owner;
    }

    /**
     * The received object is ignored. Every call notifies the owner.
     */
    public final void accept(Object attribute) {
        ObjectOwner.notifyOwner(this.owner);
    }
}
