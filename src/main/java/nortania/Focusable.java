package nortania;

/**
 * A member of a FocusGroup: the widget whose focus it stands for.
 */
public interface Focusable {

	FocusableWidget getWidget();
}
