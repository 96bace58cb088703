/*
 * Node that records each Persistable it builds in a shared IdentityMap, keyed by the node's own
 * key. copy creates further nodes that share the merge model, identity map, node state, codec and
 * store of the original, so results built through any copy land in the same store.
 */
package nortania;

public final class CloneableNode extends AbstractNodeBase {

    private final IdentityMap store;

    public CloneableNode(Persistable persistable, IdentityMap store, ReferenceCodec codec) {
        super(persistable, codec);
        this.store = store;
        // The public path calls init right away, so a node is ready as soon as it is constructed.
        init();
    }

    /**
     * Used only by copy; here the store is checked, whereas the public constructor accepts it
     * unchecked.
     */
    private CloneableNode(Persistable persistable, MergeModel mergeModel, IdentityMap idMap,
            NodeState nodeState, ReferenceCodec codec, IdentityMap store) {
        super(persistable, mergeModel, idMap, nodeState, codec);
        Preconditions.checkNotNull(store);
        this.store = store;
    }

    protected final Object copy(Persistable persistable) {
        final CloneableNode node = new CloneableNode(persistable, getMergeModel(),
                getIdentityMap(), getNodeState(), getCodec(), store);
        // init runs after construction, as on the public path, so copies are initialised the same
        // way as originals.
        node.init();
        return node;
    }

    protected final Persistable buildResult() throws PersistenceException {
        final Persistable result = super.buildResult();
        // Stored only after the superclass has built the result; if building throws
        // PersistenceException, nothing is put into the store.
        store.put(result, getKey());
        return result;
    }
}
