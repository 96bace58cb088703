/*
 * A text Segment subclass that adds no state or behaviour of its own.
 */
package nortania;

import javax.swing.text.Segment;

final class EmptySegment extends Segment {
    private EmptySegment(byte ignored) {
    }

    EmptySegment() {
        this((byte)0);
    }
}
