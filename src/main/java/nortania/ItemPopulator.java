/*
 * Populator that fills a grid builder from a Layout in a fixed order: items A, then a separator,
 * then items D, B and C.
 */
package nortania;

final class ItemPopulator extends Populator {

    private Layout owner;

    ItemPopulator(Layout panel) {
        super(panel);
        this.owner = panel;
    }

    public final void populate(final GridLayoutBuilder builder) {
        this.addItems(Layout.getItemsA(owner), builder);

        this.addSeparator();

        this.addItems(Layout.getItemsD(owner), builder);

        this.addItems(Layout.getItemsB(owner), builder);
        this.addItems(Layout.getItemsC(owner), builder);
    }

}
