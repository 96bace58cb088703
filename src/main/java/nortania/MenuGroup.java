/*
 * Named, ordered list of menu items (actions, separators, subgroups and labels) that can be turned
 * into a JMenu or into components and stored through PreferenceSink and PatternReader.
 * acceptVisitor passes each item the visitor in insertion order, and createMenu, addComponent and
 * populate are built on that walk.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;

public final class MenuGroup implements Persistable {

	private String name;

	private final List items = new ArrayList();

	/**
	 * Leaves name null until readFrom sets it.
	 */
	private MenuGroup() {
	}

	/**
	 * The name must be non-null; the private constructor leaves it to readFrom.
	 */
	public MenuGroup(String name) {
		Preconditions.checkNotNull(name);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	int itemCount() {
		return items.size();
	}

	/**
	 * addAction and addSeparator return this so calls can be chained; addSubgroup and addLabel
	 * return nothing.
	 */
	public MenuGroup addAction(ActionId actionId) {
		Preconditions.checkNotNull(actionId);
		insertItem(items.size(), new ActionEntry(actionId));
		return this;
	}

	public MenuGroup addSeparator() {
		insertItem(items.size(), new SeparatorEntry());
		return this;
	}

	public void addSubgroup(MenuGroup group) {
		Preconditions.checkNotNull(group);
		insertItem(items.size(), new SubMenuItem(group));
	}

	public void addLabel(String label) {
		// A null or blank label is rejected, but the label is stored untrimmed.
		Preconditions.checkNotNull(StringUtils.trimToNull(label));
		insertItem(items.size(), new LabelEntry(label));
	}

	/**
	 * Returns null when the visitor added no items; in that case manager.build is not called.
	 */
	public JMenu createMenu(ActionRegistry2 registry, ActionOptions options) {
		ButtonBuilder manager = ButtonBuilder.create();
		JMenu res = new JMenu(name);
		acceptVisitor(new MenuPopulator(this, res, registry, manager, options));
		if (res.getItemCount() == 0) {
			return null;
		}
		manager.build();
		return res;
	}

	public void addComponent(ComponentSink sink, ActionRegistry2 registry) {
		acceptVisitor(new ComponentEntry(this, sink, registry));
	}

	public void acceptVisitor(Openable visitor) {
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			EventSink item = (EventSink) iter.next();
			item.handle(visitor);
		}
	}

	/**
	 * The clear pass runs over every item first, then the populate visitor collects over every
	 * item, and only then does it run.
	 */
	public void populate() {
		acceptVisitor(new ClearEntry(this));
		PopulateEntry populateVisitor = new PopulateEntry(this);
		acceptVisitor(populateVisitor);
		populateVisitor.run();
	}

	/**
	 * Every caller passes the current size, so items are always appended.
	 */
	private void insertItem(int pos, EventSink item) {
		Preconditions.checkArgument(pos >= 0 && pos <= items.size(), "");
		items.add(pos, item);
	}

	public void writeTo(PreferenceSink sink) {
		sink.putString("name", name);
		sink.putCollection("items", items, TypeConstants.OBJECT_REF_TYPE);
	}

	/**
	 * A missing name raises MissingNameException before any item is read; items are read into the
	 * existing list.
	 */
	public void readFrom(PatternReader source) throws PersistenceException {
		name = source.readString("name", (String) null);
		if (name == null) {
			throw new MissingNameException("name expected");
		}
		source.readCollection("items", items, TypeConstants.OBJECT_REF_TYPE);
	}

	/**
	 * Returns the group's own list, so changes made through it change the group.
	 */
	static List getItems(MenuGroup group) {
		return group.items;
	}

}
