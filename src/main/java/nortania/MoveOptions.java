package nortania;

/**
 * Options of the caret move actions.
 */
public interface MoveOptions {

    /**
     * Whether the caret may not move beyond the end of the current line.
     */
    boolean isRestricted();
}
