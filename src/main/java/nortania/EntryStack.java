package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of entries.
 * 
 */
final class EntryStack {
    /**
     * The top of the stack is index 0; each push shifts all other entries.
     */
    private final List entries = new ArrayList();

    public EntryStack() {
    }

    /**
     * Pushes the given entry on top of the stack.
     * 
     * @param memento the entry.
     */
    public void push(StackEntry memento) {
        entries.add(0, memento);
    }
 
    /**
     * @return the top of the stack or {@code null}, if it is empty. Only
     * returns the entry, does not remove it.
     */
    public StackEntry peek() {
        if (entries.isEmpty()) {
            return null;
        }
        return (StackEntry)entries.get(0);
    }

    /**
     * Removes the entry from the top of the stack. If the stack is empty,
     * throws an {@code IndexOutOfBoundsException}.
     */
    public StackEntry pop() {
        // Throws IndexOutOfBoundsException when the stack is empty; use peek to check first.
        return (StackEntry)entries.remove(0);
    }
}
