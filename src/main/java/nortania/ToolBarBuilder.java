/*
 * Builds a tool bar on a grid layout builder, appending each component at position 0 with an
 * alignment chosen per call. Items added through addButton, addTextField and addItem are preceded
 * by a vertical separator whenever the bar already holds a component, and only button labels align
 * right. On Mac, text labels get the small font and the bar is built with a gap of 15.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public final class ToolBarBuilder implements ComponentSink {
  private final GridLayoutBuilder toolBar = new GridLayoutBuilder();

  public static ProgressReporter createPanel() {
    return new ProgressReporter();
  }

  public static void applyFont(JComponent component) {
    if ( OsCheck.isMac() ) {
      component.setFont(FileResolver.smallFont());
    }
  }

  public ToolBarBuilder() {
    toolBar.alignCenter();
  }

  /**
   * A tool bar that takes the buttons of a menu group (see MenuGroup.addComponent) from the left.
   */
  public static ToolBarBuilder create(String name) {
    ToolBarBuilder builder = new ToolBarBuilder();
    // The name goes on the underlying panel and must not be null.
    builder.toolBar.getPanel().setName((String) Preconditions.checkNotNull(name));
    return builder;
  }

  public final void add(JComponent component) {
    toolBar.add(component, 0, toolBar.alignLeft());
  }

  public final void addSeparator() {
    JToolBar.Separator separator = new JToolBar.Separator();
    separator.setOrientation(SwingConstants.VERTICAL);
    toolBar.add(separator, 0, toolBar.alignLeft());
  }

  public final JComponent build() {
    // build and getComponent are the same; each call applies the Mac gap again and builds the
    // layout.
    return getComponent();
  }

  public final JComponent getComponent() {
    if ( OsCheck.isMac() ) {
      toolBar.setGap(15);
    }
    return toolBar.build();
  }

  public final StringSink addButton(String name) {
    StatusLabel el = new StatusLabel(name);
    addToBar(el, true);
    return el;
  }

  public final PathHandler addTextField(String id) {
    TruncatingLabel t = new TruncatingLabel();
    applyFont(t);
    // Clears any tool tip on the label before it is wrapped.
    t.setToolTipText(null);

    StatusLabel2 j = StatusLabel2.create(id, t);
    addToBar(j, false);
    return j;
  }

  public final ToolBarItem addItem(ToolBarItem p) {
    addToBar(p, false);
    return p;
  }

  private void addToBar(ToolBarItem item, boolean fill) {
    // Counts everything already on the bar, including components from add and addSeparator, so the
    // first item after those also gets a separator.
    if ( toolBar.getCount() > 0 ) {
      JToolBar.Separator separator = new JToolBar.Separator();
      separator.setOrientation(SwingConstants.VERTICAL);
      toolBar.add(separator, 0, toolBar.alignLeft());
    }

    toolBar.add(
      item.getComponent(), 0, (fill) ? toolBar.alignRight() : toolBar.alignLeft()
    );
  }
}
