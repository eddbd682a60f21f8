/*
 * Replacement for xUtils 2's RequestParams (not served by any registry): headers, query string,
 * form or multipart body parameters, or a raw body entity with its content type.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    final List<NameValuePair> headers = new ArrayList<NameValuePair>();
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
    private HttpEntity bodyEntity;
    String contentType;

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String key, File file) {
        fileParams.put(key, file);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * A raw body replaces the body parameters given so far.
     */
    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
        bodyParams.clear();
        fileParams.clear();
    }

    String appendQueryString(String url) {
        StringBuilder sb = new StringBuilder(url);
        for (NameValuePair pair : queryStringParams) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(encode(pair.getName()))
                    .append('=').append(encode(pair.getValue()));
        }
        return sb.toString();
    }

    HttpEntity getEntity() throws UnsupportedEncodingException {
        if (bodyEntity != null) {
            return bodyEntity;
        }
        if (!fileParams.isEmpty()) {
            MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, UTF_8);
            for (NameValuePair pair : bodyParams) {
                multipart.addPart(pair.getName(), new StringBody(pair.getValue(), UTF_8));
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                multipart.addPart(entry.getKey(), new FileBody(entry.getValue()));
            }
            return multipart;
        }
        return bodyParams.isEmpty() ? null : new UrlEncodedFormEntity(bodyParams, "UTF-8");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
