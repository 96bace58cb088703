/*
 * Builds a read-only, transparent text area sized to its text. If the natural one-line width fits
 * within the limit, the area is fixed at that size. Otherwise word wrapping is turned on at the
 * larger of the limit and the widest word, the resulting height is recorded, and a binary search
 * narrows the width to the smallest value that keeps that height. Debug logging traces each step.
 */
package nortania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Creates text components that wrap their text up to a maximum width. If the
 * text is shorter than the max width, it is rendered as a single line.
 */
public final class TextAreas extends JTextArea {
  /**
   * @param maxDefaultWidth
   *          the maximum width up to which the text is rendered. Can be
   *          overridden if a single word is longer
   */
  public static JComponent createWrappedText(final String text, final Font font, final int maxDefaultWidth) {
    final Logger2 logger = LoggerFactory.getLogger("q.textLabel.autoWrapping");

    if (logger.isDebugEnabled()) {
      logger.debug("'" + text + "' - maxDefaultWidth=" + maxDefaultWidth);
    }

    final JTextArea area = new JTextArea(text);
    area.setEditable(false);
    area.setFocusable(false);
    area.setOpaque(false);
    area.setMargin(new Insets(0, 0, 0, 0));
    area.setFont(font);
    area.setBorder(UiUtils.EMPTY_BORDER);
    // A fully transparent color, together with setOpaque(false), lets the parent's background show
    // through.
    area.setBackground(new Color(0, 0, 0, 0));
    final Dimension naturalSize = area.getPreferredSize();

    if (logger.isDebugEnabled()) {
      logger.debug(" preferredSize for text=" + naturalSize.width + 'x'
        + naturalSize.height);
    }

    if (naturalSize.width <= maxDefaultWidth) {
      if (logger.isDebugEnabled()) {
        logger.debug(" already smaller than maxDefaultWidth");
      }
      UiUtils.setFixedSize(area, naturalSize);
      return area;
    }

    // The width is raised to fit the widest single word, so no word has to be broken. For example,
    // a limit of 200 and a widest word of 260 gives 260.
    final int maxWidth = Math.max(maxDefaultWidth, measureMaxWordWidth(text, font));
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    // Setting the width with an unbounded height makes getPreferredSize report the wrapped height
    // for that width.
    area.setSize(new Dimension(maxWidth, Integer.MAX_VALUE));
    area.setMinimumSize(new Dimension(1, 1));
    // minHeight is the height at the widest allowed width. Narrower widths can only keep or add
    // lines, which the check inside the loop asserts.
    final int minHeight = area.getPreferredSize().height;

    if (logger.isDebugEnabled()) {
      logger.debug(" minHeight=" + minHeight);
    }

    // binary search for the smallest width that keeps the minimal height
    int l = 10;
    int h = maxWidth;
    while (h - l > 1) {
      // The midpoint rounds up. For example, l = 10 and h = 300 gives m = 155. A taller result
      // moves l up to m; an equal height moves h down to m.
      final int m = (l + 1 + h) / 2;
      area.setSize(new Dimension(m, Integer.MAX_VALUE));
      final Dimension msize = area.getPreferredSize();
      if (logger.isDebugEnabled()) {
        logger.debug(" preferredSize for width=" + m + ": " + msize.width + 'x'
          + msize.height);
      }
      Preconditions.checkArgument(msize.height >= minHeight, "" );
      if (msize.height > minHeight) {
        l = m;
      } else {
        h = m;
      }
    }

    // When the loop ends with h - l == 1, l + 1 equals h, the narrowest width that still gives
    // minHeight.
    final int width = l + 1;
    final int height = minHeight;
    if (logger.isDebugEnabled()) {
      logger.debug(" preferredSize for '" + text + "': " + width + 'x' + height);
    }

    UiUtils.setFixedSize(area, new Dimension(width, height));

    return area;
  }

  public static JComponent createLabel(final String text, final Font font) {
    JLabel label = new JLabel(text);
    label.setFont(font);
    return label;
  }

  /**
   * Measures each token split on spaces and newlines with a JLabel in the same font. Text with no
   * tokens gives 0, so the caller's limit is kept.
   */
  private static int measureMaxWordWidth(final String text, final Font font) {
    final JLabel label = new JLabel();
    label.setFont(font);
    label.setBorder(null);

    int maxWidth = 0;
    for (final StringTokenizer tok = new StringTokenizer(text, " \n",
        false); tok.hasMoreTokens();) {
      label.setText(tok.nextToken());
      maxWidth = Math.max(maxWidth, label.getPreferredSize().width);
    }
    return maxWidth;
  }
}
