/*
 * Sends the cart, order, payment and course requests and shapes their replies. Each method fills a
 * parameter map with the server's field names, gets a message from PayResultShopAdapter at an
 * ApiConfig URL, and binds a parser, most often an anonymous one that reads the reply's "list"
 * field into an entity. Where list is missing, the fromJson entities get an empty JSONObject
 * instead, while queryOrder returns null. Paying runs queryOrder or getPaymentOrder, then
 * submitOrder or createOrder for the payment string, then queryPayResult with the string the
 * payment SDK returned.
 */
package com.example.examda.api;

import android.content.Context;
import android.os.Message;

import com.example.examda.config.AppConfig;
import com.example.examda.entitys.OrderPrice;
import com.example.examda.entitys.ShoppingCart;
import com.example.examda.module.review.entitys.OpenedOrder;
import com.example.examda.module.review.entitys.PayOrdersModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车与订单请求: the cart (kept by the server for the user, or for the guest's session), the
 * prices, the orders and their payment. Course-side requests (evaluations, notes) live in the
 * "课程" section.
 */
public class CartApi extends BaseApi {

    // ---- 购物车 ----

    /**
     * The cart: its courses and books. mid names the cart's owner as the caller knows it (user id
     * list); productId, when not empty, is the one item to check out (buy now), else the items of
     * the reply's id lists are selected. msg.obj is a ShoppingCart.
     */
    public Message loadCart(Context context, String mid, String token, final String productId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("mid", mid);
        parameters.put("token", token);
        // productId is sent as given, null included; the parser below maps null to "" for
        // ShoppingCart.
        parameters.put("productId", productId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().cartListUrl, parameters);
        // productId is final so this anonymous parser can read it.
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                JSONObject list = root.optJSONObject("list");
                // A missing list becomes an empty object, so fromJson always gets one and
                // optString gives "" for both id lists.
                if (list == null) {
                    list = new JSONObject();
                }
                // Both id lists are read as strings from the list itself, and a null productId
                // becomes "", so none of the three string arguments is ever null.
                return ShoppingCart.fromJson(list, list.optString("myClassIdList"),
                        list.optString("bookIdList"), productId == null ? "" : productId);
            }
        });
        return msg;
    }

    /**
     * Puts courses into the server's cart (added to what is there) of the session's user, or of
     * the guest.
     *
     * @param cartKey   the cart's owner as the app knows it: the user id, "" for a guest
     * @param cartItems course ids, comma separated
     */
    public Message syncCart(Context context, String cartKey, String cartItems) {
        // Books are sent as "": this form only adds courses.
        return sync(context, cartKey, cartItems, "");
    }

    /**
     * Puts the app's own cart (AppConfig: courses and books) into the server's cart, e.g. after a
     * guest logged in.
     */
    public Message syncCart(Context context) {
        AppConfig config = AppConfig.getInstance();
        StringBuilder books = new StringBuilder();
        // Each book becomes "id.count", comma-joined, with no comma before the first. For example,
        // books {"7"=2, "9"=1} give "7.2,9.1", in the map's iteration order.
        for (Map.Entry<String, Integer> book : config.getCartBooks().entrySet()) {
            books.append(books.length() == 0 ? "" : ",").append(book.getKey()).append('.').append(book.getValue());
        }
        // The key is "", the value documented for a guest. TextUtils.join gives "" for an empty
        // course set, so an empty cart still sends all three fields.
        return sync(context, "", android.text.TextUtils.join(",", config.getCartClasses()), books.toString());
    }

    /**
     * The shared POST for both syncCart forms: key, courseIds and bookIds are always sent, and the
     * reply is read as the server's text.
     */
    private Message sync(Context context, String cartKey, String courseIds, String bookIds) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("key", cartKey);
        parameters.put("courseIds", courseIds);
        parameters.put("bookIds", bookIds);
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().cartSyncUrl, null, parameters);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /**
     * Takes one item out of the cart.
     *
     * @param type 1 a course, 2 a book
     */
    public Message deleteItem(Context context, String id, int type) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("id", id);
        parameters.put("type", type);
        // One POST removes both kinds of item, so type must match what id names.
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().cartDeleteUrl, null, parameters);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /**
     * The price lines of the chosen items; msg.obj is an OrderPrice.
     *
     * @param bookIds books as "id.count", comma separated
     */
    public Message getOrderPrice(Context context, String courseIds, String bookIds) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("courseIds", courseIds);
        parameters.put("bookIds", bookIds);
        // This is a GET with the two id lists; bookIds uses the same "id.count" form that
        // syncCart() builds.
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().orderPriceUrl, parameters);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                JSONObject list = root.optJSONObject("list");
                // A missing list becomes an empty object, so OrderPrice.fromJson always gets one.
                return OrderPrice.fromJson(list == null ? new JSONObject() : list);
            }
        });
        return msg;
    }

    // ---- 订单 ----

    /**
     * The order with its prices, offers and items; msg.obj is a PayOrdersModel.
     */
    public Message queryOrder(Context context, String orderNo) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderNo", orderNo);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().orderQueryUrl, parameters);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                JSONObject list = root.optJSONObject("list");
                // Unlike the other parsers, a missing list yields null, so obj needs a null check
                // even on SUCCESS. The model is built from the list's JSON text through
                // getPayOrdersModel.
                return list == null ? null : PayOrdersModel.getPayOrdersModel(list.toString());
            }
        });
        return msg;
    }

    /**
     * Fixes the order's offers (red bag, points, coupons) and asks for an Alipay payment of the
     * rest; msg.obj is the order string for the Alipay SDK.
     */
    public Message submitOrder(Context context, String orderNo, int payWay, String hbId, String useInte,
            String remark, String couponIds) {
        // Differs from createOrder only in the URL; pay does the rest.
        return pay(context, new ApiConfig().orderAlipayUrl, orderNo, payWay, hbId, useInte, remark, couponIds);
    }

    /**
     * As submitOrder, for a WeChat payment; msg.obj is the WeChat pay request (JSON).
     */
    public Message createOrder(Context context, String orderNo, int payWay, String hbId, String useInte,
            String remark, String couponIds) {
        return pay(context, new ApiConfig().orderWxpayUrl, orderNo, payWay, hbId, useInte, remark, couponIds);
    }

    /**
     * Shared by both payment methods: all six fields are sent as given, and the reply is taken
     * from "list" as plain text.
     */
    private Message pay(Context context, String url, String orderNo, int payWay, String hbId, String useInte,
            String remark, String couponIds) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderNo", orderNo);
        parameters.put("payWay", payWay);
        parameters.put("hbId", hbId);
        parameters.put("useInte", useInte);
        parameters.put("remark", remark);
        parameters.put("couponIds", couponIds);
        Message msg = new PayResultShopAdapter().createPostMessage(context, url, null, parameters);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                // optString gives "" when list is missing, so obj is never null here; for the
                // WeChat case the caller still has to parse the string as JSON.
                return root.optString("list");
            }
        });
        return msg;
    }

    /**
     * The buyer's name, phone and work for the order (the delivery contact).
     */
    public Message submitOrderInfo(Context context, String orderNo, String name, String phone, String work) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderNo", orderNo);
        parameters.put("name", name);
        parameters.put("phone", phone);
        parameters.put("work", work);
        // The contact fields are tied to the order only through orderNo.
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().orderInfoUrl, null, parameters);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /**
     * An invite code for the user's open order; the server answers 10006 when it took it.
     */
    public Message submitInviteCode(Context context, String code) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("code", code);
        // No orderNo is sent, so the server applies the code to the user's open order from the
        // session.
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().inviteCodeUrl, null, parameters);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /**
     * Uses a coupon on the order.
     */
    public Message redeemCode(Context context, String orderNo, String code) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderNo", orderNo);
        parameters.put("code", code);
        // The coupon code travels with orderNo, so it is applied to that order.
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().redeemCodeUrl, null, parameters);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /**
     * Asks the server whether the payment the SDK reported went through: a failure unless the
     * payment service told the server that the order is paid.
     *
     * @param payResult the result string of the payment SDK
     */
    public Message queryPayResult(Context context, String payResult) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The SDK's result string is sent unchanged under "result"; the outcome comes from the
        // server's answer, not from that string.
        parameters.put("result", payResult);
        Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().payResultUrl, null, parameters);
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }

    /**
     * A paid (opened) order; msg.obj is an OpenedOrder.
     */
    public Message getOrderDetail(Context context, String orderId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The key is orderNo although the argument is named orderId; the value is sent as the
        // order number.
        parameters.put("orderNo", orderId);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().orderDetailUrl, parameters);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                JSONObject list = root.optJSONObject("list");
                // A missing list becomes an empty object, so OpenedOrder.fromJson always gets one.
                return OpenedOrder.fromJson(list == null ? new JSONObject() : list);
            }
        });
        return msg;
    }

    /**
     * The user's orders, paid (1) or unpaid (0); msg.obj is a List of PayOrdersModel.
     */
    public Message getOrderList(Context context, int isPay) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("isPay", isPay);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().orderListUrl, parameters);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                List<PayOrdersModel> orders = new ArrayList<PayOrdersModel>();
                // A missing list gives an empty List, not null. Each element goes to
                // getPayOrdersModel as JSON text, giving one model per order in the reply's order.
                JSONArray list = root.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    orders.add(PayOrdersModel.getPayOrdersModel(list.optJSONObject(i).toString()));
                }
                return orders;
            }
        });
        return msg;
    }

    /**
     * The order as the old payment screen (R25) shows it: prices, offers, red bag and points;
     * msg.obj is a PaymentOrder.
     */
    public Message getPaymentOrder(Context context, String orderNo) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("orderNo", orderNo);
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().paymentOrderUrl, parameters);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                JSONObject list = root.optJSONObject("list");
                // A missing list becomes an empty object, as in getOrderDetail.
                return com.example.examda.entitys.PaymentOrder.fromJson(list == null ? new JSONObject() : list);
            }
        });
        return msg;
    }

    // ---- 课程 (review-course) ----

    /**
     * 课程评价, one page: a PageResult whose tags are the label chips and data the evaluations.
     */
    public Message getMyClassPage(Context context, String myclassid, int type, int pgIndex, int pgSize) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("myClassId", myclassid);
        params.put("type", type);
        params.put("pgIndex", pgIndex);
        params.put("pgSize", pgSize);
        // pgIndex and pgSize are sent as given, but the page keeps the values the reply states.
        Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().evaluationPageUrl, params);
        bindParser(msg, new ResponseParser() {
            @Override
            public Object parse(JSONObject root) {
                com.example.examda.entitys.PageResult<com.example.examda.entitys.AnswerList> page =
                        new com.example.examda.entitys.PageResult<com.example.examda.entitys.AnswerList>();
                JSONObject list = root.optJSONObject("list");
                // Tags and answers both go through AnswerList.parseList, which gets null when list
                // is missing, so one parser reads both the chips and the evaluations.
                page.setTags(com.example.examda.entitys.AnswerList.parseList(list == null ? null : list.optJSONArray("tags")));
                page.setList(com.example.examda.entitys.AnswerList.parseList(list == null ? null : list.optJSONArray("answers")));
                // count, pgIndex and pgSize are read from root, beside list and not inside it;
                // optInt gives 0 for any that is missing.
                page.setCount(root.optInt("count"));
                page.setPageIndex(root.optInt("pgIndex"));
                page.setPageSize(root.optInt("pgSize"));
                return page;
            }
        });
        return msg;
    }

    /** 点赞 an evaluation, once a user. */
    public Message getCourseInfo(Context context, String courseId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", courseId);
        // Posts the id as "id" to evaluationLikeUrl; the reply is only text.
        return courseText(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().evaluationLikeUrl, null, params));
    }

    /**
     * 排序与回复: keeps the evaluations' sort order for the session and, with a text, replies to the
     * evaluation courseId.
     */
    public Message getEvaluationList(Context context, String courseId, String sortType, String text, int type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", courseId);
        params.put("sortType", sortType);
        // The text goes under "content", the key every course request here uses for the user's
        // text.
        params.put("content", text);
        params.put("type", type);
        return courseText(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().evaluationReplyUrl, null, params));
    }

    /** 提问/评价 the course. */
    public Message submitEvaluation(Context context, String myclassid, String text, String teacherid, String custId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("myClassId", myclassid);
        params.put("content", text);
        params.put("teacherId", teacherid);
        params.put("dCourseId", custId);
        // custId is sent under the key dCourseId.
        return courseText(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().evaluationAddUrl, null, params));
    }

    /** 课程印象 of the course by the user (a short text). */
    public Message submitReview(Context context, String id, String key, String teacherId, String dCourseId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("myClassId", id);
        // key is sent as the content, the impression text itself.
        params.put("content", key);
        params.put("teacherId", teacherId);
        params.put("dCourseId", dCourseId);
        return courseText(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().impressionSubmitUrl, null, params));
    }

    /** 笔记 at a play time of the course. */
    public Message submitNote(Context context, String courseId, String classId, String text, String chapterId, int type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", courseId);
        params.put("myClassId", classId);
        params.put("content", text);
        // chapterId is sent as noteTime, the play time the note belongs to.
        params.put("noteTime", chapterId);
        params.put("type", type);
        return courseText(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().noteAddUrl, null, params));
    }

    /** A reply whose text is all the screen shows: the server's msg in obj. */
    private Message courseText(Message msg) {
        // Binds MessageTextParser and returns the same message, so each course request can finish
        // in one return line.
        bindParser(msg, new MessageTextParser(this));
        return msg;
    }
}
