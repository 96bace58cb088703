package nortania;

/**
 * A value a component factory produces for one row; the concrete kinds add their members.
 */
public interface ViewComponent {
}
