/*
 * Assigns numeric tags to persistable objects while they are written, keyed by identity. The sign
 * of each stored id records its state: negative means the object has only been referenced,
 * positive means its definition was written with idTag; verifyReferenced fails if any object is
 * still negative. The class also carries static helpers that draw corner, bevel and two-tone
 * borders.
 */
package nortania;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.Iterator;

public class ReferenceIdGenerator {
	/**
	 * Maps all known ids.
	 */
	private IdentityMap/*Persistable to Long*/ idMap;

	/** Allows generating symbolic names for classes. */
	private ReferenceCodec nameResolver;

	/** Counter for IDs. */
	private long nextId;

	/**
	 * Generates an id tag to be written for the given object.
	 */
	public String referenceTag(Persistable ref) {
		// Reuses a known id whatever its sign, otherwise allocates one and stores it negated. From
		// a new generator, referenceTag(a) stores -1 and gives _REF_1, a later idTag(a) gives
		// _ID_1, and referenceTag(a) after that still gives _REF_1.
		final long id;
		Long longId = (Long) idMap.get(ref);

		if (longId != null) {
			id = Math.abs(longId.longValue());

		// first reference
		} else {
			id = allocateId();

			// remember it
			longId = new Long(-id);
			idMap.put(ref, longId);
		}

		return "_REF_" + String.valueOf(id);
	}

	/**
	 * Generates a tag for the given (non-null) reference.
	 */
	public String idTag(Persistable ref) {
		// A positive stored id means the object was already written, so a second idTag throws; a
		// negative id from an earlier referenceTag is reused and flipped to positive, and an
		// unseen object gets a fresh id.
		final long id;

		Long longId = (Long) idMap.get(ref);
		if (longId != null) {
			if (longId.longValue() > 0)
				throw sneakyThrow(new WriteException("object '" + ObjectDescriber.describe(ref) + "' written twice!"));
			id = -longId.longValue();
		} else {
			// generate unique id
			id = allocateId();
		}

		// remember id
		longId = new Long(id);
		idMap.put(ref, longId);

		return "_ID_" + String.valueOf(id);
	}

	/**
	 * Generates a tag for the given object class. If the class has no
	 * name associated, a PersistenceException is thrown.
	 */
	public String nameTag(Persistable ref) throws PersistenceException {
		// Needs the resolver from the one-argument constructor; the no-argument constructor leaves
		// nameResolver null.
		final String name;

		if ((name = nameResolver.encode(ref)) == null) {
			throw sneakyThrow(new PersistenceException("No name found for class '"
					+ ref.getClass() + "'!"));
		}

		return "@" + name;
	}

	/**
	 * Allocates a new ID.
	 */
	private long allocateId() {
		return nextId++;
	}

	public ReferenceIdGenerator(ReferenceCodec resolver) {
		idMap = new IdentityMap();
		nextId = 1;
		Preconditions.checkNotNull(resolver);
		nameResolver = resolver;
	}

	public void verifyReferenced(Persistable root) throws WriteException {
		// Throws on the first object still stored negative; before that it prints the result of
		// matching that object from root, and a RuntimeException from the match is only printed so
		// the WriteException still follows.
		for (Iterator i = idMap.keys().iterator(); i.hasNext();) {
			Persistable ref = (Persistable) i.next();
			Long ll = (Long) idMap.get(ref);
			if (ll.longValue() < 0) {
				try {
					Persistable[] refs = new ObjectMatcher(root, MatcherOptions.defaults())
							.match(ref);
					System.out.println("references = "
							+ ObjectDescriber.describe(refs));
				} catch (RuntimeException e) {
					e.printStackTrace();
				}

				throw new WriteException("Object '" + ObjectDescriber.describe(ref)
						+ "' only written as reference.");
			}
		}
	}

	public ReferenceIdGenerator() {
		idMap = new IdentityMap();
		nextId = 1;
	}

	/**
	 * Straight edges start size + 1 pixels in from each corner and four anti-aliased diagonals
	 * join them, such as (left, top + size) to (left + size, top); the previous hint and stroke
	 * are restored in finally.
	 */
	static public void drawCornerBorder(Graphics2D g2, int left, int top,
			int right, int bottom, int size, boolean highlightTopLeft) {
		// horizontal
		ImageUtil.drawHLine(g2, left + size + 1, top, right - left - size * 2 - 1);
		ImageUtil.drawHLine(g2, left + size + 1, bottom, right - left - size * 2 - 1);

		// vertical
		ImageUtil.drawVLine(g2, left, top + size + 1, bottom - top - size * 2 - 1);
		ImageUtil.drawVLine(g2, right, top + size + 1, bottom - top - size * 2 - 1);

		// draw corners as anti-aliased
		final Object oldHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		final Stroke oldStroke = g2.getStroke();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		try {
			g2.drawLine(left, top + size, left + size, top);
			g2.drawLine(left, bottom - size, left + size, bottom);
			g2.drawLine(right, top + size, right - size, top);
			g2.drawLine(right, bottom - size, right - size, bottom);
		}

		finally {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
			g2.setStroke(oldStroke);
		}
	}

	/**
	 * The loop fills the diagonal between the line ends: with size 3 it sets (left + 1, top + 2)
	 * and (left + 2, top + 1), while (left, top + 3) and (left + 3, top) belong to the lines.
	 */
	static public void drawTopLeftBevel(Graphics2D g2, int left, int top,
			int right, int bottom, int size) {
		// draw lines
		ImageUtil.drawHLine(g2, left + size, top, right - left - size * 2 + 1);
		ImageUtil.drawVLine(g2, left, top + size, bottom - top - size * 2 + 1);

		// draw bevel
		for (int yf = 1; yf < size; ++yf)
			ImageUtil.drawPixel(g2, left + yf, top + size - yf);
	}

	static public void drawBottomRightBevel(Graphics2D g2, int left, int top,
			int right, int bottom, int size) {
		// draw lines
		ImageUtil.drawHLine(g2, left + size, bottom, right - left - size * 2 + 1);
		ImageUtil.drawVLine(g2, right, top + size, bottom - top - size * 2 + 1);

		// draw bevel
		for (int xf = 1; xf < size; ++xf)
			ImageUtil.drawPixel(g2, right - xf, bottom - size + xf);
	}

	/**
	 * Fills the middle band at full width, then for each step ii one row above and one below,
	 * inset ii pixels per side: with left 0, right 9 and size 2, the rows at top + 1 and top span
	 * x 1 to 8 and 2 to 7.
	 */
	static public void fillBevel(Graphics2D g2, int left, int top, int right,
			int bottom, int size) {
		g2.fillRect(left, top + size, right - left + 1, bottom - top - size
				* 2 + 1);
		for (int ii = 1; ii <= size; ++ii) {
			g2.fillRect(left + ii, top + size - ii, right - left - ii * 2 + 1,
					1);
			g2.fillRect(left + ii, bottom - size + ii, right - left - ii * 2
					+ 1, 1);
		}
	}

	public static void drawTwoToneBorder(Graphics g, int x, int y, int width,
			int height, Color topLeft, Color bottomRight) {
		if (width <= 1 || height <= 2)
			return;

		g.translate(x, y);
		try {
			g.setColor(topLeft);
			ImageUtil.drawHLine(g, 0, 0, width - 1);
			ImageUtil.drawVLine(g, 0, 1, height - 2);

			g.setColor(bottomRight);
			ImageUtil.drawHLine(g, 1, height - 1, width - 1);
			ImageUtil.drawVLine(g, width - 1, 1, height - 2);
		} finally {
			g.translate(-x, -y);
		}
	}

	/**
	 * Throws the given exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Never returns; the RuntimeException result type only lets callers write throw
		// sneakyThrow(...) so the compiler treats the branch as ending.
		throw (T) thrown;
	}
}
