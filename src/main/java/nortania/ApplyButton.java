/*
 * Saves the edited left and right content of a file comparison after asking for confirmation. Each
 * side's edit state comes from its text area's undo manager: isAvailable with a private lock
 * object reports edits, and release with the same lock clears them after a save. The constructor
 * subscribes the action to both undo managers' change sources and to the comparison, and registers
 * it with the command holder. The apply path fills SaveState, lets Dialogs.confirm see it, saves
 * left then right, and then runs the optional onApplied callback.
 */
package nortania;

/**
 * Action that saves the changed left and/or right content.
 */
public final class ApplyButton extends AbstractComparisonFileAction implements Refreshable {
	private final FileCompare comparison;
	private final AppContext options;
	private final Runnable onApplied;
	/**
	 * Passed to Dialogs.confirm. The changed flags are read again after the dialog, so whatever
	 * the state holds then decides which sides are written.
	 */
	private final SaveState state = new SaveState();
	private final UndoManager leftUndoManager;
	private final UndoManager rightUndoManager;
	private final Object leftLock = new Object();
	private final Object rightLock = new Object();

	public ApplyButton(HelpMenuActions cmdholder, FileCompare cmp, Runnable onApplied, AppContext options) {
		super(cmdholder);
		this.comparison = (FileCompare)Preconditions.checkNotNull(cmp);
		this.options = (AppContext)Preconditions.checkNotNull(options);
		this.onApplied = onApplied;
		this.leftUndoManager = cmp.getComparePanel().getLeftTextArea().getUndoManager();
		this.leftUndoManager.getChangeSource().addListener(this);
		this.rightUndoManager = cmp.getComparePanel().getRightTextArea().getUndoManager();
		this.rightUndoManager.getChangeSource().addListener(this);
		cmp.addListener(this);
		cmdholder.addAction(this);
	}

	public final void refresh() {
		this.perform();
	}

    @SuppressWarnings("rawtypes")
	protected final void onDefault(ObservableBase component) {
		// Default trigger: both sides are requested, and both are pre-marked as changed.
		this.apply(new BooleanPair(true, true), new BooleanPair(true, true));
	}

	public final void refresh2() {
		this.setEnabled(this.hasChanges());
	}

	/**
	 * Returns true without a dialog when no requested side has edits; otherwise returns the result
	 * of apply.
	 */
	public final boolean applyIfChanged(BooleanPair left, BooleanPair right) {
		if(left.getFirst() && this.leftUndoManager.isAvailable(this.leftLock)
				|| right.getFirst() && this.rightUndoManager.isAvailable(this.rightLock)) {
			return this.apply(left, right);
		}
		return true;
	}

	public final boolean hasChanges() {
		return this.leftUndoManager.isAvailable(this.leftLock) 
				? true
				: this.rightUndoManager.isAvailable(this.rightLock);
	}

	private boolean apply(BooleanPair left, BooleanPair right) {
		boolean leftApplicable = left.getFirst() && this.leftUndoManager.isAvailable(this.leftLock);
		boolean rightApplicable = right.getFirst() && this.rightUndoManager.isAvailable(this.rightLock);
		this.state.setApplicable(leftApplicable, rightApplicable);
		// A side counts as changed only if it is applicable and its second flag is set; e.g. left
		// (true,false) with edits is applicable but not changed.
		this.state.setChanged(leftApplicable && left.getSecond(), rightApplicable && right.getSecond());
		if(Dialogs.confirm(this.state, this.options)) {
			if(this.state.isLeftChanged()) {
				WriterFactory writerFactory = this.comparison.getLeftModel().getWriterFactory();
				// A failed left save returns false before the right side, onApplied and the enable
				// update run, and it keeps the left lock held, so that side still counts as
				// changed.
				if(!saveComparison(this.comparison.getLeftModel().getFile(), this.leftUndoManager.getChangeSource().getComparisonFile(), writerFactory, writerFactory, this.options)) {
					return false;
				}

				this.leftUndoManager.release(this.leftLock);
			}

			if(this.state.isRightChanged()) {
				WriterFactory writerFactory = this.comparison.getRightModel().getWriterFactory();
				if(!saveComparison(this.comparison.getRightModel().getFile(), this.rightUndoManager.getChangeSource().getComparisonFile(), writerFactory, writerFactory, this.options)) {
					return false;
				}

				this.rightUndoManager.release(this.rightLock);
			}

			if(this.onApplied != null) {
				this.onApplied.run();
			}

			this.setEnabled(this.hasChanges());
			return true;
		} else {
			return false;
		}
	}

    @SuppressWarnings("rawtypes")
	protected final boolean isEnabledFor(ObservableBase cmp) {
		return this.hasChanges();
	}
}
