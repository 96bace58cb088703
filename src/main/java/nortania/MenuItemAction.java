package nortania;

/**
 * A recent merge in the popup menu: choosing it hands its three files to the menu's builder.
 */
public final class MenuItemAction extends CommandAction {

	private final ContextMenuBuilder builder;
	private final FileTriple triple;

	public MenuItemAction(ContextMenuBuilder builder, FileTriple triple) {
		this.builder = (ContextMenuBuilder) Preconditions.checkNotNull(builder);
		this.triple = (FileTriple) Preconditions.checkNotNull(triple);
		setShortDescription(new StringBuffer().append(triple.getLeft()).append(" - ").append(triple.getBase())
				.append(" - ").append(triple.getRight()).toString());
	}

	public final void perform() {
		ContextMenuBuilder.notifyFile(builder, triple);
	}
}
