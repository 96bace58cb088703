package nortania;

/**
 * An EditSink that is told about every matching range.
 */
public interface MatchListener extends EditSink {
}
