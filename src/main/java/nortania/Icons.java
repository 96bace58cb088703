package nortania;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Shared small icons. Their art is not part of the sources, so each is a transparent placeholder
 * of the usual size; the info icon is the look and feel's own.
 */
public final class Icons {

    private static final Icon browseIcon = placeholder(16);
    private static final Icon activateIcon = placeholder(16);
    private static final Icon pageIcon = placeholder(16);
    private static final Icon currentPageIcon = placeholder(16);

    private Icons() {
    }

    /**
     * Icon of the button that opens a file chooser.
     */
    public static Icon browse() {
        return browseIcon;
    }

    public static Icon getBrowseIcon() {
        return browseIcon;
    }

    /**
     * Icon of the button that activates a chooser control.
     */
    public static Icon getActivateAction() {
        return activateIcon;
    }

    public static Icon getPageIcon() {
        return pageIcon;
    }

    public static Icon getCurrentPageIcon() {
        return currentPageIcon;
    }

    /**
     * The look and feel's information icon, or a 32x32 placeholder where it has none.
     */
    public static Icon infoIcon() {
        Icon icon = UIManager.getIcon("OptionPane.informationIcon");
        return icon != null ? icon : placeholder(32);
    }

    private static Icon placeholder(int size) {
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }
}
