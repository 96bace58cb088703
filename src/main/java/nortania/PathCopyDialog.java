/*
 * Informational dialog with an icon column beside a heading and a wrapped explanation. Below these
 * sit a read-only field with the file's absolute path, a fixed note that the path was copied to
 * the clipboard, and a wrapped closing text.
 */
package nortania;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

final class PathCopyDialog extends BaseDialog {

    private final JComponent leftLabel;
    private final JComponent rightLabel;
    private final JComponent bottomLabel;
    private final JTextField pathField;


    public PathCopyDialog(String title,
                          String leftText,
                          String rightText,
                          File file,
                          String bottomText) {
        setDialogTitle(title);
        this.leftLabel = TextAreas.createLabel(leftText, FileResolver.emphasizedFont());
        this.rightLabel = TextAreas.createWrappedText(rightText, FileResolver.systemFont(), 400);
        this.bottomLabel = TextAreas.createWrappedText(bottomText, FileResolver.systemFont(), 400);
        // Made read-only so the path can be selected but not changed.
        this.pathField = new JTextField(file.getAbsolutePath());
        this.pathField.setEditable(false);
        this.initDialog();
    }

    protected final JComponent buildContent() {
        // The grid has four columns (icon, gap, a fixed 20-wide indent, fill) and nine rows
        // (content rows 0, 2, 4, 6 and 8 with gaps between them), so the first index passed to add
        // is the row. Texts start in column 2 and span two columns, while the clipboard note sits
        // in column 3, indented by the 20-wide column.
        GridLayoutBuilder builder;
        (builder = new GridLayoutBuilder()).addColumn(0);
        builder.addColumnGap();
        builder.addFixedColumn(20);
        builder.addFillColumn(0);
        builder.addRow(0);
        builder.addRowGap();
        builder.addRow(0);
        builder.addRowGap();
        builder.addRow(0);
        builder.addParagraphGap();
        builder.addRow(0);
        builder.addRowGap();
        builder.addRow(0);
        builder.addAligned(new JLabel(Icons.infoIcon()), 0, 0, 9, 1, true, true, false, true);
        builder.add(this.rightLabel, 2, 2, 1, 2);
        builder.add(this.pathField, 4, 2, 1, 2);
        builder.addCell(TextAreas.createLabel("The file path has been copied to the clipboard."
                , FileResolver.smallFont()), 6, 3);
        builder.add(this.bottomLabel, 8, 2, 1, 2);
        builder.add(this.leftLabel, 0, 2, 1, 2);
        return builder.getPanel();
    }
}
