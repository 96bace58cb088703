/*
 * A codec that also exposes two maps to its users.
 */
package nortania;

import java.util.Map;

public interface TwoMapProvider extends ReferenceCodec {

	Map firstMap();

	Map secondMap();
}
