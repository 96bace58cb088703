package nortania;

/**
 * An entry kept on an EntryStack, e.g. a saved state to go back to.
 */
public interface StackEntry {
}
