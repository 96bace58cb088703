/*
 * Panel listing the pages of a PageSelectionModel as labels beneath a title, updated on each model
 * notification. Pages not seen before get a label appended, the enabled state of every label is
 * refreshed, and the selected page's label gets the current-page icon while the previously
 * selected label reverts to the plain page icon.
 */
package nortania;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class ItemSelectorPanel extends JPanel implements ObjectCallback
{

	
	private final GridLayoutBuilder layout;

	public ItemSelectorPanel(PageSelectionModel source)
	{
		Check.notNull(source);
		this.model = source;
		layout = new GridLayoutBuilder(this);
		layout.addColumn(0);
		setOpaque(false);
		layout.add(LabelFactory.create(Messages.selectorTitle()), layout.addRow(0), 0);
		layout.addRow(4);
		source.addListener(this);
	}

	public final void accept(Object obj)
	{
		DialogPage selectedPage = model.getSelectedPage();
		List pages = model.getPages();
		DialogPage page;
		for (Iterator iterator = pages.iterator(); iterator.hasNext(); )
		{
			page = (DialogPage)iterator.next();
			// Labels are cached per page, so a page seen again is only updated and not added
			// twice; a page that leaves the model keeps its label.
			if (!labels.containsKey(page))
			{
				layout.addRow(2);
				JLabel label = new JLabel(page.getName());
				label.setIcon(Icons.getPageIcon());
				label.setOpaque(false);
				label.setBorder(labelBorder);
				labels.put(page, label);
				layout.add(label, layout.addRow(0), 0);
			}
			JLabel label = (JLabel)labels.get(page);
			// While no page is selected, every label is disabled.
			label.setEnabled(model.isPageEnabled(page) && selectedPage != null);
			if (selectedPage == page)
			{
				JLabel newLabel = (JLabel)labels.get(page);
				if (newLabel != null)
				{
					// At most one label carries the current-page icon, because the previous holder
					// is reset before the new one is marked.
					if (selectedLabel != null)
					{
						selectedLabel.setIcon(Icons.getPageIcon());
					}
					selectedLabel = newLabel;
					selectedLabel.setIcon(Icons.getCurrentPageIcon());
				}
			}
		}

	}

	private final PageSelectionModel model;
	private final Map labels = new HashMap();
	private JLabel selectedLabel;
	private static final Border labelBorder = new EmptyBorder(1, 2, 1, 2);
}
