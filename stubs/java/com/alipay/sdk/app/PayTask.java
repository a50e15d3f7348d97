package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Alipay SDK (no Alipay here): a payment answers that the user left it unpaid
 * (resultStatus 6001), unless a test sets the stand-in to pay (payForTests). Then Alipay tells the
 * merchant's server at the order's notify_url, as Alipay notifies a merchant, and answers 9000.
 */
public class PayTask {

    /** Set only by a test's own call. */
    private static volatile boolean paying;

    /** For tests only: whether the next Alipay payments go through. */
    public static void payForTests(boolean pay) {
        paying = pay;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order (the merchant's signed order string); call it off the main thread.
     *
     * @return "resultStatus={..};memo={..};result={..}"
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String tradeNo = field(orderInfo, "out_trade_no");
        String notifyUrl = field(orderInfo, "notify_url");
        // Without payForTests(true), or with no out_trade_no or notify_url in the order, pay
        // returns 6001 at once and shows nothing, while the Alipay SDK opens Alipay for the user
        // to pay.
        if (!paying || tradeNo == null || notifyUrl == null) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS&total_fee="
                    + URLEncoder.encode(String.valueOf(field(orderInfo, "total_fee")), "UTF-8")).getBytes("UTF-8"));
            out.close();
            int code = c.getResponseCode();
            c.disconnect();
            if (code != 200) {
                return "resultStatus={6002};memo={网络连接出错};result={}";
            }
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }

    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
