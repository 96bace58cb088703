package nortania;

import javax.swing.Icon;

/**
 * A value that brings its own icon for renderers.
 */
public interface IconSource {

    /**
     * The icon to show for this value, or null for none.
     */
    Icon getIcon();
}
