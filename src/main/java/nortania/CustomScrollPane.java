package nortania;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scroll pane whose scroll bars use CustomScrollBarUI, whatever the look and feel.
 */
public class CustomScrollPane extends JScrollPane {

    public CustomScrollPane() {
    }

    public JScrollBar createVerticalScrollBar() {
        return new CustomBar(JScrollBar.VERTICAL);
    }

    public JScrollBar createHorizontalScrollBar() {
        return new CustomBar(JScrollBar.HORIZONTAL);
    }

    /**
     * Keeps its UI across look and feel changes.
     */
    protected final class CustomBar extends JScrollPane.ScrollBar {

        CustomBar(int orientation) {
            super(orientation);
        }

        public final void updateUI() {
            setUI((javax.swing.plaf.ScrollBarUI) CustomScrollBarUI.createUI(this));
        }
    }
}
