/*
 * String keys naming the read, write, connect, DNS and all-timeout kinds.
 */
package com.britezo.cine.http.timeout;

public interface TimeoutType {
    String READ = "readTimeout";
    String WRITE = "writeTimeout";
    String CONNECT = "connectTimeout";
    String DNS = "dnsTimeout";
    String ALL = "allTimeout";
}
