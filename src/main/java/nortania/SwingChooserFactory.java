package nortania;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Creates file choosers backed by the Swing file chooser.
 */
public final class SwingChooserFactory {
  private SwingChooserFactory() {
  }

  public static FileChooser create(String title, FileItem filter, RootFilter rootFilter) {
    return create(title, filter, rootFilter, null);
  }

  /**
   * The filter, if any, is offered in the chooser; the root filter, if any, hides the files it
   * does not accept; the mapper, if any, maps the chosen path.
   */
  public static FileChooser create(String title, FileItem filter, RootFilter rootFilter, StringMapper mapper) {
    return new SwingChooser(title, filter, rootFilter, mapper);
  }

  /**
   * Adapts a file item and a root filter to a Swing file filter. Directories stay visible, so
   * they can be opened.
   */
  static final class ItemFilter extends FileFilter {
    private final FileItem item;
    private final RootFilter rootFilter;

    ItemFilter(FileItem item, RootFilter rootFilter) {
      this.item = item;
      this.rootFilter = rootFilter;
    }

    public boolean accept(File file) {
      if (rootFilter != null && !rootFilter.accept(file)) {
        return false;
      }
      return file.isDirectory() || item == null || item.accepts(file);
    }

    public String getDescription() {
      return item != null ? item.getDisplayName() : Messages.allFiles();
    }
  }

  private static final class SwingChooser implements FileChooser {
    private final String title;
    private final FileItem filter;
    private final RootFilter rootFilter;
    private final StringMapper mapper;

    SwingChooser(String title, FileItem filter, RootFilter rootFilter, StringMapper mapper) {
      this.title = title;
      this.filter = filter;
      this.rootFilter = rootFilter;
      this.mapper = mapper;
    }

    public File showDialog(AppContext context, File selectedFile) {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      chooser.setMultiSelectionEnabled(false);
      if (title != null) {
        chooser.setDialogTitle(title);
      }
      if (filter != null || rootFilter != null) {
        chooser.setFileFilter(new ItemFilter(filter, rootFilter));
      }
      if (selectedFile != null) {
        if (selectedFile.isDirectory()) {
          chooser.setCurrentDirectory(selectedFile);
        } else {
          chooser.setSelectedFile(selectedFile);
        }
      }
      if (!Dialogs.showDialog(chooser, title, context) || chooser.getSelectedFile() == null) {
        return null;
      }
      File file = chooser.getSelectedFile();
      if (mapper != null) {
        file = new File(mapper.map(file.getAbsolutePath()));
      }
      return file;
    }
  }
}
