/*
 * Edits a profile's left and right directory, each in a text field with a browse button that opens
 * a directories-only chooser. OK checks both fields and rejects two directories that are the same
 * or nested in each other. Only after that does it write both directories into the profile and
 * close with code 2. A failed check is reported and leaves the dialog open, and Cancel closes with
 * code 1 without touching the profile.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Edits the left and right directory of a profile. OK takes the directories over only if both
 * exist, differ and are not nested in each other.
 */
final class DirectoryDialog extends DialogContent {
	private static final Logger2 logger = Logs.getLogger("nortania.profiles");
	private static final int OK = 2;
	private static final int CANCEL = 1;

	private final SyncProfile profile;
	private final ErrorReporter2 reporter;
	private final TextEntryField leftField = new TextEntryField("Left Directory");
	private final TextEntryField rightField = new TextEntryField("Right Directory");

	DirectoryDialog(Item item, AppContext window) {
		// The item is cast, so it must be a SyncProfile.
		this.profile = (SyncProfile) Preconditions.checkNotNull(item);
		this.reporter = new ErrorReporter2(window);
		setTitle("Profile Directories");
		// A profile side without a file starts as an empty field.
		leftField.setText(pathOf(profile.getLeftFile()));
		rightField.setText(pathOf(profile.getRightFile()));
		leftField.setFieldColumns(40);
		rightField.setFieldColumns(40);
	}

	private static String pathOf(File file) {
		return file != null ? file.getAbsolutePath() : "";
	}

	protected final JComponent createComponent() {
		final JButton leftBrowse = new JButton("...");
		leftBrowse.addActionListener(new Browser(leftField));
		final JButton rightBrowse = new JButton("...");
		rightBrowse.addActionListener(new Browser(rightField));
		final ButtonBuilder buttons = ButtonBuilder.create();
		leftField.addTo(buttons);
		rightField.addTo(buttons);

		final GridLayoutBuilder builder = new GridLayoutBuilder();
		// An unnamed profile is a plain pair of directories to compare.
		builder.add(TextAreas.createWrappedText(profile.getName() != null ? "Profile: " + profile.getName()
				: "Directories to compare", FileResolver.emphasizedFont(), 400), 0, 0, 1, 5);
		// Each directory takes one row: label, field and browse button.
		builder.add(leftField.getLabel(), 2, 0);
		builder.add(leftField.getField(), 2, 2);
		builder.add(leftBrowse, 2, 4);
		builder.add(rightField.getLabel(), 4, 0);
		builder.add(rightField.getField(), 4, 2);
		builder.add(rightBrowse, 4, 4);

		final Layout layout = new Layout();
		final JButton ok = layout.addButton(new CloseAction(this, Messages.ok(), true), ButtonImages.ACTION);
		layout.addButton(new CloseAction(this, Messages.getCancelLabel(), false), ButtonImages.CANCEL);
		setDefaultButton(ok);
		buttons.build();
		builder.add(layout.build(), 6, 0, 1, 5);
		return builder.build();
	}

	private void accept() {
		try {
			// The left field is checked first, so its error is reported before the right field is
			// looked at.
			final File left = checkDirectory(leftField);
			final File right = checkDirectory(rightField);
			// The same-or-nested error is attached to the right field.
			if (FileCopier.isSameFile(left, right, logger) || FileCopier.isNested(left, right, logger)) {
				throw new ParseFailure(rightField, "The directories must not be the same or nested in each other.");
			}
			// Both directories are written only after every check has passed, so a failed OK
			// leaves the profile as it was.
			profile.setLeftFile(left);
			profile.setRightFile(right);
		} catch (ParseFailure e) {
			reporter.report(e);
			return;
		}
		close(OK);
	}

	private static File checkDirectory(TextEntryField field) throws ParseFailure {
		// A null path means the field holds no path and gives the prompt to enter one.
		final String path = field.getPathText();
		if (path == null) {
			throw new ParseFailure(field, "Please enter the directory.");
		}
		// A relative path is resolved against the working directory, and a path to a plain file
		// fails like a missing one.
		final File directory = new File(path).getAbsoluteFile();
		if (!directory.isDirectory()) {
			throw new ParseFailure(field, "The directory '" + directory + "' does not exist.");
		}
		return directory;
	}

	private static final class CloseAction extends CommandAction {
		private final DirectoryDialog dialog;
		private final boolean accepts;

		CloseAction(DirectoryDialog dialog, String name, boolean accepts) {
			this.dialog = dialog;
			this.accepts = accepts;
			setName(name);
		}

		/**
		 * OK may keep the dialog open after a failed check, while Cancel always closes it.
		 */
		public final void perform() {
			if (accepts) {
				dialog.accept();
			} else {
				dialog.close(CANCEL);
			}
		}
	}

	/**
	 * Lets the user choose a directory for the field.
	 */
	private static final class Browser implements ActionListener {
		private final TextEntryField field;

		Browser(TextEntryField field) {
			this.field = field;
		}

		public final void actionPerformed(ActionEvent e) {
			final JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			final String path = field.getPathText();
			// Without a path in the field, the chooser opens at its default directory.
			if (path != null) {
				chooser.setCurrentDirectory(new File(path));
			}
			// Only an approved choice replaces the field text, and cancelling the chooser leaves
			// the text unchanged.
			if (chooser.showOpenDialog(field.getField()) == JFileChooser.APPROVE_OPTION) {
				field.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}
	}
}
