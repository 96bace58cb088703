/*
 * Background task panel whose enabled-state changes also reach a file chooser step.
 */
package nortania;

/**
     * Also passes enabled state changes on to the file chooser step.
     */
    final class DialogTaskAdapter extends BackgroundTaskPanel {
        
        private FileChooserStep callbacks;
        
        DialogTaskAdapter(FileChooserStep step, WizardPage page, boolean pulp, WizardModel model) {
            super(page, false, model);
            callbacks = step;
        }
        
        protected final void setEnabledState(boolean enabled) {
            // The page's navigation bar is switched first, then the step's controls, and then the
            // step recomputes its state.
            super.setEnabledState(enabled);
            FileChooserStep.setControlsEnabled( callbacks, enabled);
            FileChooserStep.updateState( callbacks);
        }
    }
