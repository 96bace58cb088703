/*
 * Mutable holder for a single Value, which stays null until setValue is called.
 */
package nortania;

public final class ValueHolder2 {
    private Value value;

    public ValueHolder2() {
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value2) {
        value = value2;
    }
}
