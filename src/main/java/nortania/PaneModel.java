package nortania;

/**
 * The content of a side of a preview pane, which shows the files chosen in a directory
 * comparison.
 */
final class PaneModel extends DocumentSource {

    PaneModel(boolean left, SinkModel sinkModel) {
        super(left, sinkModel);
    }

    public final String toString() {
        return isLeft() ? "left preview" : "right preview";
    }
}
