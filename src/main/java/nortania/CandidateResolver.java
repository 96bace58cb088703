/*
 * DiffModel that holds a FocusGroup and matches diff items against content nodes. matchNode uses
 * the probe node's peer and asks Matcher for a match between the item's key and that peer.
 */
package nortania;

public final class CandidateResolver implements DiffModel {

    private final FocusGroup source;

    public static DiffModel create(FocusGroup group) {
        return new CandidateResolver(group);
    }

    private CandidateResolver(FocusGroup source) {
        // The group is required; a null source fails here rather than at the first getFocusGroup
        // call.
        this.source = (FocusGroup) Preconditions.checkNotNull(source);
    }

    public final FocusGroup getFocusGroup() {
        return source;
    }

    public final Match matchNode(DiffItem item, ChildNode probe) {
        // The probe must be a ContentNode, or the cast throws ClassCastException; a node without a
        // peer yields null, meaning no match.
        final ContentNode peer = ((ContentNode) probe).getPeer();
        if (peer == null) {
            return null;
        } else {
            return Matcher.matchFor(item.getKey(), peer);
        }
    }
}
