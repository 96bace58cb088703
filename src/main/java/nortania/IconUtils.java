package nortania;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;

/**
 * Icon helpers.
 */
public final class IconUtils {

    private IconUtils() {
    }

    /**
     * A grayed copy of the icon for disabled buttons.
     */
    public static ImageIcon toDisabled(ImageIcon icon) {
        Image image = Toolkit.getDefaultToolkit().createImage(
            new FilteredImageSource(icon.getImage().getSource(), GrayImageFilter.getInstance()));
        return new ImageIcon(image);
    }
}
