package nortania;

/**
 * Creates the FcSynchronizeConfiguration for a "FcSynchronizeConfiguration" element.
 */
final class FcSynchronizeConfigurationProvider implements ProviderSource {

	public final Persistable create() {
		return new FcSynchronizeConfiguration();
	}
}
