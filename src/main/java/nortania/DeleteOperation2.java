package nortania;

final class DeleteOperation2 extends Operation {
	DeleteOperation2(String text) {
		super(text);
	}

	/**
	 * Executes the delete operation.
	 * 
	 * @param logger
	 *            the logger where the delete will be applied (deleted from)
	 * @param value
	 *            the object for which the method will be executed
	 */
	public final void apply(Logger2 logger, Object value) {
		// Delegates to the logger's debug with the value as given.
		logger.debug(value);
	}
}
