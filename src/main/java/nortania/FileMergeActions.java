package nortania;

import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The action host of a merge window: the actions added to it are enabled while it is (it is not
 * while the files are read) and recompute their state whenever the session, its comparison or
 * the caret changes. It owns the Save action, which tells whether texts have changes not saved.
 */
public final class FileMergeActions extends Host implements Changeable {

	private final SyncAction2 saveAction;

	public FileMergeActions(SyncModel model, AppContext context) {
		setEnabled(true);
		this.saveAction = new SyncAction2(this, model, context);
		model.addChangeable(this);
		model.getPanel().addSelectionListener(this);
	}

	public final SyncAction2 getSaveAction() {
		return saveAction;
	}

	/**
	 * Follows the enabled state of Save, i.e. whether there are changes not saved.
	 */
	public final void addPropertyChangeListener(PropertyChangeListener listener) {
		saveAction.addPropertyChangeListener(listener);
	}

	/**
	 * Offers to save the changed texts the pairs request (left, right, merged); false when the
	 * user cancelled or saving failed. See SyncAction2.confirm.
	 */
	public final boolean confirm(BooleanPair left, BooleanPair right, BooleanPair merged) {
		return saveAction.confirm(left, right, merged);
	}

	/**
	 * True while a text has changes not saved.
	 */
	public final boolean isModified() {
		return saveAction.hasChanges();
	}

	public final void notifyChanged() {
		reset();
	}

	/**
	 * The question which of the changed files of a merge to save. A file can be chosen only when
	 * its text has changes; after the dialog was confirmed isLeftEnabled, isRightEnabled and
	 * isMergeEnabled tell the files to save.
	 */
	public static final class SaveQuestion extends DialogContent {

		private final JCheckBox leftBox = new JCheckBox("Save left file");
		private final JCheckBox rightBox = new JCheckBox("Save right file");
		private final JCheckBox mergeBox = new JCheckBox("Save base/merged file");

		public SaveQuestion() {
			setTitle("Save");
			setResizable(false);
		}

		/**
		 * Which texts have changes; only those can be chosen.
		 */
		public final void setChanges(boolean left, boolean right, boolean merge) {
			leftBox.setEnabled(left);
			rightBox.setEnabled(right);
			mergeBox.setEnabled(merge);
		}

		/**
		 * Which files are chosen at first; a file without changes stays unchosen.
		 */
		public final void setApplicable(boolean left, boolean right, boolean merge) {
			leftBox.setSelected(left && leftBox.isEnabled());
			rightBox.setSelected(right && rightBox.isEnabled());
			mergeBox.setSelected(merge && mergeBox.isEnabled());
		}

		public final boolean isLeftEnabled() {
			return leftBox.isEnabled() && leftBox.isSelected();
		}

		public final boolean isRightEnabled() {
			return rightBox.isEnabled() && rightBox.isSelected();
		}

		public final boolean isMergeEnabled() {
			return mergeBox.isEnabled() && mergeBox.isSelected();
		}

		protected final JComponent createComponent() {
			return SaveState.createComponent(this, new JCheckBox[] { leftBox, rightBox, mergeBox });
		}
	}
}
