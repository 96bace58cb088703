/*
 * Lookups normalize the query with the same function addFile applies to file names, so differently
 * spelled names that normalize alike find the same file.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/*
 * Collects files and maps their normalized names to them.
 */
final class FileRegistry {
  private final Collection files = new ArrayList();

  private final Map filesByName = new HashMap();

  public FileRegistry() {
  }

  public Collection getFiles() {
    return files;
  }

  public File findByName(final String name) {
    final String normalized = FileNames.normalize(name);
    return (File) filesByName.get(normalized);
  }

  public void addFile(final File file) {
    Preconditions.check(file);
    files.add(file);
    final String normalized = FileNames.normalize(file.getName());
    // A later file with the same normalized name replaces the earlier one in the map, while both
    // remain in the files list.
    filesByName.put(normalized, file);
  }
}
