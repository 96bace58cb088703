package nortania;

import java.awt.Color;

/**
 * The background colours of the changed blocks of a comparison: modified, added and removed
 * lines. Views, exports and the diff documents take them from here.
 */
public interface SinkModel {

	Color getModifiedBackground();

	Color getAddedBackground();

	Color getRemovedBackground();
}
