/*
 * Collects an HTTP method, URL, query parameters, headers and optional multipart form parts, then
 * sends them synchronously through one shared OkHttp client. Callers chain addHeader, addFormField
 * and addFilePart and then call execute, which runs buildRequest and wraps the reply in an
 * HttpResponse. The multipart body is created lazily on the first form or file part, so a request
 * without parts is sent with no body.
 */
package net.jalvovia;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Http request
 *
 */
public class HttpRequest {

    /**
     * One client shared by every request, with a 10 second limit on each whole call.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient().newBuilder().callTimeout(10000, TimeUnit.MILLISECONDS).build();
    public final HttpMethod method;
    public final String url;
    public final Map<String, String> queryParams;
    public MultipartBody.Builder multipartBuilder = null;
    public final Map<String, String> headers;

    public HttpRequest(HttpMethod method, String url, Map<String, String> queryParams) {
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        headers = new HashMap<>();
    }

    public final Request buildRequest() {
        Request.Builder builder = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build());
        // url must be a valid http or https URL, since HttpUrl.parse returns null for anything
        // else.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            // Values are added as already encoded, so callers must percent-encode reserved
            // characters themselves; queryParams must not be null.
            urlBuilder = urlBuilder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
        }
        builder = builder.url(urlBuilder.build());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header replaces any earlier value with the same name, which matches the map's one
            // value per key.
            builder = builder.header(entry.getKey(), entry.getValue());
        }
        // Without parts the body is null; OkHttp rejects POST and PUT without a body and GET with
        // one, so POST and PUT need at least one part and GET must have none.
        MultipartBody body = multipartBuilder == null ? null : multipartBuilder.build();
        return builder.method(method.name(), body).build();
    }

    public HttpResponse execute() throws IOException {
        Request request = buildRequest();
        // Blocks the calling thread; network failures and the timeout surface as IOException.
        return HttpResponse.fromResponse(CLIENT.newCall(request).execute());
    }


    public final MultipartBody.Builder ensureMultipartBuilder() {
        if (multipartBuilder == null) {
            multipartBuilder = new MultipartBody.Builder().setType(
                    MultipartBody.FORM);
        }
        return multipartBuilder;
    }

    public HttpRequest addHeader(String name, String value) {
        // A second header with the same name overwrites the first.
        headers.put(name, value);
        return this;
    }

    public HttpRequest addHeader(Map.Entry<String, String> entry) {
        return this.addHeader(entry.getKey(), entry.getValue());
    }

    public String getMethodName() {
        return method.name();
    }

    public HttpRequest addFormField(String name, String value) {
        multipartBuilder = ensureMultipartBuilder()
                .addFormDataPart(name, value);
        return this;
    }

    public HttpRequest addFilePart(String fieldName, String fileName, String ContentType, File file) {
        // The file is read when the request is written, not here.
        RequestBody body = RequestBody.create(MediaType.parse(ContentType), file);
        multipartBuilder = ensureMultipartBuilder()
                .addFormDataPart(fieldName, fileName, body);
        return this;
    }
}
