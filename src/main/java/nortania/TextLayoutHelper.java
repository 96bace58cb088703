/*
 * Converts between the syntax editor's line indices and pixel y coordinates, using the font height
 * as a fixed line height, and between columns and document offsets through the layout settings. It
 * also finds pixel bounds for a content node's range, searching sibling nodes when the node itself
 * has no match. loadBundle is a separate static helper that loads a resource bundle next to a
 * class.
 */
package nortania;

import java.awt.FontMetrics;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A helper class for getting coordinates of lines of text in the syntax editor.
 */
public class TextLayoutHelper {

    // Wrapper for access to the syntax editor line layout.
    private ViewModel lineLayout;

    // Metrics of the editor font, used for the line height.
    private FontMetrics fontMetrics;

    /**
     * Source of the text layout used to turn columns into document offsets.
     */
    private LayoutSettings layoutSettings;

    public TextLayoutHelper(SyntaxEditor editor, LayoutSettings layoutSettings) {
        this.layoutSettings = layoutSettings;
        lineLayout = editor.getDocumentModel().getViewModel();
        fontMetrics = editor.getFontMetrics(editor.getFont());
    }

    public final EditorResult lineAtY(int syY) {
        final int lineIndex = syY / fontMetrics.getHeight();
        return lineLayout.entryAt(lineIndex);
    }

    public final int lineTopY(int lineIndex) {
        return lineIndex * fontMetrics.getHeight();
    }

    public final int topOfLine(EditorResult entry) {
        return lineTopY(lineLayout.indexOf(entry));
    }

    public final int lineBottomY(int lineIndex) {
        return (lineIndex + 1) * fontMetrics.getHeight() - 1;
    }

    public final int bottomOfLine(EditorResult entry) {
        return lineBottomY(lineLayout.indexOf(entry));
    }

    /**
     * Gives the bottom pixel of the match's end line.
     */
    public final int topOfRange(Match match) {
        return bottomOfLine(match.getEnd());
    }

    /**
     * Gives the top pixel of the match's start line.
     */
    public final int bottomOfRange(Match match) {
        return topOfLine(match.getStart());
    }

    /**
     * Matching uses the lineLayout parameter, while the pixel value comes from the field's layout.
     * With no match for the node, the following siblings are tried in order, and the first
     * matching one gives the result; 0 if none matches. The node must have a parent.
     */
    public final int findTopOffset(final ChildNode rangeNode, final ViewModel lineLayout) {
        Match match = MatchFinder.findMatch(rangeNode, lineLayout);
        if (match != null) {
            return bottomOfRange(match);
        }

        ChildNode node = rangeNode;
        while ((node = rangeNode.getParent().getNextChild(node)) != null) {
            match = MatchFinder.findMatch(node, lineLayout);
            if (match != null) {
                return bottomOfRange(match);
            }
        }
        return 0;
    }

    /**
     * The same search over preceding siblings, giving the bottom pixel of the match's end line;
     * when none matches, it falls back to findTopOffset.
     */
    public final int findBottomOffset(final ChildNode rangeNode, final ViewModel lineLayout) {
        Match match = MatchFinder.findMatch(rangeNode, lineLayout);
        if (match != null) {
            return topOfRange(match);
        }

        ChildNode node = rangeNode;
        while ((node = rangeNode.getParent().getPreviousChild(node)) != null) {
            match = MatchFinder.findMatch(node, lineLayout);
            if (match != null) {
                return topOfRange(match);
            }
        }
        return findTopOffset(rangeNode, lineLayout);
    }

    public final int startColumnOffset(EditorResult entry, int col) {
        // Offset of column col counted from the start of the entry's line.
        return layoutSettings.getLayout().columnOffset(entry.getStartOffset(), col);
    }

    public final int endColumnOffset(EditorResult entry, int col) {
        // Offset of the next column minus one, the last offset in column col: if column col + 1
        // starts at offset 124, this returns 123.
        return layoutSettings.getLayout().columnOffset(entry.getStartOffset(), col + 1) - 1;
    }

    private TextLayoutHelper() {
    }

    /**
     * Builds the base name from the class's package with dots turned into slashes, then the given
     * name: package nortania and "messages" give "nortania/messages".
     */
    public static ResourceBundle loadBundle(Class c, String s) {
        String pkg = c.getPackage().getName();
        // The capacity is sized exactly for package, slash and name.
        StringBuffer sb = new StringBuffer(pkg.length() + 1 + s.length());
        sb.append(pkg);
        // replace each '.' in the package name with '/':
        StringUtils.replaceDotsWithSlashes(sb, '.', '/');
        sb.append('/');
        sb.append(s);
        String path = sb.toString();

        try {
            return ResourceBundle.getBundle(path);
        } catch (MissingResourceException e) {
            final Logger2 logger = LoggerFactory.getLogger("q.classUtils");
            logger.error(new StringBuffer().append("Could not load resource ").append(path).toString());
            throw e;
        }
    }
}
