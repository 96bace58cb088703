package nortania;

/**
 * Pads the text of another formatter with leading blanks to a minimum width and rejects texts
 * longer than a maximum width.
 */
final class PaddedFormatter implements ValueFormatter {
	private final ValueFormatter formatter;
	private final int minWidth;
	private final int maxWidth;

	PaddedFormatter(ValueFormatter formatter, int minWidth, int maxWidth) {
		Preconditions.checkArgument(minWidth <= maxWidth, "");
		this.formatter = (ValueFormatter) Preconditions.checkNotNull(formatter);
		this.minWidth = minWidth;
		this.maxWidth = maxWidth;
	}

	public final String format(int value) {
		final StringBuffer buffer = new StringBuffer(formatter.format(value));
		while (buffer.length() < minWidth) {
			buffer.insert(0, ' ');
		}
		return buffer.toString();
	}

	public final int parse(String text) throws NumberFormatException {
		final String trimmed = text.trim();
		if (trimmed.length() > maxWidth) {
			throw new NumberFormatException("More than " + maxWidth + " characters: " + trimmed);
		}
		return formatter.parse(trimmed);
	}

	public final int getAlignment() {
		return formatter.getAlignment();
	}
}
