package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the maker's license server, which can't be had: it hands out no license at all but
 * refuses every request with HTTP 403 and a short refusal text, on this machine (loopback only).
 * Start it with {@code java -cp target/nortania.jar standin.LicenseServer PORT}; the program finds it
 * through the setting nortania.licenseServer (by default http://localhost:8471/).
 */
public final class LicenseServer {
    /** The refusal text sent for every request. */
    public static final String REFUSAL = "This license server hands out no evaluation licenses.";

    private final HttpServer server;

    public LicenseServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new RefusingHandler());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new LicenseServer(Integer.parseInt(args[0])).start();
    }

    private static final class RefusingHandler implements HttpHandler {
        public void handle(HttpExchange exchange) throws IOException {
            byte[] body = REFUSAL.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(403, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
