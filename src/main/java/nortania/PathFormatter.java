/*
 * Formats a change event as its name, or name/sub-name when a sub-name exists; "src" and "main"
 * give "src/main".
 */
package nortania;

final class PathFormatter implements Ordering {
  public PathFormatter() {}

  public final String format(Object causedBy) {
    ChangeEvent2 result;
    String parent = (result = (ChangeEvent2) causedBy).getName();
    String childName;
    if ( (childName = result.getSubName()) == null ) {
      return parent;
    } else {
      return parent + "/" + childName;
    }
  }
}
