/*
 * Stand-in for the account server (login, registration, recharge). Plain JDK HTTP on 127.0.0.1.
 * It refuses every request, with the refusal states the login page shows; it never lets a login
 * through.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountServer {
    public final HttpServer server;
    // Requests answered so far.
    public final AtomicInteger requests = new AtomicInteger();

    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", exchange -> answer(exchange, login(form(exchange))));
        server.createContext("/pay", exchange -> answer(exchange,
                refusal(-3, 402, "The recharge code was refused")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public AccountServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // No account: register one (-5). A generated or saved account: it must be recharged (-3).
    // An account the user typed: wrong user name or password (-1).
    static String login(Map<String, String> form) {
        if (form.getOrDefault("user", "").isEmpty()) {
            return refusal(-5, 404, "No account on this device");
        }
        if (!"1".equals(form.get("manual"))) {
            return refusal(-3, 402, "This account must be recharged");
        }
        return refusal(-1, 401, "Wrong user name or password");
    }

    static String refusal(int state, int code, String tip) {
        return "{\"state\":" + state + ",\"code\":" + code + ",\"tip\":\"" + tip + "\"}";
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    void answer(HttpExchange exchange, String json) throws IOException {
        requests.incrementAndGet();
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
