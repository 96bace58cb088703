/*
 * Command, created disabled, that calls the target's apply with false and its fixed flag each time
 * it is performed.
 */
package nortania;

final class ToggleActionItem extends CommandAction {

    private final ToggleTarget handler;
    private final boolean flag;

    public ToggleActionItem(ToggleTarget handler, boolean flag) {
        this.handler = handler;
        this.flag = flag;
        setEnabled(false);
    }

    public final void perform() {
        handler.apply(false, flag);
    }
}
