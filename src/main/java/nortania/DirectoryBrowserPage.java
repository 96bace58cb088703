package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Dialog content for browsing to a file: the file view of the Swing chooser above OK and Cancel.
 * The folder browser also takes a directory as the choice.
 */
public final class DirectoryBrowserPage extends DialogContent {
  private final JFileChooser chooser = new JFileChooser();
  private RootFilter rootFilter;
  private FileItem selectionHandler;
  private StringMapper listener;
  private AppContext config;
  private File chosen;

  private DirectoryBrowserPage(int selectionMode) {
    chooser.setFileSelectionMode(selectionMode);
    chooser.setMultiSelectionEnabled(false);
    chooser.setControlButtonsAreShown(false);
    chooser.addActionListener(new ChooserActions(this));
    setTitle(Messages.getFileChooserTitle());
  }

  public static DirectoryBrowserPage getFolderBrowser() {
    return new DirectoryBrowserPage(JFileChooser.FILES_AND_DIRECTORIES);
  }

  public static DirectoryBrowserPage getBrowser() {
    return new DirectoryBrowserPage(JFileChooser.FILES_ONLY);
  }

  protected final JComponent createComponent() {
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.add(chooser, 0, 0);
    Layout layout = new Layout();
    JButton ok = layout.addButton(new BrowserAction(this, Messages.ok(), true), ButtonImages.ACTION);
    layout.addButton(new BrowserAction(this, Messages.getCancelLabel(), false), ButtonImages.CANCEL);
    setDefaultButton(ok);
    builder.addRow(0);
    builder.addLargeRowGap();
    builder.add(layout.build(), 2, 0);
    return builder.build();
  }

  /**
   * Only files the filter accepts are shown; null shows all.
   */
  public final void setRootFilter(RootFilter filter) {
    rootFilter = filter;
    updateFilter();
  }

  /**
   * The kind of file offered, shown as the chooser's filter.
   */
  public final void setSelectionHandler(FileItem item) {
    selectionHandler = item;
    updateFilter();
  }

  /**
   * Maps the path of the chosen file, for example to add an extension; null keeps it.
   */
  public final void setListener(StringMapper mapper) {
    listener = mapper;
  }

  /**
   * The window context of messages shown from the browser; null when it is not shown.
   */
  public final void setConfig(AppContext context) {
    config = context;
  }

  public final void refresh() {
    chooser.rescanCurrentDirectory();
  }

  public final void setDirectory(File directory) {
    chooser.setCurrentDirectory(directory);
  }

  public final void selectFile(File file) {
    chooser.setSelectedFile(file);
  }

  /**
   * The chosen file, or null when nothing was chosen.
   */
  public final File getDirectory() {
    return chosen;
  }

  private void updateFilter() {
    chooser.resetChoosableFileFilters();
    if (selectionHandler != null || rootFilter != null) {
      chooser.setFileFilter(new SwingChooserFactory.ItemFilter(selectionHandler, rootFilter));
    }
  }

  /**
   * Takes the selected file; without one a message asks for it and the dialog stays open.
   */
  private void approve() {
    File file = chooser.getSelectedFile();
    if (file == null) {
      Dialogs.showError(getTitle(), Messages.directoryConflictTitle(), null, config);
      return;
    }
    if (listener != null) {
      file = new File(listener.map(file.getAbsolutePath()));
    }
    chosen = file;
    close(2);
  }

  private void cancelChoice() {
    chosen = null;
    close(1);
  }

  private static final class BrowserAction extends CommandAction {
    private final DirectoryBrowserPage page;
    private final boolean approves;

    BrowserAction(DirectoryBrowserPage page, String name, boolean approves) {
      this.page = page;
      this.approves = approves;
      setName(name);
    }

    public void perform() {
      if (approves) {
        page.approve();
      } else {
        page.cancelChoice();
      }
    }
  }

  /**
   * Double-clicking a file approves it.
   */
  private static final class ChooserActions implements ActionListener {
    private final DirectoryBrowserPage page;

    ChooserActions(DirectoryBrowserPage page) {
      this.page = page;
    }

    public void actionPerformed(ActionEvent e) {
      if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
        page.approve();
      } else if (JFileChooser.CANCEL_SELECTION.equals(e.getActionCommand())) {
        page.cancelChoice();
      }
    }
  }
}
