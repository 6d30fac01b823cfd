/*
 * Provides one shared OkhttpTimeoutManager. Its with method adds a TimeoutInterceptor, built from
 * the same builder, to an OkHttpClient.Builder and returns that builder for build().
 */
package com.britezo.cine.http.timeout;

import okhttp3.OkHttpClient;

public class OkhttpTimeoutManager {

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization guarantees exactly one instance without locking.
     */
    private static class OkhttpTimeoutManagerHolder {
        private static final OkhttpTimeoutManager sOkhttpTimeoutManager = new OkhttpTimeoutManager();
    }

    public static OkhttpTimeoutManager getInstance() {
        return OkhttpTimeoutManagerHolder.sOkhttpTimeoutManager;
    }

    /**
     * 使用方法： OkHttpClient mClient = new OkHttpClient.Builder().build();
     * mClient = OkhttpTimeoutManager.getInstance().with(mClient.newBuilder()).build();
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder bulder) {
        // with must run before build(), because interceptors added afterwards are not part of the
        // built client.
        return bulder.addInterceptor(new TimeoutInterceptor(bulder));
    }
}
