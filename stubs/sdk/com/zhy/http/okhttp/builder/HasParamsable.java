/* Stand-in for okhttputils' HasParamsable (com.zhy.http.okhttp, not served by Maven Central). */
package com.zhy.http.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
