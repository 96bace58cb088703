package nortania;

/**
 * Breaks a text into lines for message dialogs. A line is broken at the blank nearest to the
 * preferred width, as long as it lies between the minimum and maximum width; without such a blank
 * the line is broken at the last blank before the maximum, or cut at the maximum.
 */
final class TextWrapper {
	private final int minWidth;
	private final int preferredWidth;
	private final int maxWidth;

	TextWrapper(int minWidth, int preferredWidth, int maxWidth) {
		Preconditions.checkArgument(minWidth > 0 && minWidth <= preferredWidth && preferredWidth <= maxWidth, "");
		this.minWidth = minWidth;
		this.preferredWidth = preferredWidth;
		this.maxWidth = maxWidth;
	}

	public final String wrap(String text) {
		Preconditions.checkNotNull(text);
		final StringBuffer result = new StringBuffer(text.length() + 16);
		int start = 0;
		while (start < text.length()) {
			final int newline = text.indexOf('\n', start);
			final int end = newline < 0 ? text.length() : newline;
			wrapLine(text.substring(start, end), result);
			if (newline < 0) {
				break;
			}
			result.append('\n');
			start = newline + 1;
		}
		return result.toString();
	}

	private void wrapLine(String line, StringBuffer result) {
		String rest = line;
		while (rest.length() > maxWidth) {
			final int breakAt = findBreak(rest);
			result.append(rest.substring(0, breakAt).trim());
			result.append('\n');
			rest = rest.substring(breakAt).trim();
		}
		result.append(rest);
	}

	private int findBreak(String line) {
		int best = -1;
		for (int i = minWidth; i <= maxWidth && i < line.length(); i++) {
			if (line.charAt(i) == ' ' && (best < 0 || Math.abs(i - preferredWidth) < Math.abs(best - preferredWidth))) {
				best = i;
			}
		}
		if (best < 0) {
			best = line.lastIndexOf(' ', maxWidth);
		}
		return best > 0 ? best : maxWidth;
	}
}
