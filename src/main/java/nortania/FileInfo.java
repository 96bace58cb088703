/*
 * Captures a file's name, read-only flag, length and last-modified time once, in the constructor,
 * and preformats size and date as display text using the default locale's number and date-time
 * formats. Later changes to the file are not reflected in an instance.
 */
package nortania;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Some file info attributes.
 *
 */
public final class FileInfo {
  
  /**
   * These formatters are shared statics used by every constructor call.
   */
  private static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance();
  private static final NumberFormat SIZE_FORMAT = NumberFormat.getNumberInstance();
  
  private final boolean readOnly;
  private final String name;
  private final Date modified;
  private final String dateText;
  private final long size;
  private final String sizeText;
  
  public FileInfo(final File file) {
    readOnly = FileCopier.isReadOnly(file); 
    // File.length and File.lastModified return 0 for a missing file, so such a file yields size 0
    // and the epoch date instead of an error.
    size = file.length();
    sizeText = SIZE_FORMAT.format(size);
    modified = new Date(file.lastModified());
    dateText = DATE_FORMAT.format(modified);
    name = file.getName();
  }

  public final Date getModified() {
    return modified;
  }

  public final String getDateText() {
    return dateText;
  }

  public final long getSize() {
    return size;
  }

  public final String getSizeText() {
    return sizeText;
  }

  public final String getName() {
    return name;
  }

  public final boolean isReadOnly() {
    return readOnly;
  }
}
