package nortania;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel a page of a compare dialog is placed into.
 */
public class Container extends JPanel {

	public Container() {
		super(new BorderLayout());
	}
}
