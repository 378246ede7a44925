/*
 * Sends every request through one lazily built Volley queue. send wraps the form params and the
 * listener in an anonymous POST request, and Volley runs it off the main thread. The listener's
 * onResponse or onError then gets the outcome. Responses are never cached and are passed on as the
 * undecoded body bytes.
 */
package com.bj58.quicktohire.utils;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * The HTTP layer under the proxies: a Volley POST of the form params, answered with the raw bytes.
 */
public class RequestUtils {

    public static abstract class ResponseListener<T> {
        /**
         * Held for subclasses to use; nothing in this class reads it.
         */
        protected Context context;

        public ResponseListener(Context context) {
            this.context = context;
        }

        public abstract void onResponse(T response);

        public abstract void onError(VolleyError error);
    }

    public static class RequestHelper {
        private static RequestQueue queue;

        public static void send(Context context, String url, String tag, final Map<String, String> params,
                final ResponseListener<byte[]> listener) {
            Request<byte[]> request = new Request<byte[]>(Request.Method.POST, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onError(error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley form-encodes this map as the POST body.
                    return params;
                }

                @Override
                protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                    // The body is passed on unparsed, so decoding is left to the listener.
                    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                protected void deliverResponse(byte[] response) {
                    // Volley calls this on the main thread, so the listener may touch views.
                    listener.onResponse(response);
                }
            };
            // The tag lets a group of requests be cancelled together through the queue's
            // cancelAll(tag).
            request.setTag(tag);
            // Each POST goes to the network, and no cached answer is replayed.
            request.setShouldCache(false);
            getQueue(context).add(request);
        }

        /**
         * Synchronized so that racing first calls still build a single queue; the application
         * context stops the long-lived queue from holding an activity.
         */
        private static synchronized RequestQueue getQueue(Context context) {
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            return queue;
        }
    }
}
