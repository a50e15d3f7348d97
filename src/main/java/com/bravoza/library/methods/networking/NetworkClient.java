/*
 * Holds cookies across HttpURLConnection calls: keepCookies copies every Set-Cookie of a response
 * into an Apache cookie store, and applyCookies writes the stored cookies, plus an optional
 * session cookie, into one Cookie request header. Each connection needs that order: apply before
 * connecting, since request properties cannot be set afterwards, and keep after the response.
 */
package com.bravoza.library.methods.networking;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * 网络客户端: keeps the session cookies of the app's HTTP calls.
 */
public class NetworkClient {

    /** The cookies the server has set. */
    private final BasicCookieStore cookieStore = new BasicCookieStore();
    /** The session cookie sent with every call, if one was chosen. */
    private Cookie sessionCookie;

    /**
     * 获取Cookie.
     *
     * @return the cookies
     */
    public List<Cookie> getCookies() {
        return cookieStore.getCookies();
    }

    /**
     * 设置会话Cookie; null clears it.
     *
     * @param cookie the cookie
     */
    public void setSessionCookie(Cookie cookie) {
        this.sessionCookie = cookie;
    }

    /**
     * Puts the kept cookies on a call.
     *
     * @param conn the connection, not yet connected
     */
    public void applyCookies(HttpURLConnection conn) {
        StringBuilder header = new StringBuilder();
        for (Cookie c : cookieStore.getCookies()) {
            // A stored cookie with the session cookie's name is skipped and the session cookie is
            // appended last, so the name appears once: stored a=1 and sid=old with session sid=new
            // give "a=1; sid=new".
            if (sessionCookie != null && sessionCookie.getName().equals(c.getName())) {
                continue;
            }
            // Every kept cookie is sent, whatever the connection's host or path.
            header.append(header.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
        }
        if (sessionCookie != null) {
            header.append(header.length() > 0 ? "; " : "").append(sessionCookie.getName()).append('=')
                    .append(sessionCookie.getValue());
        }
        if (header.length() > 0) {
            conn.setRequestProperty("Cookie", header.toString());
        }
    }

    /**
     * Keeps the cookies a response sets.
     *
     * @param conn the connection, after the response
     */
    public void keepCookies(HttpURLConnection conn) {
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, and header names may
            // differ in case.
            if (e.getKey() == null || !e.getKey().equalsIgnoreCase("Set-Cookie")) {
                continue;
            }
            for (String value : e.getValue()) {
                for (HttpCookie hc : HttpCookie.parse(value)) {
                    BasicClientCookie c = new BasicClientCookie(hc.getName(), hc.getValue());
                    // Domain is always the request's host and the path falls back to "/"; the
                    // store replaces an earlier cookie with the same name, domain and path.
                    c.setDomain(conn.getURL().getHost());
                    c.setPath(hc.getPath() == null ? "/" : hc.getPath());
                    cookieStore.addCookie(c);
                }
            }
        }
    }
}
