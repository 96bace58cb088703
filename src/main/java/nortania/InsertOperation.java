package nortania;

final class InsertOperation extends Operation {
	InsertOperation(String text) {
		super(text);
	}

	/**
	 * Executes the insert operation.
	 * 
	 * @param logger
	 *            the logger where the changes will be applied (insert into)
	 * @param fileList
	 *            the object for which the method will be executed
	 */
	public final void apply(Logger2 logger, Object fileList) {
		// Delegates to the logger's warn with the value as given.
		logger.warn(fileList);
	}
}
