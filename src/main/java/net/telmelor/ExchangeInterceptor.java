package net.telmelor;

import http.CompactScrollListener;
import http.Interceptor;
import http.SearchErrorHandler;
import http.SearchFinishHandler;
import http.internal.HttpCodec;
import http.internal.RealInterceptorChain;

import java.io.IOException;

/**
 * This is the transport-layer interceptor which sets up the exchange instance.
 */
public final class ExchangeInterceptor implements Interceptor {
    public final SearchErrorHandler client;

    public ExchangeInterceptor(SearchErrorHandler client) {
        this.client = client;
    }

    @Override
    public final SearchFinishHandler intercept(Chain chain) {
        // The cast requires a RealInterceptorChain; any other Chain throws ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        CompactScrollListener request = realChain.request;
        StreamAllocation streamAllocation = realChain.streamAllocation;

        // Requests other than GET get extensive health checks
        boolean doExtensiveHealthChecks = !request.method.equals("GET");

        // Get timeout values and client settings
        SearchErrorHandler client = this.client; // Instance field

        // Access chain parameters
        RealInterceptorChain realChain2 = (RealInterceptorChain) chain;
        // Timeouts come from the chain, so per-chain values apply; only the retry flag is read
        // from the client.
        int connectTimeout = realChain2.connectTimeout;
        int readTimeout = realChain2.readTimeout;
        int writeTimeout = realChain2.writeTimeout;
        boolean retryOnConnectionFailure = client.retryOnConnectionFailure; // Get from client

        HttpCodec exchangeCodec;

        try {
            exchangeCodec = streamAllocation.findConnection(
                    connectTimeout, readTimeout, writeTimeout, retryOnConnectionFailure, doExtensiveHealthChecks).newCodec(client, chain, streamAllocation);

            // The codec is published under the allocation's lock so other threads taking that lock
            // see it.
            synchronized (streamAllocation.lock) {
                streamAllocation.codec = exchangeCodec;
            }
        } catch (IOException e) {
            // Connection and codec failures are not retried here; they leave as a wrapped
            // exception.
            throw new ConnectionFailureException(e); // Wrap IOException
        }

        // Call proceed with the current request and allocated resources
        return realChain.proceed(request, streamAllocation, exchangeCodec, streamAllocation.connection());
    }
}
