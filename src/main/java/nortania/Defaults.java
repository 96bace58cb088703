/*
 * Holds one shared DEFAULT instance, backed by DefaultValues, for callers that need default
 * values.
 */
package nortania;

public interface Defaults {

    Defaults DEFAULT = new DefaultValues();
}
