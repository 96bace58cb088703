package nortania;

/**
 * Tree node holding one value; its children are ValueNodes as well.
 */
public final class ValueNode extends BranchNode {
	private final Ordering ordering;
	private Object value;

	public ValueNode(Object value, Ordering ordering) {
		this.value = value;
		this.ordering = ordering;
	}

	public final Object getValue() {
		return value;
	}

	public final void setValue(Object value) {
		this.value = value;
	}

	public final void insertAt(int index, ValueNode child) {
		insertChild(index, child);
	}

	public final void addChild(ValueNode child) {
		appendChild(child);
	}

	/**
	 * The node's label: the value as the ordering shows it.
	 */
	public final String toString() {
		return ordering != null ? ordering.format(value) : String.valueOf(value);
	}
}
