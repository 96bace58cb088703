package nortania;

/**
 * An input for a whole number in a range, shown as a text field with a unit, such as the days of
 * "Skip files older than".
 */
public interface SpinnerField extends NumberEntry {
}
