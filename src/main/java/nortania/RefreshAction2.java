/*
 * Action labelled "Refresh" that edits a FilterSettings through a CompareOptionsPanel. setTarget
 * loads the target's options into the panel, and performRefresh writes the panel's options back
 * into that same target. setTarget must therefore be called before performRefresh, or saveOptions
 * receives null.
 */
package nortania;

import javax.swing.JComponent;

final class RefreshAction2 extends RefreshActionBase {

    private final CompareOptionsPanel panel;
    private FilterSettings target;

    public RefreshAction2(AppContext context) {
        super(new ErrorReporter2(context));
        setName("Refresh");
        panel = new CompareOptionsPanel();
    }

    protected final void performRefresh() throws ParseFailure {
        // Errors in saving the options reach the caller as ParseFailure.
        panel.saveOptions(target);
    }

    protected final JComponent createComponent() {
        // The options handler is installed before buildPanel so the built panel has it.
        panel.setOptionsHandler(ButtonBuilder.createHandler());
        return panel.buildPanel();
    }

    public final void setTarget(FilterSettings target) {
        this.target = target;
        panel.loadOptions(target);
    }
}
