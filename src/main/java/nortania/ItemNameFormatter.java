/*
 * Shows an AcceleratorEntry by the name of its action, so rows compare and display by that name.
 */
package nortania;

final class ItemNameFormatter extends AbstractComparator {
	ItemNameFormatter(AcceleratorsPanel panel, String name) {
		super(name);
	}

	protected final String formatValue(Object action) {
		return ((AcceleratorEntry) action).getAction().getName();
	}

}
