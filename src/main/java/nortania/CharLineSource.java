/*
 * Declares line access as character arrays and deletion of a line range.
 */
package nortania;

public interface CharLineSource
{
    void deleteLines(int i, int j);

    char[] getLine(int i);
}
