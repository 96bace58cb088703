/*
 * Source item that holds a FilePath node, a Comparison and an optional label, and leaves the
 * primary and secondary files to subclasses. The display name and toString both come from the
 * node.
 */
package nortania;

import java.io.File;

public abstract class AbstractSourceItem implements SourceNode {

    public abstract File getPrimaryFile();

    public abstract File getSecondaryFile();

    private final FilePath node;

    private final Comparison context;

    private String label;

    protected AbstractSourceItem(Comparison context, FilePath node, String label) {
        // Only the node is checked, since getDisplayName and toString dereference it; context and
        // label may be null.
        Preconditions.checkNotNull(node);
        this.context = context;
        this.node = node;
        this.label = label;
    }

    public final String getDisplayName() {
        return node.getName();
    }

    public final Comparison getContext() {
        return this.context;
    }

    public String toString() {
        return node.toString();
    }

    public final FilePath getNode() {
        return node;

    }

    public final String getLabel() {
        return label;
    }

    public final void clearLabel() {
        this.label = null;
    }

    /**
     * Returns the same Comparison as getContext, typed as Object.
     */
    public final Object getContextObject() {
        return context;
    }

}
