package nortania;

/**
 * "Previous Difference" of the preview: goes to the previous changed block of the shown file pair,
 * or to the last one of the previous file with changes. Enabled while the preview is shown and
 * there is one.
 */
final class PreviousDifferenceAction extends AbstractAction2 {

	private final ComparisonView preview;

	PreviousDifferenceAction(DirectoryModel model, ComparisonView preview) {
		super(model);
		this.preview = (ComparisonView) Preconditions.checkNotNull(preview);
		preview.getRowTracker().addListener(new Changes(this));
		model.addTask(this);
	}

	protected final void performAction(ObservableBase source) {
		preview.selectPrevious();
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return preview.isPreviewShown() && preview.hasPrevious();
	}

	/**
	 * The changed blocks of the rows became known or were dropped.
	 */
	private static final class Changes implements ChangeListener {
		private final PreviousDifferenceAction action;

		Changes(PreviousDifferenceAction action) {
			this.action = action;
		}

		public final void changed() {
			action.execute();
		}
	}
}
