package nortania;

/**
 * The MenuBuilder under the name the directory compare window uses for its menus and tool bars.
 */
public final class ActionGroupBuilder extends MenuBuilder {

	public ActionGroupBuilder(String name) {
		super(name);
	}
}
