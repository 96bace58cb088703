package nortania;

/**
 * The "Directory Compare Defaults" of the preferences: the profile settings pages, shown below
 * their node of the preferences dialog. They edit the default settings of new comparisons.
 */
final class DirectoryComparePage extends SettingsPage {
	private final CategoryBase category;
	private final LabeledComponent parentNode;

	DirectoryComparePage(CategoryBase category, LabeledComponent parentNode) {
		this.category = (CategoryBase) Preconditions.checkNotNull(category);
		this.parentNode = (LabeledComponent) Preconditions.checkNotNull(parentNode);
	}

	protected final void addPage(NamedPanel page) {
		category.addNode(page.buildComponent(), page.getTitle(), parentNode);
	}
}
