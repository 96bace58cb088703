/*
 * Last-in, first-out stack of StackItem objects, with the top kept at index 0 of an ArrayList.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

final class ObjectStack {

	private final List items = new ArrayList();

	public ObjectStack() {
	}

	public void push(StackItem item) {
		items.add(0, item);
	}

	public StackItem peek() {
		if (items.isEmpty()) {
			return null;
		}
		return (StackItem) items.get(0);
	}

	public StackItem pop() {
		// On an empty stack, ArrayList.remove throws IndexOutOfBoundsException, while peek returns
		// null.
		return (StackItem) items.remove(0);
	}

}
