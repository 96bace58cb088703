package nortania;

/**
 * Direction in which a group of components is laid out.
 */
public final class Orientation {
  public static final Orientation HORIZONTAL = new Orientation("horizontal");
  public static final Orientation VERTICAL = new Orientation("vertical");

  private final String name;

  private Orientation(String name) {
    this.name = name;
  }

  public final boolean isHorizontal() {
    return this == HORIZONTAL;
  }

  public final String toString() {
    return name;
  }
}
