package nortania;

/**
 * Scales an index from the range 0..divisor to the range starting at offset.
 */
final class IndexScaler {
	
	/**
	 * length of the target range
	 */
	private final int span;
	/**
	 * interval start
	 */
	private final int offset;
	/**
	 * length of the source range
	 */
	private final int divisor;

	
	/**
	 * Scales the index into the target range.
	 * The result is clamped to 0..offset + span - 1.
	 *  
	 * @param idx
	 */
	public final int scale( int idx) {
		// Example: offset 10, span 100, divisor 4. idx 1 gives 0.25*100+10 = 35. idx 4 gives 110,
		// which is clamped to 109.
		double position = ( ( ( double) idx) / divisor) * span + offset;
		int pi = ( int) Math.ceil( position);
		// The clamp also covers a zero divisor, where the division yields infinity or NaN.
		return IndexChecks.clamp( 0, pi, span + offset - 1);
	}

	/**
	 * Get the starting position of the area returned by conversion
	 */
	public final int getOffset() {
		return offset;
	}

	/**
	 * Get the maximum difference, the point can be from offset 
	 */
	public final int getSpan() {
		return span;
	}
	
	/**
	 * @param offset
	 * @param span
	 * @param divisor2
	 */
	public IndexScaler(int offset, int span, int divisor2 ) {
		this.offset = offset;
		this.span = span;
		this.divisor = divisor2;
	}
	
}
