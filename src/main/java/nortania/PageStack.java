package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pages of a wizard in the order they were pushed, and the page shown. Seen as a stack, the
 * "next" page of a page lies deeper in the stack (it was pushed before, the page to go back to)
 * and the "previous" page lies above it (pushed after, the page to go on to).
 */
public final class PageStack extends PageSelectionModel {
	private final List pages = new ArrayList();
	private DialogPage current;

	public PageStack() {
	}

	public final void push(final DialogPage page) {
		Preconditions.checkNotNull(page);
		Preconditions.checkArgument(!pages.contains(page), "The page is in the stack already.");
		pages.add(page);
		fireChanged();
	}

	/**
	 * The page pushed first, or null when the stack is empty.
	 */
	public final DialogPage getFirst() {
		return pages.isEmpty() ? null : (DialogPage) pages.get(0);
	}

	public final DialogPage getCurrent() {
		return current;
	}

	public final void setCurrent(final DialogPage page) {
		Preconditions.checkArgument(page == null || pages.contains(page), "The page is not in the stack.");
		current = page;
		fireChanged();
	}

	/**
	 * The page pushed right before the given one (the page to go back to); null for the first page
	 * and for null.
	 */
	public final DialogPage getNext(final DialogPage page) {
		final int index = pages.indexOf(page);
		return index > 0 ? (DialogPage) pages.get(index - 1) : null;
	}

	/**
	 * The page pushed right after the given one (the page to go on to); null for the last page and
	 * for null.
	 */
	public final DialogPage getPrevious(final DialogPage page) {
		final int index = pages.indexOf(page);
		return index >= 0 && index + 1 < pages.size() ? (DialogPage) pages.get(index + 1) : null;
	}

	public final DialogPage getSelectedPage() {
		return current;
	}

	public final List getPages() {
		return Collections.unmodifiableList(pages);
	}

	/**
	 * The shown page and the pages before it are enabled; the pages still to come are not.
	 */
	public final boolean isPageEnabled(final DialogPage page) {
		final int index = pages.indexOf(page);
		return index >= 0 && current != null && index <= pages.indexOf(current);
	}
}
