package nortania;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Message dialog content: an icon beside the message and its explanation, above a row of buttons
 * made by the subclass. Buttons made here close the dialog with their result.
 */
public abstract class ButtonBar2 extends DialogContent {
  public static final DialogIcon INFO_ICON = createIcon("info", "OptionPane.informationIcon");
  public static final DialogIcon WARNING_ICON = createIcon("warning", "OptionPane.warningIcon");
  public static final DialogIcon QUESTION = createIcon("question", "OptionPane.questionIcon");
  public static final DialogIcon ERROR = createIcon("error", "OptionPane.errorIcon");
  /** The icon of the out-of-memory message. */
  public static final DialogIcon icon = createIcon("memory", "OptionPane.errorIcon");
  /** Shows the dialog default icon, else the information icon. */
  public static final DialogIcon DEFAULT = new DialogIcon("default", new UiIcon(null), null);
  public static final DialogIcon BUTTON = createIcon("button", "OptionPane.informationIcon");
  public static final DialogIcon CHECK_BUTTON = createIcon("check", "OptionPane.questionIcon");
  public static final DialogIcon ICON_BUTTON = createIcon("icon", "OptionPane.warningIcon");

  /** Width up to which the texts are wrapped. */
  private static final int TEXT_WIDTH = 400;

  private final DialogIcon dialogIcon;
  private final String message;
  private final String moreMessage;

  protected ButtonBar2(DialogIcon dialogIcon, String title, String message, String moreMessage) {
    this.dialogIcon = dialogIcon != null ? dialogIcon : INFO_ICON;
    this.message = message;
    this.moreMessage = moreMessage;
    setTitle(title);
    setResizable(false);
  }

  private static DialogIcon createIcon(String name, String key) {
    return new DialogIcon(name, new UiIcon(key), null);
  }

  /**
   * Adds the buttons and returns the default one, or null.
   */
  protected abstract JButton createButtons(Layout layout, ButtonBuilder builder);

  protected final JComponent createComponent() {
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.addRow(0);
    builder.addRowGap();
    builder.addRow(0);
    builder.addLargeRowGap();
    builder.addRow(0);
    builder.add(new JLabel(dialogIcon.getIcon()), 0, 0, 3, 1, true, true, true, true);
    if (message != null) {
      builder.add(TextAreas.createWrappedText(message, FileResolver.emphasizedFont(), TEXT_WIDTH), 0, 2);
    }
    if (moreMessage != null) {
      builder.add(TextAreas.createWrappedText(moreMessage, FileResolver.systemFont(), TEXT_WIDTH), 2, 2);
    }
    Layout layout = new Layout();
    ButtonBuilder mnemonics = ButtonBuilder.create();
    JButton defaultButton = createButtons(layout, mnemonics);
    mnemonics.finish();
    setDefaultButton(defaultButton);
    builder.add(layout.build(), 4, 0, 1, 3);
    return builder.build();
  }

  /**
   * Adds a button for the action; the builder, if given, gives it a mnemonic.
   */
  protected final JButton addButton(Action action, ButtonImages kind, Layout layout, ButtonBuilder builder) {
    JButton button = layout.addButton(action, kind);
    if (builder != null) {
      builder.add(button);
    }
    return button;
  }

  /**
   * Adds a button that closes the dialog with the given result.
   */
  protected final JButton addButton(String text, int result, ButtonImages kind, Layout layout,
      ButtonBuilder builder) {
    return addButton(new ResultAction(this, text, result), kind, layout, builder);
  }

  /**
   * Adds a text in the given font style with the information icon to the button row.
   */
  protected final void addText(String text, int style, ButtonImages kind, Layout layout, ButtonBuilder builder) {
    if (text == null) {
      return;
    }
    JLabel label = new JLabel(text, Icons.infoIcon(), JLabel.LEADING);
    label.setFont(FileResolver.systemFont().deriveFont(style));
    layout.add(label, kind);
    if (builder != null) {
      builder.add(label);
    }
  }

  /**
   * Closes the dialog content with its result.
   */
  private static final class ResultAction extends CommandAction {
    private final DialogContent content;
    private final int result;

    ResultAction(DialogContent content, String text, int result) {
      this.content = content;
      this.result = result;
      setName(text);
    }

    public void perform() {
      content.close(result);
    }
  }

  /**
   * Paints the option pane icon of the current look and feel; without a key, the dialog default
   * icon or else the information icon.
   */
  private static final class UiIcon implements Icon {
    private final String key;

    UiIcon(String key) {
      this.key = key;
    }

    private Icon current() {
      Icon result = key != null ? UIManager.getIcon(key) : Dialogs.getDefaultIcon();
      if (result == null) {
        result = UIManager.getIcon("OptionPane.informationIcon");
      }
      return result;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      Icon icon = current();
      if (icon != null) {
        icon.paintIcon(c, g, x, y);
      }
    }

    public int getIconWidth() {
      Icon icon = current();
      return icon != null ? icon.getIconWidth() : 0;
    }

    public int getIconHeight() {
      Icon icon = current();
      return icon != null ? icon.getIconHeight() : 0;
    }
  }
}
