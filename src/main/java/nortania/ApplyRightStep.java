package nortania;

/**
 * "Take Block" from the left pane to the right one, offered in the left editor's popup menu: the
 * lines of the right block paired with the left block at the caret are replaced by the left
 * block's lines (see ApplyLeftStep.takeBlock). Enabled while the right side may be edited and
 * the caret is in a changed block that has a partner.
 */
final class ApplyRightStep extends CommandAction {

    private final SyncOptions options;

    ApplyRightStep(SyncOptions options) {
        this.options = (SyncOptions) Preconditions.checkNotNull(options);
        setName("Take Block");
        setShortDescription("Replace the right block with the block at the caret.");
    }

    public final boolean isEnabled() {
        return super.isEnabled() && ApplyLeftStep.canTakeBlock(options, false);
    }

    public final void perform() {
        ApplyLeftStep.takeBlock(options, false);
    }
}
