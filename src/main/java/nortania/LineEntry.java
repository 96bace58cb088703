package nortania;

/**
 * A line read from a text: its characters without the line break, and whether a line break
 * ended it.
 */
public interface LineEntry {

    String getText();

    boolean isTerminated();
}
