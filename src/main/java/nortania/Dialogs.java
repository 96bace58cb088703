package nortania;

import java.awt.Image;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Shows modal dialogs and tells which button closed them. Result 2 stands for the confirming
 * button, 1 for cancel. A dialog with an AppContext is shown by it, over its windows; without
 * one it is shown over the active window.
 */
public final class Dialogs {
  private static final int OK = 2;
  private static final int CANCEL = 1;
  /** Size of the application icon that DialogIcon places into large message icons. */
  private static final int LARGE_ICON_SIZE = 32;

  private static Image windowIcon;
  private static List windowIcons;
  private static Icon defaultIcon;

  private Dialogs() {
  }

  //
  // Icons
  //

  public static void setWindowIcon(Image image) {
    windowIcon = image;
  }

  public static void setWindowIcons(List images) {
    windowIcons = images;
  }

  /**
   * The window icons of the dialogs: the icon list, else the single icon, else null.
   */
  public static List getWindowIcons() {
    if (windowIcons != null && !windowIcons.isEmpty()) {
      return windowIcons;
    }
    if (windowIcon != null) {
      return java.util.Collections.singletonList(windowIcon);
    }
    return null;
  }

  public static void setDefaultIcon(Icon icon) {
    defaultIcon = icon;
  }

  public static Icon getDefaultIcon() {
    return defaultIcon;
  }

  /**
   * The application icon at 32 by 32, or null when no window icon is set.
   */
  public static Icon getLargeIcon() {
    if (windowIcon == null) {
      return null;
    }
    return new ImageIcon(windowIcon.getScaledInstance(LARGE_ICON_SIZE, LARGE_ICON_SIZE, Image.SCALE_SMOOTH));
  }

  //
  // Showing content
  //

  /**
   * Shows the content modally and returns the result it was closed with.
   */
  public static int execute(DialogContent content, AppContext parent) {
    Preconditions.checkNotNull(content);
    if (parent != null) {
      return parent.execute(content);
    }
    DialogWindow window = (DialogWindow) EdtUtils.runOnEdt(new WindowFactory(content));
    EdtUtils.runOnEdt(new ShowTask(window));
    return content.getResult();
  }

  /**
   * True when the content was closed with the confirming button.
   */
  public static boolean showDialog(DialogContent content, AppContext parent) {
    return execute(content, parent) == OK;
  }

  public static boolean confirm(DialogContent content, AppContext parent) {
    return showDialog(content, parent);
  }

  public static boolean accept(DialogContent content, AppContext parent) {
    return showDialog(content, parent);
  }

  public static boolean showChooser(DirectoryBrowserPage chooser, AppContext parent) {
    return showDialog(chooser, parent);
  }

  /**
   * Shows the Swing file chooser in a dialog; true when a file was approved.
   */
  public static boolean showDialog(JFileChooser chooser, String title, AppContext parent) {
    return showDialog(new ChooserDialog(chooser, title), parent);
  }

  //
  // Creating message content
  //

  /**
   * A message whose buttons are the options: the first confirms (result 2), a last one of
   * several cancels (result 1), the others give 3, 4 and so on. A null icon is the information
   * icon.
   */
  public static DialogContent createMessage(String title, String text, String details, DialogIcon icon,
      String[] options) {
    return new MessageContent(icon, title, text, details, options, true);
  }

  /**
   * A message with a primary and a secondary button, optionally with a check box. The primary
   * gives result 2, the secondary 1; primaryFirst makes the primary the default button.
   */
  public static DialogContent create(DialogIcon icon, String title, String message, String moreMessage,
      String primaryText, String secondaryText, boolean primaryFirst, JCheckBox checkBox) {
    return ChoiceButtons.create(title, message, moreMessage, icon, primaryText, secondaryText, primaryFirst, checkBox);
  }

  public static DialogContent showChoice(DialogIcon icon, String title, String message, String moreMessage,
      String primaryText, String secondaryText, boolean primaryFirst, JCheckBox checkBox) {
    return create(icon, title, message, moreMessage, primaryText, secondaryText, primaryFirst, checkBox);
  }

  //
  // Standard dialogs
  //

  public static void showError(String title, String message, String details, AppContext parent) {
    execute(createMessage(title, message, details, ButtonBar2.ERROR, new String[] { Messages.ok() }), parent);
  }

  public static void error(String title, String message, String details, AppContext parent) {
    showError(title, message, details, parent);
  }

  public static void showWarning(String title, String message, String details, AppContext parent) {
    execute(createMessage(title, message, details, ButtonBar2.WARNING_ICON, new String[] { Messages.ok() }), parent);
  }

  public static void showInfo(String title, String message, String details, AppContext parent) {
    execute(createMessage(title, message, details, ButtonBar2.INFO_ICON, new String[] { Messages.ok() }), parent);
  }

  public static void showMessage(String title, String message, String details, AppContext parent) {
    showInfo(title, message, details, parent);
  }

  /**
   * Asks a question with a confirming button and cancel; true when confirmed. primaryFirst makes
   * the confirming button the default one.
   */
  public static boolean confirm(String title, String question, String details, String confirmText,
      boolean primaryFirst, AppContext parent) {
    return showDialog(create(ButtonBar2.QUESTION, title, question, details, confirmText,
        Messages.getCancelLabel(), primaryFirst, null), parent);
  }

  /**
   * Asks a question with the given options, the first of which confirms; true when confirmed.
   * primaryFirst makes it the default button, otherwise the last option is.
   */
  public static boolean confirm(String title, String question, String details, String[] options,
      boolean primaryFirst, AppContext parent) {
    return showDialog(new MessageContent(ButtonBar2.QUESTION, title, question, details, options, primaryFirst), parent);
  }

  /**
   * Asks for a line of text starting with the given one. Returns the trimmed text, or null when
   * cancelled or left blank.
   */
  public static String askString(String initial, String title, AppContext parent) {
    String text = askText(initial, title, Messages.getText("Name"), parent);
    text = text == null ? "" : text.trim();
    return text.length() == 0 ? null : text;
  }

  /**
   * Asks for a line of text under the given label; returns it as typed, or null when cancelled.
   */
  public static String askText(String initial, String title, String label, AppContext parent) {
    InputContent content = new InputContent(title, initial, label);
    return showDialog(content, parent) ? content.getText() : null;
  }

  private static final class ShowTask implements Runnable {
    private final DialogWindow window;

    ShowTask(DialogWindow window) {
      this.window = window;
    }

    public void run() {
      window.setVisible(true);
    }
  }

  /**
   * Message with one button per option.
   */
  private static final class MessageContent extends ButtonBar2 {
    private final String[] options;
    private final boolean firstIsDefault;

    MessageContent(DialogIcon icon, String title, String message, String moreMessage, String[] options,
        boolean firstIsDefault) {
      super(icon, title, message, moreMessage);
      Preconditions.checkArgument(options != null && options.length > 0, "options expected");
      this.options = options;
      this.firstIsDefault = firstIsDefault;
    }

    protected JButton createButtons(Layout layout, ButtonBuilder builder) {
      JButton first = null;
      JButton last = null;
      for (int i = 0; i < options.length; i++) {
        boolean cancels = i > 0 && i == options.length - 1;
        int result = i == 0 ? OK : cancels ? CANCEL : i + 2;
        last = addButton(options[i], result, cancels ? ButtonImages.CANCEL : ButtonImages.ACTION, layout, builder);
        if (first == null) {
          first = last;
        }
      }
      return firstIsDefault ? first : last;
    }
  }

  /**
   * A text field with OK and Cancel.
   */
  private static final class InputContent extends DialogContent {
    private final JTextField field;
    private final String labelText;

    InputContent(String title, String initial, String label) {
      setTitle(title);
      setResizable(false);
      field = new JTextField(initial != null ? initial : "", 30);
      this.labelText = label;
    }

    protected JComponent createComponent() {
      field.selectAll();
      field.addActionListener(new ActionDelegate(this));
      GridLayoutBuilder builder = new GridLayoutBuilder();
      JLabel label = new JLabel(FormLabel.withColon(labelText));
      label.setLabelFor(field);
      builder.add(label, 0, 0, 1, 1, true, true, true, false);
      builder.add(field, 0, 2);
      Layout layout = new Layout();
      JButton ok = layout.addButton(new CloseCommand(this, Messages.ok(), OK), ButtonImages.ACTION);
      layout.addButton(new CloseCommand(this, Messages.getCancelLabel(), CANCEL), ButtonImages.CANCEL);
      setDefaultButton(ok);
      builder.addRow(0);
      builder.addLargeRowGap();
      builder.add(layout.build(), 2, 0, 1, 3);
      return builder.build();
    }

    String getText() {
      return field.getText();
    }
  }

  private static final class CloseCommand extends CommandAction {
    private final DialogContent content;
    private final int result;

    CloseCommand(DialogContent content, String name, int result) {
      this.content = content;
      this.result = result;
      setName(name);
    }

    public void perform() {
      content.close(result);
    }
  }
}
