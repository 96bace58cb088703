/*
 * Lays out a sync panel's title and target labels, its source and date fields, and three
 * checkboxes in one grid. SyncOptionsAltPanel places another mix of the same SyncPanel's
 * components, sharing checkboxes two and three.
 */
package nortania;

import javax.swing.JComponent;

final class SyncOptionsPanel extends OptionsPanel
{
	SyncOptionsPanel(String name)
	{
		super(name);
	}

	public final JComponent buildPanel(SyncPanel syncPanel)
	{
		final GridLayoutBuilder builder=new GridLayoutBuilder();

		builder.beginRow();
			builder.columnGap();
		builder.beginRow();
			builder.columnGap();
		builder.beginRow();
			builder.rowGap();
		builder.endRow();
		builder.endColumns();

		builder.add(syncPanel.getTitleLabel(),0,1);
		builder.add(syncPanel.getSourceField(),0,3);
		builder.add(syncPanel.getTargetLabel(),2,0);
		builder.add(syncPanel.getDateField(),2,1);
		builder.add(syncPanel.getCheckOne(),2,2);
		builder.add(syncPanel.getCheckTwo(),2,3);
		builder.add(syncPanel.getCheckThree(),2,4);

		return builder.build();
	}
}
