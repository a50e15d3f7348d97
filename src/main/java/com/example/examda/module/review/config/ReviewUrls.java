/*
 * Holds two page URLs built from the server_url string resource, which is read once when an
 * instance is made.
 */
package com.example.examda.module.review.config;

import com.example.examda.R;
import com.example.examda.application.CrashApplication;

/**
 * 课程的网页地址, built like ApiConfig's from R.string.server_url: a class's protocol page, and a VIP
 * product's protocol page for a user.
 */
public class ReviewUrls {

    /**
     * This must stay above the URL fields because field initializers run in order; placed after
     * them, base would still be null and both URLs would begin with "null".
     */
    private final String base = CrashApplication.getInstance().getString(R.string.server_url);

    /** The protocol of the class whose myClassId follows. */
    public final String protocolUrl = base + "/page/protocol?myClassId=";
    /** The protocol of a product: protocolId, productId, userId. */
    public final String protocolUrlFormat = base + "/page/protocol?protocolId=%s&productId=%s&userId=%s";
}
