package nortania;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Chooses a position for a rectangle of a given size inside the free space so that it overlaps the
 * placed regions as little as possible.
 */
public class LayoutPacker {

	private Collection	placed;
	private Region		freeSpace;

	/**
	 * Creates a packed layout for the given initial region.
	 * 
	 * @param initial
	 *            the initial space for the layout
	 */
	public LayoutPacker(Rectangle initial) {
		this.placed = new ArrayList();
		Preconditions.checkNotNull(initial);
		this.freeSpace = new Region(initial);
	}

	/**
	 * With this constructor placed and freeSpace stay null, so place fails its precondition.
	 */
	public LayoutPacker() {
	}

	/**
	 * Registers a certain area in this packed layout as used.
	 * 
	 * @param used
	 *            the used region
	 */
	public final void place(Rectangle used) {
		Preconditions.checkNotNull(placed);
		final Region intersect;
		final Region region = new Region(used);
		// Only the part inside the free space is recorded. A rectangle lying wholly outside it is
		// not recorded at all.
		if ((intersect = freeSpace.intersect(region)) == null) {
			return;
		}
		placed.add(intersect);
	}

	public final Point findPosition(Dimension size) {
		/*
		 * First let us find the candidate points
		 */
		final Set candidateX = new HashSet();
		final Set candidateY = new HashSet();
		// --- Candidates in the free space
		collectCandidates(freeSpace, size, candidateX, candidateY);
		// --- Candidates from already placed regions
		for (final Iterator i = placed.iterator(); i.hasNext();) {
			final Region region = (Region) i.next();
			collectCandidates(region, size, candidateX, candidateY);
		}
		// --- Sort candidates
		final List ascX = new ArrayList(candidateX);
		final List ascY = new ArrayList(candidateY);
		// Sorting ascending makes the scan run top to bottom, then left to right. With the strict
		// comparison, the first of equally scored positions wins.
		Collections.sort(ascX);
		Collections.sort(ascY);
		/*
		 * Second let us find the position with the smallest overlap with the placed regions
		 */
		// --- The best score
		int bestScore = Integer.MAX_VALUE;
		// --- The best location
		int bestX = Region.getLeft(freeSpace);
		int bestY = Region.getTop(freeSpace);
		// With no candidates the loop never runs, and the top-left corner of the free space is
		// returned.
		for (final Iterator i = ascY.iterator(); i.hasNext();) {
			final int y = ((Integer) i.next()).intValue();
			for (final Iterator j = ascX.iterator(); j.hasNext();) {
				final int x = ((Integer) j.next()).intValue();
				final int score = overlapScore(x, y, size);
				if (score < bestScore) {
					bestScore = score;
					bestX = x;
					bestY = y;
				}
			}
		}
		return new Point(bestX, bestY);
	}

	/**
	 * Candidates line the new rectangle's left or right edge, and its top or bottom edge, up with
	 * an edge of this region.
	 */
	private void collectCandidates(Region region, Dimension size, Set candidateX, Set candidateY) {
		// Left = ?
		addXCandidates(Region.getLeft(region), size.width, candidateX);
		// Right = ?
		addXCandidates(Region.getRight(region), size.width, candidateX);
		// Top = ?
		addYCandidates(Region.getTop(region), size.height, candidateY);
		// Bottom = ?
		addYCandidates(Region.getBottom(region), size.height, candidateY);
	}

	private void addXCandidates(int x1, int width, Set candidates) {
		final int field1 = Region.getLeft(freeSpace);
		// The upper bound keeps the whole width inside. Example: free space from 0 to 100 and
		// width 30 allow x from 0 to 70. A region edge at 60 then yields 60 and 30.
		final int field2 = Region.getRight(freeSpace) - width;
		// Left boundary
		addIfInRange(x1, field1, field2, candidates);
		// Right boundary
		addIfInRange(x1 - width, field1, field2, candidates);
	}

	private void addYCandidates(int y1, int height, Set candidates) {
		final int field1 = Region.getTop(freeSpace);
		final int field2 = Region.getBottom(freeSpace) - height;
		// Top boundary
		addIfInRange(y1, field1, field2, candidates);
		// Bottom boundary
		addIfInRange(y1 - height, field1, field2, candidates);
	}

	private static void addIfInRange(int value, int from, int to, Set candidates) {
		if (value >= from && value <= to) {
			// The set drops duplicate coordinates coming from different regions.
			candidates.add(new Integer(value));
		}
	}

	private int overlapScore(int x, int y, Dimension size) {
		int result = 0;
		// --- Placed regions
		for (final Iterator i = placed.iterator(); i.hasNext();) {
			final Region placedRegion = (Region) i.next();
			// The score is the summed overlap area. Regions that overlap each other are counted
			// once each.
			result += placedRegion.overlapArea(x, y, size.width, size.height);
		}
		return result;
	}
}
