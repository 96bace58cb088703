package nortania;

/**
 * Where the text of one side of a comparison comes from when it is compared again.
 */
public interface SideSource {

    /**
     * The side to load, or null when the side keeps its current text (then the current side
     * stays as it is).
     */
    DiffSide resolve(DiffSide current);
}
