package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model over lines of text (e.g. the exclude patterns of a MultiLineText). Its static helpers
 * describe the running system as "name = value" lines for logs and bug reports.
 */
public final class ExcludeFilter extends AbstractListModel {
	private final List lines;

	/**
	 * The lines are copied, so later changes of the source list are not seen.
	 */
	public ExcludeFilter(final List lines) {
		this.lines = new ArrayList((List) Preconditions.checkNotNull(lines));
	}

	public final int getSize() {
		return lines.size();
	}

	public final Object getElementAt(final int index) {
		return lines.get(index);
	}

	/**
	 * The system details plus the memory limits of this virtual machine.
	 */
	public static List getSystemPropertyLines() {
		final List result = getPropertyLines(LogDetails.SYSTEM);
		final Runtime runtime = Runtime.getRuntime();
		result.add(new StringBuffer().append("max memory = ").append(runtime.maxMemory() / 1024L).append(" KB").toString());
		result.add(new StringBuffer().append("available processors = ").append(runtime.availableProcessors()).toString());
		return result;
	}

	/**
	 * Logs one info line per property of the given details.
	 */
	public static void dump(final Logger2 logger, final LogDetails details) {
		Preconditions.checkNotNull(logger);
		for (final Iterator iterator = getPropertyLines(details).iterator(); iterator.hasNext();) {
			logger.info(iterator.next());
		}
	}

	/**
	 * Unset properties are listed with an empty value.
	 */
	private static List getPropertyLines(final LogDetails details) {
		final String[] names = details.getPropertyNames();
		final List result = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			final String value = System.getProperty(names[i], "");
			result.add(new StringBuffer().append(names[i]).append(" = ").append(value).toString());
		}
		return result;
	}
}
