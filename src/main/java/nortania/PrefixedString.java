/*
 * Literal matcher that skips one character before looking up its key.
 */
package nortania;

final class PrefixedString extends LiteralMatcher {
   private PrefixedString(String pattern, byte unused) {
      super(pattern);
   }

   public final int lookup(String name, int startIndex) {
      // E.g. for the name "ab", index 2 becomes 3 and returns -1, while index 1 searches from 2.
      startIndex++;
      return name.length() < startIndex ? -1 : super.lookup(name, startIndex);
   }

   public final String toString() {
      return new StringBuffer().append('?').append(this.key).toString();
   }

   PrefixedString(String pattern) {
      this(pattern, (byte) 0);
   }
}
