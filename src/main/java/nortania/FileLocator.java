package nortania;

import java.io.File;

/**
 * Returns the source and target file for a compared item.
 */
public interface FileLocator {
    
    /**
     * Both files are resolved for the same item, one per side.
     */
    File getSourceFile( AbstractSourceItem item);  

    File getTargetFile( AbstractSourceItem item);

}
