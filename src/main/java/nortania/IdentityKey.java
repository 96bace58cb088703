package nortania;

/**
 * Key that wraps an object and compares it by identity.
 */
final class IdentityKey {
  private final Object value;

  private final int hash;

  private IdentityKey(final Object value, final byte ignored) {
    this.value = value;
    // The hash comes from identity and is computed once, so it stays stable even if the wrapped
    // object's own hashCode changes.
    this.hash = System.identityHashCode(value);
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final boolean equals(final Object objB) {
    // Keys are equal only when they wrap the very same instance; two keys wrapping null are equal.
    return (objB == null || objB.getClass() != getClass()) ? false
      : value == ((IdentityKey) objB).value;
  }

  /**
   * Unwrap and return the value.
   * 
   * @param key
   *        source key
   * @return unwrapped value
   */
  static Object unwrap(final IdentityKey key) {
    return key.value;
  }

  /**
   * Wrap argument value.
   * 
   * @param value
   *        value to wrap
   */
  IdentityKey(final Object value) {
    this(value, (byte) 0);
  }
}
