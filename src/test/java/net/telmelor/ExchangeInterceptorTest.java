/*
 * Runs ExchangeInterceptor inside a hand-built okhttp interceptor chain against a local JDK
 * HttpServer, checking both a normal response and a refused connection.
 */
package net.telmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import okhttp3.Address;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.CallServerInterceptor;
import okhttp3.internal.http.RealInterceptorChain;

import org.junit.Test;

public class ExchangeInterceptorTest {
    /**
     * Supplies only defaults (DNS, socket factory, pool, protocols) for the hand-made call.
     */
    private final OkHttpClient client = new OkHttpClient();

    // okhttp's network part of the chain, with ExchangeInterceptor in the place of its connect step.
    private Response call(int port) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:" + port + "/hi").build();
        // Plain HTTP, so the TLS socket factory, hostname verifier and certificate pinner are
        // null.
        Address address = new Address("127.0.0.1", port, client.dns(), client.socketFactory(), null, null,
                null, client.proxyAuthenticator(), client.proxy(), client.protocols(),
                client.connectionSpecs(), client.proxySelector());
        // The allocation owns the connection that the interceptor under test has to find or open;
        // the trailing null is the call stack trace.
        StreamAllocation allocation = new StreamAllocation(client.connectionPool(), address,
                client.newCall(request), EventListener.NONE, null);
        // The chain starts at index 0 with no codec or connection. CallServerInterceptor needs
        // both, so ExchangeInterceptor has to supply them. Each timeout is 5000 ms.
        return new RealInterceptorChain(Arrays.asList(new BridgeInterceptor(client.cookieJar()),
                new ExchangeInterceptor(client), new CallServerInterceptor(false)), allocation, null, null,
                0, request, allocation.call, EventListener.NONE, 5000, 5000, 5000).proceed(request);
    }

    @Test
    public void callReachesTheServerThroughTheConnectStep() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hi", exchange -> {
            // A fixed length of 5 matches the five bytes of hello.
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
        // Port 0 gave a free port; try-with-resources closes the response body.
        try (Response response = call(server.getAddress().getPort())) {
            assertEquals(200, response.code());
            assertEquals("hello", response.body().string());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionComesBackWrapped() throws Exception {
        int port;
        // Binding port 0 and then closing the socket leaves a port with no listener, so the
        // connect is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The refusal surfaces as okhttp's RouteException, with the ConnectException as its last
        // connect failure.
        RouteException e = assertThrows(RouteException.class, () -> call(port));
        assertTrue(e.getLastConnectException() instanceof ConnectException);
    }
}
