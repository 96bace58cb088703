package nortania;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JViewport;
import javax.swing.text.BadLocationException;

/**
 * Selections that show the lines of a match in an editor.
 */
public final class Views {

    private Views() {
    }

    /**
     * Selects the lines of the match (or, when the settings do not show them, puts the caret at
     * their start) and scrolls the editor so the lines sit at the given fraction of its visible
     * height, e.g. 0.5 for the middle.
     */
    public static SelectionPoint create(Match match, RenderSettings settings, double fraction) {
        Preconditions.checkNotNull(match);
        Preconditions.checkNotNull(settings);
        Preconditions.checkArgument(fraction >= 0.0 && fraction <= 1.0, "");
        final int start = match.getFirst().getStartOffset();
        final int end = settings.isVisible() ? Math.max(start, match.getSecond().getEndOffset()) : start;
        return new PlacedSelection(start, end, fraction);
    }

    private static final class PlacedSelection extends SelectionPoint {
        private final double fraction;

        PlacedSelection(int mark, int dot, double fraction) {
            super(mark, dot);
            this.fraction = fraction;
        }

        public final void apply(SyntaxEditor editor) {
            super.apply(editor);
            if (!(editor.getParent() instanceof JViewport)) {
                return;
            }
            final JViewport viewport = (JViewport) editor.getParent();
            final int length = editor.getDocument().getLength();
            try {
                final Rectangle first = editor.modelToView(Math.min(getMark(), length));
                final Rectangle last = editor.modelToView(Math.min(getDot(), length));
                if (first == null || last == null) {
                    return;
                }
                final Rectangle lines = first.union(last);
                final int height = viewport.getExtentSize().height;
                int y = lines.height >= height ? lines.y
                    : (int) Math.round(lines.y + lines.height / 2.0 - fraction * height);
                y = Math.max(0, Math.min(y, editor.getHeight() - height));
                viewport.setViewPosition(new Point(viewport.getViewPosition().x, y));
            } catch (BadLocationException e) {
                throw new DialogException(e);
            }
        }
    }
}
