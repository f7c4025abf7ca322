/* Stand-in for okhttputils' PostFileRequest (com.zhy.http.okhttp, not served by Maven Central). */
package com.zhy.http.okhttp.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFileRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final File file;
    private final MediaType mediaType;

    public PostFileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           File file, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null !");
        }
        this.file = file;
        this.mediaType = mediaType == null ? MEDIA_TYPE_STREAM : mediaType;
    }

    /**
     * Unlike okhttputils, this stub does not wrap the file body to count bytes, so no upload
     * progress reaches the callback's inProgress.
     */
    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, file);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
