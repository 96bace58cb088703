package nortania;

/**
 * Applies changes of a flag onto a control.
 * 
 */
final class FlagToggleAction implements ResettableToggle {
    private final AbstractControl target;
    private final boolean resettable;

    /**
     * The byte parameter is never read.
     */
    private FlagToggleAction(AbstractControl target, boolean resettable,
        byte unused)
    {
        this.target = target;
        this.resettable = resettable;
    }

    public void apply(boolean selected) {
        target.applyFlag(selected);
    }

    /**
     * A resettable action clears the flag on the target and reports true; otherwise it does
     * nothing and returns false.
     */
    public boolean tryReset() {
        if (!resettable) {
            return false;
        }
        target.setFlag(false);
        return true;
    }

    // The created action can be reset only if resettable is true.
    FlagToggleAction(AbstractControl target, boolean resettable) {
        this(target, resettable, (byte) 0);
    }
}
