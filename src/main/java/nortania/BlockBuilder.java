/*
 * Turns an ItemSource into a list of MatchRange objects describing how two sides line up. The
 * source is resolved into a SequenceComparator and hashed. DiffSelectionMarker splits it into
 * blocks, which are merged and then reviewed by DiffEngine, with gaps filled when needed. Each
 * resulting SequenceBlock is copied into a MatchRange. The builder holds only its settings, and
 * each buildBlocks call resolves the source again.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BlockBuilder {
   private static final Logger2 LOG = LoggerFactory.getLogger("q.compare.sequence");
   private final ItemSource source;
   private final boolean ignoreCase;
   private final boolean ignoreWhitespace;
   private final CompareContext options;
   private final boolean useMaxSize;

   public BlockBuilder(ItemSource source, boolean ignoreCase, boolean ignoreWhitespace, CompareContext options) {
      this(source, ignoreCase, ignoreWhitespace, options, true);
   }

   private BlockBuilder(ItemSource source, boolean ignoreCase, boolean ignoreWhitespace, CompareContext options, boolean limitSize) {
      this.source = source;
      this.ignoreCase = ignoreCase;
      this.ignoreWhitespace = ignoreWhitespace;
      this.options = options;
      this.useMaxSize = true;
   }

   public final List buildBlocks() throws CompareException {
      LOG.debug("Starting building blocks");
      SequenceComparator sequences = this.source.resolve(this.options);
      HashedSequence hashed = new HashedSequence(sequences, new IndexFlagChecker(true), this.options);
      DiffSelectionMarker marker;
      if (this.useMaxSize) {
         // The block-size limit grows with the 0.4th power of the combined line count but never
         // drops below 256: for 1000 + 1000 lines, 2000^0.4 is about 20, so 256 is used, and the
         // power only wins above about a million lines.
         int maxSize = Math.max(256, (int)Math.pow(sequences.getLineCountA() + sequences.getLineCountB(), 0.4D));
         marker = new DiffSelectionMarker(hashed, hashed, maxSize);
      } else {
         marker = new DiffSelectionMarker(hashed, hashed);
      }

      List blocks = marker.compute();
      LOG.debug("Blocks built");
      // The merger works on the blocks before review and is then handed to reviewChanges together
      // with the same source.
      ChangeBlockMerger merger = new ChangeBlockMerger(sequences, sequences);
      merger.merge(blocks);
      List refined = DiffEngine.reviewChanges(blocks, this.source, merger, this.ignoreCase, this.ignoreWhitespace);
      // Gap filling runs unless both ignoreCase and ignoreWhitespace are set.
      if (!this.ignoreCase || !this.ignoreWhitespace) {
         refined = DiffEngine.fillGaps(refined, this.source, this.ignoreCase, this.ignoreWhitespace);
      }

      LOG.debug("Blocks refined");
      ArrayList ranges = new ArrayList();
      Iterator iterator = refined.iterator();

      while(iterator.hasNext()) {
         SequenceBlock block = (SequenceBlock)iterator.next();
         int leftStart = block.getLeftStart();
         int leftEnd = block.getLeftEnd();
         int rightStart = block.getRightStart();
         int rightEnd = block.getRightEnd();
         // Each refined block becomes one MatchRange with the same four bounds and the flag false.
         ranges.add(new MatchRange(leftStart, leftEnd, rightStart, rightEnd, false));
      }

      return ranges;
   }
}
