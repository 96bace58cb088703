/*
 * Map wrapper that stores every key inside an IdentityKey, so get and put compare keys through
 * IdentityKey's equals and hashCode.
 */
package nortania;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IdentityMap {
  private final Map map;

  public IdentityMap() {
    this( new HashMap() );
  }

  /**
   * The given map is used directly, so changes made to it elsewhere show through here.
   */
  public IdentityMap( final Map map ) {
    this.map = map;
  }

  public Object get( final Object key ) {
    return this.map.get( new IdentityKey( key ) );
  }

  public void put( final Object key, final Object value ) {
    this.map.put( new IdentityKey( key ), value );
  }

  public void clear() {
    this.map.clear();
  }

  /**
   * Returns a new HashSet of unwrapped keys; changing it leaves the map untouched.
   */
  public Set keys() {
    Set wrappedKeys = this.map.keySet();
    Set result = new HashSet();
    for( Iterator iter = wrappedKeys.iterator(); iter.hasNext(); ) {
      IdentityKey key = ( IdentityKey )iter.next();
      Object actualKey = IdentityKey.unwrap( key );
      result.add( actualKey );
    }
    return result;
  }
}
