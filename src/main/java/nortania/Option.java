package nortania;

/**
 * Base of the options that can be chosen; an option carries no state of its own.
 */
public abstract class Option {

    protected Option() {
    }
}
