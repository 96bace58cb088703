/*
 * Lays out a sync panel's source and target fields and five of its checkboxes in one grid, a
 * different arrangement from SyncOptionsPanel. The components are read from the given SyncPanel
 * and placed; this class keeps none of them.
 */
package nortania;

import javax.swing.JComponent;

final class SyncOptionsAltPanel extends OptionsPanel
{
	SyncOptionsAltPanel(String name)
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

		builder.add(syncPanel.getSourceField(),0,1);
		builder.add(syncPanel.getTargetField(),0,3);
		builder.add(syncPanel.getCheckThree(),2,0);
		builder.add(syncPanel.getCheckTwo(),2,1);
		builder.add(syncPanel.getCheckFour(),2,2);
		builder.add(syncPanel.getCheckFive(),2,3);
		builder.add(syncPanel.getCheckSix(),2,4);

		return builder.build();
	}
}
