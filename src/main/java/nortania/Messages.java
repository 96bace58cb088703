/*
 * Returns fixed English strings for dialogs, file choosers and file checks, without any lookup.
 * Each call builds its result anew from constants and, where a file is given, that file's absolute
 * path. Methods returning arrays create a new array on every call, so a caller may change it
 * without affecting later calls.
 */
package nortania;

import java.io.File;

/**
 * The program's user interface texts (English). The methods taking a text return it unchanged:
 * the labels are kept in English.
 */
public final class Messages {

	/**
	 * The class has only static methods, and the private constructor keeps it from being
	 * instantiated.
	 */
	private Messages() {
	}

	public static String get(String text) {
		return text;
	}

	public static String getText(String text) {
		return text;
	}

	public static String getMessage(String text) {
		return text;
	}

	public static String text(String text) {
		return text;
	}

	/**
	 * The title of the file choosers of the merge dialog.
	 */
	public static String text() {
		return "Select File";
	}

	public static String translate(String text) {
		return text;
	}

	/**
	 * Wraps the key in a request sentence: the key "base file" gives "Please specify the base
	 * file.".
	 */
	public static String format(String key) {
		return "Please specify the " + key + ".";
	}

	public static String ok() {
		return "OK";
	}

	public static String getCancelLabel() {
		return "Cancel";
	}

	public static String errorTitle() {
		return "Error";
	}

	public static String applyText() {
		return "< Back";
	}

	public static String undoText() {
		return "Next >";
	}

	public static String redoText() {
		return "Finish";
	}

	public static String saveText() {
		return "Save";
	}

	public static String closeText() {
		return "Close";
	}

	/**
	 * A new one-element array on each call.
	 */
	public static String[] getCloseOptions() {
		return new String[] { "Close" };
	}

	public static String primaryActionName() {
		return "OK";
	}

	public static String secondaryActionName() {
		return "Cancel";
	}

	public static String toggleLabel() {
		return "OK";
	}

	public static String helpLabel() {
		return "Cancel";
	}

	public static String browseLabel() {
		return "Browse";
	}

	public static String getActionText() {
		return "Choose File";
	}

	public static String dialogTitle() {
		return "Select File";
	}

	public static String chooserTitle() {
		return "Select File";
	}

	public static String getFileChooserTitle() {
		return "Select File";
	}

	public static String selectorTitle() {
		return "Select";
	}

	public static String allFiles() {
		return "All Files";
	}

	public static String addItemName() {
		return "Add";
	}

	public static String addItemDescription() {
		return "Add the entered pattern.";
	}

	public static String getIdleText() {
		return "Ready";
	}

	public static String getButtonText() {
		return "Stop";
	}

	/**
	 * Uses the absolute path, so a relative file shows where it was resolved: "a.txt" under /work
	 * gives "The file '/work/a.txt' does not exist.".
	 */
	public static String fileNotFound(File file) {
		return "The file '" + file.getAbsolutePath() + "' does not exist.";
	}

	public static String fileIsDirectory() {
		return "The selected file is a directory.";
	}

	/**
	 * Like fileNotFound, this names the file by its absolute path.
	 */
	public static String fileNotReadable(File file) {
		return "The file '" + file.getAbsolutePath() + "' can't be read.";
	}

	/**
	 * Gives the same text as fileIsDirectory.
	 */
	public static String directoryConflictMessage() {
		return "The selected file is a directory.";
	}

	public static String directoryConflictTitle() {
		return "Please select a file.";
	}

	/**
	 * Puts the directory's absolute path into the question. createDirectoryOptions returns
	 * "Create" at index 0 and "Cancel" at index 1.
	 */
	public static String createDirectoryQuestion(File directory) {
		return "The directory '" + directory.getAbsolutePath() + "' does not exist. Create it?";
	}

	public static String createDirectoryTitle() {
		return "Create Directory";
	}

	public static String[] createDirectoryOptions() {
		return new String[] { "Create", "Cancel" };
	}

	public static String createDirectoryError(File directory) {
		return "The directory '" + directory.getAbsolutePath() + "' could not be created.";
	}

	public static String createDirectoryErrorTitle() {
		return "Create Directory Failed";
	}

	public static String overwriteQuestion(File file) {
		return "The file '" + file.getAbsolutePath() + "' already exists. Overwrite it?";
	}

	public static String overwriteTitle() {
		return "Overwrite File";
	}

	/**
	 * A new array on each call, with "Overwrite" at index 0 and "Cancel" at index 1.
	 */
	public static String[] overwriteOptions() {
		return new String[] { "Overwrite", "Cancel" };
	}
}
