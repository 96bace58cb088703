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

   public PatternFilter(String pattern, boolean negated) {
      this.pattern = pattern;
      this.negated = negated;
   }

   public PatternFilter() {
   }
}
