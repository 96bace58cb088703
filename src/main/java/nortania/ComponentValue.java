package nortania;

/**
 * A view component that is the same for every row.
 */
public interface ComponentValue extends ViewComponent {
}
