package nortania;

import java.util.List;

/**
 * Items handed over within this JVM that are valid only for a short time.
 */
public interface ExpiringItems {

	List getItems();

	boolean isExpired();
}
