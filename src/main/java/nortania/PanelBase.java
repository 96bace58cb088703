package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A page of a compare dialog that checks its input: validateInput throws ParseFailure naming the
 * field to fix, which the page's reporter shows. The title bar names the page's action, e.g.
 * "Merge".
 */
public abstract class PanelBase extends DialogPage {

	private final TitleBar titleBar;

	protected PanelBase(ErrorReporter2 reporter) {
		super(reporter);
		this.titleBar = new TitleBar(getComponent());
	}

	protected abstract void validateInput() throws ParseFailure;

	protected abstract JComponent createContent();

	public final TitleBar getTitleBar() {
		return titleBar;
	}

	protected final void validateFiles() throws ParseFailure {
		validateInput();
	}

	protected final JComponent buildPanel() {
		return createContent();
	}

	/**
	 * The name of the page's action, shown on its button.
	 */
	public static final class TitleBar {
		private final JButton button;

		TitleBar(JButton button) {
			this.button = button;
		}

		public final void setTitle(String title) {
			button.setText(title);
		}
	}
}
