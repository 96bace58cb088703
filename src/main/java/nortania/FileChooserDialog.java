/*
 * Lets the user choose a directory. choose either runs a directories-only JFileChooser or shows
 * one shared instance of this panel, whose FileTreePanel with add, refresh and browse buttons
 * supplies the selection; the shared panel holds the caller's AppContext only while it is shown. A
 * given starting file is moved up to its nearest directory first.
 */
package nortania;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

public final class FileChooserDialog extends AbstractPanel {
	static private final FileChooserDialog instance = new FileChooserDialog();

	static public File choose(File inital, AppContext ctx) {
		// Expected to run on the event dispatch thread, since the single shared panel holds the
		// caller's context while its dialog is shown.
		EdtUtils.assertEdt();

		final FileChooserDialog dlg;
		File result;

		result = null;
		if (AbstractFileChooser2.usesSwingChooser()) {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setMultiSelectionEnabled(false);
			chooser.setDialogType(JFileChooser.OPEN_DIALOG);
			if (inital != null) {
				chooser.setSelectedFile(inital);
			}
			// Null when the dialog returns false, otherwise the chosen file.
			result = Dialogs.showDialog(chooser, Messages.dialogTitle(),
			        ctx) ? chooser.getSelectedFile() : null;
			return result;
		}

		dlg = instance;
		dlg.listener.setContext(ctx);
		try {
			if (inital != null) {
				dlg.setInitialDirectory(inital);
			}

			result = Dialogs.showDialog(dlg, ctx) ? dlg.getSelectedFile()
			        : null;
			return result;
		}

		finally {
			// Cleared in finally so the shared panel keeps no caller context after choose returns
			// or throws.
			dlg.listener.setContext((AppContext) null);
		}
	}

	/**
	 * Field initializers run in order: listener must exist before controller is built from it, and
	 * browseAction reads the controller's selection, so reordering these fields would pass null.
	 */
	private final ChooserListener listener = new ChooserListener();
	private final FileTreePanel controller = new FileTreePanel(listener);
	private final ToggleAction browseAction = new ToggleAction(this,
	        controller.getSelection());
	private final CommandAction helpAction = new HelpCommand(this,
	        Messages.helpLabel(), 0);

	private FileChooserDialog() {
		setTitle(Messages.dialogTitle());
		initialize();
	}

	protected final JButton createButtons(Layout layout) {
		JButton browse = layout.addButton(browseAction, ButtonImages.BROWSE);
		layout.addButton(helpAction, ButtonImages.HELP);
		return browse;
	}

	protected final JComponent buildContent() {
		final JButton addButton;
		final JButton refreshButton;
		final JButton browseButton;
		ButtonBuilder buttons;

		addButton = ButtonFactory.createButton(controller.getAddAction());
		refreshButton = ButtonFactory.createButton(controller
		        .getRefreshAction());
		browseButton = ButtonFactory
		        .createButton(controller.getBrowseAction());
		buttons = ButtonBuilder.create();
		buttons.add(addButton);
		buttons.add(refreshButton);
		buttons.add(browseButton);
		buttons.finish();

		final JComponent component = controller.createPopupMenu();
		component.setMinimumSize(new Dimension(200, 280));
		component.setPreferredSize(new Dimension(300, 400));

		GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.setMargin(0);
		builder.startGroup();
		builder.setGap(0);
		builder.setInset(0);
		builder.startColumn();
		builder.setInset(0);
		builder.startColumn();
		builder.setInset(0);
		builder.endGroup();

		builder.add(component, 0, 0, 6, 1);
		builder.add(addButton, 0, 2);
		builder.add(refreshButton, 2, 2);
		builder.add(browseButton, 4, 2);
		return builder.build();
	}

	public final File getSelectedFile() {
		return controller.getSelectedFile();
	}

	private void setInitialDirectory(File selected) {
		// Walks up the parents to the first existing directory: for /home/u/notes.txt the file
		// itself is not a directory, so /home/u is selected; a path that does not exist climbs the
		// same way.
		for (; selected != null; selected = selected.getParentFile()) {
			if (selected.isDirectory()) {
				controller.setFile(selected);
				return;
			}
		}
		// fall back to the home directory if nothing is selected yet
		if (Platform.isUnix() && controller.getSelectedFile() == null) {
			// Reached only when no entry on the parent chain is a directory, as for the relative
			// name foo/bar.txt when foo does not exist; outside Unix the controller keeps whatever
			// it had.
			controller.setFile(new File(System.getProperty("user.home")));
		}
	}

	/**
	 * Closes the given dialog with result 2; the code argument is ignored.
	 */
	static void closeDialog(FileChooserDialog dialog, int code) {
		dialog.close(2);
	}
}
