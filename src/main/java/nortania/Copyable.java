package nortania;

/**
 * Settings that can be copied with Cloner: everything they write is read back into the copy.
 */
public interface Copyable extends Persistable {
}
