package nortania;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Status bar label holding texts under keys; it shows the text of the greatest key, or its name
 * when it holds none.
 */
public final class StatusLabel implements StringSink {
  private final String name;
  private final JLabel label;
  private final Map texts = new TreeMap();

  public StatusLabel(String name) {
    this.name = name;
    label = new JLabel(name);
    ToolBarBuilder.applyFont(label);
  }

  public final JComponent getComponent() {
    return label;
  }

  /**
   * Adds the text under the key; a null key is not allowed.
   */
  public final void put(Comparable key, String text) {
    Preconditions.checkNotNull(key);
    texts.put(key, text);
    refresh();
  }

  /**
   * Replaces the text under the key; a null text removes it.
   */
  public final void replace(Comparable key, String text) {
    Preconditions.checkNotNull(key);
    if (text == null) {
      texts.remove(key);
    } else {
      texts.put(key, text);
    }
    refresh();
  }

  private void refresh() {
    String shown = name;
    for (Iterator i = texts.values().iterator(); i.hasNext();) {
      String text = (String) i.next();
      if (text != null) {
        shown = text;
      }
    }
    UiUtils.setLabelText(label, shown);
  }
}
