// Stand-in for the okhttputils library: sends a built request without blocking and hands the answer
// to the callback. When the system property shop.server is set (say http://127.0.0.1:8080), the
// request goes to that scheme, host and port instead, its path and query kept.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.getOkHttpClient().newCall(pointAtServer(request)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T body;
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code() + " from " + call.request().url());
                    }
                    body = callback.parseNetworkResponse(answer);
                } catch (Exception e) {
                    callback.onError(e);
                    return;
                }
                callback.onResponse(body);
            }
        });
    }

    private static Request pointAtServer(Request request) {
        String server = System.getProperty("shop.server");
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }
}
