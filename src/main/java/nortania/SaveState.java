package nortania;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The question which of the changed files of a comparison to save. A side can be chosen only when
 * it is applicable, i.e. it has changes; after the dialog was confirmed isLeftChanged and
 * isRightChanged tell the sides to save.
 */
public final class SaveState extends DialogContent {

    private static final int SAVE = 2;
    private static final int CANCEL = 1;

    private final JCheckBox leftBox = new JCheckBox("Save left file");
    private final JCheckBox rightBox = new JCheckBox("Save right file");
    private boolean leftApplicable;
    private boolean rightApplicable;

    public SaveState() {
        setTitle("Save");
        setResizable(false);
    }

    public final void setApplicable(boolean left, boolean right) {
        leftApplicable = left;
        rightApplicable = right;
        leftBox.setEnabled(left);
        rightBox.setEnabled(right);
    }

    /**
     * Preselects the sides; a side that is not applicable stays unselected.
     */
    public final void setChanged(boolean left, boolean right) {
        leftBox.setSelected(left && leftApplicable);
        rightBox.setSelected(right && rightApplicable);
    }

    public final boolean isLeftChanged() {
        return leftApplicable && leftBox.isSelected();
    }

    public final boolean isRightChanged() {
        return rightApplicable && rightBox.isSelected();
    }

    protected final JComponent createComponent() {
        return createComponent(this, new JCheckBox[] { leftBox, rightBox });
    }

    /**
     * The component of a question which changed files to save: a line of text, the check boxes of
     * the files below each other and a Save (the default button) and a Cancel button.
     */
    static JComponent createComponent(DialogContent content, JCheckBox[] boxes) {
        final GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.add(new JLabel("The following files have been changed:"), 0, 0);
        int row = 2;
        for (int i = 0; i < boxes.length; i++) {
            builder.add(boxes[i], row, 0);
            row += 2;
        }
        final Layout layout = new Layout();
        final JButton save = layout.addButton(new CloseAction(content, Messages.saveText(), SAVE), ButtonImages.ACTION);
        layout.addButton(new CloseAction(content, Messages.getCancelLabel(), CANCEL), ButtonImages.CANCEL);
        content.setDefaultButton(save);
        builder.add(layout.build(), row, 0);
        return builder.build();
    }

    private static final class CloseAction extends CommandAction {
        private final DialogContent content;
        private final int result;

        CloseAction(DialogContent content, String name, int result) {
            this.content = content;
            this.result = result;
            setName(name);
        }

        public final void perform() {
            content.close(result);
        }
    }
}
