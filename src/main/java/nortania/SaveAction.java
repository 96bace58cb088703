/*
 * Action that cancels the wizard page through WizardPage.cancelPage when performed.
 */
package nortania;

final class SaveAction
extends CommandAction {
    private WizardPage model;

    SaveAction(WizardPage wizardPage) {
        this.model = wizardPage;
    }

    @Override
    public final void perform() {
        WizardPage.cancelPage(this.model);
    }
}
