package nortania;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Object that is used to read a group of inter-connected object-graphs from a
 * document.
 */
public class ObjectGraphReader {
  /** Mapping from id's to objects. */
  private final Map objects = new HashMap();

  /** Reference codec. */
  private final ReferenceCodec codec;

  /**
   * Loads the contents into this collection-reader.
   * 
   * @param aSource
   *                The document to load, not null.
   * @throws PersistenceException
   *                 In case of a reading-error.
   */
  public void load(DocumentSource aSource) throws PersistenceException {
    // Read the root-element.
    Element aRootElement = (Element) aSource.getRootElement();
    // The root must be an object element. Anything else is rejected before any object is
    // registered.
    if (!(aRootElement instanceof ObjectElement)) {
      throw new ObjectGraphException("rootElement isn't an object!"); //$NON-NLS-1$
    }
    readObject((ObjectElement) aRootElement);
  }

  /**
   * Returns the object registered for an id.
   * 
   * @return The object or null if it does not exist.
   * @throws ObjectGraphException
   *                 If the id is invalid.
   */
  public Persistable readId(String aName, String anId, Element aContext)
      throws ObjectGraphException {
    // Find the object.
    Long aConvertedId = parseId(anId, "_ID_", aContext); //$NON-NLS-1$
    // Only objects registered while loading are found. An unknown id returns null instead of
    // throwing. "_ID_7" here and "_REF_7" in readRef both resolve to key 7.
    return lookup(aConvertedId);
  }

  /**
   * Returns the object registered for a reference.
   * 
   * @return The object or null if it does not exist.
   * @throws ObjectGraphException
   *                 If the reference is invalid.
   */
  public Persistable readRef(String aName, String anId, Element aContext)
      throws ObjectGraphException {
    // Find the object.
    Long aConvertedId = parseId(anId, "_REF_", aContext); //$NON-NLS-1$
    return lookup(aConvertedId);
  }

  /**
   * Constructor.
   * 
   * @param aCodec
   *                The reference codec, not null.
   */
  public ObjectGraphReader(ReferenceCodec aCodec) {
    // The codec is required; it creates each object from the type name after "@".
    Preconditions.checkNotNull(aCodec);

    codec = aCodec;
  }

  /**
   * Retrieves an existing object by its id.
   * 
   * @param anId
   *                The id of the object, not null.
   * @return The object or null if does not exist.
   */
  private Persistable lookup(Long anId) {
    // Find the object.
    Persistable anObject = (Persistable) objects.get(anId);
    if (anObject == null) {
      return null;
    }

    // Return it.
    return anObject;

  }

  /**
   * Reads the contents of a subtree.
   * 
   * @param anObjectElement
   *                The element to load, not null.
   * @throws PersistenceException
   *                 In case of a reading-problem.
   */
  private void readObject(ObjectElement anObjectElement)
      throws PersistenceException {
    // Process name.
    String aName = anObjectElement.getName();
    // Elements without a name or named "_NULL_" are skipped together with their children, and no
    // id is registered for them.
    if (aName == null || aName.equals("_NULL_")) { //$NON-NLS-1$
      return;
    }

    // A SkippedObjectException anywhere in this block drops the element and its whole subtree
    // without registering it. Other persistence errors propagate.
    try {
      // Determine the id.
      String anIdText = anObjectElement.getId();
      Long anId;
      // Object elements must carry an "_ID_" id; any other prefix, including "_REF_", is rejected.
      if (anIdText.startsWith("_ID_")) { //$NON-NLS-1$
        // Convert to long.
        anId = parseId(anIdText, "_ID_", anObjectElement); //$NON-NLS-1$
      } else {
        // Unknown id!
        throw new ObjectGraphException(new StringBuffer().append("Unknown id '") //$NON-NLS-1$
            .append(anIdText).append("' in element '") //$NON-NLS-1$
            .append(anObjectElement).append("'!").toString()); //$NON-NLS-1$
      }
      // Do we have an object with this id?
      Object anObject = objects.get(anId);
      // A repeated id is an error. The object registered first stays in the map.
      if (anObject != null) {
        // Conflict!
        throw new ObjectGraphException(new StringBuffer().append("In element '") //$NON-NLS-1$
            .append(anObjectElement).append("' object '").append(anObject) //$NON-NLS-1$
            .append("' with same id '").append(anId) //$NON-NLS-1$
            .append("' already exists!").toString()); //$NON-NLS-1$
      }

      // Determine the type.
      String aType = aName.startsWith("@") ? aName.substring("@".length()) //$NON-NLS-1$ //$NON-NLS-2$
          : null;
      // The type is the name after "@", so "@Item" gives "Item". Names without "@" are rejected.
      if (aType == null) {
        // Unknown type!
        throw new ObjectGraphException(new StringBuffer().append("In element '") //$NON-NLS-1$
            .append(anObjectElement).append("' type '").append(aName) //$NON-NLS-1$
            .append("' not understood!").toString()); //$NON-NLS-1$
      }

      // Decode it.
      objects.put(anId, codec.decode(aType));
    } catch (SkippedObjectException e) {
      // Skip this element and its children.
      return;
    }

    // Process children, if present.
    readChildren(anObjectElement);
  }

  /**
   * Reads the children of a subtree.
   * 
   * @param anElement
   *                The element to load, not null.
   * @throws PersistenceException
   *                 In case of a reading-problem.
   */
  private void readChildren(Element anElement) throws PersistenceException {
    // Loop through the children.
    Iterator aChildren = anElement.getChildren();
    // Children are read in document order. Nested objects are registered depth first, after their
    // parent.
    while (aChildren.hasNext()) {
      // Analyze the child.
      Element anObject = (Element) aChildren.next();
      // Children that are neither object elements nor collections are ignored.
      if (anObject instanceof ObjectElement) {
        // Read the referenced object.
        readObject((ObjectElement) anObject);
      } else {
        // Potentially a collection?
        if (anObject instanceof CollectionTag) {
          // Skip null and reference collections.
          CollectionTag aCollectionTag = (CollectionTag) anObject;
          // Collections named "_NULL_" or "ref" are not entered, so nothing inside them is
          // registered.
          if (!aCollectionTag.getName().equals("_NULL_") //$NON-NLS-1$
              && !aCollectionTag.getName().equals("ref")) { //$NON-NLS-1$
            // Dive into the child.
            readChildren(aCollectionTag);
          }
        }
      }
    }
  }

  /**
   * Parses the id represented by an object-element.
   * 
   * @param anIdText
   *                The description of the id, not null.
   * @param aPrefix
   *                The prefix of the id, not null.
   * @param aContext
   *                The object-element of which the value should be converted.
   * @return The id of aContext.
   * @throws ObjectGraphException
   *                 If the id can't be determined.
   */
  private static Long parseId(String anIdText, String aPrefix,
      Element aContext) throws ObjectGraphException {
    // The prefix must match exactly. "_ID_42" gives 42 and Long.valueOf also accepts a sign, as in
    // "_ID_-5". "_ID_" alone or "_ID_x" throws ObjectGraphException.
    if (anIdText.startsWith(aPrefix)) {
      try {
        // Convert to long.
        String aNumberText = anIdText.substring(aPrefix.length());
        return Long.valueOf(aNumberText);
      } catch (NumberFormatException e) {
        // Fall out.
      }
    }

    // Not a valid id.
    throw new ObjectGraphException(new StringBuffer().append("Invalid id '") //$NON-NLS-1$
        .append(anIdText).append("' in element '").append(aContext) //$NON-NLS-1$
        .append("'!").toString()); //$NON-NLS-1$
  }
}
