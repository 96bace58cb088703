package nortania;

/**
 * Two objects queued to be checked against each other later.
 */
final class ObjectPair {

    private final Persistable first;
    private final Persistable second;

    ObjectPair(Persistable first, Persistable second) {
        this.first = first;
        this.second = second;
    }

    static Persistable first(ObjectPair pair) {
        return pair.first;
    }

    static Persistable second(ObjectPair pair) {
        return pair.second;
    }
}
