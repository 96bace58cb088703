package nortania;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * Renders file tree nodes with the file's name, the platform's icon for the file and the full path
 * as tooltip. Values that are not file nodes render as TreeNodeRenderer does.
 */
public final class FileCellRenderer extends TreeNodeRenderer {

    public FileCellRenderer() {
    }

    protected final Icon iconFor(Object value, boolean expanded, boolean selected) {
        if (value instanceof FileNode) {
            File file = ((FileNode) value).getFile();
            if (file != null) {
                return FileSystemView.getFileSystemView().getSystemIcon(file);
            }
            return null;
        }
        return super.iconFor(value, expanded, selected);
    }

    /**
     * A node without a name, such as a file system root, shows its path.
     */
    protected final String textFor(Object value) {
        if (value instanceof FileNode) {
            FileNode node = (FileNode) value;
            String name = node.getName();
            if ((name == null || name.length() == 0) && node.getFile() != null) {
                return node.getFile().getPath();
            }
            return name;
        }
        return super.textFor(value);
    }

    protected final String tooltipFor(Object value) {
        if (value instanceof FileNode && ((FileNode) value).getFile() != null) {
            return ((FileNode) value).getFile().getAbsolutePath();
        }
        return super.tooltipFor(value);
    }
}
