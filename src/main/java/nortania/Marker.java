/*
 * An empty tag interface that declares no methods for implementers.
 */
package nortania;

public interface Marker {
}
