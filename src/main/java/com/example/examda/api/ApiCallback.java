package com.example.examda.api;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;

/**
 * 资讯与地区请求: builds the request messages of the news and area screens and binds their
 * parsers.
 */
public class ApiCallback extends BaseApi {

    /**
     * 地区列表. The reply is read by AreasCachingParser, which also caches it.
     */
    public Message requestAreas(Context context) {
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().areaListUrl,
                new HashMap<String, Object>());
        bindParser(msg, new AreasCachingParser(this, context));
        return msg;
    }

    // part:consult-news
    // /part:consult-news

    // part:consult-guides
    // /part:consult-guides

    // part:review-course
    // /part:review-course

    // part:review-cart
    // /part:review-cart

    // part:points-video
    // /part:points-video
}
