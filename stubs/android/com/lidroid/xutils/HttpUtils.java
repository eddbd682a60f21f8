/*
 * Replacement for xUtils 2's HttpUtils (not served by any registry): sends each request with
 * Apache HttpClient on a background thread and delivers the callbacks on the main thread, the
 * body as a String.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.HttpRequestTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int timeout = 15000;

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Responses are never cached, so an expiry changes nothing.
     */
    public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
        return this;
    }

    /**
     * The expiry is ignored here as well, whereas xUtils keeps cached responses for that long.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                                   final RequestCallBack<T> callBack) {
        callBack.onStart();
        HttpRequestTask.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResponseInfo<String> response = new HttpRequestTask(method, url, params, timeout).execute();
                    MAIN.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            if (response.statusCode < 300) {
                                callBack.onSuccess((ResponseInfo<T>) (ResponseInfo<?>) response);
                            } else {
                                callBack.onFailure(new HttpException(response.statusCode, response.result, null), response.result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(0, e.toString(), e), e.getMessage());
                        }
                    });
                }
            }
        });
        // The handler is made with no link to the task above, so, unlike the one xUtils returns,
        // cancelling through it cannot stop the request.
        return new HttpHandler<T>();
    }
}
