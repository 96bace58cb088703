package nortania;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Sprite sheet for looking up icons stored on a single image.
 */
public final class SpriteSheet {

    /**
     * Image containing sprites.
     */
    private final ImageIcon image;

    /**
     * Sprite height.
     */
    private final int tileHeight;

    /**
     * Sprite width.
     */
    private final int tileWidth;

    /**
     * Spacing between sprites. Zero if not used.
     */
    private final int spacing;

    /**
     * Create new sprite sheet.
     */
    public SpriteSheet(ImageIcon image, int spriteHeight, int spriteWidth, int spacing) {
        // Note the parameter order: height comes before width.
        this.image = image;
        this.tileHeight = spriteHeight;
        this.tileWidth = spriteWidth;
        this.spacing = spacing;
    }

    /**
     * Return the sprite in the given row and the first column, copied into
     * a new image.
     */
    public final Icon rasterize(int row, int column) {
        // Paints the first-column tile of the row into a new ARGB image, so the result no longer
        // refers to the sheet. The Graphics is disposed even if painting throws.
        Icon icon = getTile(row, 0);
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();
        BufferedImage content = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics g = content.createGraphics();
        try {
            icon.paintIcon(null, g, 0, 0);
        }
        finally {
            g.dispose();
        }
        return new ImageIcon(content);
    }

    /**
     * Extract sprite at given indices and return it as an icon.
     */
    public final Icon getTile(int row, int column) {
        // Spacing lies only between tiles, with no leading margin. E.g. 16 px tiles, spacing 2,
        // column 3 give x = 54.
        int x = column * (tileWidth + spacing);
        int y = row * (tileHeight + spacing);
        return new ImageSpriteIcon(x, y, tileWidth, tileHeight, image.getImage());
    }
}
