package nortania;

/**
 * How the lines of a match are shown when they are navigated to.
 */
public interface RenderSettings {

    /**
     * True when the lines are selected, false when only the caret is put at their start.
     */
    boolean isVisible();
}
