package nortania;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Header row of a panel: an emphasized title with an optional icon and, at the right, an optional
 * component. A selected header shows the selection colors.
 */
public final class LabelHeader {
  private final JPanel panel = new JPanel(new BorderLayout(DialogSpaces.getCurrent().getGap(), 0));
  private final JLabel label;
  private boolean selected;

  public LabelHeader(Icon icon, String text, JComponent extra) {
    label = new JLabel(text, icon, JLabel.LEADING);
    panel.add(label, BorderLayout.CENTER);
    if (extra != null) {
      panel.add(extra, BorderLayout.EAST);
    }
  }

  public final JComponent getComponent() {
    return panel;
  }

  public final boolean isSelected() {
    return selected;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  public final void setText(String text) {
    label.setText(text);
  }

  /**
   * Takes over the font and colors of the current look and feel for the selection state.
   */
  public final void refresh() {
    label.setFont(FileResolver.emphasizedFont());
    Color background = UIManager.getColor(selected ? "List.selectionBackground" : "Panel.background");
    Color foreground = UIManager.getColor(selected ? "List.selectionForeground" : "Label.foreground");
    panel.setOpaque(selected);
    if (background != null) {
      panel.setBackground(background);
    }
    if (foreground != null) {
      label.setForeground(foreground);
    }
    panel.repaint();
  }
}
