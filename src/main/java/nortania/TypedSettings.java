/*
 * Turns primitive preference values into wrapper objects and hands them to the object-based put
 * methods.
 */
package nortania;

public abstract class TypedSettings extends PatternReader implements PreferenceSink {

  public final void putBoolean(final String preferenceName, final boolean value) {
    // Booleans reuse the two shared constants instead of allocating new objects.
    putBooleanObject(preferenceName, value ? Boolean.TRUE : Boolean.FALSE);
  }

  public final void putInt(final String preferenceName, final int value) {
    putIntegerObject(preferenceName, new Integer(value));
  }

  public final void putLong(final String preferenceName, final long value) {
    putLongObject(preferenceName, new Long(value));
  }
}
