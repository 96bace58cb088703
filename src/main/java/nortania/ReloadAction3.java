/*
 * Action that makes its lazy panel run setupLayout each time it is performed.
 */
package nortania;

final class ReloadAction3
extends CommandAction {
    private LazyPanelBase panel;

    ReloadAction3(LazyPanelBase lazyPanelBase) {
        this.panel = lazyPanelBase;
    }

    @Override
    public final void perform() {
        this.panel.setupLayout();
    }
}
