package nortania;

import javax.swing.JComponent;

/**
 * A named tool bar taking the buttons of an action group from the left (see
 * MenuGroup.addComponent).
 */
public final class ToolBar implements ComponentSink {

	private final ToolBarBuilder builder;

	private ToolBar(ToolBarBuilder builder) {
		this.builder = builder;
	}

	public static ToolBar create(String name) {
		return new ToolBar(ToolBarBuilder.create(name));
	}

	public final void add(JComponent component) {
		builder.add((JComponent) Preconditions.checkNotNull(component));
	}

	public final void addSeparator() {
		builder.addSeparator();
	}

	public final JComponent getComponent() {
		return builder.getComponent();
	}
}
