package nortania;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens a URL (through the proxy, when a host is given) and hands the connection to the listener.
 * Success puts TRUE into the done holder; an IOException goes into the error holder.
 */
final class UrlOpeningThread extends Thread {

    private final URL url;
    private final String host;
    private final int port;
    private final String user;
    private final String password;
    private final ReadListener listener;
    private final ResultHolder doneHolder;
    private final ResultHolder errorHolder;

    UrlOpeningThread(String name, URL url, String host, int port, String user, String password,
            ReadListener listener, ResultHolder doneHolder, ResultHolder errorHolder) {
        super(name);
        this.url = url;
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.listener = listener;
        this.doneHolder = doneHolder;
        this.errorHolder = errorHolder;
        // The caller waits only for a limited time, so a hanging connection must not keep the
        // program alive.
        setDaemon(true);
    }

    public final void run() {
        try {
            final URLConnection connection = DocumentCharacterIterator.openConnection(url, host, port, user, password);
            listener.readResponse(connection);
            doneHolder.set(Boolean.TRUE);
        } catch (IOException e) {
            errorHolder.set(e);
        }
    }
}
