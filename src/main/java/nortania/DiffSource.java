package nortania;

/**
 * Creates the objects for the changed and the unchanged ranges that DiffBuilder finds. Ranges are
 * inclusive; an empty side has its end one below its start. A null result is left out.
 */
public interface DiffSource {

	Object createChange(int startLeft, int endLeft, int startRight, int endRight);

	Object createUnchanged(int startLeft, int endLeft, int startRight, int endRight);
}
