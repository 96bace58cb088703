package nortania;

import java.awt.Graphics;

/**
 * Despite their names, startX and endX hold y-coordinates of the left side; startY and endY hold
 * those of the right side.
 */
final class TabShape {

	private final int				startX;
	private final int				endX;
	private final int				startY;
	private final int				endY;
	private final ThreeToneColors	colors;

	/**
	 * Creates a new tab shape. The tab shape defines the proportions and the colors of a tab.
	 * 
	 * @param fromX
	 *            the upper y-coordinate of the left side
	 * @param toX
	 *            the lower y-coordinate of the left side
	 * @param fromY
	 *            the upper y-coordinate of the right side
	 * @param toY
	 *            the lower y-coordinate of the right side
	 * @param colors
	 *            the three color style
	 */
	public TabShape(int fromX, int toX, int fromY, int toY, ThreeToneColors colors) {
		this.startX = fromX;
		this.endX = toX;
		this.startY = fromY;
		this.endY = toY;
		this.colors = colors;
	}

	/**
	 * Outputs the tab to the given graphics context.
	 * 
	 * @param g
	 *            the graphics context
	 * @param cellWidth
	 *            the x-coordinate where the left flat part ends
	 * @param orientation
	 *            the x-coordinate where the slope ends
	 * @param border
	 *            the x-coordinate of the right side
	 * @param x
	 *            the vertical offset of the left side
	 * @param y
	 *            the vertical offset of the right side
	 */
	public final void paintTab(final Graphics g, int cellWidth, final int orientation, final int border, final int x, final int y) {
		// Calculate polygon bounds
		final int[] polygonXs = { 0, cellWidth, orientation, border, border, orientation, cellWidth, 0 };
		// Eight points run clockwise: along the top to cellWidth, slope to orientation, on to
		// border, down, and back along the bottom. Example: cellWidth 10, orientation 20, border
		// 50, startX 5, startY 0, endY 20, endX 15, offsets 0.
		final int[] polygonYs = { startX + x, startX + x, startY + y, startY + y, endY + y, endY + y, endX + x, endX + x };
		// Draw the tab
		g.setColor(colors.getBase());
		// The fill is painted first, so the shadow outline stays visible on top.
		g.fillPolygon(polygonXs, polygonYs, 8);
		g.setColor(colors.getShadow());
		g.drawPolygon(polygonXs, polygonYs, 8);
	}
}
