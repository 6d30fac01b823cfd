package com.britezo.network;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int http_error_network_error = 2132017851;

        public static final int http_error_parse_error = 2132017852;

        public static final int http_error_ssl_error = 2132017853;

        public static final int http_error_timeout_error = 2132017854;

        public static final int http_error_unknown = 2132017855;

        private string() {
        }
    }
}
