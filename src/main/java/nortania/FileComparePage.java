package nortania;

import java.io.File;

import javax.swing.JComponent;

/**
 * Page for choosing two files to compare. The boolean option appears only when an initial mode was
 * given.
 */
final class FileComparePage extends DialogPage {
	private static final Logger2 log = Loggers.getLogger(
	  "nortania.file");

	private final FileField leftFile;
	private final FileField rightFile;
	private final CompareInActions booleanOption;
	private final PairUpdater compareAction;
	private final CommandAction swapAction;
	private final CompareOptions options;

	/**
	 * Constructs the page without preselected files.
	 * @param history the history of compared files
	 * @param options the compare options
	 */
	public FileComparePage(SyncHistory history, CompareOptions options) {
		this(null, null, null, history, options);
	}

	/**
	 * Constructs the page with the specified files and option state.
	 * @param mergeMode the initial state of the option
	 * @param left the left file
	 * @param right the right file
	 */
	public FileComparePage(boolean mergeMode, File left, File right,
	  SyncHistory history, CompareOptions options) {
		// The flag is boxed so the private constructor can tell "no option" (null) apart from
		// false.
		this(Boolean.valueOf(mergeMode), left, right, history, options);
	}

	private FileComparePage(Boolean mergeMode, File left, File right,
	  SyncHistory history, CompareOptions options) {
		super(new ErrorReporter2(options));
		this.options = options;
		leftFile = createFileField("Left File", left);
		rightFile = createFileField("Right File", right);
		// A null mode creates no option, and buildPanel then uses the shorter layout.
		booleanOption = mergeMode != null ? new CompareInActions(mergeMode
		  .booleanValue()) : null;
		swapAction = new SwapAction(this);
		swapAction.setName("Swap");
		getComponent().setText("Compare");
		compareAction = new HistoryPairUpdater(this, true, false);
		// The second argument is true only when neither file was preselected.
		compareAction.setHistory(history, left == null && right == null);
		setTitle("New File Comparison");
	}

	/**
	 * Validates the selected files.
	 * @throws MissingFileException if the files are not valid
	 */
	protected final void validateFiles() throws MissingFileException {
		// The left side is checked first, so when both files are missing the error points at the
		// left field.
		File left = checkFile(leftFile, "left");
		File right = checkFile(rightFile, "right");

		// The same-file check runs only after both exist as regular files. Its error is attached
		// to the right field.
		if (FileCopier.isSameFile(left, right, log))
		  throw new MissingFileException(rightFile, "Please select two different files.");
	}

	/**
	 * Builds the dialog panel.
	 * @return the dialog panel
	 */
	protected final JComponent buildPanel() {
		ButtonBuilder builder = ButtonBuilder.create();
		leftFile.addTo(builder);
		rightFile.addTo(builder);

		if (booleanOption != null) booleanOption.addTo(builder);

		builder.build();

		// Gap rows and columns take indices too, so components sit only at indices 0, 2 and 4.
		if (booleanOption == null) 
      {
		    GridLayoutBuilder layout = new GridLayoutBuilder();
		    layout.addColumn(0);
		    layout.addColumnGap();
		    layout.addFillColumn(0);
		    layout.addColumnGap();
		    layout.addColumn(0);
		    layout.addRow(0);
		    layout.addRowGap();
		    layout.addRow(0);
		    layout.addRowGap();
		    layout.addRow(0);
		    layout.add(leftFile, 0, 0);
		    layout.add(compareAction.getComponent(), 0, 4);
		    layout.add(ButtonFactory.createButton(swapAction), 2, 2, 1, 1, true, false, true, false);
		    layout.add(rightFile, 4, 0);
    		return layout.build();
      }

		GridLayoutBuilder layout = new GridLayoutBuilder();
		layout.addColumn(0);
		layout.addColumnGap();
		layout.addFillColumn(0);
		layout.addColumnGap();
		layout.addColumn(0);
		layout.addRow(0);
		layout.addRowGap();
		layout.addRow(0);
		layout.addRowGap();
		layout.addRow(0);
		layout.addLargeRowGap();
		layout.addRow(0);
		layout.add(leftFile, 0, 0);
		layout.add(compareAction.getComponent(), 0, 4);
		layout.add(ButtonFactory.createButton(swapAction), 2, 2, 1, 1, true, false, true, false);
		layout.add(rightFile, 4, 0);
		// The option goes in row 6, after the large gap at index 5, and spans all five column
		// slots.
		layout.add(booleanOption.getComponent(), 6, 0, 1, 5);

		return layout.build();
	}

	/**
	 * Returns the left file.
	 * @return the left file
	 */
	public final File getLeftFile() {
		return leftFile.getFile();
	}

	/**
	 * Returns the right file.
	 * @return the right file
	 */
	public final File getRightFile() {
		return rightFile.getFile();
	}

	/**
	 * Returns whether the option is present and selected.
	 * @return whether the option is selected
	 */
	public final boolean hasBooleanOption() {
		// This is false whenever no option was created.
		if (booleanOption != null && booleanOption.isNewWindow())
		  return true;

		return false;
	}

	/**
	 * Creates a file field.
	 * @param title the title on top of the field
	 * @param file the default file
	 * @return a file field
	 */
	private FileField createFileField(String title, File file) {
		AbstractFileChooser2 chooser = FileChooserFactory.create(null,
		  null, Messages.getFileChooserTitle());
		FileField field = new FileField(title, chooser, options);
		field.setColumns(25);
		field.setFile(file);

		return field;
	}

	/**
	 * Checks that an existing file is selected in the field.
	 * @param field the file field
	 * @param name the side name used in the messages
	 * @return the file
	 * @throws MissingFileException if no existing file is selected
	 */
	private static File checkFile(FileField field, String name)
	  throws MissingFileException {
		File file;

		// A null selection and a path that is not a regular file (missing or a directory) get
		// different messages.
		if ((file = field.getFile()) == null)
		  throw new MissingFileException(field, "Please choose the " + name + " file.");
		else if (!file.isFile())
		  throw new MissingFileException(field, "Please choose an existing " + name + " file.");
		else
		  return file;
	}

  static FileField getLeftFileField(FileComparePage page) {
    return page.leftFile;
}
  
  static FileField getRightFileField(FileComparePage page) {
    return page.rightFile;
}
}
