/*
 * Value provider that creates a new DialogWindow over the same DialogContent on each getValue
 * call.
 */
package nortania;

final class WindowFactory implements ValueProvider2 {
    private DialogContent source;

    WindowFactory(DialogContent source) {
        this.source = source;
    }

    public final Object getValue() {
        return new DialogWindow(this.source);
    }
}
