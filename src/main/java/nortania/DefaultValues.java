package nortania;

/**
 * The default look of the tree and table views, shared as Defaults.DEFAULT.
 */
final class DefaultValues implements Defaults {

	DefaultValues() {
	}
}
