/*
 * Start, stop and reset operations for an implementing component. Nothing here enforces an order
 * between them.
 */
package nortania;

public abstract interface Lifecycle {

    public abstract void start();

    public abstract void stop();

    public abstract void reset();
}
