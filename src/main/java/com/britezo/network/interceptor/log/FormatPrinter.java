/*
 * Declares how logged HTTP traffic is printed, with request and response methods each split into a
 * variant given the body text and a file variant given no body.
 */
package com.britezo.network.interceptor.log;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

public interface FormatPrinter {

    void printJsonRequest(final Request request, final String bodyString);

    void printFileRequest(final Request request);

    void printJsonResponse(final long chainMs, final boolean isSuccessful,
                           final int code, final String headers, final MediaType mediaType,
                           final String bodyString, final List<String> segmentList, final String message, String responseUrl);

    /**
     * Unlike the JSON response variant, this takes no media type and no body string.
     */
    void printFileResponse(final long chainMs, final boolean isSuccessful,
                           final int code, final String headers, final List<String> segmentList, String message, String responseUrl);

}
