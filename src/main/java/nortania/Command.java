package nortania;

/**
 * A control whose changes are reported to a {@link Listener}. Listeners receive the control
 * itself and compare it by identity, so the type carries no members of its own.
 */
public interface Command {
}
