package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * The key strokes of one window that differ from the defaults, as stored in accelerators.xml.
 */
public final class AcceleratorList implements Persistable {
	private final List bindings = new ArrayList();

	public AcceleratorList() {
	}

	/**
	 * Takes the key strokes of the target that differ from the registry's defaults; an action
	 * without a key stroke is stored with none.
	 */
	public AcceleratorList(AcceleratorTarget target, ActionRegistry actions) {
		Preconditions.checkNotNull(target);
		final Map defaults = actions.getKeyStrokes();
		for (Iterator it = defaults.keySet().iterator(); it.hasNext();) {
			final ActionId id = (ActionId) it.next();
			final KeyStroke keyStroke = target.getKeyStroke(id);
			if (!KeyStrokes.equal(keyStroke, defaults.get(id))) {
				bindings.add(new KeyStrokeBinding(id, keyStroke));
			}
		}
	}

	/**
	 * Adds the element types "Accelerators" and "Accelerator" to the store.
	 */
	public static void registerTypes(ConfigurationBuilder store) {
		store.add("Accelerators", AcceleratorList.class, new Provider());
		store.add("Accelerator", KeyStrokeBinding.class, new SecondaryRendererFactory());
	}

	/**
	 * Sets the stored key strokes of the actions the registry defines; bindings of unknown actions
	 * are skipped.
	 */
	public final void applyTo(ActionRegistry actions, AcceleratorTarget target) {
		Preconditions.checkNotNull(target);
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			final KeyStrokeBinding binding = (KeyStrokeBinding) it.next();
			if (actions.getName(binding.getActionId()) != null) {
				target.setKeyStroke(binding.getActionId(), binding.getKeyStroke());
			}
		}
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putCollection("bindings", bindings, TypeConstants.OBJECT_REF_TYPE);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		reader.readCollection("bindings", bindings, TypeConstants.OBJECT_REF_TYPE);
	}

	private static final class Provider implements ProviderSource {
		public final Persistable create() {
			return new AcceleratorList();
		}
	}
}
