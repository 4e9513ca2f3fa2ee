/*
 * Sends GET and POST requests on a shared thread pool and hands each result to a ResultListener on
 * the main thread. Parameters are URL-encoded once, into the query for GET or the form body for
 * POST. request() shows an optional progress dialog, reads the session cookie on the calling
 * thread and runs send() in the background. It then posts the outcome to deliver(), which turns
 * the JSON envelope into one callback followed by onFinsh. target() lets a system property send
 * every request to another server.
 */
package com.garderio.beiguagua.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garderio.beiguagua.base.Constant;
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.entity.UserInfo;
import com.zds.base.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the shop's server. Each answer is the envelope {"code","msg","data"}: a success code
 * gives onSuccess(data as text, msg), anything else onFailure(message), then onFinsh(); callbacks
 * run on the main thread. The stored user's session goes along as the cookie key=value. When the
 * system property {@value #SERVER_PROPERTY} holds an address, requests go there with the URL's
 * path and query.
 */
public class ApiClient {
    /**
     * target() reads it on every request, so a new value applies to all later requests.
     */
    public static final String SERVER_PROPERTY = "beiguagua.server";
    /**
     * Threads are made as needed and reused; requests run in parallel, with no order between their
     * answers.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so listeners can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void requestNetGet(Context context, String url, Map<String, Object> params, ResultListener listener) {
        // An empty msg means no progress dialog is shown.
        requestNetGet(context, url, "", false, params, listener);
    }

    public static void requestNetGet(Context context, String url, String msg, Map<String, Object> params, ResultListener listener) {
        requestNetGet(context, url, msg, false, params, listener);
    }

    /**
     * noCache: true asks for a fresh answer, past any HTTP cache on the way.
     */
    public static void requestNetGet(Context context, String url, String msg, boolean noCache, Map<String, Object> params, ResultListener listener) {
        String query = encode(params);
        // Params join with & when the URL already has a query: url a?x=1 with params {y=2} gives
        // a?x=1&y=2, and empty params leave the URL unchanged. A null form marks this as a GET.
        request(context, query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, msg, noCache, null, listener);
    }

    public static void requestNetPost(Context context, String url, String msg, Map<String, Object> params, ResultListener listener) {
        // Even empty params give a non-null form, the empty string, so the request is still a
        // POST, with an empty body.
        request(context, url, msg, false, encode(params), listener);
    }

    public static void requestNetPost(Context context, String url, Map<String, Object> params, ResultListener listener) {
        requestNetPost(context, url, "", params, listener);
    }

    private static void request(final Context context, final String url, String msg, final boolean noCache, final String form, final ResultListener listener) {
        // A dialog needs both an Activity context and a non-empty msg; otherwise the request runs
        // without one.
        final ProgressDialog loading = context instanceof Activity && !StringUtil.isEmpty(msg)
                ? ProgressDialog.show(context, null, msg) : null;
        // Read on the calling thread, so the request carries the session stored at the moment it
        // was made.
        final String cookie = sessionCookie();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error;
                try {
                    body = send(url, noCache, form, cookie);
                    error = null;
                } catch (IOException e) {
                    // Any I/O failure, including timeouts and the exception getInputStream throws
                    // for a 4xx or 5xx status, maps to one fixed message.
                    error = "网络连接失败，请稍后重试";
                }
                final String text = body;
                final String failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // a screen closed while its request ran gets no answer: its views are gone
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            return;
                        }
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        deliver(text, failure, listener);
                    }
                });
            }
        });
    }

    private static void deliver(String body, String failure, ResultListener listener) {
        // The finally makes onFinsh the last call on every path, after onSuccess or onFailure, or
        // after a listener throws.
        try {
            if (failure != null) {
                listener.onFailure(failure);
                return;
            }
            JSONObject envelope;
            try {
                // Malformed JSON throws from fastjson; it is mapped to null so it takes the same
                // parse-failure path as a body that gives no object.
                envelope = JSON.parseObject(body);
            } catch (RuntimeException e) {
                envelope = null;
            }
            if (envelope == null) {
                listener.onFailure("数据解析失败");
                return;
            }
            String code = envelope.getString("code");
            // Either of the two success codes in Constant counts as success; getString reads the
            // code as text, whether it was sent as a number or a string.
            if (Constant.CODESUCCESS.equals(code) || Constant.CODESUCCESS2.equals(code)) {
                listener.onSuccess(envelope.getString("data"), envelope.getString("msg"));
            } else {
                listener.onFailure(envelope.getString("msg"));
            }
        } finally {
            listener.onFinsh();
        }
    }

    private static String sessionCookie() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        // An empty key means no session and no Cookie header; a key sid with value abc gives
        // sid=abc.
        return StringUtil.isEmpty(user.getKey()) ? null : user.getKey() + "=" + user.getValue();
    }

    private static String send(String url, boolean noCache, String form, String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        // A 10 s connect and 15 s read timeout end a stalled request with an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        // noCache turns off this connection's cache and, through the header below, asks caches on
        // the way to skip theirs too.
        connection.setUseCaches(!noCache);
        if (noCache) {
            connection.setRequestProperty("Cache-Control", "no-cache");
        }
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        // A non-null form, even an empty one, makes this a POST; output has to be enabled before
        // the body is written.
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Bytes are gathered until the end of the stream and decoded as UTF-8 only once, so a
            // multi-byte character split across two reads stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The connection is released even when reading fails.
            connection.disconnect();
        }
    }

    /** The URL as written, or the set server's address with the URL's path and query. */
    private static String target(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (StringUtil.isEmpty(server)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    private static String encode(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        try {
            // Keys and values are encoded as UTF-8, and a null value becomes empty, so {a=null,
            // b=1 2} gives a=&b=1+2.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue() == null ? "" : entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
