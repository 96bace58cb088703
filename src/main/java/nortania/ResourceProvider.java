package nortania;

/**
 * Creates the compared entries of a folder without reading any file, so it never fails.
 */
public interface ResourceProvider extends ResourceCreator {

	Object createResource(String name, String rightName, Comparison folder, ProgressListener listener);
}
