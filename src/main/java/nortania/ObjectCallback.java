package nortania;

/**
 * Receives one object at a time.
 */
public interface ObjectCallback {

    void accept(Object object);
}
