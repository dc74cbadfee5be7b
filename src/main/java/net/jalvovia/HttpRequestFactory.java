package net.jalvovia;

import java.util.Map;

/**
 * A factory to create new http request
 *
 */
public class HttpRequestFactory {

    /**
     * The queryParams map is stored as given, not copied, so later changes to it affect the
     * request.
     */
    public HttpRequest createRequest(HttpMethod method, String url, Map<String, String> queryParams) {
        return new HttpRequest(method, url, queryParams);
    }
}
