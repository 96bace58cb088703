package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Paints one cell of an image strip stretched to any size. The corners, insetX wide and insetY
 * high, are copied unscaled; the edges stretch along their length and the middle in both
 * directions.
 */
public final class ImagePainter {

    private final Image image;
    private final int cellWidth;
    private final int cellHeight;
    private final int insetX;
    private final int insetY;

    public ImagePainter(Image image, int cellWidth, int cellHeight, int insetX, int insetY) {
        Preconditions.checkNotNull(image);
        this.image = image;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.insetX = insetX;
        this.insetY = insetY;
    }

    /**
     * Paints the cell whose top left corner is at srcX,srcY of the image into 0,0,width,height.
     * Targets smaller than the two corners get the corners shrunk to half the target each.
     */
    public final void paint(Graphics g, int srcX, int srcY, int width, int height, Component observer) {
        int dx = Math.min(insetX, width / 2);
        int dy = Math.min(insetY, height / 2);
        int[] dstX = new int[] {0, dx, width - dx, width};
        int[] dstY = new int[] {0, dy, height - dy, height};
        int[] sx = new int[] {srcX, srcX + insetX, srcX + cellWidth - insetX, srcX + cellWidth};
        int[] sy = new int[] {srcY, srcY + insetY, srcY + cellHeight - insetY, srcY + cellHeight};
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (dstX[column + 1] > dstX[column] && dstY[row + 1] > dstY[row]) {
                    g.drawImage(image, dstX[column], dstY[row], dstX[column + 1], dstY[row + 1],
                        sx[column], sy[row], sx[column + 1], sy[row + 1], observer);
                }
            }
        }
    }
}
