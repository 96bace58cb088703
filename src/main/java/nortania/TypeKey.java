package nortania;

/**
 * The type of a plain persisted value (Boolean, Integer, String, ...). Its toString is the type
 * name, under which TypeConstants registers it.
 */
public interface TypeKey extends ItemCodec {
}
