package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the maker's update server, which can't be had: serves the version list it is given
 * as versions.properties on this machine (loopback only). Start it with
 * {@code java -cp target/nortania.jar standin.UpdateServer PORT LISTFILE}; the program finds it
 * through the setting nortania.updateServer (by default http://localhost:8472/).
 */
public final class UpdateServer {
    private final HttpServer server;

    public UpdateServer(int port, File list) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ListHandler(list));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new UpdateServer(Integer.parseInt(args[0]), new File(args[1])).start();
    }

    private static final class ListHandler implements HttpHandler {
        private final File list;

        ListHandler(File list) {
            this.list = list;
        }

        public void handle(HttpExchange exchange) throws IOException {
            byte[] body = exchange.getRequestURI().getPath().endsWith("/versions.properties") && list.isFile()
                    ? Files.readAllBytes(list.toPath()) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
