package nortania;

/**
 * Where an ObserverBinding sends its work: the progress of the work is reported here, and the
 * selected flag tells whether the work should go on.
 */
public interface ObserverTarget extends ProgressListener, Selectable {
}
