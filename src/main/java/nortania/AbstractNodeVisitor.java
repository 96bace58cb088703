/*
 * Walks a tree of Persistable nodes by acting as the PreferenceSink they write themselves into.
 * Each node is first handed to visitNode; then, if the Context accepts its kind, its writeTo is
 * called with this visitor, so its child nodes come back through putNode, putCollection,
 * putAccelerators or putPrefs. Scalar puts are ignored, so only nodes are seen.
 */
package nortania;

import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractNodeVisitor implements PreferenceSink {
    protected abstract void visitNode(Persistable n, SortKeyProvider c);

    private final Context context;

    protected AbstractNodeVisitor(final Context c) {
		Preconditions.checkNotNull(c);
		this.context = c;
	}

	public final Context getContext() {
		return context;
	}

	/**
	 * Scalar values carry no child nodes, so these final puts do nothing.
	 */
	public final void putBooleanObject(final String s, final Boolean b) { }
    public final void putBoolean(final String s, final boolean b) { }
    public final void putIntegerObject(final String s, final Integer i) {}
    public final void putInt(final String s, final int i) { }
    public final void putLongObject(final String s, final Long l) { }
    public final void putLong(final String s, final long l) {  }
    public final void putString(final String s, final String s1) {  }

    public final void putCollection(final String s, final Collection c, final ItemCodec f) {
    	if(c == null)
    		return;

    	// Items are walked only when the codec is also a SortKeyProvider, otherwise the whole
    	// collection is skipped; each item must be a Persistable or the cast throws.
    	if(f instanceof SortKeyProvider) {
    		final SortKeyProvider cf = (SortKeyProvider)f;
    		for(final Iterator i = c.iterator(); i.hasNext(); ) {
    			final Persistable dpn = (Persistable)i.next();
    			putNode("", dpn, cf);
    		}
    	}

    }

    public void putNode(final String s, final Persistable dpn, final SortKeyProvider c) {
    	if(dpn == null)
    		return;

    	// visitNode runs before the accept check, so a node is still visited even when its
    	// children are not descended into.
    	visitNode(dpn, c);
    	if (getContext().accepts(c))
			dpn.writeTo(this);
    }

    public void putAccelerators(final String s, final Persistable dpn) {
    	if(dpn == null)
    		return;
    	visitNode(dpn, TypeConstants.OBJECT_REF_TYPE);
    	if (getContext().accepts(TypeConstants.OBJECT_REF_TYPE))
			dpn.writeTo(this);

    }

    public void putPrefs(final String s, final Persistable dpn) {
    	if(dpn == null)
    		return;
    	visitNode(dpn, TypeConstants.REFERENCE_TYPE);
    	if (getContext().accepts(TypeConstants.REFERENCE_TYPE))
			dpn.writeTo(this);
    }


}
