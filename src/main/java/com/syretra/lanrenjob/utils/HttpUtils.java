/*
 * Sends form-encoded requests to the app's server on pooled background threads and delivers the
 * parsed JSON reply on the main thread. Every call from post or get funnels into request, which
 * reads the stored token on the caller's thread and then hands the work to the executor. The
 * worker builds the form with encode, performs the exchange, reads the body with read and turns it
 * into a Record. It then posts either onSuccess or onError to the main-thread handler. There is
 * one shared instance, so all callers use the same executor and handler.
 */
package com.syretra.lanrenjob.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.syretra.lanrenjob.bean.Record;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the app's server: form fields from a Record, a JSON reply {status, msg, data} handed to
 * the callback on the main thread. The stored token goes in the "token" header.
 */
public class HttpUtils {

    /**
     * The server's base URL, a setting: the system property "app.api_url" or a placeholder host.
     */
    public static String baseUrl = System.getProperty("app.api_url", "https://api.lanrenjob.example/");

    /**
     * A single instance for the whole app, so every request runs on the same thread pool.
     */
    private static final HttpUtils INSTANCE = new HttpUtils();

    /**
     * The cached pool starts a new thread whenever all existing ones are busy. Several requests
     * can therefore be in flight at once, and their replies may arrive in any order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks run on the UI thread and may touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnCallBack {
        void onSuccess(Record result);

        void onError(String errorMsg);
    }

    public static HttpUtils obtain() {
        return INSTANCE;
    }

    public void post(String path, Record params, OnCallBack callBack) {
        request("POST", path, params, callBack);
    }

    /**
     * Sends an empty form, so the server sees only the token header.
     */
    public void post(String path, OnCallBack callBack) {
        request("POST", path, new Record(), callBack);
    }

    /**
     * With no callback the reply is read but dropped; see the early return in request.
     */
    public void post(String path, Record params) {
        request("POST", path, params, null);
    }

    public void get(String path, Record params, OnCallBack callBack) {
        request("GET", path, params, callBack);
    }

    /**
     * Exactly one of onSuccess or onError is called per request, and only when callBack is
     * non-null.
     */
    private void request(String method, String path, Record params, OnCallBack callBack) {
        // The token is read before queuing, so a login or logout that happens after this call does
        // not change this request. The token is the empty string when none is stored.
        String token = TokenUtils.getToken();
        executor.execute(() -> {
            Record result = null;
            String error = null;
            try {
                String form = encode(params);
                // For GET the form becomes the query string and nothing is added when it is empty.
                // For example, path "a" with {x:"1"} gives baseUrl + "a?x=1". For POST the form
                // goes in the body instead.
                String url = baseUrl + path + ("GET".equals(method) && !form.isEmpty() ? "?" + form : "");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod(method);
                conn.setRequestProperty("token", token);
                if ("POST".equals(method)) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                // Any status other than 200 is an error such as "HTTP 404", and the body is not
                // read.
                if (code != HttpURLConnection.HTTP_OK) {
                    error = "HTTP " + code;
                } else {
                    try (InputStream in = conn.getInputStream()) {
                        // Throws when the body is not a JSON object, which lands in the catch
                        // below as an error.
                        result = new Record(JsonParser.parseString(read(in)).getAsJsonObject());
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                // A network or parse failure becomes its message. String.valueOf turns a missing
                // message into the text "null".
                error = String.valueOf(e.getMessage());
            }
            if (callBack == null) {
                return;
            }
            // Copied into effectively final locals so the main-thread lambda can capture them.
            Record ok = result;
            String failure = error;
            handler.post(() -> {
                // Success only means a JSON object arrived. Its status field is left for the
                // callback to check.
                if (ok != null) {
                    callBack.onSuccess(ok);
                } else {
                    callBack.onError(failure);
                }
            });
        });
    }

    /**
     * Joins each key and value with '=' and the pairs with '&', both URL-encoded as UTF-8, in the
     * Record's key order. For example, {cid:"a b"} gives "cid=a+b", and an empty Record gives "".
     */
    private static String encode(Record params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(params.getStr(key), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Copies the stream in 8 KB chunks until read signals the end, then decodes the bytes as
     * UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
