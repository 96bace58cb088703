/*
 * Exit command that, when performed, asks the window group, which must not be null, to close all
 * its windows.
 */
package nortania;

public final class ExitAction extends CommandAction {

    private final WindowGroup windowGroup;

    public ExitAction(WindowGroup windowGroup) {
        this.windowGroup = (WindowGroup) Checks.checkNotNull(windowGroup);
        setName("Exit");
        setShortDescription("Exit NortaNia");
    }

    public final void perform() {
        windowGroup.closeAll();
    }
}
