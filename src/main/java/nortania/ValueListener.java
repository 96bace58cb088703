package nortania;

import java.util.EventListener;

/**
 * Base type of the listeners that receive new values.
 */
public interface ValueListener extends EventListener {
}
