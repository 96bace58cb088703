package nortania;

/**
 * The synchronize configuration as it is stored in projects.xml ("FcSynchronizeConfiguration").
 * The codec names objects by their exact class, so profiles keep their configuration in this
 * class.
 */
public final class FcSynchronizeConfiguration extends SynchronizeConfig {

	public FcSynchronizeConfiguration() {
	}
}
