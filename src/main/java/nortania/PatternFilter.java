package nortania;

import java.util.regex.PatternSyntaxException;

public class PatternFilter
{
   private String pattern;
   private boolean negated;

   /**
    * The first argument is ignored. A null pattern gives a null filter.
    */
   public NameFilter createFilter(boolean unused, boolean caseSensitive) {
      if (this.pattern == null) {
         return null;
      } else {
         // With negated set, the pattern is tried as a regular expression first. An invalid
         // expression falls through to the wildcard filter.
         if (this.negated) {
            try {
               return new RegexFilter(this.pattern, caseSensitive);
            } catch (PatternSyntaxException ignored) {
               // falls back to the wildcard filter below
            }
         }

         return new WildcardFilter(this.pattern, false, caseSensitive);
      }
   }

   /**
    * The filter for the rows of a table, or null when there is no pattern (every row passes). A
    * blank pattern counts as none.
    */
   public RowFilter compile(boolean filterDirectories, MatchMode mode) {
      if (this.pattern == null || this.pattern.trim().length() == 0) {
         return null;
      }
      return new RowFilter((NameMatcher) createFilter(filterDirectories, mode.isCaseSensitive()));
   }

   public PatternFilter(String pattern, boolean negated) {
      this.pattern = pattern;
      this.negated = negated;
   }

   public PatternFilter() {
   }
}
