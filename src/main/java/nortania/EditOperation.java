package nortania;

/**
 * An edit operation remembers the line, the index and the line sequence. We can later use this operation to revert the change and also
 * check whether two operations are the opposite of each other.
 */
public final class EditOperation {

	private final boolean	insert;
	private final Entry		line;
	private final int			index;
	private final LineSequence	lines;

	/**
	 * Creates a new insert or delete edit operation with the given information.
	 * 
	 * @param inserted
	 *            the line which will be inserted or deleted
	 * @param index
	 *            the index which will be used for inserting it into the line sequence
	 * @param sequence
	 *            the line sequence to update
	 * @param insert
	 *            if the operation is an insertion?
	 */
	public EditOperation(Entry inserted, int index, LineSequence sequence, boolean insert) {
		Preconditions.checkNotNull(inserted);
		Preconditions.check(index >= 0, "");
		Preconditions.checkNotNull(sequence);
		this.line = inserted;
		this.index = index;
		this.lines = sequence;
		this.insert = insert;
	}

	/*
	 * PUBLIC INTERFACE
	 */

	public final String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(insert ? "insert: " : "delete: ");
		buffer.append("index = ").append(index).append(", line = ").append(ObjectDescriber.describe(line));
		return buffer.toString();
	}

	/**
	 * Applies this edit and notifies the given view model.
	 * 
	 * @param applyTo
	 *            the object which will receive the required updates
	 */
	public final void applyTo(ViewModel applyTo) {
		if (insert) {
			doInsert(applyTo);
		} else {
			doDelete(applyTo);
		}
	}

	/**
	 * Applies the operation reverse to the operation applied by the {@link #applyTo(ViewModel)} method.
	 * 
	 * @param applyTo
	 *            the view model which will receive the required updates
	 */
	public final void revert(ViewModel applyTo) {
		// Revert undoes the change by running the opposite of the action applyTo ran.
		if (insert) {
			doDelete(applyTo);
		} else {
			doInsert(applyTo);
		}
	}

	/**
	 * Returns <code>true</code> if the operation given as the parameter is the reverse operation of this operation and <code>false</code>
	 * otherwise.
	 * 
	 * @param operation
	 *            the operation to check
	 * 
	 * @return <code>true</code> if the operation is reverse to this edit operation
	 */
	public final boolean isInverseOf(EditOperation operation) {
		Preconditions.checkNotNull(operation);
		// An inverse needs the opposite kind, the same index and the very same line instance;
		// equals is not used.
		if (insert != !operation.insert) {
			return false;
		}
		if (index != operation.index) {
			return false;
		}
		if (line != operation.line) {
			return false;
		}
		return true;
	}

	/**
	 * Only the index is compared; kind and line are ignored.
	 */
	public final boolean indexDiffers(EditOperation operation) {
		if (index != operation.index) {
			return true;
		}
		return false;
	}

	/*
	 * PRIVATE HELPER METHODS
	 */

	/**
	 * An insert operation.
	 * 
	 * @param context
	 *            the view model to which the operation will be applied
	 */
	private void doInsert(ViewModel context) {
		// The sequence is updated before the view model is told. Insert passes the line as the
		// first argument; delete passes it as the second.
		lines.insert(line, index);
		context.lineChanged(line, null, this);
	}

	/**
	 * A delete operation.
	 * 
	 * @param context
	 *            the view model to which the operation will be applied
	 */
	private void doDelete(ViewModel context) {
		// Removal finds the line by its own current index, not by the index stored here.
		lines.remove(line);
		Preconditions.check(true, "");
		context.lineChanged(null, line, this);
	}
}
