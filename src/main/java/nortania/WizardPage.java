/*
 * Dialog content that shows a stack of pages, with one card panel for the page content and another
 * for the button bars, plus a title label and a header view over the same PageStack. The
 * constructor builds the navigation bar (apply, undo, redo, close) and a separate save-button
 * card, and shows the navigation card first. layoutPage must run before getPagePanel, because the
 * panel is built from what layoutPage adds. showItem shows a page's component and title, makes it
 * current, and updates the navigation buttons and focus. The static page methods store the current
 * page first and continue only when storing succeeds.
 */
package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Base for dialog contents that show a stack of pages together with a
 * navigation bar.
 */
abstract public class WizardPage extends DialogContent {
  private final PageStack model;
  private final GridLayoutBuilder layoutBuilder;
  private final CardPanel contentPanel;
  private final CardPanel buttonPanel;
  private final JLabel titleLabel;
  private final ItemSelectorPanel pageView;
  private final JButton actionButton;
  private final ButtonBar navigationBar;
  private final ErrorReporter2 errorReporter;

  protected WizardPage(final ErrorReporter2 errorReporter) {
    model = new PageStack();
    layoutBuilder = new GridLayoutBuilder();
    contentPanel = new CardPanel();
    buttonPanel = new CardPanel();
    // Rejects a null reporter, which tryEnter relies on when a page fails to store.
    Preconditions.checkNotNull(errorReporter);
    this.errorReporter = errorReporter;
    titleLabel = LabelFactory.create("Page title");
    // The header view works on the same PageStack instance that pushItem and showItem update.
    pageView = new ItemSelectorPanel(model);

    final ApplyAction2 applyAction = new ApplyAction2(this);
    applyAction.setName(Messages.applyText());
    final UndoAction undoAction = new UndoAction(this);
    undoAction.setName(Messages.undoText());
    final RedoAction redoAction = new RedoAction(this);
    redoAction.setName(Messages.redoText());

    final SaveAction saveAction = new SaveAction(this);
    saveAction.setName(Messages.saveText());
    final CloseAction closeAction = new CloseAction(this, Messages.closeText(), 1);

    navigationBar = new ButtonBar(applyAction, undoAction, redoAction, closeAction);
    final Layout navigationLayout = new Layout();
    navigationBar.bind(navigationLayout);
    // The navigation layout becomes card 0 of buttonPanel, and the save layout added next becomes
    // card 1.
    buttonPanel.add(navigationLayout.build());

    final Layout actionLayout = new Layout();
    actionButton = actionLayout.addButton(saveAction, ButtonImages.ACTION_ICON);
    buttonPanel.add(actionLayout.build());

    // Index 0 is the navigation card, so the save button stays hidden at first.
    buttonPanel.showComponent(buttonPanel.getComponent(0));
  }


  protected final void layoutPage() {
    layoutBuilder.setHorizontalMargin(0);
    layoutBuilder.startGrid();
    layoutBuilder.setColumnGap(0);
    layoutBuilder.setHorizontalMargin(DialogSpaces.getCurrent().getDialogInsets().right);
    layoutBuilder.setVerticalGap(DialogSpaces.getCurrent().getDialogInsets().top);

    {
      layoutBuilder.setVerticalGap(0);
      layoutBuilder.setVerticalGap(6);
      {
        layoutBuilder.nextRow();
      }
      layoutBuilder.setVerticalGap(DialogSpaces.getCurrent().getGap());
    }
    {
      layoutBuilder.setVerticalGap(0);
      layoutBuilder.setVerticalGap(DialogSpaces.getCurrent().getDialogInsets().bottom);
    }

    {
      final GridLayoutBuilder headerBuilder = new GridLayoutBuilder();
      headerBuilder.setHorizontalMargin(DialogSpaces.getCurrent().getDialogInsets().left);
      headerBuilder.setHorizontalMargin(0);
      headerBuilder.startGrid();
      headerBuilder.setVerticalGap(DialogSpaces.getCurrent().getDialogInsets().top);
      headerBuilder.setVerticalGap(0);

      {
        headerBuilder.nextColumn();
        headerBuilder.add(pageView, 1, 1);
      }
      final JComponent header = headerBuilder.build();
      header.setOpaque(true);
      // The header background is read from UIManager: "Tree.background" on macOS, "window" on
      // other systems.
      header.setBackground(UIManager.getColor(OsCheck.isMacOs() ? "Tree.background" : "window"));
      header.setBorder(new SeparatorBorder(this));
      layoutBuilder.add(header, 0, 0, 4, 1);
    }
    {
      layoutBuilder.add(contentPanel, 3, 2);
    }

    {
      layoutBuilder.add(buttonPanel, 5, 2);
    }
    layoutBuilder.add(titleLabel, 1, 2);
  }

  public final JComponent getPagePanel() {
    // Builds from whatever layoutPage added, so calling this before layoutPage gives an empty
    // grid.
    return layoutBuilder.build();
  }

  public final void invokeAction() {
    navigationBar.getCloseAction().perform();
  }

  @Override
  protected void onShow() {
    // Each time the dialog is shown, it starts again at the first page of the stack.
    showItem(model.getFirst());
    super.onShow();
  }

  public final ButtonBar getNavigationBar() {
    return navigationBar;
  }

  public final DialogPage getCurrentItem() {
    return model.getPrevious(model.getCurrent());
  }

  public final void pushItem(final DialogPage item) {
    // The page's component goes into the content card panel before the page is pushed onto the
    // stack.
    addContent(item.createComponent());
    model.push(item);
  }

  /**
   * Shows the given view in the dialog. The view's component is created each
   * time this method is executed.
   */
  public final void showItem(final DialogPage view) {
    Preconditions.checkNotNull(view);

    final JComponent component = view.createComponent();
    addComponent(component, view.getName());

    // The current page is set before the button states below are computed, so they reflect the
    // newly shown page.
    model.setCurrent(view);

    {
      final ButtonBar bar = navigationBar;

      // The second and third navigation buttons are enabled only when the stack reports a
      // neighbour on the matching side of the page.
      bar.setSecondEnabled(model.getNext(view) != null);
      bar.setThirdEnabled(model.getPrevious(model.getCurrent()) != null);

      final JButton button = bar.getDefaultButton();
      if (button != null) {
        // The default button is assigned later on the event queue rather than during this call.
        SwingUtilities.invokeLater(new DefaultButtonSetter(this, button));
      }

      // Focus goes to the page's own component, falls back to the default button, and is left
      // alone when both are null.
      JComponent focusTarget = view.getComponent();
      if (focusTarget == null) {
        focusTarget = button;
      }
      if (focusTarget != null) {
        focusTarget.requestFocusInWindow();
      }
    }
  }

  /**
   * Sets the passed component as contents of this dialog.
   */
  public final void addComponent(final JComponent component, final String title) {
    contentPanel.showComponent(component);
    titleLabel.setText(title);
  }

  public final void next() {
    close(2);
  }

  public final void refresh() {
    // refresh does nothing when no page is current; otherwise it rebuilds the current page's
    // component through showItem.
    if (model.getCurrent() != null) {
      showItem(model.getCurrent());
    }
  }

  final void addContent(final JComponent content) {
    contentPanel.add(content);
  }

  /**
   * "< Back": shows the page pushed before the shown one.
   */
  public final void reload() {
    // When the stack has no such page, getNext returns null and the checkNotNull in showItem
    // throws.
    showItem(model.getNext(model.getCurrent()));
  }

  /**
   * Stores the page's input into this dialog. A ParseFailure is reported through errorReporter and
   * yields false, so the callers stop.
   */
  private boolean tryEnter(final DialogPage page) {
    try {
      page.store(this);
      return true;
    } catch (ParseFailure ex) {
      errorReporter.report(ex);
      return false;
    }

  }

  static void exitPage(final WizardPage data) {
    if (data.tryEnter(data.model.getCurrent())) {
      // runLater runs only after the current page stored its input without a ParseFailure.
      data.model.getCurrent().runLater(data);
    }
  }

  static void enterPage(final WizardPage data) {
    if (data.tryEnter(data.model.getCurrent())) {
      data.model.getCurrent().discard(data);
    }

  }
  static void cancelPage(final WizardPage data) {
    // Fails through Preconditions when no page is current, before tryEnter is asked to store a
    // null page.
    Preconditions.checkNotNull(data.model.getCurrent());
    if (data.tryEnter(data.model.getCurrent())) {
      data.model.getCurrent().discard(data);
    }
  }
}
