/*
 * Commits the bound text field's value whenever the field loses focus, through
 * TextFieldBinding.commitQuietly.
 */
package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLossHandler extends FocusAdapter {
	private TextFieldBinding owner;

	FocusLossHandler(TextFieldBinding binding) {
		super();
		this.owner = binding;
	}

	public final void focusLost(FocusEvent event) {
		TextFieldBinding.commitQuietly(owner);
	}
}
