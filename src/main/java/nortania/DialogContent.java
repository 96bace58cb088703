package nortania;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Content of a dialog: its title, its component and its default button. A window hosting the
 * content attaches itself, runs onInit, adds getContent(), calls layout and show, and reports
 * onOpened. A button closes the content with a result, which is then read with getResult.
 */
public abstract class DialogContent {
  /** The result of content not closed by any button yet. */
  private static final int NO_RESULT = 0;
  /** The result of content closed by the window's close box, as by a cancel button. */
  private static final int CANCELLED = 1;

  private String title = "";
  private boolean resizable = true;
  private JComponent content;
  private JButton defaultButton;
  private Window window;
  private int result = NO_RESULT;

  protected DialogContent() {
  }

  /**
   * Builds the component of this content; called once, by getContent.
   */
  protected abstract JComponent createComponent();

  public final JComponent getContent() {
    if (content == null) {
      content = createComponent();
    }
    return content;
  }

  /**
   * Builds the component now, once the subclass has set all its fields.
   */
  protected final void initialize() {
    getContent();
  }

  public final String getTitle() {
    return title;
  }

  /**
   * Null is taken as an empty title. A shown window takes the new title at once.
   */
  public final void setTitle(String title) {
    this.title = title == null ? "" : title;
    refreshWindow();
  }

  /**
   * The name of the content is its title.
   */
  public void setName(String name) {
    setTitle(name);
  }

  public final boolean isResizable() {
    return resizable;
  }

  public final void setResizable(boolean resizable) {
    this.resizable = resizable;
  }

  public final JButton getDefaultButton() {
    return defaultButton;
  }

  protected final void setDefaultButton(JButton button) {
    defaultButton = button;
    refreshWindow();
  }

  /**
   * Called by the window that is about to show this content. The result starts over.
   */
  public void attach(Window window) {
    this.window = (Window) Preconditions.checkNotNull(window);
    result = NO_RESULT;
  }

  public final Window getWindow() {
    return window;
  }

  /**
   * Called once the window is attached and before the content is built.
   */
  protected void onInit() {
  }

  /**
   * Gives the content the dialog insets, unless it has a border of its own.
   */
  protected void layout() {
    JComponent component = getContent();
    if (component.getBorder() == null) {
      Insets insets = DialogSpaces.getCurrent().getDialogInsets();
      component.setBorder(new EmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }
  }

  /**
   * Called right before the window becomes visible.
   */
  public final void show() {
    onShow();
  }

  protected void onShow() {
  }

  /**
   * Called when the window has opened; the first focusable component, else the default button,
   * gets the focus.
   */
  protected void onOpened() {
    JComponent focusable = UiUtils.findFocusable(getContent());
    if (focusable != null) {
      focusable.requestFocusInWindow();
    } else if (defaultButton != null) {
      defaultButton.requestFocusInWindow();
    }
  }

  /**
   * Lays out the window again after the content changed; a window that became too small grows.
   */
  public final void flush() {
    if (window == null) {
      return;
    }
    window.validate();
    Dimension preferred = window.getPreferredSize();
    Dimension size = window.getSize();
    if (preferred.width > size.width || preferred.height > size.height) {
      window.setSize(Math.max(preferred.width, size.width), Math.max(preferred.height, size.height));
      window.validate();
    }
    window.repaint();
  }

  /**
   * The default action of the content presses the enabled default button.
   */
  public void handleAction() {
    if (defaultButton != null && defaultButton.isEnabled()) {
      defaultButton.doClick();
    }
  }

  public final int getResult() {
    return result;
  }

  /**
   * Closes the window with the given result. Closed by its close box, the result is 1, like a
   * cancel button.
   */
  public final void close(int result) {
    this.result = result;
    Window host = window;
    if (host instanceof DialogWindow) {
      new DisposeWindowTask((DialogWindow) host).run();
    } else if (host instanceof BaseFrame) {
      ((BaseFrame) host).requestHide();
    } else if (host != null) {
      host.setVisible(false);
      host.dispose();
    }
  }

  /**
   * A shown dialog window takes over title and default button once the current event is done.
   */
  private void refreshWindow() {
    if (window instanceof DialogWindow && window.isVisible()) {
      SwingUtilities.invokeLater(new WindowRefreshTask((DialogWindow) window));
    }
  }

  /**
   * Called by the window when its close box was used.
   */
  final void cancel() {
    close(CANCELLED);
  }
}
