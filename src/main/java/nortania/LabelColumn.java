package nortania;

import java.io.File;
import java.util.Date;

/**
 * The "Left Modified" column of the directory compare table: the modification time of the left
 * file in the date format of the settings, empty when there is no left file. Rows are ordered by
 * the time.
 */
final class LabelColumn extends AbstractObjectModel {

	private final CompareSettings settings;

	LabelColumn(CompareSettings settings) {
		super("Left Modified");
		this.settings = (CompareSettings) Preconditions.checkNotNull(settings);
	}

	protected final String formatValue(Object value) {
		final File file = ((ChangeEvent2) value).getLeftFile();
		return file.isFile() ? settings.getDateFormat().getDateTimeFormat().format(new Date(file.lastModified())) : "";
	}

	public final int compare2(Object o1, Object o2, boolean reversed) {
		if (o1 == null || o2 == null) {
			return o1 == null ? (o2 == null ? 0 : -1) : 1;
		}
		final long t1 = ((ChangeEvent2) o1).getLeftFile().lastModified();
		final long t2 = ((ChangeEvent2) o2).getLeftFile().lastModified();
		return KeyStrokes.applyOrder(t1 < t2 ? -1 : (t1 == t2 ? 0 : 1), reversed);
	}
}
