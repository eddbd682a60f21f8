/*
 * Replacement for xUtils 2's HttpHandler (not served by any registry): the handle HttpUtils.send
 * returns for a request that runs in the background.
 */
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
