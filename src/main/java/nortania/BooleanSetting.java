package nortania;

/**
 * A stored yes/no setting.
 */
public interface BooleanSetting {
  boolean get();

  void set(boolean value);
}
