package nortania;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The focus group of one view of a directory comparison (tree, file table, preview).
 */
public final class ComparisonFilter extends ComponentGroup {

	private final Set focusables;
	private final Set components;

	/**
	 * @param name       the group's name
	 * @param focusables the components that take the focus
	 * @param others     further components of the group that do not take the focus
	 */
	public ComparisonFilter(String name, Set focusables, Set others) {
		super(name);
		Preconditions.checkNotNull(focusables);
		Preconditions.checkNotNull(others);
		this.focusables = Collections.unmodifiableSet(new LinkedHashSet(focusables));
		final Set all = new LinkedHashSet(focusables);
		all.addAll(others);
		this.components = Collections.unmodifiableSet(all);
	}

	public final Collection getComponents() {
		return components;
	}

	public final Collection getFocusables() {
		return focusables;
	}
}
