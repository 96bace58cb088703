package nortania;

/**
 * "Next Difference" of the preview: goes to the next changed block of the shown file pair, or to
 * the first one of the next file with changes. Enabled while the preview is shown and there is
 * one.
 */
final class NextDifferenceAction extends AbstractAction2 implements ChangeListener {

	private final ComparisonView view;

	NextDifferenceAction(DirectoryModel model, ComparisonView view) {
		super(model);
		this.view = (ComparisonView) Preconditions.checkNotNull(view);
		view.getRowTracker().addListener(this);
		model.addAction(this);
	}

	/**
	 * The changed blocks of the rows became known or were dropped.
	 */
	public final void changed() {
		execute();
	}

	protected final void performAction(ObservableBase source) {
		view.selectNext();
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return view.isPreviewShown() && view.hasNext();
	}
}
