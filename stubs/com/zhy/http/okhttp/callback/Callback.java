// Stand-in for the okhttputils library: turns an answer into T and takes the outcome of a request.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(T response);

    public abstract void onError(Exception e);
}
