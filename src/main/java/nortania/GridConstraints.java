package nortania;

/**
 * Marks a column or row of a GridLayoutBuilder as declared with fixed constraints: the track is
 * sized by the components placed in it.
 */
public final class GridConstraints {

	public GridConstraints() {
	}
}
