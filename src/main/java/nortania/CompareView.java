package nortania;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * The actions and bars of a comparison window: its menu bar and tool bars, the window it belongs
 * to (null for the kinds of window it is not), and the action comparing the selected file pair.
 */
public interface CompareView {

	FileCompareFrame getFileCompareFrame();

	DirectoryCompareFrame getDirectoryCompareFrame();

	MainFrame getMainFrame();

	/**
	 * While not modifiable (a task runs), the actions that change something are disabled.
	 */
	void setModifiable(boolean modifiable);

	CommandAction getCompareAction();

	JComponent createToolBar();

	/**
	 * The file table panel: the given content with the view filter buttons below it.
	 */
	JComponent createFileTablePanel(JComponent contentPane);

	JComponent createPreviewToolBar();

	JMenuBar createMenuBar();
}
