package nortania;

/**
 * A component whose layout section a panel is placed in (see GridLayoutBuilder.addSection).
 */
public interface ComponentHost {
}
