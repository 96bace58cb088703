package nortania;

/**
 * Item in a menu that simply forwards to another menu.
 */
final class SubMenuItem implements EventSink {

    private MenuGroup subMenu;

    /**
     * Leaves subMenu null until readFrom fills it; toString and handle throw
     * NullPointerException before that.
     */
    public SubMenuItem() {
        super();
    }

    public SubMenuItem(final MenuGroup subMenu) {
        super();
        this.subMenu = subMenu;
    }

    public final void handle(final Openable container) {
        container.openMenu(this.subMenu);
    }

    public final String toString() {
        return "menu " + this.subMenu.getName();
    }

    public final MenuGroup getSubMenu() {
        return this.subMenu;
    }

    public final void writeTo(final PreferenceSink xmlWriter) {
        xmlWriter.putAccelerators("subMenu", this.subMenu);
    }

    public final void readFrom(final PatternReader xmlReader) throws PersistenceException {
        this.subMenu = (MenuGroup) xmlReader.readPersistable("subMenu", (Persistable)null);
        // A missing "subMenu" entry is rejected rather than left null.
        if (this.subMenu == null) {
            throw new InvalidSettingsException("subMenu expected");
        }
    }
}
