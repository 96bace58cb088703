/*
 * Fixed set of four file-pair statuses, each with a display label, a ChangeKind and a sort order;
 * compare decides which one applies to two File arguments and asks the FileComparator only when
 * both are regular files.
 */
package nortania;

import java.io.File;

/**
 * 文件对比状态（枚举式常量类）
 */
public final class CompareStatus implements Comparable, NamedItem {
   public static final CompareStatus ONLY_LEFT = new CompareStatus("Only Left", ChangeKind.CHANGED, 1);
   public static final CompareStatus ONLY_RIGHT = new CompareStatus("Only Right", ChangeKind.CHANGED, 2);
   public static final CompareStatus MODIFIED = new CompareStatus("Modified", ChangeKind.CHANGED, 0);
   public static final CompareStatus UNCHANGED = new CompareStatus("Unchanged", ChangeKind.UNCHANGED, 4);
   private final int order;
   private final String label;
   private final ChangeKind category;


   private CompareStatus(String label, ChangeKind category, int order) {
      this.label = label;
      this.category = category;
      this.order = order;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getDisplayName() {
      return this.label;
   }

   /**
    * Sorts by order, so Modified (0) precedes Only Left (1), Only Right (2) and Unchanged (4); an
    * argument that is not a CompareStatus fails the cast.
    */
   public final int compareTo(Object other) {
      return KeyStrokes.compareInts(this.order, ((CompareStatus)other).order);
   }

   public final String toString() {
      return this.label;
   }

   public final ChangeKind getCategory() {
      return this.category;
   }

   /**
    * A null, missing or non-regular File counts as absent, so two directories or two nulls yield
    * UNCHANGED without any comparison.
    */
   public static CompareStatus compare(File left, File right, FileComparator comparator, ProgressListener listener) {
      if (left != null && left.isFile()) {
         if (right != null && right.isFile()) {
            CompareStatus status;
            // The comparator must not return null here.
            Preconditions.checkNotNull(status = comparator.compareFiles(left, right, listener));
            return status;
         } else {
            return ONLY_LEFT;
         }
      } else if (right != null && right.isFile()) {
         return ONLY_RIGHT;
      } else {
         return UNCHANGED;
      }
   }
}
