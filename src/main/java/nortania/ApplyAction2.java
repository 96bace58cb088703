package nortania;

final class ApplyAction2
extends CommandAction {
    private WizardPage model;

    ApplyAction2(WizardPage wizardPage) {
        this.model = wizardPage;
    }

    /**
     * Performing this action goes back to the page before the shown one.
     */
    @Override
    public final void perform() {
        this.model.reload();
    }
}
