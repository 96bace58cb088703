package nortania;

final class CloseAction extends CommandAction {
    private DialogContent owner;
    private int result;

    CloseAction(DialogContent frame, String name, int result) {
        this.owner = frame;
        this.result = result;
        setName(name);
    }

    /**
     * Closes the dialog with the result on each run.
     */
    public final void perform() {
        this.owner.close(this.result);
    }
}
