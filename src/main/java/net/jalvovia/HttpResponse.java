/*
 * Copies an OkHttp response's status code, full body text and headers into plain fields, so the
 * caller can use them after the call. fromResponse reads the whole body as a string, which
 * consumes it, and stores null when there is no body.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Http response
 *
 */
public class HttpResponse {

    public int statusCode;
    public String body;
    public Headers headers;

    public HttpResponse(int statusCode, String body, Headers headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }

    public static HttpResponse fromResponse(Response response) throws IOException {
        String body = response.body() == null ? null : response.body().string();
        return new HttpResponse(response.code(), body, response.headers());
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns null when the header is absent.
     */
    public String getHeader(String headerName) {
        return headers.get(headerName);
    }
}
