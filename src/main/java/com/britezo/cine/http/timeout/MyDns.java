/*
 * Resolves hostnames for OkHttp with a time limit. Each lookup runs InetAddress.getAllByName on a
 * worker thread, and the caller waits at most mTimeout milliseconds, 15000 unless setDnsTimeout
 * changes it. Every failure, timeout included, reaches the caller as an UnknownHostException with
 * the original exception attached as its cause.
 */
package com.britezo.cine.http.timeout;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class MyDns implements Dns {
    private long mTimeout = 15000;

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        //执行DNS查询代码
        try {
            FutureTask<List<InetAddress>> task = new FutureTask<>(new Callable<List<InetAddress>>() {
                @Override
                public List<InetAddress> call() throws Exception {
                    // Arrays.asList wraps the resolved array as a fixed-size list in the order the
                    // resolver returned it.
                    return Arrays.asList(InetAddress.getAllByName(hostname));
                }
            });
            // A new executor is created for each lookup; shutdown right after execute still lets
            // the submitted task run, but accepts no further tasks.
            ExecutorService executor = Executors.newFixedThreadPool(50);
            executor.execute(task);
            executor.shutdown();
            //查询超时时间
            return task.get(mTimeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // TimeoutException after mTimeout, ExecutionException from the resolver, and
            // InterruptedException all end up here.
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

    public void setDnsTimeout(int timeoutTimeMills){
        // The int is widened to long; setDnsTimeout(5000) makes each lookup wait at most 5
        // seconds.
        this.mTimeout = (long) timeoutTimeMills;
    }
}
