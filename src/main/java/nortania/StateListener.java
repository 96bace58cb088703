package nortania;

/**
 * Told when an observed state has changed.
 */
public interface StateListener {

    void stateChanged();
}
