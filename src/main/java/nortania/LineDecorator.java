/*
 * Line decoration over a LineSpec. It creates LineNodes from the spec's start, end, length and
 * style, and accepts only MATCHING nodes. It hands out four fixed style contents. It picks
 * positions from a DrawTarget and a style source from a PanelFactory by its inverted flag, which
 * ofDefault sets and ofInverted clears.
 */
package nortania;

public final class LineDecorator implements ComponentFactory2, RenderSettings {

	public static final Content EQUALS_STYLE=new Content("l=");

	public static final Content TILDE_STYLE = new Content("l~");

	public static final Content PLUS_STYLE = new Content("l+");

	public static final Content MINUS_STYLE = new Content("l-");

	private final LineSpec source;

	private final boolean inverted;

	private final boolean useLower;

	/**
	 * Clears the inverted flag, so the decorator is visible, and useLower chooses the lower over
	 * the upper style source.
	 */
	public static LineDecorator ofInverted(final LineSpec provider, final boolean useLower) {
		return new LineDecorator( provider, false, useLower);
	}

	public static LineDecorator ofDefault(final LineSpec provider) {
		return new LineDecorator( provider, true, false);
	}

	private LineDecorator( LineSpec provider, boolean normal, boolean useLower) {
		this.source = provider;
		this.inverted = normal;
		this.useLower = useLower;
	}

	public final Node createNode() {
		return new LineNode( this, source.getStart(), source.getEnd(), source.getLength(), source.getStyle(), inverted);
	}

	/**
	 * @return whether the node is of the matching kind
	 */
	public final boolean accepts(ChildNode n) {
		// Any node passed here must be an ExtendedNode, or the cast throws ClassCastException.
		ExtendedNode model = ( ExtendedNode) n;
		final NodeKind type = model.getKind();
		return NodeKind.MATCHING == type;
	}

	public final Content getPrimaryColor() {
		return EQUALS_STYLE;
	}

	public final Content getSecondaryColor()
	{
		return TILDE_STYLE;
	}

	public final Content getAccentColor()
	{
		return PLUS_STYLE;
	}

	public final Content getTextColor()
	{
		return MINUS_STYLE;
	}

	public final int getAnchor(DrawTarget metrics)
	{
		// With the flag set, anchor, offset and span use the target's inner start and end but its
		// full length; otherwise they use the outer start and end with the inner length.
		return inverted ? metrics.getInnerStart() : metrics.getStart();
	}
	
	public final int getOffset(DrawTarget metrics)
	{
		return inverted ? metrics.getInnerEnd() : metrics.getEnd();
	}

	public final int getSpan(DrawTarget metrics)
	{
		return inverted ? metrics.getLength() : metrics.getInnerLength();
	}
	
	public final boolean isVisible()
	{
		return !inverted;
	}

	public final SelectionPoint createView(Match p) {
		return Views.create(p, this, 0.5);
	}

	public final EntrySource selectStyle(PanelFactory s) {
		return inverted ? s.getInverted()
				: useLower ? s.getLower()
						: s.getUpper();
	}
	
}
