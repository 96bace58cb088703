/*
 * Runnable that makes the wizard page show the item it already reports as current.
 */
package nortania;

final class ApplyTask
implements Runnable {
    private WizardPage model;

    ApplyTask(WizardPage wizardPage) {
        this.model = wizardPage;
    }

    @Override
    public final void run() {
        this.model.showItem(this.model.getCurrentItem());
    }
}
