/*
 * Pairs a left and right file or directory for comparison. Equality ignores which side each file
 * is on, the pair builds a display name, and it can be checked against the file system. writeTo
 * and readFrom persist the three fields under fixed keys through SyncHistory helpers.
 */
package nortania;

import java.io.File;

public final class FilePair implements Persistable {
    private File left;
    private File right;
    private boolean directory;

    public FilePair() {
    }

    public FilePair(File left, File right, boolean directory) {
        this.left = left;
        this.right = right;
        this.directory = directory;
    }

    public final int hashCode() {
        // Summing the two file hashes makes swapped pairs hash alike, as equals requires; e.g.
        // hashes 3 and 5 for a directory pair give 8*31+1 = 249. Both files must be set.
        int i = (this.left.hashCode() + this.right.hashCode()) * 31 + (this.directory?1:0);
        return i;
    }

    public final boolean equals(Object obj) {
        if(obj != null && this.getClass() == obj.getClass()) {
            FilePair other = (FilePair)obj;
            if(this.directory != other.directory) {
                return false;
            } else {
                // Pairs match in either order: (a,b) equals (b,a) when the directory flag agrees.
                return KeyStrokes.same(this.left, other.left) && KeyStrokes.same(this.right, other.right) 
                		|| KeyStrokes.same(this.left, other.right) && KeyStrokes.same(this.right, other.left);
            }
        } else {
            return false;
        }
    }

    public final File getLeft() {
        return this.left;
    }

    public final File getRight() {
        return this.right;
    }

    public final boolean isDirectory() {
        return this.directory;
    }

    public final boolean isInvalid() {
        return this.isInvalidFile(this.left) || this.isInvalidFile(this.right);
    }

    public final String getDisplayName() {
        // Files with the same name show the name once, followed by both abbreviated parent folders
        // joined by "vs."; directories and files with different names show both abbreviated paths.
        if(!this.directory) {
            String s = this.left.getName();
            if(KeyStrokes.same(s, this.right.getName())) {
                return new StringBuffer()
                        .append(s)
                        .append(" (")
                        .append(FilePathFormatter.abbreviatePath(this.left.getParentFile()))
                        .append(" vs. ")
                        .append(FilePathFormatter.abbreviatePath(this.right.getParentFile()))
                        .append(")")
                        .toString();
            }
        }

        return new StringBuffer()
                .append(FilePathFormatter.abbreviatePath(this.left))
                .append(" vs. ")
                .append(FilePathFormatter.abbreviatePath(this.right))
                .toString();
    }

    /**
     * A path that does not exist fails both isDirectory and isFile, so a missing side makes the
     * pair invalid.
     */
    private boolean isInvalidFile(File f) {
        if(this.directory) {
            if(!f.isDirectory()) {
                return true;
            }
        } else if(!f.isFile()) {
            return true;
        }

        return false;
    }

    public final void writeTo(PreferenceSink ps) {
        SyncHistory.writeEntry("left", this.left, ps);
        SyncHistory.writeEntry("right", this.right, ps);
        ps.putBoolean("directory", this.directory);
    }

    public final void readFrom(PatternReader pr) throws PersistenceException {
        this.left = SyncHistory.readFileSetting("left", pr);
        this.right = SyncHistory.readFileSetting("right", pr);
        this.directory = pr.readBoolean("directory", this.directory);
    }
}
