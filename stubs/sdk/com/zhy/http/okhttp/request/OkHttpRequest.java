/* Stand-in for okhttputils' OkHttpRequest (com.zhy.http.okhttp, not served by Maven Central): turns the builder's
 * values into an okhttp3.Request. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        builder.url(url).tag(tag);
        appendHeaders();
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    /** Wraps the body so that a callback's inProgress can follow an upload; plain requests return it as is. */
    @SuppressWarnings("rawtypes")
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        return requestBody;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    @SuppressWarnings("rawtypes")
    public Request generateRequest(Callback callback) {
        RequestBody requestBody = buildRequestBody();
        RequestBody wrapped = wrapRequestBody(requestBody, callback);
        return buildRequest(wrapped);
    }

    protected void appendHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers == null || headers.isEmpty()) return;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // Entries with a null name or value are skipped here, while okhttputils passes every
            // entry to okhttp's Headers.Builder, which throws NullPointerException on a null name
            // or value.
            if (e.getKey() != null && e.getValue() != null) {
                headerBuilder.add(e.getKey(), e.getValue());
            }
        }
        builder.headers(headerBuilder.build());
    }

    public int getId() {
        return id;
    }
}
