/*
 * Save action over three sides (left, right and merge), each backed by a check box whose pending
 * state is tested and committed through that side's own lock object. It listens to all three check
 * box models and to the sync model, and it is enabled while any side is active. confirm and
 * onApply both run applyChanges. applyChanges asks the user through Dialogs.confirm, then applies
 * the chosen sides in left, right, merge order.
 */
package nortania;

public final class SyncAction2 extends ActionBase3 implements Changeable
{
	private final FileMergeActions.SaveQuestion state;
	private final SyncModel model;
	private final AppContext options;
	private final CheckBox leftCheck;
	private final CheckBox rightCheck;
	private final CheckBox mergeCheck;
	private final Object firstLock;
	private final Object secondLock;
	private final Object thirdLock;

	public SyncAction2( Host host, SyncModel syncModel, AppContext appContext )
	{
		super( host );
		state = new FileMergeActions.SaveQuestion();
		firstLock = new Object();
		secondLock = new Object();
		thirdLock = new Object();
		model = (SyncModel)Preconditions.checkNotNull( syncModel );
		options = (AppContext)Preconditions.checkNotNull( appContext );
		SyncPanel panel;
		leftCheck = (panel = syncModel.getPanel()).getLeftPanel().getCheckBox();
		leftCheck.getModel().addListener( this );
		rightCheck = panel.getRightPanel().getCheckBox();
		rightCheck.getModel().addListener( this );
		mergeCheck = panel.getMergePanel().getCheckBox();
		mergeCheck.getModel().addListener( this );
		syncModel.addChangeable( this );
		host.addAction( this );
	}

	public final void refresh()
	{
		updateState();
	}

	public final void notifyChanged()
	{
		setEnabled( hasChanges() );
	}

	public final boolean confirm( BooleanPair leftSide, BooleanPair rightSide, BooleanPair mergeSide )
	{
		// When no side is both requested (its first flag) and active, the question is skipped and
		// true is returned, so callers may go ahead.
		if( (leftSide.getFirst() && leftCheck.isActiveFor( firstLock )) || (rightSide.getFirst() && rightCheck.isActiveFor( secondLock )) || (mergeSide.getFirst() && mergeCheck.isActiveFor( thirdLock )) )
			return applyChanges( leftSide, rightSide, mergeSide );
		else
			return true;
	}

	public final boolean hasChanges()
	{
		if( leftCheck.isActiveFor( firstLock ) )
			return true;
		else
			return rightCheck.isActiveFor( secondLock ) || mergeCheck.isActiveFor( thirdLock );
	}

	/**
	 * A side counts only when it is both requested and active. Cancelling the question vetoes the
	 * whole apply.
	 */
	private boolean applyChanges( BooleanPair left, BooleanPair right, BooleanPair merge )
	{
		boolean leftEnabled = left.getFirst() && leftCheck.isActiveFor( firstLock );
		boolean rightEnabled = right.getFirst() && rightCheck.isActiveFor( secondLock );
		boolean mergeEnabled = merge.getFirst() && mergeCheck.isActiveFor( thirdLock );
		state.setChanges( leftEnabled, rightEnabled, mergeEnabled );
		// The second flag of each pair further limits what is applicable. For example, left (true,
		// false) with an active left box marks left as changed but not applicable.
		state.setApplicable( left.getSecond() && leftEnabled, right.getSecond() && rightEnabled, merge.getSecond() && mergeEnabled );
		if( Dialogs.confirm( state, options ) )
		{
			if( state.isLeftEnabled() )
			{
				Filter filter = model.getLeftSide().getFilter();
				// A failed side returns false at once: sides already applied stay committed, and
				// later sides are neither applied nor committed.
				if( !applyChange( model.getLeftSide().getFile(), leftCheck.getModel().getFilter(), filter, filter, options ) )
					return false;
				leftCheck.commit( firstLock );
			}
			if( state.isRightEnabled() )
			{
				Filter filter = model.getRightSide().getFilter();
				if( !applyChange( model.getRightSide().getFile(), rightCheck.getModel().getFilter(), filter, filter, options ) )
					return false;
				rightCheck.commit( secondLock );
			}
			if( state.isMergeEnabled() )
			{
				Filter filter = model.getMergeSide().getFilter();
				if( !applyChange( model.getMergeSide().getFile(), mergeCheck.getModel().getFilter(), filter, filter, options ) )
					return false;
				mergeCheck.commit( thirdLock );
			}
			// The enabled state is recomputed after the commits, so it follows whichever sides are
			// still active.
			setEnabled( hasChanges() );
			return true;
		} else
		{
			return false;
		}
	}

	protected final void onApply( Action2 action )
	{
		// Requesting every side with both flags set leaves the active check boxes alone to decide
		// what the question offers.
		applyChanges( new BooleanPair( true, true ), new BooleanPair( true, true ), new BooleanPair( true, true ) );
	}

	protected final boolean isEnabledFor( Action2 action )
	{
		return hasChanges();
	}
}
