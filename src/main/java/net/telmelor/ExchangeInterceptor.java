package net.telmelor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

/**
 * This is the transport-layer interceptor which sets up the exchange instance.
 */
public final class ExchangeInterceptor implements Interceptor {
    public final OkHttpClient client;

    public ExchangeInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // The cast requires a RealInterceptorChain; any other Chain throws ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        StreamAllocation streamAllocation = realChain.streamAllocation();

        // Requests other than GET get extensive health checks
        boolean doExtensiveHealthChecks = !request.method().equals("GET");

        // The allocation's public newStream does the connect step: timeouts come from the chain, so
        // per-chain values apply; only the retry flag is read from the client. It finds a healthy
        // connection, makes the codec and publishes it under the pool's lock so other threads see it.
        // Connection and codec failures are not retried here; they leave as a RouteException
        // wrapping the IOException.
        HttpCodec httpCodec = streamAllocation.newStream(client, chain, doExtensiveHealthChecks);

        // Call proceed with the current request and allocated resources
        return realChain.proceed(request, streamAllocation, httpCodec, streamAllocation.connection());
    }
}
