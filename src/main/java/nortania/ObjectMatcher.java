package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Matches persistable objects by their persisted values.
 */
public class ObjectMatcher {

  /** The object to search. */
  private Persistable target;

  /** The policy to use. */
  private MatchPolicy policy;

  /**
   * Constructor.
   * 
   * @param aTarget
   *                The object to search, not null.
   * @param aPolicy
   *                The policy, not null.
   */
  public ObjectMatcher(Persistable aTarget, MatchPolicy aPolicy) {
    // match needs both. An instance from the default constructor holds neither.
    Preconditions.checkNotNull(aPolicy);
    Preconditions.checkNotNull(aTarget);
    policy = aPolicy;
    target = aTarget;
  }

  /**
   * Searches the matching objects.
   * 
   * @param anObject
   *                The object to search for, not null.
   * @return The matching objects.
   */
  public final Persistable[] match(Persistable anObject) {
    Preconditions.checkNotNull(anObject);
    // The target's writeTo drives the collector. A MatchException ends the search with an empty
    // array, discarding partial results.
    try {
      // Create collector.
      MatchCollector aCollector = new MatchCollector(anObject, policy);
      // Start searching.
      target.writeTo(aCollector);
      // Return the results.
      return aCollector.getResults();
    } catch (MatchException e) {
      return new Persistable[0];
    }
  }

  /**
   * Default constructor.
   */
  public ObjectMatcher() {
    // Nothing to do.
  }

  /**
   * Determines if two objects are equal by comparing their persisted values.
   * 
   * @param anObject1
   *                The first object, not null.
   * @param anObject2
   *                The second object, not null.
   * @return true if same, false otherwise.
   */
  public static boolean equivalent(Persistable anObject1, Persistable anObject2) {
    // Map between objects.
    Map anObjectMap = new HashMap();

    // List of pairs.
    List aPairs = new ArrayList();

    // Match objects.
    boolean aSemiTrue = matchObjects(anObject1, anObject2, aPairs, anObjectMap);
    // The first pass compares values and queues reference pairs. A mismatch here ends the check at
    // once.
    if (!aSemiTrue) {
      return false;
    }

    // Process the pairs to ensure that we didn't miss anything.
    Iterator aPairItr = aPairs.iterator();
    // Each queued reference pair must agree with the mapping from the first pass. If A1 was
    // matched to A2, the pair (A1, B2) fails. A first object that was never matched maps to null
    // and fails too.
    while (aPairItr.hasNext()) {
      // Get the pair.
      ObjectPair aPair = (ObjectPair) aPairItr.next();

      // Check that the pair is consistent with the map-relation.
      Object aMatchingObject2 = anObjectMap.get(ObjectPair.first(aPair));
      // Identity comparison; equal-looking but distinct objects count as different.
      if (aMatchingObject2 != ObjectPair.second(aPair)) {
        // Different objects have encountered.
        return false;
      }
    }

    // The situation is ok.
    return true;
  }

  /**
   * Determines if two objects are equal.
   * 
   * @param anObject1
   *                The first object, not null.
   * @param anObject2
   *                The second object, not null.
   * @param anObjectRefMatches
   *                Contains a list of object-pairs that should be resolved
   *                later, not null.
   * @param anObjectMap
   *                The map between the objects to update with the sub-examined
   *                pair, not null.
   * @return true if same, false otherwise.
   */
  private static boolean matchObjects(Persistable anObject1,
      Persistable anObject2, List anObjectRefMatches, Map anObjectMap) {
    try {
      // Retrieve element from the objects.
      SettingsMap aSettings1 = new SettingsMap();
      SettingsMap aSettings2 = new SettingsMap();
      // Objects are compared by what writeTo emits, not by their equals methods.
      anObject1.writeTo(aSettings1);
      anObject2.writeTo(aSettings2);

      // Test number of elements.
      if (!SettingsMap.getValues(aSettings1).keySet().equals(
          SettingsMap.getValues(aSettings2).keySet())) {
        return false;
      }

      // Compare values.
      Iterator aValues = SettingsMap.getValues(aSettings1).keySet().iterator();
      // The pair enters the object map only after every key matches; an early false leaves no
      // entry.
      while (aValues.hasNext()) {
        // Retrieve the keys.
        String aKey = (String) aValues.next();

        // Retrieve the values.
        Object aValue1 = SettingsMap.getValues(aSettings1).get(aKey);
        Object aValue2 = SettingsMap.getValues(aSettings2).get(aKey);
        if (aValue1 == null && aValue2 == null) {
          continue;
        }
        if (aValue1 == null || aValue2 == null) {
          return false;
        }

        // Compare them.
        if (aValue1.getClass() != aValue2.getClass()) {
          // Different classes never match, so Integer 1 against Long 1 is false.
          return false;
        }
        if (aValue1 instanceof ObjectRef) {
          // Cast to ObjectRef.
          ObjectRef aRef1 = (ObjectRef) aValue1;

          // Cast to ObjectRef.
          ObjectRef aRef2 = (ObjectRef) aValue2;
          // Reference and collection values may add queued pairs and map entries while they are
          // compared.
          if (!aRef1.matches(aRef2, anObjectRefMatches, anObjectMap)) {
            return false;
          }
        } else if (aValue2 instanceof CollectionMatcher) {
          // Cast to CollectionMatcher.
          CollectionMatcher aMergeable1 = (CollectionMatcher) aValue1;

          // Cast to CollectionMatcher.
          CollectionMatcher aMergeable2 = (CollectionMatcher) aValue2;
          if (!aMergeable1.matches(aMergeable2, anObjectRefMatches,
              anObjectMap)) {
            return false;
          }
        } else {
          if (!aValue1.equals(aValue2)) {
            return false;
          }
        }
      }

      // Remember the match.
      anObjectMap.put(anObject1, anObject2);

      // The objects match.
      return true;

    } catch (RuntimeException e) {
      // A failure while writing either object counts as not equivalent.
      return false;
    }
  }

  /**
   * Compares two values.
   * 
   * @param anObject1
   *                The first object, maybe null.
   * @param anObject2
   *                The second object, maybe null.
   * @param aType
   *                The type of the values, not null.
   * @param anObjectRefMatches
   *                Contains a list of object-pairs that should be resolved
   *                later, not null.
   * @param anObjectMap
   *                The map between the objects to update with the sub-examined
   *                pair, not null.
   * @return true if same, otherwise false.
   */
  static boolean matchValues(Object anObject1, Object anObject2,
      ValueType aType, List anObjectRefMatches, Map anObjectMap) {
    // Check for trivial usecase.
    if (anObject1 == null && anObject2 == null) {
      // Everything is fine.
      return true;
    }
    // Two nulls match; exactly one null never does.
    if (anObject1 == null || anObject2 == null) {
      // Only one of them is null.
      return false;
    }

    // Handle object-reference.
    if (aType == TypeConstants.REFERENCE_TYPE) {
      // Add the pair to the list.
      anObjectRefMatches.add(new ObjectPair((Persistable) anObject1,
          (Persistable) anObject2));
      // Plain references are not compared now. The pair is queued and checked against the object
      // map in equivalent's second pass.
      return true;
    } else if (aType == TypeConstants.OBJECT_REF_TYPE) {
      // Compare the object-references.
      return matchObjects((Persistable) anObject1, (Persistable) anObject2,
          anObjectRefMatches, anObjectMap);
    }

    // Check that it's not an object.
    Preconditions.checkArgument(!(anObject1 instanceof Persistable), ""); //$NON-NLS-1$

    // Test the values.
    return anObject1.equals(anObject2);
  }
}
