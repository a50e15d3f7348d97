/*
 * Small app helpers. One turns a server image path into a full address; the others check through
 * the PackageManager whether a given app package is installed.
 */
package com.example.examda.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.example.examda.R;
import com.example.examda.application.CrashApplication;

/**
 * 应用工具.
 */
public class AppInstallChecker {

    /**
     * Makes an image address from the server absolute: a relative one ("/imgcache/a.png") is put
     * under the server address; an http(s) address is returned as it is.
     */
    public String resolveUrl(String source) {
        // Null, and anything starting with "http", come back unchanged. The check is a plain
        // prefix test, so any text that begins with those letters counts as absolute.
        if (source == null || source.startsWith("http")) {
            return source;
        }
        String base = CrashApplication.getInstance().getString(R.string.server_url);
        // Adds a slash only when the path lacks one, so "img/a.png" and "/img/a.png" join the base
        // the same way.
        return base + (source.startsWith("/") ? "" : "/") + source;
    }

    /**
     * @return true, if the QQ app is installed
     */
    public boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * @return true, if the WeChat app is installed
     */
    public boolean isWechatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that becomes
     * false. Any other exception still propagates.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
