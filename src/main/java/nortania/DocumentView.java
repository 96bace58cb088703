package nortania;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;

/**
 * The entries of a document: one per line, in document order, each attached to the node of the
 * comparison it belongs to.
 */
public class DocumentView {

    private final ViewModel model;
    private final List entries = new ArrayList();
    private EntryCollection collection;
    private EntryCounter counter;
    private ViewStyle style;

    public DocumentView(ViewModel model) {
        this.model = (ViewModel) Preconditions.checkNotNull(model);
    }

    public final ViewModel getViewModel() {
        return model;
    }

    /**
     * The live list of entries.
     */
    public final List getEntries() {
        return entries;
    }

    /**
     * Adds the entry of the line that has just been appended to the end of the document, attached
     * to the node and numbered by the counter.
     */
    public final void addLine(String text, ContentNode node, EntryCounter counter) {
        Preconditions.checkNotNull(text);
        Preconditions.checkNotNull(node);
        Preconditions.checkNotNull(counter);
        final Comparison document = model.getDocument();
        final int start = document.getLength() - text.length();
        Preconditions.checkArgument(start >= 0, "the line is not in the document");
        final Position position;
        try {
            position = document.createPosition(start);
        } catch (BadLocationException e) {
            throw new DialogException(e);
        }
        this.counter = counter;
        final Entry entry = new Entry(text, position, counter.next());
        entry.attach(node);
        entries.add(entry);
        if (collection != null) {
            collection.add(entry);
        }
    }

    /**
     * Makes the entries anew from the lines the document has now (e.g. after it was edited), all
     * attached to the node; an empty document has no lines.
     */
    public final void relineFromText(ContentNode node) {
        Preconditions.checkNotNull(node);
        if (counter == null) {
            counter = new EntryCounter();
        }
        final Comparison document = model.getDocument();
        entries.clear();
        if (document.getLength() > 0) {
            final Element root = document.getDefaultRootElement();
            try {
                for (int i = 0; i < root.getElementCount(); i++) {
                    final Element line = root.getElement(i);
                    final int start = line.getStartOffset();
                    final int end = Math.min(line.getEndOffset(), document.getLength() + 1) - 1;
                    final Entry entry = new Entry(document.getText(start, Math.max(0, end - start)),
                        document.createPosition(start), counter.next());
                    entry.attach(node);
                    entries.add(entry);
                    if (collection != null) {
                        collection.add(entry);
                    }
                }
            } catch (BadLocationException e) {
                throw new DialogException(e);
            }
        }
    }

    /**
     * Drops all entries.
     */
    public final void clear() {
        entries.clear();
    }

    /**
     * The entry collection the documents of a comparison share.
     */
    public final void setEntries(EntryCollection collection) {
        this.collection = (EntryCollection) Preconditions.checkNotNull(collection);
    }

    /**
     * The style the comparison is painted with: a side of a comparison takes the block colours of
     * its content; other documents have none (null).
     */
    public final ViewStyle getStyle() {
        if (style == null && model.getDocument() instanceof EntrySource) {
            final Object key = ((EntrySource) model.getDocument()).getKey();
            if (key instanceof DocumentSource && ((DocumentSource) key).getSinkModel() != null) {
                style = new BlockColors(((DocumentSource) key).getSinkModel(), ((DocumentSource) key).isLeft());
            }
        }
        return style;
    }

    /**
     * A plain view shows every node.
     */
    public boolean isHidden(ChildNode node) {
        return false;
    }

    /**
     * Paints each kind of block of a side in its background colour: lines only the left side has
     * as removed, lines only the right side has as added; equal lines are not painted.
     */
    private static final class BlockColors implements ViewStyle {
        private final SinkModel colors;
        private final boolean left;

        BlockColors(SinkModel colors, boolean left) {
            this.colors = colors;
            this.left = left;
        }

        public final ThreeToneColors createShape(Content content) {
            final NodeKind kind = NodeKind.forContent(content);
            if (kind == NodeKind.MODIFIED) {
                return ThreeToneColors.of(colors.getModifiedBackground());
            }
            if (kind == NodeKind.MATCHING) {
                return ThreeToneColors.empty();
            }
            // DELETED: this side has the lines, INSERTED: only the other side has them.
            final boolean leftOnly = (kind == NodeKind.DELETED) == left;
            return ThreeToneColors.of(leftOnly ? colors.getRemovedBackground() : colors.getAddedBackground());
        }
    }
}
