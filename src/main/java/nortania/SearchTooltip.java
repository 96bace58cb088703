package nortania;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Popup panel which accepts keyboard input and highlight matching strings.
 */
final class SearchTooltip extends JPanel {

    /**
     * Layer for containing this tooltip while it is activated.
     */
    private final JLayeredPane layer;

    /**
     * Text entry field for entering search string.
     */
    private final SearchField field;

    /**
     * Implementation for finding the next match.
     */
    private final FocusTarget matcher;

    /**
     * Index of most recently selected list item.
     */
    private int selected = -1;

    /**
     * Matcher and layer must not be null. The popup adds itself to the popup layer, so it is shown
     * as soon as it is constructed.
     */
    public SearchTooltip(FocusTarget matcher, JLayeredPane layer, String str, int startingIndex) {
        Preconditions.checkNotNull(matcher);
        Preconditions.checkNotNull(layer);

        this.matcher = matcher;
        this.layer = layer;

        this.field = new SearchField(matcher);
        this.field.setText(str);

        layer.add(this, JLayeredPane.POPUP_LAYER);
        setBorder(UIManager.getBorder("ToolTip.border"));
        setOpaque(true);
        setBackground(UIManager.getColor("ToolTip.background"));

        GridLayoutBuilder builder = new GridLayoutBuilder(this);
        builder.begin();
        builder.add(new JLabel("Search For:"), 0, builder.currentRow());
        builder.nextRow();
        builder.add(field, 0, builder.currentRow());

        // Searching forward from startingIndex - 1 lets the item at startingIndex match itself.
        // HOME does the same by searching from -1.
        selectIndex(matcher.find(str, startingIndex - 1, 1));
    }

    /**
     * Process keyboard input and update the list when user enters search
     * string.
     */
    public final void processKeyEvent(KeyEvent evt) {
        //Always pass to textfield.
        field.processKeyEvent(evt);
        // Only keys the text field consumed move the selection. Unconsumed events stop here.
        if (!evt.isConsumed())
            return;

        //Only handle keys while visible.
        if (getParent() == null)
            return;

        handleKey(evt.getKeyCode());
    }

    public final void clearSelection() {
        if (selected >= 0)
            return;
        handleKey(-1);
    }

    /**
     * Handle key event based on code.
     */
    private void handleKey(int keyCode) {
        // UP and DOWN step from the current selection. HOME searches forward from -1 and END
        // backward from 0. Any other key re-searches from the item before the selection, so the
        // current item stays selected while it still matches.
        int index;
        String str = field.getText();
        if (keyCode == KeyEvent.VK_UP) {
            index = matcher.find(str, selected, -1);
        }
        else if (keyCode == KeyEvent.VK_DOWN) {
            index = matcher.find(str, selected, +1);
        }
        else if (keyCode == KeyEvent.VK_HOME) {
            index = matcher.find(str, -1, +1);
        }
        else if (keyCode == KeyEvent.VK_END) {
            index = matcher.find(str, 0, -1);
        }
        else {
            //Added/deleted character, focus stays on first match.
            int start = Math.max(selected-1, -1);
            // The start was clamped so it never drops below -1. With nothing selected (-1),
            // selected - 1 would be -2.
            index = matcher.find(str, start, +1);
        }
        selectIndex(index);
    }

    /**
     * Select entry with given index, or show error text if index is negative.
     */
    private void selectIndex(int index) {
        // A negative index means no match: the text turns red and the list focus is left as it
        // was.
        if (index < 0) {
            field.setForeground(Color.RED);
        }
        else if (selected != index) {
            field.setForeground(UIManager.getColor("ToolTip.foreground"));
            matcher.focusIndex(index);
        }

        selected = index;
        // The layered pane does not size this popup, so it resizes itself after every change.
        setSize(getPreferredSize());
        validate();
    }

    /**
     * Remove this popup from its layer.
     */
    public final void dismiss() {
        // The pane is validated and repainted so the area the popup covered is redrawn.
        layer.remove(this);
        layer.validate();
        layer.repaint();
    }
}
