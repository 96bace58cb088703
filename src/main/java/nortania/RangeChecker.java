/*
 * Checks a count of rows before or after a model index; either check may throw RangeException.
 */
package nortania;

public interface RangeChecker {
    boolean checkRowsBefore(int modelIndex, int count) throws RangeException;
    boolean checkRowsAfter(int modelIndex, int count) throws RangeException;
}
