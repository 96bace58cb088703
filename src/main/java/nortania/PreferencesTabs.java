/*
 * Connects a PreferencesForm to TextViewSettings through a LazyResult built from the settings and
 * their schema: init and load pass binder.compute() to the form's setSettings and applySettings,
 * and close flushes the binder. getPanel lays out a tabbed pane with a General tab and a Compare
 * tab holding the form's header and body.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

final class PreferencesTabs implements ActionPanelController {
	private final PreferencesForm form;
	private TextViewSettings settings;
	private final LazyResult binder;

	PreferencesTabs(TextViewSettings data) {
		settings = data;
		form = new PreferencesForm(false);
		binder = new LazyResult(settings, TextViewSettings.schema());
	}

	public final void init() {
		form.setSettings((TextViewSettings) binder.compute());
	}

	public final void load() throws ParseFailure {
		form.applySettings((TextViewSettings) binder.compute());
	}

	public final void close() {
		binder.flush();
	}

	public final void handleEvent(ButtonBuilder builder) {
		ButtonBuilder topBuilder = builder.copy();
		form.setButtons(topBuilder);
		form.attachTo(topBuilder);
		form.attachOther(builder.copy());
	}

	public final JComponent getPanel() {
		GridLayoutBuilder gb = new GridLayoutBuilder();
		gb.setMargin(0);
		gb.setInset(0);
		gb.startRow();
		gb.setInset(0);
		gb.add(form.getHeader(), 0, 0);
		gb.add(form.getBody(), 2, 0, 1, 1, true, true, true, false);
		JTabbedPane pane = new JTabbedPane();
		pane.addTab("General", form.getGeneral());
		pane.addTab("Compare", gb.build());
		return pane;
	}
}
