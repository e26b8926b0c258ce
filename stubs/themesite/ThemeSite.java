// Stand-in for the theme site (http://themes.example/), which can't be reached here: a small HTTP
// proxy that serves the files of a folder it is given, by the path of each absolute-URI request, and
// answers 404 for a missing one. A run points the app at it with the JVM's http.proxyHost and
// http.proxyPort (127.0.0.1 and port()), so the code's addresses stay as they are.
package themesite;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ThemeSite implements AutoCloseable {
    private final HttpServer server;

    public ThemeSite(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
