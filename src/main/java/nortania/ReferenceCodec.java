package nortania;

/**
 * Encodes the references between a set of inter-connected objects.
 */
public interface ReferenceCodec {
  /**
   * Encodes an object.
   * 
   * @param anObject
   *                The object to convert to text.
   * @return The encoded object.
   * @throws PersistenceException
   *                 In case of a conversion-problem.
   */
  public String encode(Persistable anObject) throws PersistenceException;

  /**
   * Decodes an object from its type.
   * 
   * @param anId
   *                The text to decode.
   * @return The decoded object.
   * @throws PersistenceException
   *                 In case of a conversion-problem.
   */
  public Persistable decode(String anId) throws PersistenceException;
}
