package nortania;

/**
 * A value type that stands for persisted objects (owned or referenced) rather than plain values.
 */
public interface SortKey extends ItemCodec {
}
