/*
 * Paints the text of a compare editor through the PlainView machinery, with a strip of
 * decorationWidth pixels kept free at the left. update stores the look in the fields and pushes
 * the text colours to the host component. modelToView, viewToModel and paint hand PlainView the
 * allocation with the strip cut off by textArea, so caret mapping and text drawing start right of
 * the strip. paint fills the background, walks the visible lines to paint row colours, inner
 * changes and block dividers, repaints the highlights and then lets PlainView draw the text.
 * columnOffset turns a column into an x coordinate for the inner-change marks.
 */
package nortania;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;

/**
 * The view of a compare editor's text. Each line is painted on the background of its block (the
 * colours come from the decorator when it is a RowColorSource), the changed characters of
 * modified lines are marked, blocks get a line above and below, and a decoration strip of the
 * decorator's width is kept free at the left edge. Tabs are expanded to the configured size.
 */
public final class TextView extends PlainView implements EditorContext, LayoutSettings {

	/**
	 * Returned by getTabSize, so both PlainView's tab expansion and the tabbed width in
	 * columnOffset, which passes this view as tab expander, use it.
	 */
	private int tabSize = 8;
	private boolean antialiased;
	private Color background = Color.WHITE;
	private Color readOnlyBackground = Color.WHITE;
	private Color whitespaceColor = Color.GRAY;
	private Color dividerColor = Color.WHITE;
	private Color textColor = Color.BLACK;
	/**
	 * Never null: update puts NullLineDecorator.INSTANCE in place of null, so decorationWidth and
	 * paint call it without checks.
	 */
	private CellRenderer decorator = NullLineDecorator.INSTANCE;

	public TextView(Element root) {
		super(root);
	}

	/**
	 * Takes the look of the editor: tab size, antialiasing, the backgrounds of editable and
	 * read-only text, the whitespace colour, the colour of the decoration strip, the text colour
	 * and the decorator.
	 */
	public final void update(int tabSize, boolean antialiased, Color background, Color readOnlyBackground,
			Color whitespaceColor, Color dividerColor, Color textColor, CellRenderer decorator) {
		// The tab size must be positive and every colour non-null.
		Preconditions.checkArgument(tabSize > 0, "");
		this.tabSize = tabSize;
		this.antialiased = antialiased;
		this.background = (Color) Preconditions.checkNotNull(background);
		this.readOnlyBackground = (Color) Preconditions.checkNotNull(readOnlyBackground);
		this.whitespaceColor = (Color) Preconditions.checkNotNull(whitespaceColor);
		this.dividerColor = (Color) Preconditions.checkNotNull(dividerColor);
		this.textColor = (Color) Preconditions.checkNotNull(textColor);
		this.decorator = decorator != null ? decorator : NullLineDecorator.INSTANCE;
		// While the view has no container yet, only the fields change.
		final JTextComponent host = (JTextComponent) getContainer();
		if (host != null) {
			host.setForeground(textColor);
			host.setCaretColor(textColor);
			host.setDisabledTextColor(whitespaceColor);
			// Revalidation is needed because a new decorator can change the decoration width and
			// so the preferred width.
			host.revalidate();
			host.repaint();
		}
	}

	public final TextView getLayout() {
		return this;
	}

	public final FontMetrics getFontMetrics() {
		return getContainer().getFontMetrics(getContainer().getFont());
	}

	public final CellRenderer getDecorator() {
		return decorator;
	}

	protected final int getTabSize() {
		return tabSize;
	}

	/**
	 * The x of the column of the line starting at the offset; columns behind the end of the line
	 * count as spaces.
	 */
	public final int columnOffset(int lineStart, int column) {
		final Document document = getDocument();
		final FontMetrics fm = getFontMetrics();
		final int x0 = textLeft();
		final Element root = document.getDefaultRootElement();
		final Element line = root.getElement(root.getElementIndex(lineStart));
		// The end offset minus one leaves out the line break, capped at the document length for
		// the last line. For a line "ab\n" starting at 10 the end offset is 13, so lineLength is
		// 2.
		final int lineLength = Math.max(0, Math.min(line.getEndOffset() - 1, document.getLength()) - lineStart);
		// Continuing that example, column 5 reads only the 2 characters, and the 3 missing columns
		// are added as space widths on the return.
		final int count = Math.max(0, Math.min(column, lineLength));
		final Segment text = new Segment();
		try {
			document.getText(lineStart, count, text);
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
		final int width = Utilities.getTabbedTextWidth(text, fm, x0, this, lineStart);
		return x0 + width + Math.max(0, column - count) * fm.charWidth(' ');
	}

	public final float getPreferredSpan(int axis) {
		final float span = super.getPreferredSpan(axis);
		// The strip widens the preferred width, so scrolling still reaches the end of the longest
		// line.
		return axis == X_AXIS ? span + decorationWidth() : span;
	}

	public final Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
		return super.modelToView(pos, textArea(a), b);
	}

	public final int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
		return super.viewToModel(x, y, textArea(a), bias);
	}

	public final void paint(Graphics g, Shape a) {
		final Rectangle area = a.getBounds();
		final Rectangle clip = g.getClipBounds();
		final JTextComponent host = (JTextComponent) getContainer();
		final Document document = getDocument();
		final FontMetrics fm = getFontMetrics();
		final int lineHeight = fm.getHeight();
		// Text that cannot be edited, or is disabled, gets the read-only background.
		final Color base = host.isEditable() && host.isEnabled() ? background : readOnlyBackground;
		g.setColor(base);
		g.fillRect(clip.x, clip.y, clip.width, clip.height);

		final RowColorSource colors = decorator instanceof RowColorSource ? (RowColorSource) decorator : null;
		final ViewModel lines = document instanceof Comparison ? ((Comparison) document).getViewModel() : null;
		final Element root = document.getDefaultRootElement();
		final int first = Math.max(0, (clip.y - area.y) / lineHeight);
		final int last = Math.min(root.getElementCount() - 1, (clip.y + clip.height - area.y) / lineHeight);
		for (int i = first; i <= last; i++) {
			// Null when the document is no Comparison or its view model has fewer rows than the
			// document has lines.
			final EditorResult row = lines != null && i < lines.size() ? lines.get(i) : null;
			final int baseline = area.y + i * lineHeight + fm.getAscent();
			// NO_COLORS stands in when the decorator gives no row colours.
			EditorPainter.paintRow(this, g, row, baseline, colors != null ? colors : NO_COLORS, base, dividerColor);
			final ThreeToneColors rowColors = colors != null && row != null ? colors.colorsFor(row) : null;
			if (rowColors != null) {
				paintInnerChanges(g, row, baseline, rowColors);
				// A divider goes above only where the previous row belongs to another node, and
				// below only where the next row does or the list ends, so each block is framed
				// once.
				final ThreeToneColors above = i == 0 || sameBlock(lines, i - 1, row) ? null : rowColors;
				final ThreeToneColors below = i + 1 >= lines.size() || sameBlock(lines, i + 1, row) ? null : rowColors;
				EditorPainter.paintDividers(g, baseline, fm, above, below);
			}
		}
		// The selection was painted before this view; it goes on top of the line colours again.
		if (host.getHighlighter() != null) {
			// PlainView painted the selection before the row backgrounds covered it.
			host.getHighlighter().paint(g);
		}
		if (antialiased && g instanceof Graphics2D) {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		// PlainView draws the text last, on top of all the backgrounds.
		super.paint(g, textArea(a));
	}

	/**
	 * Marks the character ranges of the inner-line changes of a modified line.
	 */
	private void paintInnerChanges(Graphics g, EditorResult row, int baseline, ThreeToneColors colors) {
		if (!(row instanceof Entry)) {
			return;
		}
		final List changes = ((Entry) row).getChildren();
		if (changes == null) {
			return;
		}
		final boolean left = isLeftSide(row);
		final FontMetrics fm = getFontMetrics();
		// The marks take the colour halfway between the fill and shadow colours.
		g.setColor(ImageUtil.blend(colors.getFill(), colors.getShadow(), 0.5));
		for (final Iterator it = changes.iterator(); it.hasNext();) {
			final Object change = it.next();
			if (!(change instanceof LineRange)) {
				continue;
			}
			final LineRange range = (LineRange) change;
			// The columns of the side this document shows are used. The end is inclusive: start 3
			// and end 5 span from column 3 to column 6, three characters.
			final int start = left ? range.getLeftStart() : range.getRightStart();
			final int end = left ? range.getLeftEnd() : range.getRightEnd();
			if (end < start) {
				continue;
			}
			final int x1 = columnOffset(row.getStartOffset(), start);
			final int x2 = columnOffset(row.getStartOffset(), end + 1);
			// A change of zero width is still shown one pixel wide.
			g.fillRect(x1, baseline - fm.getAscent(), Math.max(1, x2 - x1), fm.getHeight());
		}
	}

	private static boolean isLeftSide(EditorResult row) {
		final ChildNode node = row.getNode();
		// Without the node information the row counts as the left side.
		if (node == null || node.getParent() == null || !(node.getParent().getValue() instanceof NodeValue)) {
			return true;
		}
		return node.getParent() == ((NodeValue) node.getParent().getValue()).getLeftDocument();
	}

	private static boolean sameBlock(ViewModel lines, int index, EditorResult row) {
		// Rows are in one block when they share the very same node object.
		return lines.get(index).getNode() == row.getNode();
	}

	private int decorationWidth() {
		// A negative width from the decorator counts as no strip.
		return Math.max(0, decorator.getDecorationWidth(this));
	}

	private int textLeft() {
		// Text starts after the component's left inset and the strip.
		final Insets insets = getContainer() instanceof JTextComponent ? ((JTextComponent) getContainer()).getInsets()
				: new Insets(0, 0, 0, 0);
		return insets.left + decorationWidth();
	}

	/**
	 * The allocation without the decoration strip.
	 */
	private Shape textArea(Shape a) {
		final int width = decorationWidth();
		// Without a strip the allocation is passed on as it is.
		if (a == null || width == 0) {
			return a;
		}
		final Rectangle r = new Rectangle(a.getBounds());
		r.x += width;
		r.width = Math.max(0, r.width - width);
		return r;
	}

	/**
	 * Gives null colours for every row, so EditorPainter.paintRow always gets a colour source.
	 */
	private static final RowColorSource NO_COLORS = new NoColors();

	private static final class NoColors implements RowColorSource {
		public final ThreeToneColors colorsFor(EditorResult row) {
			return null;
		}
	}
}
