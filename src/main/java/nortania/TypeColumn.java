/*
 * Table column "Type" that shows a change event's type display name and sorts by type. Nulls sort
 * before any event whatever the order flag, which applyOrder receives only for two non-null
 * events.
 */
package nortania;

final class TypeColumn extends AbstractObjectModel {
  public TypeColumn() {
    super("Type");
  }

  protected final String formatValue(Object object) {
    ChangeEvent2 event;

    return (event = (ChangeEvent2) object).getType().getDisplayName();
  }

  public final int compare2(Object o1, Object o2, boolean order) {
    ChangeEvent2 left  = (ChangeEvent2) o1;
    ChangeEvent2 right = (ChangeEvent2) o2;

    if ( left == null && right == null ) {
      return 0;
    } else if ( left == null ) {
      return -1;
    } else if ( right == null ) {
      return  1;
    }

    return
      Objects.applyOrder(
        Objects.compareValues(left.getType(), right.getType()), order
      );
  }
}
