package nortania;

final class RemoveOperation extends Operation {
	RemoveOperation(String text) {
		super(text);
	}

	/**
	 * Executes the remove operation.
	 * 
	 * @param logger
	 *            the logger where the changes will be applied (removed from)
	 * @param value
	 *            the object for which the method will be executed
	 */
	public final void apply(Logger2 logger, Object value) {
		// Delegates to the logger's fatal with the value as given.
		logger.fatal(value);
	}
}
