package nortania;

/**
 * The second role of the name ToggleAction: applies a flag onto a control and may reset it.
 */
interface ResettableToggle {
    void apply(boolean selected);

    boolean tryReset();
}
