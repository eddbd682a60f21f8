/*
 * Part of the xUtils 2 replacement: one request of HttpUtils.send, run with Apache HttpClient.
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequestTask {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final DefaultHttpClient CLIENT = new DefaultHttpClient(new PoolingClientConnectionManager());

    private final HttpRequestBase request;

    public HttpRequestTask(HttpRequest.HttpMethod method, String url, RequestParams params, int timeout)
            throws UnsupportedEncodingException {
        // Characters outside ASCII (a name in the query, say) are sent percent-encoded in UTF-8.
        URI uri = URI.create(params.appendQueryString(url).replace(" ", "%20"));
        uri = URI.create(uri.toASCIIString());
        HttpEntity entity = params.getEntity();
        if (method == HttpRequest.HttpMethod.POST) {
            HttpPost post = new HttpPost(uri);
            post.setEntity(entity);
            request = post;
        } else {
            request = new HttpGet(uri);
        }
        for (NameValuePair header : params.headers) {
            request.addHeader(header.getName(), header.getValue());
        }
        if (params.contentType != null) {
            request.setHeader("Content-Type", params.contentType);
        }
        HttpConnectionParams.setConnectionTimeout(request.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(request.getParams(), timeout);
    }

    public ResponseInfo<String> execute() throws Exception {
        HttpResponse response = CLIENT.execute(request);
        HttpEntity entity = response.getEntity();
        String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
        return new ResponseInfo<String>(response.getStatusLine().getStatusCode(), body);
    }
}
