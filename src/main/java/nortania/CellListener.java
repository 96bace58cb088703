/*
 * Callback for a change to one cell, identified by line and side, along with its ActionQueue.
 */
package nortania;

public interface CellListener {

    void cellChanged(ActionQueue queue, int line, int side);
}
