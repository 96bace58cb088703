/*
 * Runnable that stores the field model's previous value in the dialog, then shows the model's
 * current value with the flag true.
 */
package nortania;

final class RefreshTask5
implements Runnable {
    private MergeDialog dialog;

    RefreshTask5(MergeDialog mergeDialog) {
        this.dialog = mergeDialog;
    }

    @Override
    public final void run() {
        MergeDialog.setPreviousValue(this.dialog, MergeDialog.getFieldModel(this.dialog).getPreviousValue());
        this.dialog.showValue(MergeDialog.getFieldModel(this.dialog).getCurrentValue(), true);
    }
}
