package nortania;

import java.io.File;

/**
 * Lets the user choose a file starting from the current one; null when nothing was chosen.
 */
public interface SelectionResolver {

	File resolve(AppContext context, File current);
}
