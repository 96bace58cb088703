package nortania;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel whose content is exchanged as a whole: the current view is put in its center.
 */
public final class Container2 extends JPanel {

    public Container2() {
        super(new BorderLayout());
        setOpaque(false);
    }
}
