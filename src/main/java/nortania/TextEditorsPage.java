/*
 * Builds a three-tab preferences page and moves values between its inputs and a
 * TextComponentSettings. load writes the editor and font panels and the eight colour buttons into
 * the settings. save copies the settings back into the panels and buttons, so both must map each
 * button to the same colour. Each ColorButton keeps its own colour, shows it through a Swatch icon
 * that reads it at paint time, and opens a modal chooser when clicked.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * The "Text Editors" page of the preferences: editor options, font and colors. load takes the
 * inputs over into the settings, save shows the settings.
 */
final class TextEditorsPage implements NamedPanel {
	private final String title;
	private final EditorOptionsPanel editorOptions = new EditorOptionsPanel();
	private final FontOptionsPage fontOptions = new FontOptionsPage();
	private final ColorButton textColor = new ColorButton("Text");
	private final ColorButton whitespaceColor = new ColorButton("Whitespace");
	private final ColorButton editableColor = new ColorButton("Editable background");
	private final ColorButton readOnlyColor = new ColorButton("Read-only background");
	private final ColorButton gutterColor = new ColorButton("Line number background");
	private final ColorButton modifiedColor = new ColorButton("Modified lines");
	private final ColorButton addedColor = new ColorButton("Added lines");
	private final ColorButton removedColor = new ColorButton("Removed lines");

	TextEditorsPage(String title) {
		this.title = (String) Preconditions.checkNotNull(title);
	}

	public final String getTitle() {
		return title;
	}

	public final JComponent buildComponent() {
		// Both option panels register with the same builder before build is called once.
		final ButtonBuilder buttons = ButtonBuilder.create();
		editorOptions.applyStyle(buttons);
		fontOptions.applyStyle(buttons);
		buttons.build();

		final JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Editor", editorOptions.createPanel());
		tabs.addTab("Font", fontOptions.createPanel());
		tabs.addTab("Colors", createColorPanel());
		return tabs;
	}

	private JComponent createColorPanel() {
		// The array order sets the layout: button i gets its label at 2*i, 0 and the button itself
		// at 2*i, 2, so the fourth, Read-only background, sits at 6.
		final ColorButton[] buttons = { textColor, whitespaceColor, editableColor, readOnlyColor, gutterColor,
			modifiedColor, addedColor, removedColor };
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		for (int i = 0; i < buttons.length; i++) {
			builder.add(new JLabel(FormLabel.withColon(buttons[i].getName())), 2 * i, 0);
			builder.add(buttons[i].getButton(), 2 * i, 2, 1, 1, true, true, true, false);
		}
		return builder.build();
	}

	public final void load(TextComponentSettings settings) {
		editorOptions.savePreferences(settings);
		fontOptions.applySettings(settings);
		final EditorColors colors = settings.getEditorColors();
		colors.setForegroundText(textColor.getColor());
		colors.setForegroundWhitespace(whitespaceColor.getColor());
		colors.setBackgroundEditable(editableColor.getColor());
		colors.setBackgroundReadOnly(readOnlyColor.getColor());
		colors.setBackgroundGutter(gutterColor.getColor());
		// The settings getters create the colour models on first use, so these are never null
		// here.
		final BackgroundColors backgrounds = settings.getBackgroundColors();
		backgrounds.setModifiedBackground(modifiedColor.getColor());
		backgrounds.setAddedBackground(addedColor.getColor());
		backgrounds.setRemovedBackground(removedColor.getColor());
	}

	public final void save(TextComponentSettings settings) {
		editorOptions.setPreferences(settings);
		fontOptions.setSettings(settings);
		final EditorColors colors = settings.getEditorColors();
		// setColor rejects null, so each colour getter used here must return a colour.
		textColor.setColor(colors.getPrimaryColor());
		whitespaceColor.setColor(colors.getSecondaryColor());
		editableColor.setColor(colors.getAccentColor());
		readOnlyColor.setColor(colors.getBorderColor());
		gutterColor.setColor(colors.getHighlightColor());
		final BackgroundColors backgrounds = settings.getBackgroundColors();
		modifiedColor.setColor(backgrounds.getModifiedBackground());
		addedColor.setColor(backgrounds.getAddedBackground());
		removedColor.setColor(backgrounds.getRemovedBackground());
	}

	/**
	 * A button showing a color; clicking it opens a color chooser.
	 */
	private static final class ColorButton implements ColorTarget, ActionListener {
		private final String name;
		private final JButton button = new JButton();
		/**
		 * Starts as white until save sets it, and is never null because setColor checks it.
		 */
		private Color color = Color.WHITE;

		ColorButton(String name) {
			this.name = name;
			button.setIcon(new Swatch(this));
			button.addActionListener(this);
		}

		String getName() {
			return name;
		}

		JButton getButton() {
			return button;
		}

		Color getColor() {
			return color;
		}

		public final void setColor(Color color) {
			this.color = (Color) Preconditions.checkNotNull(color);
			// The swatch reads the colour when it paints, so a repaint is all it needs to show the
			// new one.
			button.repaint();
		}

		public final void actionPerformed(ActionEvent e) {
			// The chooser opens on the current colour. The dialog is modal, so setVisible blocks
			// until it closes, and dispose then frees it. The OK listener is given the chooser to
			// read the pick, and no cancel listener is passed.
			final JColorChooser chooser = new JColorChooser(color);
			final JDialog dialog = JColorChooser.createDialog(button, name, true, chooser,
				new ColorChooserListener(this, chooser), null);
			dialog.setVisible(true);
			dialog.dispose();
		}
	}

	private static final class Swatch implements Icon {
		private final ColorButton owner;

		Swatch(ColorButton owner) {
			this.owner = owner;
		}

		public final void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(owner.getColor());
			// The border is drawn one pixel in from the width and height, so it stays inside the
			// 40 by 14 area that was filled.
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(Color.GRAY);
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}

		public final int getIconWidth() {
			return 40;
		}

		public final int getIconHeight() {
			return 14;
		}
	}
}
