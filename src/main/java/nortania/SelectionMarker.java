package nortania;

/**
 * An EditSink that marks the matched positions of both sides.
 */
public interface SelectionMarker extends EditSink {
}
