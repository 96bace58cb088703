package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class BlankIcon implements Icon {
    
    public static ImageIcon toImageIcon(final int width, final int height, final Icon ico) {
        final BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        final Graphics2D g2d = bi.createGraphics();
        try {
            // Centers the icon on a width x height canvas, e.g. a 10 pixel wide icon on a 16 pixel wide canvas is drawn at x = 3.
            ico.paintIcon(null, g2d, (width - ico.getIconWidth()) / 2, (height - ico.getIconHeight()) / 2);
        } finally {
            // Disposing in finally releases the graphics context even if painting throws.
            g2d.dispose();
        }
        return new ImageIcon(bi);
    }

    public final int getIconWidth() {
        return 0;
    }

    public final int getIconHeight() {
        return 0;
    }

    public final void paintIcon(final Component component, final Graphics graphics, final int x, final int y) {
        // A blank icon paints nothing.
    }
}
