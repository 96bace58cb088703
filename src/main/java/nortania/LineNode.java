package nortania;

/**
 * A decorated block of lines from start to end (both included). Its inner range starts at the
 * same line and holds length lines, so a block whose side has fewer lines than the outer range
 * keeps its own lines at the top. The decorator chooses which range is drawn.
 */
public final class LineNode implements Node, DrawTarget {

	private final LineDecorator decorator;
	private final int start;
	private final int end;
	private final int length;
	private final Content style;
	private final boolean inverted;

	public LineNode(LineDecorator decorator, int start, int end, int length, Content style, boolean inverted) {
		Preconditions.checkArgument(end >= start - 1 && length >= 0, "");
		this.decorator = (LineDecorator) Preconditions.checkNotNull(decorator);
		this.start = start;
		this.end = end;
		this.length = length;
		this.style = (Content) Preconditions.checkNotNull(style);
		this.inverted = inverted;
	}

	public final int getStart() {
		return start;
	}

	public final int getEnd() {
		return end;
	}

	/**
	 * Number of lines of the outer range; 0 for an empty range, where end is start - 1.
	 */
	public final int getLength() {
		return end - start + 1;
	}

	public final int getInnerStart() {
		return start;
	}

	public final int getInnerEnd() {
		return start + length - 1;
	}

	public final int getInnerLength() {
		return length;
	}

	public final Content getStyle() {
		return style;
	}

	public final boolean isInverted() {
		return inverted;
	}

	/**
	 * The first line the decorator draws this block at.
	 */
	public final int getAnchor() {
		return decorator.getAnchor(this);
	}

	/**
	 * The last line the decorator draws this block at.
	 */
	public final int getOffset() {
		return decorator.getOffset(this);
	}

	/**
	 * The number of lines the decorator draws this block over.
	 */
	public final int getSpan() {
		return decorator.getSpan(this);
	}
}
