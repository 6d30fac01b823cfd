package com.britezo.cine.http.timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies per-request timeouts given as request headers (keys in TimeoutType, values in
 * milliseconds); allTimeout sets every kind at once. The DNS timeout goes to the MyDns lookup that
 * this interceptor sets on the builder it is added to.
 */
public class TimeoutInterceptor implements Interceptor {
    private final MyDns mDns = new MyDns();

    public TimeoutInterceptor(OkHttpClient.Builder builder) {
        builder.dns(mDns);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String all = request.header(TimeoutType.ALL);
        String read = all != null ? all : request.header(TimeoutType.READ);
        String write = all != null ? all : request.header(TimeoutType.WRITE);
        String connect = all != null ? all : request.header(TimeoutType.CONNECT);
        String dns = all != null ? all : request.header(TimeoutType.DNS);

        // Requests without a DNS timeout use MyDns's default of 15 s again.
        mDns.setDnsTimeout(dns != null ? Integer.parseInt(dns) : 15000);
        if (connect != null) chain = chain.withConnectTimeout(Integer.parseInt(connect), TimeUnit.MILLISECONDS);
        if (read != null) chain = chain.withReadTimeout(Integer.parseInt(read), TimeUnit.MILLISECONDS);
        if (write != null) chain = chain.withWriteTimeout(Integer.parseInt(write), TimeUnit.MILLISECONDS);

        return chain.proceed(request.newBuilder()
                .removeHeader(TimeoutType.ALL).removeHeader(TimeoutType.READ).removeHeader(TimeoutType.WRITE)
                .removeHeader(TimeoutType.CONNECT).removeHeader(TimeoutType.DNS).build());
    }
}
