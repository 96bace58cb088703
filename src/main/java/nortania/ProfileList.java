/*
 * Keeps profile entries in insertion order and tells the listener about each addition. Every entry
 * gets the ProfileFactory built once from the CharLineSource. copyTo adds entries to the target by
 * name only, so the copies use the target's factory and fire the target's listener.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileList {
  public static void copyTo(final ProfileList source, final ProfileList target) {
    for (final Iterator iterator = source.profiles.iterator(); iterator.hasNext();) {
      final ProfileEntry entry = (ProfileEntry) iterator.next();
      target.addProfile(entry.getName());
    }
  }

  private final List profiles = new ArrayList();

  private final ProfileFactory profileFactory;

  private final ProfileListener listener;

  public ProfileList(final CharLineSource source, final ProfileListener listener) {
    this.listener = listener;
    profileFactory = new ProfileFactory(source);
  }

  public List getProfiles() {
    // Returns a copy, so callers cannot change the stored list.
    return new ArrayList(profiles);
  }

  public void addProfile(final String name) {
    final ProfileEntry entry = new ProfileEntry(name, profileFactory);
    profiles.add(entry);
    listener.added(entry);
  }
}
