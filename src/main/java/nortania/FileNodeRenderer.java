package nortania;

import javax.swing.Icon;
import javax.swing.UIManager;

final class FileNodeRenderer implements ObjectRenderer {
  public FileNodeRenderer() {}

  /**
   * Always returns null and leaves the buffer untouched.
   */
  public final String appendText(StringBuffer buffer, Object object) {
    return null;
  }

  /**
   * An empty name renders as "." and a null sub-name as the name alone; otherwise "src" and "main"
   * give "src/main". Other values, such as the compared folders of the tree, show their label.
   */
  public final String getText(Object source) {
    if (!(source instanceof FileNode)) {
      return new StringLabelProvider().format(source);
    }
    FileNode node = (FileNode) source;
    String path1;
    if ( (path1 = node.getName()).length() == 0 ) {
      return ".";
    } else {
      String name2;
      if ( (name2 = node.getSubName()) == null ) {
        return path1;
      } else {
        return path1 + "/" + name2;
      }
    }
  }

  /**
   * Folders show the look and feel's open or closed folder.
   */
  public final Icon getIcon(Object source, boolean expanded, boolean enabled) {
    return UIManager.getIcon(expanded ? "Tree.openIcon" : "Tree.closedIcon");
  }
}
