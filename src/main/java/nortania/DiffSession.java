/*
 * Loads two sides into a fresh pair of documents for comparison and keeps the latest result.
 * compare first asks the matcher whether the described sides match. A side that resolves to a new
 * DiffSide replaces the stored one and is loaded from its file; a side that resolves to null
 * reuses the previous result's document. Each result owns two temp-file cleanups, swapped in only
 * after both sides load. A failed load therefore disposes only the new files and leaves the
 * previous result and its files in place.
 */
package nortania;

import java.io.File;
import java.io.IOException;

final class DiffSession extends AbstractSession {
    private final PairMatcher comparator;
    private final SinkModel options;
    /**
     * Last successful result, used as the source for sides that did not change; null until the
     * first successful compare.
     */
    private NodeValue previousResult;
    private DiffSide leftSide;

    private TextCleanup leftCleanup;
    private DiffSide rightSide;
    private TextCleanup rightCleanup;

    public DiffSession(PairMatcher comparator, SinkModel options) {
        this.comparator = (PairMatcher)Preconditions.checkNotNull(comparator);
        this.options = (SinkModel)Preconditions.checkNotNull(options);
        this.leftSide = new DiffSide(null, NullableString.empty());
        this.rightSide = new DiffSide(null, NullableString.empty());
    }

    public final DiffSide getLeftSide() {
        return this.leftSide;
    }

    public final DiffSide getRightSide() {
        return this.rightSide;
    }

    /**
     * Returns null without changing any state when the matcher rejects the two described sides.
     */
    public final NodeValue compare(SideSource side1, SideSource side2, ProgressListener listener) throws IOException {
        if(!this.comparator.matches(describeSide(side1, this.leftSide), describeSide(side2, this.rightSide))) {
            return null;
        } 
        DiffSide left = side1.resolve(this.leftSide);
        DiffSide right = side2.resolve(this.rightSide);
        TextCleanup leftCleanup = new TextCleanup(TempFileManager.createTempFile("charCache", "left"));
        TextCleanup rightCleanup =  new TextCleanup(TempFileManager.createTempFile("charCache", "right"));
        // Each side's writability comes from the newly resolved side, or from the stored side when
        // it resolved to null; the same pair of flags is passed twice.
        NodeValue newResult = new NodeValue(new NodeBuilder(true, this.options), new NodeBuilder(false, this.options), left != null? left.isWritable(): this.leftSide.isWritable(), right != null? right.isWritable(): this.rightSide.isWritable(), left != null? left.isWritable(): this.leftSide.isWritable(), right != null? right.isWritable(): this.rightSide.isWritable(), leftCleanup, rightCleanup);
        ContentNode leftNode = DocumentSource.getRoot(newResult.getLeftDocument());
        ContentNode rightNode = DocumentSource.getRoot(newResult.getRightDocument());
        // Each side gets its own sub-listener, at index 0 or 1 of 2 parts of the overall progress.
        ProgressListener leftProgress = ProgressUtil.subProgress(listener, 0L, 2L);
        ProgressListener rightProgress = ProgressUtil.subProgress(listener, 1L, 2L);
        try {
            if(left != null) {
                this.leftSide = left;
                loadSide(this.leftSide.getFile(), new NodeEntry(newResult.getLeftDocument(), leftNode), this.leftSide.getEncoding(), leftProgress);
            } else if(this.previousResult != null) {
                copyFromPrevious(this.previousResult.getLeftDocument(), newResult.getLeftDocument(), leftNode, this.leftSide.getFile(), leftProgress);
            } 
            if(right != null) {
                this.rightSide = right;
                loadSide(this.rightSide.getFile(), new NodeEntry(newResult.getRightDocument(), rightNode), this.rightSide.getEncoding(), rightProgress);
            } else if(this.previousResult != null) {
                copyFromPrevious(this.previousResult.getRightDocument(), newResult.getRightDocument(), rightNode, this.rightSide.getFile(), rightProgress);
            } 
        } catch(IOException | RuntimeException e) {
            leftCleanup.dispose();
            rightCleanup.dispose();
            throw e;
        }
        // The old result's temp files are released only now, once the new result is complete.
        if(this.leftCleanup != null) {
            this.leftCleanup.dispose();
        } 
        if(this.rightCleanup != null) {
            this.rightCleanup.dispose();
        } 
        this.previousResult = newResult;
        this.leftCleanup = leftCleanup;
        this.rightCleanup = rightCleanup;
        return this.previousResult;
    }
}
