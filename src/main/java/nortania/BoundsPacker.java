package nortania;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds a place for a new window inside an area (coordinates from 0,0) where it covers as little as
 * possible of the windows already there.
 */
public final class BoundsPacker {
	/** Offset of a cascaded window from the one it is placed over. */
	private static final int CASCADE = 24;

	private final Dimension area;

	public BoundsPacker(final Dimension area) {
		this.area = (Dimension) Preconditions.checkNotNull(area);
	}

	/**
	 * Candidates are the area's origin, the spots right of and below each window and the cascade
	 * spot of each window, moved into the area. The candidate with the least covered area wins; on a
	 * tie the one nearer the top, then the left.
	 */
	public final Point layout(final Rectangle[] windows, final Dimension size) {
		Preconditions.checkNotNull(windows);
		Preconditions.checkNotNull(size);
		final List candidates = new ArrayList();
		candidates.add(new Point(0, 0));
		for (int i = 0; i < windows.length; i++) {
			final Rectangle window = windows[i];
			candidates.add(new Point(window.x + window.width, window.y));
			candidates.add(new Point(window.x, window.y + window.height));
			candidates.add(new Point(window.x + CASCADE, window.y + CASCADE));
		}
		Point best = null;
		long bestOverlap = Long.MAX_VALUE;
		for (final Iterator iterator = candidates.iterator(); iterator.hasNext();) {
			final Point candidate = moveInside((Point) iterator.next(), size);
			final long overlap = overlap(new Rectangle(candidate, size), windows);
			if (best == null || overlap < bestOverlap
					|| (overlap == bestOverlap && (candidate.y < best.y || (candidate.y == best.y && candidate.x < best.x)))) {
				best = candidate;
				bestOverlap = overlap;
			}
		}
		return best;
	}

	/**
	 * A window larger than the area is put at the area's origin.
	 */
	private Point moveInside(final Point point, final Dimension size) {
		final int x = Math.max(0, Math.min(point.x, area.width - size.width));
		final int y = Math.max(0, Math.min(point.y, area.height - size.height));
		return new Point(x, y);
	}

	private static long overlap(final Rectangle bounds, final Rectangle[] windows) {
		long sum = 0L;
		for (int i = 0; i < windows.length; i++) {
			final Rectangle common = bounds.intersection(windows[i]);
			if (!common.isEmpty()) {
				sum += (long) common.width * (long) common.height;
			}
		}
		return sum;
	}
}
