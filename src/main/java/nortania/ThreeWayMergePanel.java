/*
 * Dialog panel that collects the left, right and base file for a three-way merge. Three file
 * fields share one file chooser. An auto-merge control is added only through the boolean
 * constructor, and createContent lays out an extra column for it when it exists. validateInput
 * requires three existing, distinct files. A file-history popup, set up with the panel itself, and
 * the static setPaths let recent merges fill the fields.
 */
package nortania;

import java.io.File;

import javax.swing.JComponent;

final class ThreeWayMergePanel extends PanelBase
{
    public ThreeWayMergePanel(SyncHistory historyModel, AppContext context)
    {
        // Passes a null auto-merge flag, so no auto-merge control is created and
        // isAutoMergeEnabled returns false.
        this(null, null, null, null, historyModel, context);
    }

    public ThreeWayMergePanel(boolean autoMerge, File left, File right, File base,
        SyncHistory historyModel, AppContext context)
    {
        // The flag is boxed so the private constructor can use null to mean that no control should
        // be created.
        this(Boolean.valueOf(autoMerge), left, right, base, historyModel, context);
    }

    private ThreeWayMergePanel(Boolean autoMerge, File left, File right, File base,
        SyncHistory historyModel, AppContext context)
    {
        super(new ErrorReporter2(context));
        FileChooser fileChooser = AbstractFileChooser2.createFileChooser(null, null, Messages
            .text());
        leftField = createFileField("Left File", left, fileChooser, context);
        rightField = createFileField("Right File", right, fileChooser, context);
        baseField = createFileField("Base/Merged File", base, fileChooser, context);
        this.autoMerge = autoMerge != null ? new CompareInActions(autoMerge.booleanValue()) : null;
        sourcePanel = new ThreeWayContextMenu(this);
        // The second argument is true only when no file was given.
        sourcePanel.buildPopup(historyModel, left == null && right == null && base == null);
        getTitleBar().setTitle("Merge");
        setTitle("New 3-Way Merge");
    }

    protected final void validateInput() throws ParseFailure
    {
        // Fields are checked left, then right, then base, so the first missing or nonexistent file
        // is the one reported.
        File leftFile = requireFile(leftField, "left");
        File rightFile = requireFile(rightField, "right");
        File baseFile = requireFile(baseField, "base/merged");
        // A left and right conflict is reported on the right field; a conflict involving the base
        // is reported on the base field.
        if (FileCopier.isSameFile(leftFile, rightFile, LOG))
            throw new ParseFailure(rightField, "Please select different files.");
        if (FileCopier.isSameFile(rightFile, baseFile, LOG)
            || FileCopier.isSameFile(leftFile, baseFile, LOG))
            throw new ParseFailure(baseField, "Please select different files.");
        else
            return;
    }

    protected final JComponent createContent()
    {
        ButtonBuilder builder = ButtonBuilder.create();
        leftField.attachTo(builder);
        rightField.attachTo(builder);
        baseField.attachTo(builder);
        if (autoMerge != null)
            autoMerge.addTo(builder);
        builder.finish();
        // Without auto-merge, the grid has no column for that control.
        if (autoMerge == null)
        {
            GridLayoutBuilder layout2 = new GridLayoutBuilder();
            layout2.margin(0).row().indent(0).row().margin(0).gap(0).fill().gap(0).fill()
                .gap(0).add(leftField, 0, 0).add(sourcePanel.getComponent(), 0, 4)
                .add(rightField, 2, 0).add(baseField, 4, 0);
            return layout2.build();
        }
        GridLayoutBuilder layout1 = new GridLayoutBuilder();
        // The extra fillRest column holds the auto-merge component.
        layout1.margin(0).row().indent(0).row().margin(0).gap(0).fill().gap(0).fill()
            .gap(0).fillRest().gap(0).add(leftField, 0, 0).add(sourcePanel.getComponent(),
                0, 4).add(rightField, 2, 0).add(baseField, 4, 0).add(
                autoMerge.getComponent(), 6, 0, 1, 5);
        return layout1.build();
    }

    public final File getLeftFile()
    {
        return leftField.getFile();
    }

    public final File getRightFile()
    {
        return rightField.getFile();
    }

    public final File getBaseFile()
    {
        return baseField.getFile();
    }

    public final boolean isAutoMergeEnabled()
    {
        // False whenever no auto-merge control exists.
        if (autoMerge != null && autoMerge.isNewWindow())
            return true;
        else
            return false;
    }

    private static FileField createFileField(String title, File file, FileChooser fileChooser,
        AppContext context)
    {
        FileField field = new FileField(title, fileChooser, context);
        field.setColumns(25);
        field.setFile(file);
        return field;
    }

    private static File requireFile(FileField field, String description) throws ParseFailure
    {
        File file = field.getFile();
        // An empty field gives a message such as "Please choose the left file.".
        if (file == null)
            throw new ParseFailure(field, (new StringBuffer()).append("Please choose the ")
                .append(description).append(" file.").toString());
        // File.isFile is false for directories and missing paths, and both give the "existing"
        // message.
        if (!file.isFile())
            throw new ParseFailure(field, (new StringBuffer())
                .append("Please choose an existing ").append(description).append(" file.")
                .toString());
        else
            return file;
    }

    /**
     * Lets the recent merges fill the file fields.
     */
    static void setPaths(ThreeWayMergePanel panel, String left, String right, String base)
    {
        panel.leftField.setText(left);
        panel.rightField.setText(right);
        panel.baseField.setText(base);
    }

    /**
     * Passed to each isSameFile check.
     */
    private static final Logger2 LOG = LoggerFactory.get("nortania.three-way-merge");
    private final FileField leftField;
    private final FileField rightField;
    private final FileField baseField;
    private final CompareInActions autoMerge;
    private final FileHistoryPanel sourcePanel;

}
