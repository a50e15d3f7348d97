/*
 * Two small helpers: one shortens a user name for display and one reads the push SDK's client id.
 */
package com.example.examda.module.consult.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class ConsultUtils {

    /**
     * 超过5个字符时截取前5个字符并加上"..."
     */
    public static String truncate(String userName) {
        String name = "";
        // A null name throws NullPointerException; "abcdefgh" gives "abcde...".
        if (userName.length() > 5) {
            name = userName.substring(0, 5);
            name += "...";
        } else {
            name = userName;
        }
        return name;
    }

    /**
     * 获取个推的ClientID
     *
     * @param context 上下文
     */
    public static String getClientId(Context context) {
        // The id is read up to three times, and both null and the text "null" give an empty
        // string.
        return PushManager.getInstance().getClientid(context) != null && !PushManager.getInstance().getClientid(context).equals("null")
                ? PushManager.getInstance().getClientid(context) : "";
    }
}
