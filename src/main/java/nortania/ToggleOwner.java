package nortania;

/**
 * A choice between two values, offered as a left and a right action. The value holder keeps the
 * chosen value; while the owner is checked, both actions show as radio items.
 */
final class ToggleOwner {

	private static final Object VALUE_A = "A";
	private static final Object VALUE_B = "B";

	private final CommandAction leftAction;
	private final CommandAction rightAction;
	private final Value valueHolder = new Value();
	private final Listener checkListener;
	private boolean checked;

	ToggleOwner(String nameA, String nameB) {
		leftAction = new ChoiceAction(this, VALUE_A);
		rightAction = new ChoiceAction(this, VALUE_B);
		leftAction.setName(nameA);
		rightAction.setName(nameB);
		checkListener = new ToggleListener(this);
		select(VALUE_A);
	}

	public Object getValue() {
		return valueHolder.getValue();
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		checkListener.handle(null);
	}

	private void select(Object value) {
		valueHolder.setValue(value);
		leftAction.setSelected(value == VALUE_A);
		rightAction.setSelected(value == VALUE_B);
	}

	static CommandAction getLeftAction(ToggleOwner owner) {
		return owner.leftAction;
	}

	static CommandAction getRightAction(ToggleOwner owner) {
		return owner.rightAction;
	}

	static Value getValueHolder(ToggleOwner owner) {
		return owner.valueHolder;
	}

	static boolean isChecked(ToggleOwner owner) {
		return owner.checked;
	}

	static Object valueA() {
		return VALUE_A;
	}

	static Object valueB() {
		return VALUE_B;
	}

	/**
	 * The chosen value.
	 */
	static final class Value {
		private Object value;

		Object getValue() {
			return value;
		}

		void setValue(Object value) {
			this.value = value;
		}
	}

	/**
	 * Chooses one of the two values.
	 */
	private static final class ChoiceAction extends CommandAction {
		private final ToggleOwner owner;
		private final Object value;

		ChoiceAction(ToggleOwner owner, Object value) {
			this.owner = owner;
			this.value = value;
			setSelectable(true);
		}

		public final void perform() {
			owner.select(value);
		}
	}
}
