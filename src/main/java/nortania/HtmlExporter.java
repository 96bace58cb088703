package nortania;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects the rows of a side-by-side comparison and writes them as one HTML file: line numbers
 * and texts of both sides, removed, added and modified lines in the background colours of the
 * compare view and the changed characters of modified lines emphasized. With context lines of 0
 * or more, unchanged lines further than that from a change are left out.
 */
final class HtmlExporter {

	private static final int UNCHANGED = 0;
	private static final int MODIFIED = 1;
	private static final int REMOVED = 2;
	private static final int ADDED = 3;

	private final File file;
	private final String pathA;
	private final String pathB;
	private final Color modifiedColor;
	private final Color removedColor;
	private final Color addedColor;
	private final int contextLines;
	private final List rows = new ArrayList();
	private int width = 80;

	/**
	 * @param colors the colours of the compare view; null gives the default colours
	 * @param contextLines the unchanged lines kept around each change; negative keeps all lines
	 */
	public HtmlExporter(File file, String pathA, String pathB, SinkModel colors, int contextLines) {
		this.file = (File) Preconditions.checkNotNull(file);
		this.pathA = pathA != null ? pathA : "Left";
		this.pathB = pathB != null ? pathB : "Right";
		BackgroundColors background = colors instanceof BackgroundColors ? (BackgroundColors) colors : new BackgroundColors();
		this.modifiedColor = background.getModifiedBackground();
		this.removedColor = background.getRemovedBackground();
		this.addedColor = background.getAddedBackground();
		this.contextLines = contextLines;
	}

	/**
	 * Lines longer than this many characters continue on the next row.
	 */
	public final void setWidth(int width) {
		Preconditions.checkArgument(width > 0, "");
		this.width = width;
	}

	/**
	 * Adds a pair of equal lines; indices are 0-based.
	 */
	public final void addUnchanged(int leftIndex, String leftText, int rightIndex, String rightText) {
		rows.add(new Row(UNCHANGED, leftIndex, leftText, rightIndex, rightText, null, null));
	}

	/**
	 * Adds a row of a change. An index of -1 means that side has no line in this row. For a
	 * modified pair, leftChanges and rightChanges hold the changed character ranges of each line as
	 * LineRanges (the left line's from the left ranges, the right line's from the right ranges), with
	 * inclusive ends; null emphasizes no characters.
	 */
	public final void addChanged(int leftIndex, String leftText, int rightIndex, String rightText, List leftChanges,
	        List rightChanges) {
		int kind = leftIndex < 0 ? ADDED : rightIndex < 0 ? REMOVED : MODIFIED;
		rows.add(new Row(kind, leftIndex, leftText, rightIndex, rightText, leftChanges, rightChanges));
	}

	/**
	 * Writes the file.
	 */
	public final void finish() throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writeHeader(writer);
			boolean[] shown = selectRows();
			boolean skipping = false;
			for (int i = 0; i < rows.size(); i++) {
				if (!shown[i]) {
					if (!skipping) {
						writer.write("<tr><td class=\"gap\" colspan=\"4\">...</td></tr>\n");
						skipping = true;
					}
					continue;
				}
				skipping = false;
				writeRow(writer, (Row) rows.get(i));
			}
			writer.write("</table>\n</body>\n</html>\n");
		} finally {
			writer.close();
		}
	}

	private boolean[] selectRows() {
		boolean[] shown = new boolean[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			if (contextLines < 0) {
				shown[i] = true;
			} else if (((Row) rows.get(i)).kind != UNCHANGED) {
				for (int j = Math.max(0, i - contextLines); j <= Math.min(rows.size() - 1, i + contextLines); j++) {
					shown[j] = true;
				}
			}
		}
		return shown;
	}

	private void writeHeader(Writer writer) throws IOException {
		writer.write("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<title>");
		writer.write(escape(pathA + " - " + pathB));
		writer.write("</title>\n<style>\n");
		writer.write("table { border-collapse: collapse; font-family: monospace; font-size: 10pt; }\n");
		writer.write("th { text-align: left; padding: 2px 6px; border-bottom: 1px solid #808080; }\n");
		writer.write("td { vertical-align: top; white-space: pre; padding: 0 6px; }\n");
		writer.write("td.no { color: #808080; text-align: right; }\n");
		writer.write("td.gap { color: #808080; text-align: center; }\n");
		writer.write(".modified { background-color: " + toHtml(modifiedColor) + "; }\n");
		writer.write(".removed { background-color: " + toHtml(removedColor) + "; }\n");
		writer.write(".added { background-color: " + toHtml(addedColor) + "; }\n");
		writer.write(".inner { background-color: " + toHtml(modifiedColor.darker()) + "; }\n");
		writer.write("</style>\n</head>\n<body>\n<table>\n");
		writer.write("<tr><th colspan=\"2\">" + escape(pathA) + "</th><th colspan=\"2\">" + escape(pathB) + "</th></tr>\n");
	}

	private void writeRow(Writer writer, Row row) throws IOException {
		String leftClass = row.kind == UNCHANGED ? "" : row.kind == ADDED ? "" : row.kind == REMOVED ? "removed" : "modified";
		String rightClass = row.kind == UNCHANGED ? "" : row.kind == REMOVED ? "" : row.kind == ADDED ? "added" : "modified";
		writer.write("<tr>");
		writeCell(writer, leftClass, row.leftIndex, row.leftText, row.leftChanges, true);
		writeCell(writer, rightClass, row.rightIndex, row.rightText, row.rightChanges, false);
		writer.write("</tr>\n");
	}

	private void writeCell(Writer writer, String cssClass, int index, String text, List innerChanges, boolean left)
	        throws IOException {
		String classAttribute = cssClass.length() > 0 ? " class=\"" + cssClass + "\"" : "";
		writer.write("<td class=\"no\">" + (index >= 0 ? String.valueOf(index + 1) : "") + "</td>");
		writer.write("<td" + classAttribute + ">");
		if (index >= 0) {
			writer.write(format(stripLineEnd(text), innerChanges, left));
		}
		writer.write("</td>");
	}

	/**
	 * Escapes the text, emphasizes the changed characters and breaks it every width characters.
	 */
	private String format(String text, List innerChanges, boolean left) {
		boolean[] changed = new boolean[text.length()];
		if (innerChanges != null) {
			for (Iterator iterator = innerChanges.iterator(); iterator.hasNext();) {
				LineRange range = (LineRange) iterator.next();
				int start = left ? range.getLeftStart() : range.getRightStart();
				int end = left ? range.getLeftEnd() : range.getRightEnd();
				for (int i = Math.max(0, start); i <= Math.min(end, text.length() - 1); i++) {
					changed[i] = true;
				}
			}
		}
		StringBuffer buffer = new StringBuffer(text.length() + 16);
		boolean inChange = false;
		for (int i = 0; i < text.length(); i++) {
			if (i > 0 && i % width == 0) {
				buffer.append('\n');
			}
			if (changed[i] != inChange) {
				buffer.append(changed[i] ? "<span class=\"inner\">" : "</span>");
				inChange = changed[i];
			}
			XmlSource.appendEscaped(buffer, text.charAt(i));
		}
		if (inChange) {
			buffer.append("</span>");
		}
		return buffer.toString();
	}

	private static String stripLineEnd(String text) {
		if (text == null) {
			return "";
		}
		int end = text.length();
		while (end > 0 && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == '\r')) {
			end--;
		}
		return text.substring(0, end);
	}

	private static String escape(String text) {
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			XmlSource.appendEscaped(buffer, text.charAt(i));
		}
		return buffer.toString();
	}

	private static String toHtml(Color color) {
		String rgb = Integer.toHexString(color.getRGB() & 0xFFFFFF);
		while (rgb.length() < 6) {
			rgb = "0" + rgb;
		}
		return "#" + rgb;
	}

	private static final class Row {
		final int kind;
		final int leftIndex;
		final String leftText;
		final int rightIndex;
		final String rightText;
		final List leftChanges;
		final List rightChanges;

		Row(int kind, int leftIndex, String leftText, int rightIndex, String rightText, List leftChanges,
		        List rightChanges) {
			this.kind = kind;
			this.leftIndex = leftIndex;
			this.leftText = leftText;
			this.rightIndex = rightIndex;
			this.rightText = rightText;
			this.leftChanges = leftChanges;
			this.rightChanges = rightChanges;
		}
	}
}
