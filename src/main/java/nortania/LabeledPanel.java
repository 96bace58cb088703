/*
 * Panel that stacks a header row over a body component inside a shadow border. setSelected changes
 * the header's selected state, refreshes it and fires a "selected" property change with the old
 * and new values; mouse clicks on the header go to a ComponentClickListener that is given this
 * panel and the body.
 */
package nortania;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class LabeledPanel extends JPanel {

    private final LabelHeader header;

    public LabeledPanel(String l, JComponent c, JComponent b, RowStyle m) {
        this((Icon)(null), l, c, b, m);
    }

    private LabeledPanel(Icon icon, String l, JComponent c, JComponent b, RowStyle m) {
        // Both the label text and the body are required, while the header's extra component may be
        // null.
        Checks.checkNotNull(l);
        Checks.checkNotNull(b);
        header = new LabelHeader(null, l, c);
        GridLayoutBuilder builder = new GridLayoutBuilder(this);
        builder.setRow(0);
        builder.setRowStyle(0, m);
        builder.finishRow();
        builder.add(header.getComponent(), 0, 0);
        builder.add(b, 1, 0);
        setBorder(ShadowBorder2.getInstance());
        header.refresh();
        header.getComponent().addMouseListener(new ComponentClickListener(this, b));
    }

    public void updateUI() {
        super.updateUI();
        // The JPanel constructor calls updateUI before header is assigned, so header can still be
        // null here.
        if (header != null) {
            header.refresh();
        }
    }

    public final void setSelected(boolean b) {
        boolean oldValue = header.isSelected();
        header.setSelected(b);
        header.refresh();
        firePropertyChange("selected", oldValue, b);
    }

    public final void setText(String s) {
        header.setText(s);
    }
}
