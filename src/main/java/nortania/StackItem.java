package nortania;

/**
 * An item kept on an ObjectStack.
 */
public interface StackItem {
}
