package nortania;

/**
 * Posted by ProgressPanel.setSelected. Once the run is asked to stop, the stop action is disabled
 * so it cannot be asked twice; enabling it again is left to whoever starts the next run.
 */
final class SelectionUpdate implements Runnable {

    private final ProgressPanel panel;
    private final boolean selected;

    SelectionUpdate(ProgressPanel panel, boolean selected) {
        this.panel = panel;
        this.selected = selected;
    }

    public final void run() {
        CommandAction action = ProgressPanel.accessAction(panel);
        if (action != null && selected) {
            action.setEnabled(false);
        }
    }
}
