package nortania;

final class ApplyAction2
extends CommandAction {
    private WizardPage model;

    ApplyAction2(WizardPage wizardPage) {
        this.model = wizardPage;
    }

    /**
     * Performing this action reloads the page.
     */
    @Override
    public final void perform() {
        this.model.reload();
    }
}
