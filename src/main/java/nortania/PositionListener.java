/*
 * Callback reporting a new line number and caret position.
 */
package nortania;

public interface PositionListener {

    void positionChanged(int line, int caretPosition);
}
