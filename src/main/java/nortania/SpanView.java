/*
 * Turns a Range's inclusive ends into start and count per side, then reads texts from a
 * LabelSource by index relative to each side's start.
 */
package nortania;

/**
 * Start, line count and texts of a {@link Range} on both sides.
 */
final class SpanView {

	private final LabelSource source;
	private final int startA;
	private final int countA;
	private final int startB;
	private final int countB;

	public SpanView(final LabelSource source, final Range range) {
		this.source = source;
		this.startA = range.startA();
		// Ends are inclusive: startA 4 and endA 6 give countA 3.
		this.countA = range.endA() - range.startA() + 1;
		
		this.startB = range.startB();
		this.countB = range.endB() - range.startB() + 1;
	}

	public final int getCountA() {
		return countA;
	}

	public final int getCountB() {
		return countB;
	}

	public final String getTextA(final int i) {
		return source.getLabel(startA + i);
	}

	public final String getTextB(final int i) {
		// Side B's text comes from getTooltip, not getLabel.
		return source.getTooltip(startB + i);
	}

}
