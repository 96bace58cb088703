package nortania;

/**
 * A tree value that brings its own icon; a kind of IconSource, so every renderer shows it.
 */
public interface IconSource2 extends IconSource {
}
