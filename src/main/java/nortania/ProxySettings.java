package nortania;

/**
 * The HTTP proxy to connect through. A null host means no proxy, a null user no authentication.
 */
public final class ProxySettings {
	private final String host;
	private final int port;
	private final String user;
	private final String password;

	public ProxySettings(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public final String getHost() {
		return host;
	}

	public final int getPort() {
		return port;
	}

	public final String getUser() {
		return user;
	}

	public final String getPassword() {
		return password;
	}
}
