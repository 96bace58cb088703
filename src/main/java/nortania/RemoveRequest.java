package nortania;

import java.util.Set;

/**
 * A request to remove entries: it knows the entries chosen for removal and the actions that work
 * on them.
 */
public interface RemoveRequest extends Action2 {

	void addAction(AbstractAction2 action);

	/**
	 * The entries chosen for removal; empty if there are none.
	 */
	Set getEntries();
}
