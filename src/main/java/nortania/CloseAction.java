package nortania;

final class CloseAction extends CommandAction {
    private ActionOwner owner;

    CloseAction(ActionOwner frame) {
        this.owner = frame;
    }

    /**
     * Closes through ActionOwner's static close on each run.
     */
    public final void perform() {
        ActionOwner.close(this.owner);
    }
}
