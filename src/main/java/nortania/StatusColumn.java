package nortania;

/**
 * The "Status" column of the directory compare table: modified, only left, only right or
 * unchanged; a modified pair whose files differ only in their line separators says so. Rows are
 * ordered by status, modified first.
 */
final class StatusColumn extends AbstractObjectModel {

	StatusColumn() {
		super("Status");
	}

	protected final String formatValue(Object value) {
		final ChangeEvent2 row = (ChangeEvent2) value;
		final CompareStatus status = row.getStatus();
		if (status == CompareStatus.MODIFIED && row.isHidden()) {
			return status.getLabel() + " (Line Separators)";
		}
		return status.getLabel();
	}

	public final int compare2(Object o1, Object o2, boolean reversed) {
		if (o1 == null || o2 == null) {
			return o1 == null ? (o2 == null ? 0 : -1) : 1;
		}
		final int n = ((ChangeEvent2) o1).getStatus().compareTo(((ChangeEvent2) o2).getStatus());
		return KeyStrokes.applyOrder(n, reversed);
	}
}
