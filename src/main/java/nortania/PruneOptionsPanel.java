package nortania;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Synchronize panel with a checkpoint date, a table of entries classified
 * against that date, a prune option and a store-checkpoint option.
 */
final class PruneOptionsPanel extends ButtonHolder implements HyperlinkListener, ObjectCallback {
	private final DateTimeSelector ownerRef;
	private final CheckBoxOption pruneCheckBox;
	private final HtmlPanel noProfileLink;
	private final CheckBoxOption storeCheckBox;
	private final AcceleratorTable listModel;
	private final KeyedPanel checkpointBox;
	private final AppContext owner;
	private List items;

	/**
	 * Constructor, creates the fields and the table model.
	 */
	public PruneOptionsPanel(final AppContext owner) {
		// The owner is required and serves as the parent of the help message dialog.
		this.owner = (AppContext)Preconditions.checkNotNull(owner);
		ownerRef = new DateTimeSelector();
		pruneCheckBox = new CheckBoxOption("Prune empty directories after synchronization");
		
		noProfileLink = new HtmlPanel();
		storeCheckBox = new CheckBoxOption("Store current date as check point in Profile");
		checkpointBox = new KeyedPanel();
		
		final ArrayList modifierList1 = new ArrayList();
        modifierList1.add(new SyncRowAdapter());
        modifierList1.add(new ChangeColumn());
        modifierList1.add(new FileNameRenderer());
		listModel = AcceleratorTable.create(modifierList1, true);
		
		// Date changes arrive through accept(), which reclassifies the entries.
		ownerRef.addListener(this);
        noProfileLink.setHtml("<html>No active Profile, can't store check point (<a href=\"info\">More ... </a>)</html>");
        noProfileLink.addLinkListener(this);
        // Storing the checkpoint is on by default.
        storeCheckBox.setChecked(true);
        checkpointBox.addComponent(noProfileLink.getComponent(), noProfileLink);
        checkpointBox.addComponent(storeCheckBox.getComponent(), storeCheckBox);
		setTitle("Synchronize");
 	}


	/**
	 * Lays out the checkpoint, the entry table and the options
	 */
	protected final JComponent buildContent() {
		final LabeledPanel2 vBox = ownerRef.getFieldOrder().first();
		final FormLabel checkpointLabel = FormLabel.create("Checkpoint", vBox);
		checkpointLabel.setLabelFor(vBox.getComponent());

        final ButtonBuilder buttons = ButtonBuilder.create();
        buttons.addLabel(checkpointLabel);
        pruneCheckBox.addTo(buttons);
        
        storeCheckBox.addTo(buttons);
        buttons.newRow();
        
		final AcceleratorTableView listView = AcceleratorTableView.create(listModel);
		final TableScrollPane scrollPane = TableScrollPane.create(listView);
        scrollPane.showRight(300);
        {
        	final Dimension s = scrollPane.getPreferredSize();
        	// Fixes the preferred height at 300 while keeping the computed width.
        	s.height = 300;
        	scrollPane.setPreferredSize(s);
        }

        final ComponentSpec noInsets = new ComponentSpec();
		
        final GridLayoutBuilder gry = new GridLayoutBuilder();
        gry.setRowGap(0);
		gry.begin();
        gry.setRowGap(0);
        gry.setColumnGap(0);

        gry.putSpec(0, noInsets);
        gry.finishRow();
        
        gry.endSection();
        gry.resetRow();

        gry.endSection();
        gry.setRow(0);
        gry.finish();
        gry.setRow(0);
		gry.add(checkpointLabel, 0, 0);
		gry.add(ownerRef.createComponent(noInsets), 0, 2, 2, 1);
		gry.add(scrollPane, 3, 0, 1, 4);
		gry.add(pruneCheckBox.getComponent(), 5, 0, 1, 4);
		gry.add(checkpointBox.getComponent(), 7, 0, 1, 4);
		return gry.build();
	}
	

    /**
     * When clicking on the help link, give a hint of what it's all about
     */
	public final void hyperlinkUpdate(final HyperlinkEvent e) {
    	final StringBuffer buf = new StringBuffer();
    	buf.append("When using a Profile (File|");
    	buf.append("Save As New Profile");
    	buf.append("), the synchronization date is stored in the Profile. In this way, the checkpoint for subsequent synchronizations can automatically be set.");
        // The help text is wrapped before it is shown in the message dialog.
        final TextWrapper wrapper = new TextWrapper(75, 80, 85);
		Dialogs.showMessage(getTitle(), wrapper.wrap(buf.toString()), null, owner);
    }

	/**
	 * @return the table entries that are marked as changed
	 */
    public final List getSelectedItems() {
		// Returns a new list holding only the entries marked as changed.
		final List selectedItems = new ArrayList();
    	for(final Iterator it = listModel.getEntries().iterator(); it.hasNext(); ) {
    		final ModifiedDateEntry item = (ModifiedDateEntry)it.next();
    		if(item.isChanged()) {
    			selectedItems.add(item);
    		}
    	}
		return selectedItems;
	}

	/**
	 * @return selected state
	 */
	public final boolean isPruneSelected() {
		return pruneCheckBox.isChecked();
	}

	/**
	 * @return selected state
	 */
	public final boolean isStoreSelected() {
		return storeCheckBox.isChecked();
	}
	
	/**
	 * Refreshes the entries when the date in {@link #ownerRef} changes
	 * @param owner not used
	 */
	public final void accept(final Object owner) {
		refreshItems();
	}

	/**
	 * Loads the entries, the checkpoint date and the prune setting
	 */
	public final void load(final List items, final CheckPoint checkPoint, final DirectoryViewSettings viewSettings) {
		// The list is copied first because refreshItems reads it. Later changes to the caller's
		// list do not affect the table.
		this.items = new ArrayList(items);
		
		// This refresh uses the selector's current date, before the date below is set.
		refreshItems();
		
		// The checkpoint box shows one card (removeComponent shows it): without a checkpoint the
		// link, with one the store option.
		if (checkPoint == null) {
			checkpointBox.removeComponent(noProfileLink);
			ownerRef.setDate(new Date());
		} else {
			checkpointBox.removeComponent(storeCheckBox);
			// A checkpoint without a date falls back to the current date.
			ownerRef.setDate(checkPoint.getDate() != null ? checkPoint.getDate() : new Date());
		}
		pruneCheckBox.setChecked(viewSettings.isPruneEmptyDirectories());
	}

	/**
	 * Re-classifies the loaded entries against the selected date.
	 */
    private void refreshItems() {
		// Each call builds a new classified list that replaces all table entries.
		final List newModel = ModifiedDateEntry.classifyAgainstDate(items, ownerRef.getDate());
		listModel.setEntries(newModel);
	}

	

}
