package nortania;

/**
 * Settings of the panel between the two panes of a comparison.
 */
public interface FrameSettings {

    /**
     * Whether a block operation is offered with its whole block shown selected afterwards.
     */
    boolean isShowAll();
}
