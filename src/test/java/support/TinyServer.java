/*
 * Starts a JDK HttpServer on a free loopback port as soon as it is built; serve adds fixed-body
 * contexts to the running server, url builds addresses from the bound port, and stop closes it
 * without waiting.
 */
package support;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A small HTTP server on 127.0.0.1 for tests: fixed bodies on given paths, 404 elsewhere; keeps
 * the headers of the last request it answered.
 */
public final class TinyServer {
    public final HttpServer server;
    /**
     * Set on the server's handler thread and read by the test thread, hence volatile.
     */
    public volatile Headers lastHeaders;

    public TinyServer() throws IOException {
        // Port 0 lets the system choose a free port; url reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public TinyServer serve(String path, String body) {
        server.createContext(path, exchange -> {
            lastHeaders = exchange.getRequestHeaders();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
