package nortania;

import java.io.File;

/**
 * A file entry shown as a tree node: by the file chooser tree and by the folder compare tree.
 */
public interface FileNode {

    /**
     * Name of the entry; the empty name stands for the root.
     */
    String getName();

    /**
     * Second path part shown after the name, or null when there is none.
     */
    String getSubName();

    /**
     * Compare status of the entry.
     */
    CompareStatus getStatus();

    /**
     * The file the node stands for.
     */
    File getFile();
}
