/*
 * Text component for editing a Comparison document: it installs its own UI and document, keeps
 * font and colors in step with the color scheme, and shows a context popup on a mouse or key popup
 * trigger. The popup builder, replaced by installCaretHelper, fills an action queue from the
 * caret's dot and mark, and nothing shows if the anchor is off screen or the menu is empty. Key
 * handling sets keyInProgress and queues a KeyReleaseTask, and document changes queue an
 * UpdateTask. The static clearKeyInProgress and getListeners give package code access to that flag
 * and the listener list.
 */
package nortania;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

public final class SyntaxEditor extends JTextComponent implements FocusableWidget {
  /**
   * Private client-property key under which the constructor stores the SelectionOptions that
   * findSettings reads back.
   */
  private static final Object SETTINGS_KEY = new Object();
  /**
   * Starts with a ModelListener and grows through addListener; null while the superclass
   * constructor runs, which scheduleUpdate checks for.
   */
  private final List listeners;
  // Non-null
  private final ColorScheme2 settings;
  // May be modified
  private CellListener popupBuilder;
  /**
   * Null until installCaretHelper runs; getCaretHelper rejects the null state.
   */
  private UndoManager caretHelper;
  /**
   * Set by createView for each new view; updateColors does nothing while it is null.
   */
  private TextView view;

  /**
   * Last font applied, so updateFont can skip rebuilding when the theme is unchanged.
   */
  private String fontName;
  private int fontSize;

  /**
   * Set when key processing starts; only clearKeyInProgress resets it.
   */
  private boolean keyInProgress;

  // Returns the options stored on the component, or null
  public static SelectionOptions findSettings(JTextComponent component) {
    Object clientProperty;
    // A missing property is null, which fails instanceof, so that case also yields null.
    if (
      (clientProperty =
        component.getClientProperty(SyntaxEditor.SETTINGS_KEY))
        instanceof SelectionOptions )
    {
      return (SelectionOptions) clientProperty;
    } else {
      return null;
    }
  }

  public SyntaxEditor(ColorScheme2 settings, SelectionOptions listener) {
    super();
    Preconditions.checkNotNull(listener);
    this.settings = (ColorScheme2) Preconditions.checkNotNull(settings);

    // Stored first, so findSettings returns the options from any point after this line.
    putClientProperty(SyntaxEditor.SETTINGS_KEY, listener);
    setUI(new TextAreaUI(this));
    // Runs before listeners is assigned, so the scheduleUpdate inside setDocument returns without
    // queuing anything.
    setDocument(
      new Comparison(
        LineBreaks.DEFAULT, Fonts.createDefault(), new CharArrayList(),
        TextStyles.DEFAULT
      )
    );

    listeners = new ArrayList();
    listeners.add(new ModelListener(this));

    setEditable(true);

    // With no font recorded yet, this normally sets the theme font at once.
    updateFont();

    ComponentRegistry.register(this);
    // Tool-tip support
    ToolTipManager.sharedInstance().registerComponent(this);

    // Default popup builder; installCaretHelper later replaces it.
    popupBuilder = new CellPopupListener(this);
    invalidate();
    return;
  }

  // Keeps the installed UI
  public final void updateUI() {}

  public final void setDocument(Document newDocument) {
    Document oldDocument = getDocument();

    // The document given up drops its line model.
    if ( oldDocument instanceof Comparison && oldDocument != newDocument ) {
      Comparison t;
      (t = (Comparison) oldDocument).dispose();
    }

    super.setDocument(newDocument);

    // The caret returns to the start on every call, even when the same document is set again.
    setCaretPosition(0);

    // Setting the same document again queues no update.
    if ( oldDocument != newDocument ) {
      scheduleUpdate();
    }
  }

  protected final void processMouseEvent(MouseEvent event) {
    if ( PopupTrigger.isPopupTrigger(this, event) ) {
      requestFocusInWindow();

      // When the event's modifiers share any bit with this platform mask, the caret is left where
      // it is and only the popup is considered.
      int modifierMask;
      if ( OsCheck.isMac() ) {
        modifierMask = 1;
      } else {
        modifierMask = 3;
      }
      Point point = event.getPoint();

      if ( (event.getModifiers() & modifierMask) == 0 ) {
        int modelOffset;

        // Keep the selection if the click is inside it
        modelOffset = viewToModel(point);
      
        // A click outside the selection moves the caret there, which collapses the selection, so
        // the popup then sees dot equal to mark.
        if (
          !IndexChecks.isWithin(
            (long) getSelectionStart(),
            (long) modelOffset,
            (long) getSelectionEnd()
          )
        )
        {
          // Move caret first
          if ( (modelOffset = viewToModel(point)) >= 0 ) {
            // viewToModel gives a negative offset when no position maps, and the caret then stays
            // put.
            setCaretPosition(modelOffset);
          }
        }
      }

      // Consume the event if a popup was shown
      if ( showPopup(new Rectangle(event.getX(), event.getY(), 1, 1)) ) {
        event.consume();
      }
    }

    // Runs for every event, whether or not a popup consumed it.
    super.processMouseEvent(event);
  }

  protected final void processKeyEvent(KeyEvent event) {
    // Show popup (if possible)
    if ( PopupTrigger.isPopupTrigger(this, event) ) {
      try {
        // The popup is anchored at the caret's on-screen rectangle; a BadLocationException there
        // is rethrown unchecked as DialogException.
        showPopup(modelToView(getCaretPosition()));
      } catch (BadLocationException e) {
        throw new DialogException(e);
      }
    }
    // Set before dispatch so handlers inside super.processKeyEvent see a key in progress; the
    // finally queues KeyReleaseTask even if dispatch throws.
    keyInProgress = true;

    try {
      super.processKeyEvent(event);
    } finally {
      SwingUtilities.invokeLater(new KeyReleaseTask(this));
    }
  }

  public final boolean isKeyInProgress() {
    return keyInProgress ;
  }

  public final CellListener getPopupBuilder() {
    // May be null
    return popupBuilder;
  }

  public final void setPopupBuilder(CellListener popupBuilder) {
    this.popupBuilder = popupBuilder;
  }

  public final int getLineCount() {
    // Fails with ClassCastException if setDocument was given a document other than a Comparison;
    // getDocumentModel and getCaretPoint share that cast.
    return ((Comparison) getDocument()).getRootElement().getElementCount();
  }

  public final Comparison getDocumentModel() {
    return (Comparison) getDocument();
  }

  public final UndoManager getCaretHelper() {
    Preconditions.checkNotNull(caretHelper);
    return caretHelper;
  }

  public final Point getCaretPoint() {
    int offset = getCaretPosition();
    EditorResult line;

    // Returns null when the caret offset lies in no line element.
    if ( (line = ((Comparison) getDocument()).getRootElement().findElement(offset)) == null ) {
      return null;
    }

    int tabSize;
    // The scheme's icon size is used as the tab width and must be positive, or the modulo below
    // would divide by zero.
    Preconditions.checkArgument((tabSize = settings.getIconSize()) > 0);

    DocumentCharacterIterator chars =
      DocumentCharacterIterator.forDocument(
        (Comparison) getDocument(), line.getStartOffset()
      );
    // Column of the caret, with tabs expanded
    int column = 0;
    // Each tab jumps to the next multiple of tabSize: with tabSize 4 and "ab\tc" before the caret,
    // the column goes 1, 2, 4, 5, giving 5.
    for (
      int remaining = offset - line.getStartOffset(); remaining > 0; remaining--
    )
    {
      // The line must hold at least as many characters as the caret is past its start.
      Preconditions.checkArgument(chars.hasNext());

      char ch = chars.next();

      if ( ch == '\t' ) {
        column -= column % tabSize;
        column += tabSize;
      } else {
        column++;
      }
    }

    // The point pairs the expanded column with the line's own y value.
    return new Point(column, line.getY());
  }

  public final void refreshAll() {
    // updateFont skips work if the theme font is unchanged, and updateColors does nothing before a
    // view exists.
    updateFont();
    updateColors();
    repaint();
  }

  public final void addListener(Refreshable2 listener) {
    listeners.add(listener);
  }

  public final void scheduleUpdate() {
    // May be invoked by super constructor
    if ( listeners == null ) {
      return;
    }

    // The UpdateTask runs later on the event thread, so each call queues its own task.
    SwingUtilities.invokeLater(new UpdateTask(this));
  }

  public final void installCaretHelper() {
    // May run only once, since a second call fails this check; it also replaces any popup builder
    // set earlier with a CaretListenerImpl.
    Preconditions.checkArgument(caretHelper == null);
    caretHelper  = new UndoManager(this);
    popupBuilder = new CaretListenerImpl(this);
  }

  public final TextLayoutHelper createHighlighter() {
    // The helper receives the current view, which is null until createView has run.
    return new TextLayoutHelper(this, view);
  }

  // Scrolls to the given line, keeping the caret's horizontal position,
  // and moves the caret there.
  public final void scrollToLine(int lineNo) {
    try {
      // lineNo must be a valid child index of the root element.
      Rectangle caretRect = modelToView(getCaretPosition());
      Rectangle lineRect =
        modelToView(((Comparison) getDocument()).getRootElement().getElement(lineNo).getStartOffset());

      Rectangle r =
        new Rectangle(
          caretRect.x, lineRect.y,
          Math.max(caretRect.width, lineRect.width),
          Math.max(caretRect.height, lineRect.height)
        );
      scrollToArea(r);
      // viewToModel maps the rectangle's top-left back to an offset on the target line, which
      // becomes the caret.
      setCaretPosition(viewToModel(r.getLocation()));
    } catch (BadLocationException e) {
      throw new DialogException(e);
    }
  }

  /* Scrolls rectangle to be visible, widened to a minimum part of the
   * visible area when inside a viewport.
   */
  public final void scrollToArea(Rectangle rectangle) {
    // Copied so the caller's rectangle is not altered; outside a viewport it is scrolled to
    // unchanged.
    Rectangle r = new Rectangle(rectangle);

    if ( getParent() instanceof JViewport ) {
      Rectangle v = getVisibleRect();
      // With a 600x300 visible area the minimum is 100 high and 150 wide; a 20-high rectangle at y
      // 200 grows to height 100 from y 160, keeping its centre.
      int ry = v.height / 3;
      int rx = v.width  / 4;

      if ( r.height < ry ) {
        r.y -= (ry - r.height) / 2;
        r.height = ry;
      }

      if ( r.width < rx ) {
        r.x -= (rx - r.width) / 2;
        r.width  = rx;
      }
    }

    scrollRectToVisible(r);
  }

  final View createView(Element node) {
    // Records each new view and pushes the current scheme colors into it before returning it.
    view = new TextView(node);
    updateColors();
    return view;
  }

  /* Checks that the font is up to date.
   */
  private void updateFont() {
    ColorTheme theme;
    int size = (theme = settings.getTheme()).getFontSize();
    String name = theme.getFontName();

    if ( fontSize == size && Objects.equals(fontName, name) ) {
      return;
    }

    fontName = name;
    Preconditions.checkNotNull(fontName);
    // The stored size is the clamped one: a theme size of 50 gives a 40-point font and 3 gives 6.
    fontSize = IndexChecks.clamp(6, size, 40);

    setFont(new Font(fontName, Font.PLAIN, fontSize));
  }

  private void updateColors() {
    if ( view == null ) {
      return;
    }

    boolean antialiased = this.settings.getTheme().isAntialiased();
    // The scheme's icon size doubles as the tab size, as in getCaretPoint.
    int tabSize     = this.settings.getIconSize();
    Color background    = this.settings.getBackground();
    Color border   = this.settings.getBorderColor();
    Color shadow = this.settings.getShadowColor();
    Color highlight  = this.settings.getHighlightColor();
    Color focus = this.settings.getFocusColor();
    CellRenderer  d = this.settings.getStyle();

    view.update(
      tabSize, antialiased, background, border, shadow, highlight, focus, d
    );
  }

  /* Returns true if a popup has been shown.
   */
  private boolean showPopup(Rectangle area) {
    if ( popupBuilder == null ) {
      return false;
    }

    // An anchor outside the visible part of the editor shows nothing.
    if ( !getVisibleRect().intersects(area) ) {
      return false;
    }

    // The menu is placed from the model position nearest the anchor, so it lines up with the text
    // rather than the raw point.
    int modelOffset = viewToModel(area.getLocation());

    Rectangle viewOffset;
    try {
      viewOffset = modelToView(modelOffset);
    } catch ( BadLocationException e ) {
      // An anchor that maps to no valid offset shows no popup.
      return false;
    }

    Caret caret = getCaret();
    ActionQueue actionQueue = new ActionQueue("popup", false);
    // The builder gets the caret's dot and mark, which the mouse path may have just moved, and
    // fills the queue's menu.
    popupBuilder.cellChanged(actionQueue, caret.getDot(), caret.getMark());

    JPopupMenu menu;
    // Don't bother showing an empty menu
    if ( (menu = actionQueue.getMenu().getPopupMenu()).getComponentCount() == 0 ) {
      return false;
    }

    // Show the menu below the position
    menu.show(this, viewOffset.x, viewOffset.y + viewOffset.height);

    return true;
  }

  static boolean clearKeyInProgress(SyntaxEditor editor, boolean b) {
    // Clears keyInProgress on the given editor and returns false.
    editor.keyInProgress = false;
    return false;
  }

  static List getListeners(SyntaxEditor editor) {
    // Package code gets the live list itself, so changes through it affect this editor.
    return editor.listeners;
  }
}
