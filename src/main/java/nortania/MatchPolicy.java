package nortania;

/**
 * Decides whether an object found in a graph matches the object searched for.
 */
public interface MatchPolicy {

    boolean matches(Persistable searched, Persistable candidate);
}
