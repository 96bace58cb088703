package nortania;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Read-only HTML text in the system font whose links can be followed. Given a width, the text is
 * wrapped to it.
 */
public final class HtmlPanel {
  private final JEditorPane pane;
  private final JComponent component;
  private final int width;

  public HtmlPanel() {
    this(0);
  }

  public HtmlPanel(int width) {
    this.width = width;
    pane = new JEditorPane();
    HTMLEditorKit kit = new HTMLEditorKit();
    pane.setEditorKit(kit);
    pane.setDocument(new FixedFontHtmlDocument(this, kit.getStyleSheet()));
    pane.setEditable(false);
    pane.setOpaque(false);
    pane.setBorder(UiUtils.EMPTY_BORDER);
    if (width > 0) {
      FixedWidthPanel panel = new FixedWidthPanel(this, new BorderLayout(), width);
      panel.setOpaque(false);
      panel.add(pane, BorderLayout.CENTER);
      component = panel;
    } else {
      component = pane;
    }
  }

  public final void setHtml(String html) {
    pane.setText(html);
    if (width > 0) {
      // With its width set, the pane reports the height of the text wrapped to that width.
      pane.setPreferredSize(null);
      pane.setSize(new Dimension(width, Short.MAX_VALUE));
      pane.setPreferredSize(new Dimension(width, pane.getPreferredSize().height));
    }
  }

  public final void addLinkListener(HyperlinkListener listener) {
    pane.addHyperlinkListener(listener);
  }

  public final JComponent getComponent() {
    return component;
  }
}
