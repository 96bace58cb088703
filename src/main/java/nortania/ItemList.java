/*
 * An indexed store of ItemLine entries that can be appended to and flushed, where each access can
 * fail with an IOException.
 */
package nortania;

import java.io.IOException;

public interface ItemList {
  public int size();
  public void add(ItemLine item) throws IOException ;
  public ItemLine get(int i) throws IOException ;
  public int indexOf(int index) throws IOException;
  public void flush() throws IOException;
}
