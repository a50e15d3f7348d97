/*
 * Turns one HTTP exchange into an Android Message. createMessage appends the encoded parameters to
 * the URL for a GET, and createPostMessage sends them as a form body. Both pass through call,
 * which checks connectivity, runs fetch and sorts the reply or the exception into a
 * NetworkCallback code. fetch uses the application's shared NetworkClient, so cookies kept from
 * one reply go out with the next request. Only the reply's "s" field decides success, and every
 * error path leaves arg2 at 0.
 */
package com.example.examda.api;

import android.content.Context;
import android.os.Message;

import com.bravoza.library.methods.network.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkClient;
import com.example.examda.R;
import com.example.examda.application.CrashApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * 请求消息工厂: performs one HTTP call synchronously (callers are already off the UI thread) and
 * returns its result as a Message: what is the result code of NetworkCallback, arg2 the server's
 * status, obj the reply JSON on success or the text to show on failure.
 */
public class PayResultShopAdapter {

    /** 成功. */
    static final int STATUS_OK = 10006;
    /** 没有数据. */
    static final int STATUS_NO_DATA = 10009;

    /**
     * GET.
     *
     * @param context the context
     * @param url     the url
     * @param params  the query parameters
     * @return the message
     */
    public Message createMessage(Context context, String url, Map<String, Object> params) {
        // Null or empty params give an empty query, which leaves the URL untouched.
        String query = encode(params);
        // The separator depends on whether the URL already has a query: "a?x=1" with {p=2} becomes
        // "a?x=1&p=2", and "a" becomes "a?p=2".
        return call(context, query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query, null, null);
    }

    /**
     * POST, form encoded.
     *
     * @param context the context
     * @param url     the url
     * @param headers extra request headers, may be null
     * @param params  the form parameters
     * @return the message
     */
    public Message createPostMessage(Context context, String url, Map<String, String> headers, Map<String, Object> params) {
        // encode never returns null, even for null params, so this always reaches fetch as a POST,
        // possibly with an empty body.
        return call(context, url, encode(params), headers);
    }

    private Message call(Context context, String url, String body, Map<String, String> headers) {
        Message msg = new Message();
        // Checked first so that an offline device gets NO_NETWORK at once instead of waiting for
        // the connect timeout in fetch.
        if (!new NetworkChecker().isConnected(context)) {
            return error(msg, NetworkCallback.NO_NETWORK, context.getString(R.string.network_error));
        }
        try {
            // The reply is decoded as UTF-8 whatever its Content-Type. A body that is not a JSON
            // object throws JSONException and ends as SERVER_ERROR.
            JSONObject root = new JSONObject(new String(fetch(url, body, headers), "UTF-8"));
            // optInt gives 0 when "s" is missing or not numeric; 0 matches neither status, so such
            // a reply is a FAILURE.
            msg.arg2 = root.optInt("s");
            // STATUS_NO_DATA also counts as success, so screens receive the envelope and must cope
            // with an empty or absent list.
            if (msg.arg2 == STATUS_OK || msg.arg2 == STATUS_NO_DATA) {
                msg.what = NetworkCallback.SUCCESS;
                msg.obj = root;
            } else {
                msg.what = NetworkCallback.FAILURE;
                // optString yields "" when "msg" is absent, so the failure text can be empty.
                msg.obj = root.optString("msg");
            }
            return msg;
        } catch (SocketTimeoutException e) {
            // Connect and read timeouts both land here. This catch must stay before the
            // IOException catch, since SocketTimeoutException is an IOException.
            return error(msg, NetworkCallback.TIMEOUT, context.getString(R.string.network_error));
        } catch (ConnectException | UnknownHostException e) {
            return error(msg, NetworkCallback.NO_NETWORK, context.getString(R.string.network_error));
        } catch (IOException | JSONException e) {
            // Also covers non-200 answers, which fetch turns into IOException.
            return error(msg, NetworkCallback.SERVER_ERROR, context.getString(R.string.server_error));
        }
    }

    /**
     * One HTTP call with the session cookies of the app's requests: GET, or POST of the form body.
     *
     * @return the reply's bytes
     * @throws IOException when the call fails or the server does not answer 200
     */
    static byte[] fetch(String url, String body, Map<String, String> headers) throws IOException {
        // Requires CrashApplication.onCreate to have run, since getInstance is null before that.
        NetworkClient client = CrashApplication.getInstance().getClient();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10 s to connect and 15 s per read. Exceeding either raises SocketTimeoutException,
            // which call maps to TIMEOUT.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            client.applyCookies(conn);
            // Caller headers are set before the form Content-Type, so a POST always replaces any
            // Content-Type given here.
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            // A null body means GET, the default method of HttpURLConnection.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Sends the request and waits for the status. Cookies are kept before the status is
            // checked, so even a non-200 reply updates the session.
            int code = conn.getResponseCode();
            client.keepCookies(conn);
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Runs on every path, including the IOException thrown for a non-200 code.
            conn.disconnect();
        }
    }

    private static Message error(Message msg, int what, String text) {
        msg.what = what;
        msg.obj = text;
        return msg;
    }

    /**
     * Joins entries in the map's iteration order as URL-encoded key=value pairs, with a null value
     * becoming empty: {a=1, b=null} gives "a=1&b=".
     */
    private static String encode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this only satisfies the checked exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
