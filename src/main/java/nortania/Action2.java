package nortania;

/**
 * The request an action works on, handed to it when it is performed or its enabled state is
 * computed; the action casts it to the request type it knows (e.g. RemoveRequest).
 */
public interface Action2 {
}
