/*
 * Menu entry for one action id: handle passes the id to the visitor's openAction, and writeTo and
 * readFrom store it under the key "id".
 */
package nortania;

/**
 * Menu entry for the action with the given id.
 */
final class ActionEntry implements EventSink {

	private ActionId actionId;

	ActionEntry(ActionId actionId) {
		this.actionId = (ActionId) Preconditions.checkNotNull(actionId);
	}

	public final void handle(Openable visitor) {
		visitor.openAction(actionId);
	}

	public final String toString() {
		return "action " + actionId;
	}

	public final void writeTo(PreferenceSink sink) {
		actionId.bindTo("id", sink);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		// A missing "id" entry makes parse throw, so actionId keeps its previous value.
		actionId = ActionId.parse("id", reader);
	}
}
