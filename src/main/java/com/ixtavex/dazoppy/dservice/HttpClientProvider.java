/*
 * Lazily builds a single OkHttp client on the first call and returns that same shared instance on
 * every later call. The client uses long connect, read and write timeouts.
 */
package com.ixtavex.dazoppy.dservice;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientProvider {
    public static OkHttpClient client;
    /**
     * 600 * 1000 ms is ten minutes, applied to each of the three timeouts.
     */
    private static long TIMEOUT_MILLIS = 600 * 1000;
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient().newBuilder().connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).build();
        }
        return client;
    }
}
