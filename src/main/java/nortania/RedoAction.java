/*
 * Action that enters the wizard page through WizardPage.enterPage when performed.
 */
package nortania;

final class RedoAction
extends CommandAction {
    private WizardPage model;

    RedoAction(WizardPage wizardPage) {
        this.model = wizardPage;
    }

    @Override
    public final void perform() {
        WizardPage.enterPage(this.model);
    }
}
