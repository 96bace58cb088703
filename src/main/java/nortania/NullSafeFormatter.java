/*
 * String-typed text cell renderer whose formatValue2 returns null for a null value and otherwise
 * defers to formatValue.
 */
package nortania;

public abstract class NullSafeFormatter extends TextCellRenderer {
  protected NullSafeFormatter(String id) {
    super(SettingType.STRING, id);
  }

  protected final String formatValue2(Object value) {
    if ( value == null ) {
      return null;
    } else {
      return formatValue(value);
    }
  }
}
