/*
 * Registry of command actions keyed by ActionId. register first lets an ActionModel bind the
 * action to a given id, then stores the action under the id the action itself reports, and rejects
 * a second action with that id. getAction looks an action up by id, and getValues returns every
 * registered action.
 */
package nortania;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ActionRegistry2 {

    private final Map entries = new HashMap();

    public final Collection getValues() {
        final Set set = new HashSet();
        // Builds a new HashSet on each call, so changes to the returned set do not touch the
        // registry; iteration order is unspecified.
        for (final Iterator iter = entries.keySet().iterator(); iter.hasNext();) {
            final ActionId key = (ActionId) iter.next();
            final CommandAction value = (CommandAction) entries.get(key);
            Preconditions.checkNotNull(value);
            set.add(value);
        }
        return set;
    }

    public final CommandAction getAction(ActionId id) {
        Preconditions.checkNotNull(id);
        return (CommandAction) entries.get(id);
    }

    public final void register(ActionId actionId, CommandAction commandAction, ActionModel binder) {
        Preconditions.checkNotNull(commandAction);
        Preconditions.checkNotNull(actionId);
        // Binding runs before the action's id is read, so the map key is commandAction.getId() as
        // it stands after binding, not the actionId argument itself.
        binder.bind(commandAction, actionId);
        final ActionId id = commandAction.getId();
        Preconditions.checkNotNull(id);
        // Fails when an action with the same id is already registered, leaving the existing entry
        // in place.
        Preconditions.checkArgument(!entries.containsKey(id), "");
        entries.put(id, commandAction);
    }
}
