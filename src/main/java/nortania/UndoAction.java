/*
 * Action that leaves the wizard page through WizardPage.exitPage when performed.
 */
package nortania;

final class UndoAction
extends CommandAction {
    private WizardPage model;

    UndoAction(WizardPage wizardPage) {
        this.model = wizardPage;
    }

    @Override
    public final void perform() {
        WizardPage.exitPage(this.model);
    }
}
