package nortania;

/**
 * Shared by all nodes of one copy of an object graph; a node hands it on to the nodes it copies.
 */
public final class MergeModel {

    public MergeModel() {
    }
}
