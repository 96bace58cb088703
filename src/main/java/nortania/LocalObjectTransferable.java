/*
 * Carries a non-empty list of items inside this JVM during drag and drop, under a single JVM-local
 * flavor whose transfer data is the transferable itself. Readers recover it through
 * fromTransferable or fromDragEvent. isExpired reports whether more than 250 ms have passed since
 * construction.
 */
package nortania;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.io.IOException;
import java.util.List;

/**
 * Used when you're adding several selected objects to another component (or
 * the same component) within this JVM.
 */
public final class LocalObjectTransferable implements Transferable, ExpiringItems {
	
	/**
	 * Support is checked by identity, so only this exact DataFlavor instance is accepted, not an
	 * equal one built elsewhere.
	 */
	private static DataFlavor localFlavor =
			new DataFlavor( DataFlavor.javaJVMLocalObjectMimeType + "; class=" +
					LocalObjectTransferable.class.getName(), "OwnTransferable");
	
	private final List items;
	private final long createdAt;
	
	/**
	 * Returns the local items of the given {@link Transferable} or null.
	 */
	public static ExpiringItems fromTransferable( Transferable node) {
		if ( !node.isDataFlavorSupported( localFlavor)) return null;
		try {
			Object userObject = node.getTransferData( localFlavor);
			// Data of another type under this flavor yields null rather than an exception.
			if ( userObject instanceof ExpiringItems)
				return ( ExpiringItems) userObject;
			return null;
		}
		catch ( UnsupportedFlavorException e) {
			throw new WrappedException( e);
		}
		catch ( IOException e) {
			throw new WrappedException( e);
		}
	}

	/**
	 * Same as {@link #fromTransferable} except it takes a {@link DropTargetDragEvent} as its argument.
	 */
	public static ExpiringItems fromDragEvent( DropTargetDragEvent dropTargetDragEvent) {
		return fromTransferable( DropTargets.getTransferable( dropTargetDragEvent));
	}

	public LocalObjectTransferable( List items) {
		// A null or empty list fails this precondition.
		Preconditions.checkArgument( items != null && items.size() > 0);
		this.items = items;
		createdAt = System.currentTimeMillis();
	}
	
	public final DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{LocalObjectTransferable.localFlavor};
	}
	
	public final boolean isDataFlavorSupported( DataFlavor flavor) {
		return flavor == LocalObjectTransferable.localFlavor;
	}
	
	public final Object getTransferData( DataFlavor flavor)
	throws UnsupportedFlavorException {
		if ( flavor != LocalObjectTransferable.localFlavor)
			throw new UnsupportedFlavorException( flavor);
		return this;
	}
	
	public final List getItems() {
		return items;
	}
	
	public final boolean isExpired() {
		// For example, a transferable created at t=1000 ms is still fresh at 1250 and expired from
		// 1251 on.
		return System.currentTimeMillis() - createdAt > 250;
	}
	
}
