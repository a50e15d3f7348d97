package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The URLs of the cart, orders and payment (module/review).
 *
 * The cart is kept for the logged-in user (state table "carts") or, for a guest, in the session.
 * Orders (state table "orders") are priced from the data: courses (review-course's "courses"),
 * books ("books"), recharge items (integral's "rechargeItems"), VIP products ("vipProducts"); less
 * the class's cart offer ("couponBanners"), the coupons ("yhqs"), the red bag ("redBags"), points
 * (10 points = 1 yuan, from "integralRecords") and an invite code ("inviteCodes"). An order is paid
 * only when the payment service notifies payNotify, as a payment provider notifies a merchant.
 */
final class CartRoutes {

    /** Order states. */
    static final int UNPAID = 0, PAID = 1;
    /** Points per yuan. */
    static final int POINTS_PER_YUAN = 10;
    /** How long an order waits for its payment, in seconds. */
    static final int PAY_WINDOW = 24 * 3600;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static int orderSeq;

    private CartRoutes() {
    }

    /**
     * For other routes (VIP pay flags): the ids of the items in the user's paid orders of the type
     * (1 courses and books, 3 recharge items, 4 VIP product ids; 0 any).
     */
    static Set<String> paidItems(StubServer s, String userId, int type) {
        Set<String> ids = new LinkedHashSet<>();
        JSONArray mine = StubServer.where(s.table("orders"), "userId", userId == null ? "" : userId);
        for (int i = 0; i < mine.length(); i++) {
            JSONObject order = mine.optJSONObject(i);
            if (order.optInt("stateTf") == PAID && (type == 0 || order.optInt("ordersType") == type)) {
                for (String id : order.optString("ids").split(",")) {
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
                for (String book : order.optString("bookIds").split(",")) {
                    if (!book.isEmpty()) {
                        ids.add(book.split("\\.")[0]);
                    }
                }
            }
        }
        return ids;
    }

    static void register(StubServer s) {
        // ---- cart ----

        // loadCart(mid, token, productId): the cart of the session's user or guest, grouped as the
        // app reads it (courses, then books).
        s.route("cartList", call -> {
            JSONObject cart = cartOf(s, call);
            JSONArray courses = new JSONArray();
            JSONArray books = new JSONArray();
            StringBuilder courseIds = new StringBuilder();
            StringBuilder bookIds = new StringBuilder();
            JSONArray ids = cart.getJSONArray("courses");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject c = ReviewRoutes.course(s, ids.getString(i));
                if (c != null) {
                    courses.put(courseItem(s, call, c));
                    courseIds.append(courseIds.length() == 0 ? "" : ",").append(ids.getString(i));
                }
            }
            JSONObject bookCounts = cart.getJSONObject("books");
            for (java.util.Iterator<String> it = bookCounts.keys(); it.hasNext(); ) {
                String id = it.next();
                JSONObject b = StubServer.first(s.table("books"), "id", id);
                if (b != null) {
                    books.put(bookItem(b, bookCounts.getInt(id)));
                    bookIds.append(bookIds.length() == 0 ? "" : ",").append(id).append('.').append(bookCounts.getInt(id));
                }
            }
            JSONObject list = new JSONObject();
            list.put("shop", new JSONArray()
                    .put(new JSONObject().put("isMyClass", 1).put("shopList", courses))
                    .put(new JSONObject().put("isMyClass", 0).put("shopList", books)));
            list.put("myClassIdList", courseIds.toString());
            list.put("bookIdList", bookIds.toString());
            JSONObject user = AccountRoutes.sessionUser(s, call);
            list.put("trueName", user == null ? "" : user.optString("trueName"));
            list.put("tel", user == null ? "" : user.optString("phone"));
            list.put("address", user == null ? "" : user.optString("address"));
            list.put("isLogin", user == null ? "0" : "1");
            return StubServer.ok(list);
        });

        // syncCart(key, courseIds, bookIds "id.n"): adds to the cart; a book's count is replaced.
        s.route("cartSync", call -> {
            JSONObject cart = cartOf(s, call);
            add(s, cart, call.get("courseIds"), call.get("bookIds"));
            return StubServer.reply(StubServer.OK, "已加入购物车", "");
        });

        // deleteItem(id, type 1 course | 2 book).
        s.route("cartDelete", call -> {
            JSONObject cart = cartOf(s, call);
            String id = call.get("id");
            boolean removed;
            if (call.getInt("type", 1) == 1) {
                removed = remove(cart.getJSONArray("courses"), id);
            } else {
                removed = cart.getJSONObject("books").remove(id) != null;
            }
            return removed ? StubServer.reply(StubServer.OK, "删除成功", "")
                    : StubServer.fail(StubServer.DATA_ERROR, "购物车中没有该商品");
        });

        // sendCaptcha(phone, captcha): the SMS code for a guest's checkout by phone.
        s.route("cartSendCode", call -> {
            String phone = call.get("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail(StubServer.DATA_ERROR, "手机号码格式不正确");
            }
            // again to the same phone, the code is sent only with the captcha the app shows then
            boolean again = call.session.containsKey("cartSms:" + phone);
            boolean captchaRight = AccountRoutes.captchaMatches(call);
            if (again && !captchaRight) {
                return StubServer.fail(StubServer.DATA_ERROR, "图片验证码错误");
            }
            call.session.put("cartSms:" + phone, Boolean.TRUE);
            AccountRoutes.issue(s, phone);
            return StubServer.reply(StubServer.OK, "验证码已发送", "");
        });

        // verifyCaptcha(phone, code): the guest checks out as the phone's user (made if new), and
        // the guest's cart becomes that user's.
        s.route("cartVerifyCode", call -> {
            String phone = call.get("phone").trim();
            String code = call.get("code").trim();
            if (!AccountRoutes.codeMatches(s, phone, code)) {
                return StubServer.fail(StubServer.DATA_ERROR, "验证码错误");
            }
            s.codes.remove(phone);
            JSONObject guestCart = cartOf(s, call);
            JSONObject user = StubServer.first(s.table("users"), "phone", phone);
            if (user == null) {
                user = AccountRoutes.newUser(s).put("phone", phone);
            }
            call.session.put("userId", user.getString("userId"));
            call.session.remove("cart");
            JSONObject cart = cartOf(s, call);
            JSONArray courses = guestCart.getJSONArray("courses");
            for (int i = 0; i < courses.length(); i++) {
                add(s, cart, courses.getString(i), "");
            }
            JSONObject books = guestCart.getJSONObject("books");
            for (java.util.Iterator<String> it = books.keys(); it.hasNext(); ) {
                String id = it.next();
                add(s, cart, "", id + "." + books.getInt(id));
            }
            return StubServer.ok(new JSONObject().put("userId", user.getString("userId"))
                    .put("userName", user.optString("account").isEmpty() ? phone : user.optString("account"))
                    .put("account", user.optString("account")).put("mobile", phone).put("isbindmobile", true)
                    .put("isUpdatePwd", !user.optString("password").isEmpty()));
        });

        // getOrderPrice(courseIds, bookIds): the price lines of the chosen cart items.
        s.route("orderPrice", call -> {
            double courses = 0;
            double old = 0;
            String classId = "";
            // the lines of the discounts applied: each course's saving (its part of 已省), then the offer
            JSONArray cutLines = new JSONArray();
            for (String id : call.get("courseIds").split(",")) {
                JSONObject c = id.isEmpty() ? null : ReviewRoutes.course(s, id);
                if (c != null) {
                    courses += c.optDouble("goodPrice", 0);
                    old += c.optDouble("oldPrice", 0);
                    classId = c.optString("classId");
                    double saved = c.optDouble("oldPrice", 0) - c.optDouble("goodPrice", 0);
                    if (saved > 0) {
                        cutLines.put(c.getString("myClassName") + " 省" + (int) saved + "元");
                    }
                }
            }
            double books = 0;
            for (String entry : call.get("bookIds").split(",")) {
                JSONObject b = entry.isEmpty() ? null : StubServer.first(s.table("books"), "id", entry.split("\\.")[0]);
                if (b != null) {
                    books += b.optDouble("goodPrice", 0) * count(entry);
                }
            }
            JSONObject offer = offer(s, classId, courses);
            int cut = offer == null ? 0 : offer.optInt("cutPirce");
            JSONObject list = new JSONObject();
            list.put("myClassPirce", (int) courses);
            list.put("bookPirce", (int) books);
            list.put("couponPirce", cut);
            list.put("allGoodPirce", (int) (courses + books - cut));
            list.put("allbookprice", (int) books);
            list.put("bookhtml", "");
            list.put("couponCutHtml", cut > 0 ? offer.optString("html") : "");
            list.put("couponHtml", old > courses ? "已省" + (int) (old - courses) + "元" : "");
            list.put("dateSecond", offer == null ? 0 : offer.optLong("expires"));
            list.put("aryCutHtml", cut > 0 ? cutLines.put(offer.optString("html")) : cutLines);
            return StubServer.ok(list);
        });

        // ---- orders ----

        // createOrder(ids, bookIds, trueName, mobile, receiver, type): a new unpaid order.
        s.route("orderCreate", call -> {
            String userId = ReviewRoutes.userId(call);
            if (userId == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            int type = call.getInt("type", 1);
            JSONArray items = items(s, type, call.get("ids"), call.get("bookIds"));
            if (items.length() == 0) {
                return StubServer.fail(StubServer.DATA_ERROR, "请选择要购买的商品");
            }
            JSONObject order = new JSONObject();
            order.put("ordersId", "D" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + String.format("%04d", ++orderSeq));
            order.put("userId", userId);
            order.put("ordersType", type);
            order.put("ids", call.get("ids"));
            order.put("bookIds", type == 1 ? call.get("bookIds") : "");
            // the buyer's contact: as given, else as the account has it
            JSONObject buyer = AccountRoutes.sessionUser(s, call);
            order.put("trueName", !call.get("trueName").isEmpty() ? call.get("trueName")
                    : buyer.optString("trueName", buyer.optString("nickName")));
            order.put("tel", !call.get("mobile").isEmpty() ? call.get("mobile") : buyer.optString("phone"));
            order.put("address", call.get("receiver"));
            order.put("bmTime", LocalDateTime.now().format(TIME));
            order.put("created", System.currentTimeMillis());
            order.put("stateTf", UNPAID);
            order.put("couponIds", "");
            order.put("hbId", "");
            order.put("useInte", 0);
            order.put("inviteCode", "");
            s.table("orders").put(order);
            // what is ordered leaves the cart
            if (type == 1) {
                JSONObject cart = cartOf(s, call);
                for (String id : call.get("ids").split(",")) {
                    remove(cart.getJSONArray("courses"), id);
                }
                for (String entry : call.get("bookIds").split(",")) {
                    cart.getJSONObject("books").remove(entry.split("\\.")[0]);
                }
            }
            return StubServer.ok(order.getString("ordersId"));
        });

        // queryOrder(orderNo): the order with its prices and offers.
        s.route("orderQuery", call -> {
            JSONObject order = order(s, call);
            return order == null ? StubServer.fail(StubServer.DATA_ERROR, "订单不存在") : StubServer.ok(model(s, order));
        });

        // submitOrder / createOrder(orderNo, payWay, hbId, useInte, remark, couponIds): fixes the
        // offers; list is the sum to pay, from which each channel makes its payment request.
        StubServer.Route pay = call -> {
            JSONObject order = order(s, call);
            if (order == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "订单不存在");
            }
            if (order.optInt("stateTf") == PAID) {
                return StubServer.fail(StubServer.DATA_ERROR, "订单已支付");
            }
            String userId = order.getString("userId");
            for (String id : call.get("couponIds").split(",")) {
                if (!id.isEmpty() && coupon(s, userId, id) == null) {
                    return StubServer.fail(StubServer.DATA_ERROR, "优惠券不可用");
                }
            }
            if (!call.get("hbId").isEmpty() && redBag(s, userId, call.get("hbId")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "红包不可用");
            }
            int useInte = call.getInt("useInte", 0);
            if (useInte < 0 || useInte > IntegralRoutes.balance(s, userId)) {
                return StubServer.fail(StubServer.DATA_ERROR, "积分不足");
            }
            order.put("couponIds", call.get("couponIds"));
            // a red bag or points the order holds stay; the app sends none for them (已使用)
            if (order.optString("hbId").isEmpty()) {
                order.put("hbId", call.get("hbId"));
            }
            if (order.optInt("useInte") == 0) {
                order.put("useInte", useInte);
            }
            order.put("remark", call.get("remark"));
            JSONObject m = model(s, order);
            return StubServer.ok(String.format("%.2f", m.getDouble("payMoney")));
        };
        s.route("orderAlipay", call -> {
            JSONObject answer = pay.answer(call);
            if (answer.getInt("s") != StubServer.OK) {
                return answer;
            }
            JSONObject order = order(s, call);
            String subject = title(s, order);
            // The sign here is only the hex hash code of the order number, though sign_type says
            // RSA; Alipay checks an RSA signature computed over the order parameters.
            return StubServer.ok("partner=\"2088000000000000\"&seller_id=\"pay@example.com\"&out_trade_no=\""
                    + order.getString("ordersId") + "\"&subject=\"" + subject + "\"&body=\"" + subject
                    + "\"&total_fee=\"" + answer.getString("list") + "\"&notify_url=\"http://127.0.0.1:" + StubServer.PORT
                    + "/api/payNotify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\""
                    + "&it_b_pay=\"30m\"&sign=\"" + Integer.toHexString(order.getString("ordersId").hashCode())
                    + "\"&sign_type=\"RSA\"");
        });
        s.route("orderWxpay", call -> {
            JSONObject answer = pay.answer(call);
            if (answer.getInt("s") != StubServer.OK) {
                return answer;
            }
            JSONObject order = order(s, call);
            String no = order.getString("ordersId");
            // The sign here is only the hex hash code of the order number; WeChat Pay expects a
            // signature computed over the request fields with the merchant key.
            return StubServer.ok(new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "1900000109")
                    .put("prepayid", "wx" + no).put("noncestr", Integer.toHexString(RANDOM.nextInt()))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay")
                    .put("sign", Integer.toHexString(no.hashCode()))
                    .put("extData", "http://127.0.0.1:" + StubServer.PORT + "/api/payNotify?out_trade_no=" + no).toString());
        });

        // The payment service's notify (Alipay trade_status, WeChat result_code): the order is paid.
        s.route("payNotify", call -> {
            JSONObject order = StubServer.first(s.table("orders"), "ordersId", call.get("out_trade_no"));
            // The notify is taken as genuine from trade_status or result_code alone, with no
            // signature check, while Alipay and WeChat Pay notifies carry a signature for the
            // merchant to verify.
            boolean success = "TRADE_SUCCESS".equals(call.get("trade_status")) || "SUCCESS".equals(call.get("result_code"));
            if (order == null || !success) {
                return StubServer.fail(StubServer.DATA_ERROR, "fail");
            }
            if (order.optInt("stateTf") != PAID) {
                paid(s, order);
            }
            return StubServer.reply(StubServer.OK, "success", "");
        });

        // queryPayResult(result): whether the order of the SDK's result (Alipay's, or WeChat's pay
        // request) is paid, as the server knows.
        s.route("payResult", call -> {
            Matcher m = Pattern.compile("out_trade_no=\"?([^\"&]*)").matcher(call.get("result"));
            JSONObject order = m.find() ? StubServer.first(s.table("orders"), "ordersId", m.group(1)) : null;
            if (order == null || !order.getString("userId").equals(ReviewRoutes.userId(call))) {
                return StubServer.fail(StubServer.DATA_ERROR, "未找到支付结果");
            }
            return order.optInt("stateTf") == PAID ? StubServer.reply(StubServer.OK, "支付成功", "")
                    : StubServer.fail(StubServer.DATA_ERROR, "订单尚未支付");
        });

        // getOrderDetail(orderNo): the order and its items.
        s.route("orderDetail", call -> {
            JSONObject order = order(s, call);
            if (order == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "订单不存在");
            }
            return StubServer.ok(new JSONObject().put("ordersId", order.getString("ordersId"))
                    .put("bmTime", order.getString("bmTime")).put("stateTf", order.optInt("stateTf"))
                    .put("shop", items(s, order.getInt("ordersType"), order.optString("ids"), order.optString("bookIds"))));
        });

        // getOrderList(isPay): the user's paid (1) or unpaid (0) orders, newest first.
        s.route("orderList", call -> {
            String userId = ReviewRoutes.userId(call);
            if (userId == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = StubServer.where(s.table("orders"), "userId", userId);
            JSONArray list = new JSONArray();
            for (int i = mine.length() - 1; i >= 0; i--) {
                if (mine.getJSONObject(i).optInt("stateTf") == call.getInt("isPay", 0)) {
                    list.put(model(s, mine.getJSONObject(i)));
                }
            }
            return list.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无订单", list) : StubServer.ok(list);
        });

        // load (the pay result screen): the state of the user's newest order (1 unpaid, 3 paid) and
        // of the account's password (0 set, 1 none, 3 neither account name nor password).
        s.route("payStatus", call -> {
            JSONObject user = AccountRoutes.sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray mine = StubServer.where(s.table("orders"), "userId", user.getString("userId"));
            int orderStatus = mine.length() == 0 ? 0 : mine.getJSONObject(mine.length() - 1).optInt("stateTf") == PAID ? 3 : 1;
            int passwordStatus = !user.optString("password").isEmpty() ? 0 : user.optString("account").isEmpty() ? 3 : 1;
            return StubServer.ok(new JSONObject().put("orderStatus", orderStatus).put("passwordStatus", passwordStatus));
        });

        // getPaymentOrder(orderNo): the order as the old payment screen (R25) shows it. The red bag
        // (its "coupon") and points (its "balance") may still be chosen unless the order holds them.
        s.route("paymentOrder", call -> {
            JSONObject order = order(s, call);
            if (order == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "订单不存在");
            }
            JSONObject m = model(s, order);
            double discount = 0;
            JSONArray shop = m.getJSONArray("shopList");
            for (int i = 0; i < shop.length(); i++) {
                JSONObject item = shop.getJSONObject(i);
                discount += Math.max(0, item.optDouble("oldPrice", 0) - item.optDouble("goodPrice", 0)) * item.optInt("buyNum", 1);
            }
            boolean pointsHeld = order.optInt("useInte") > 0;
            boolean redBagHeld = !order.optString("hbId").isEmpty();
            JSONArray activities = new JSONArray();
            if (m.getInt("appCutPirce") > 0) {
                activities.put(new JSONObject().put("type", 2).put("selected", 1).put("text", m.optString("appCutHtml")));
            }
            return StubServer.ok(new JSONObject().put("orderNo", order.getString("ordersId"))
                    .put("summary", order.getString("bmTime")).put("payNowStatus", 0).put("activities", activities)
                    .put("couponStatus", m.getInt("isShowRedBag")).put("couponLocked", redBagHeld ? 1 : 0)
                    .put("balanceStatus", m.getInt("isShowInte")).put("balanceLocked", pointsHeld ? 1 : 0)
                    .put("balance", String.valueOf(m.getInt("allIntegral")))
                    .put("availableBalance", String.valueOf(pointsHeld ? m.getInt("integral") : m.getInt("useInte")))
                    .put("balanceDeduction", m.getDouble("deduction"))
                    .put("discount", discount).put("reducePrice", m.getInt("appCutPirce"))
                    .put("preferentialPrice", m.getDouble("yhqPirce") + m.getDouble("invitePrice"))
                    .put("giftPrice", redBagHeld ? m.getDouble("redBagPirce") : 0).put("totalPrice", m.getDouble("payMoney")));
        });

        // submitOrderInfo(orderNo, name, phone, work): the buyer's contact on the order.
        s.route("orderInfo", call -> {
            JSONObject order = order(s, call);
            if (order == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "订单不存在");
            }
            order.put("trueName", call.get("name"));
            order.put("tel", call.get("phone"));
            order.put("work", call.get("work"));
            return StubServer.reply(StubServer.OK, "保存成功", "");
        });

        // submitInviteCode(code): an invite code on the user's newest unpaid order.
        s.route("inviteCode", call -> {
            String userId = ReviewRoutes.userId(call);
            if (userId == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONObject code = StubServer.first(s.table("inviteCodes"), "code", call.get("code").trim());
            if (code == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "邀请码无效");
            }
            JSONArray mine = StubServer.where(s.table("orders"), "userId", userId);
            for (int i = mine.length() - 1; i >= 0; i--) {
                if (mine.getJSONObject(i).optInt("stateTf") == UNPAID) {
                    mine.getJSONObject(i).put("inviteCode", code.getString("code"));
                    return StubServer.reply(StubServer.OK, "邀请码使用成功", "");
                }
            }
            return StubServer.fail(StubServer.DATA_ERROR, "没有待支付的订单");
        });

        // redeemCode(orderNo, code): a coupon of the user on the order.
        s.route("redeemCode", call -> {
            JSONObject order = order(s, call);
            if (order == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "订单不存在");
            }
            if (coupon(s, order.getString("userId"), call.get("code")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "优惠券不可用");
            }
            String ids = order.optString("couponIds");
            if (!("," + ids + ",").contains("," + call.get("code") + ",")) {
                order.put("couponIds", ids.isEmpty() ? call.get("code") : ids + "," + call.get("code"));
            }
            return StubServer.reply(StubServer.OK, "优惠券使用成功", "");
        });
    }

    // ---- pricing ----

    /** The order as the app reads it (PayOrdersModel), priced now. */
    static JSONObject model(StubServer s, JSONObject order) throws JSONException {
        String userId = order.getString("userId");
        int type = order.getInt("ordersType");
        JSONArray shop = items(s, type, order.optString("ids"), order.optString("bookIds"));
        double courses = 0;
        double books = 0;
        String classId = "";
        for (int i = 0; i < shop.length(); i++) {
            JSONObject item = shop.getJSONObject(i);
            double price = item.optDouble("goodPrice", 0) * item.optInt("buyNum", 1);
            if (item.getInt("productType") == 2) {
                books += price;
            } else {
                courses += price;
                classId = item.optString("classId", classId);
            }
        }
        JSONObject offer = type == 1 ? offer(s, classId, courses) : null;
        double cut = offer == null ? 0 : offer.optDouble("cutPirce", 0);
        double money = courses + books;
        double coupons = 0;
        JSONArray couponList = new JSONArray();
        JSONArray mineCoupons = usable(s, "yhqs", userId);
        for (int i = 0; i < mineCoupons.length(); i++) {
            JSONObject c = mineCoupons.getJSONObject(i);
            couponList.put(new JSONObject().put("couponId", c.getString("id")).put("pirce", c.optDouble("amount", 0))
                    .put("html", c.optString("name")));
        }
        for (String id : order.optString("couponIds").split(",")) {
            JSONObject c = id.isEmpty() ? null : coupon(s, userId, id);
            coupons += c == null ? 0 : c.optDouble("amount", 0);
        }
        JSONObject hb = order.optString("hbId").isEmpty() ? null : redBag(s, userId, order.optString("hbId"));
        double redBag = hb == null ? 0 : hb.optDouble("pice", 0);
        JSONObject invite = order.optString("inviteCode").isEmpty() ? null
                : StubServer.first(s.table("inviteCodes"), "code", order.optString("inviteCode"));
        double invitePrice = invite == null ? 0 : invite.optDouble("price", 0);
        double beforePoints = Math.max(0, money - cut - coupons - redBag - invitePrice);
        int balance = IntegralRoutes.balance(s, userId);
        int maxPoints = Math.min(balance, (int) Math.floor(beforePoints * POINTS_PER_YUAN));
        int useInte = Math.min(order.optInt("useInte"), maxPoints);
        double deduction = (double) useInte / POINTS_PER_YUAN;
        double payMoney = Math.max(0, beforePoints - deduction);

        JSONObject m = new JSONObject();
        m.put("ordersId", order.getString("ordersId"));
        m.put("ordersType", type);
        m.put("bmTime", order.getString("bmTime"));
        m.put("stateTf", order.optInt("stateTf"));
        m.put("tel", order.optString("tel"));
        m.put("trueName", order.optString("trueName"));
        m.put("address", order.optString("address"));
        m.put("myClassPirce", courses);
        m.put("bookPirce", books);
        m.put("appCutPirce", (int) cut);
        m.put("appCutHtml", cut > 0 ? offer.optString("html") : "");
        m.put("yhqPirce", coupons);
        m.put("money", money);
        m.put("courseMoney", courses);
        m.put("payMoney", payMoney);
        m.put("actualMoney", payMoney);
        m.put("isHaveBook", books > 0);
        m.put("isShowRedBag", type == 1 && usable(s, "redBags", userId).length() > 0 || hb != null ? 1 : 0);
        m.put("redBagId", hb == null ? "" : hb.getString("id"));
        m.put("redBagPirce", redBag);
        m.put("isUseRedBag", hb == null ? 0 : 1);
        m.put("isShowInte", type != 3 && balance > 0 ? 1 : 0);
        m.put("isUseInte", useInte > 0 ? 1 : 0);
        m.put("allIntegral", balance);
        m.put("useInte", maxPoints);
        m.put("integral", useInte);
        // what the points take off: those the order holds, else those it may use (the app's tick)
        m.put("deduction", (double) (useInte > 0 ? useInte : maxPoints) / POINTS_PER_YUAN);
        m.put("maxDeduction", (double) maxPoints / POINTS_PER_YUAN);
        m.put("showCoupon", type == 1 && couponList.length() > 0 ? 1 : 0);
        m.put("couponList", couponList);
        m.put("isUseCoupon", coupons > 0 ? 1 : 0);
        m.put("inviteCode", order.optString("inviteCode"));
        m.put("invitePrice", invitePrice);
        m.put("dateSecond", order.optInt("stateTf") == PAID ? 0
                : Math.max(0, PAY_WINDOW - (System.currentTimeMillis() - order.optLong("created")) / 1000));
        m.put("shopList", shop);
        m.put("userName", order.optString("trueName"));
        m.put("preprice", money);
        m.put("integralPirce", deduction);
        m.put("couponHtml", cut > 0 ? offer.optString("html") : "");
        m.put("yhqHtml", couponList.length() > 0 ? "可用优惠券" + couponList.length() + "张" : "");
        m.put("yhqGuoQi", 0);
        m.put("couponVison", couponList.length() > 0 ? 1 : 0);
        m.put("types", type);
        // an invite code may be given once, on an order of courses
        m.put("userType", type == 1 && invite == null ? 1 : 0);
        m.put("inviteList", new JSONArray());
        return m;
    }

    /** The items of an order as ShopModel rows (productType 1 course, 2 book, 3 recharge, 4 VIP). */
    private static JSONArray items(StubServer s, int type, String ids, String bookIds) throws JSONException {
        JSONArray shop = new JSONArray();
        for (String id : ids.split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JSONObject item = null;
            if (type == 1) {
                JSONObject c = ReviewRoutes.course(s, id);
                item = c == null ? null : new JSONObject().put("id", id).put("name", c.optString("myClassName"))
                        .put("teacher", c.optString("teacher")).put("courseNum", c.optString("courseNum"))
                        .put("coverpic", c.optString("coverpic")).put("classId", c.optString("classId"))
                        .put("goodPrice", c.optString("goodPrice")).put("oldPrice", c.optString("oldPrice"))
                        .put("validity", "1年");
            } else if (type == 3) {
                JSONObject r = IntegralRoutes.rechargeItem(s, id);
                item = r == null ? null : new JSONObject().put("id", id).put("name", r.optString("cardName"))
                        .put("goodPrice", r.optString("price")).put("oldPrice", r.optString("oldPrice"));
            } else if (type == 4) {
                JSONObject v = StubServer.first(s.table("vipProducts"), "productId", id);
                item = v == null ? null : new JSONObject().put("id", id).put("name", v.optString("productName"))
                        .put("goodPrice", v.optString("price")).put("oldPrice", v.optString("oldPrice"))
                        .put("validity", "1年");
            }
            if (item != null) {
                shop.put(item.put("productType", type).put("buyNum", 1));
            }
        }
        for (String entry : bookIds.split(",")) {
            JSONObject b = entry.isEmpty() ? null : StubServer.first(s.table("books"), "id", entry.split("\\.")[0]);
            if (b != null) {
                shop.put(new JSONObject().put("id", b.getString("id")).put("name", b.optString("name"))
                        .put("coverpic", b.optString("coverpic")).put("goodPrice", b.optString("goodPrice"))
                        .put("oldPrice", b.optString("oldPrice")).put("productType", 2).put("buyNum", count(entry)));
            }
        }
        return shop;
    }

    /** The class's cart offer ("满 maxPirce 减 cutPirce") that the course sum reaches, or null. */
    private static JSONObject offer(StubServer s, String classId, double courses) {
        JSONArray offers = StubServer.where(s.table("couponBanners"), "classId", classId);
        for (int i = 0; i < offers.length(); i++) {
            JSONObject o = offers.optJSONObject(i);
            if (o.optInt("types") == 1 && o.optDouble("cutPirce", 0) > 0 && courses >= o.optDouble("maxPirce", 0)) {
                return o;
            }
        }
        return null;
    }

    /** The user's unused, unexpired coupons (numeric amount) or red bags. */
    private static JSONArray usable(StubServer s, String table, String userId) {
        JSONArray out = new JSONArray();
        JSONArray mine = StubServer.where(s.table(table), "userId", userId);
        String today = LocalDate.now().toString();
        for (int i = 0; i < mine.length(); i++) {
            JSONObject r = mine.optJSONObject(i);
            boolean coupon = table.equals("yhqs");
            boolean unused = coupon ? r.optInt("used") == 0 : r.optInt("isUse") == 0;
            String end = coupon ? r.optString("endDate") : r.optString("yxqDate");
            boolean valid = coupon ? r.optString("amount").matches("\\d+(\\.\\d+)?") : true;
            if (unused && valid && end.compareTo(today) >= 0) {
                out.put(r);
            }
        }
        return out;
    }

    private static JSONObject coupon(StubServer s, String userId, String id) {
        return StubServer.first(usable(s, "yhqs", userId), "id", id);
    }

    private static JSONObject redBag(StubServer s, String userId, String id) {
        return StubServer.first(usable(s, "redBags", userId), "id", id);
    }

    /** The order is paid: what it bought is the user's, its offers are used. */
    private static void paid(StubServer s, JSONObject order) throws JSONException {
        JSONObject m = model(s, order);
        String userId = order.getString("userId");
        order.put("stateTf", PAID);
        order.put("payMoney", m.getDouble("payMoney"));
        order.put("payTime", LocalDateTime.now().format(TIME));
        int type = order.getInt("ordersType");
        for (String id : order.optString("ids").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (type == 1) {
                ReviewRoutes.grant(s, userId, id);
            } else if (type == 3 && IntegralRoutes.rechargeItem(s, id) != null) {
                JSONObject item = IntegralRoutes.rechargeItem(s, id);
                IntegralRoutes.credit(s, userId, "积分充值", item.optString("content"), item.optInt("integral"));
            }
        }
        for (String id : order.optString("couponIds").split(",")) {
            JSONObject c = id.isEmpty() ? null : StubServer.first(s.table("yhqs"), "id", id);
            if (c != null) {
                c.put("used", 1);
            }
        }
        JSONObject hb = order.optString("hbId").isEmpty() ? null : StubServer.first(s.table("redBags"), "id", order.optString("hbId"));
        if (hb != null) {
            hb.put("isUse", 1);
        }
        if (m.getInt("integral") > 0) {
            IntegralRoutes.credit(s, userId, "积分抵扣", "订单" + order.getString("ordersId"), -m.getInt("integral"));
        }
    }

    private static String title(StubServer s, JSONObject order) throws JSONException {
        JSONArray shop = items(s, order.getInt("ordersType"), order.optString("ids"), order.optString("bookIds"));
        return shop.length() == 0 ? "订单" : shop.getJSONObject(0).optString("name") + (shop.length() > 1 ? "等" : "");
    }

    // ---- cart ----

    /** The cart of the session's user (kept in "carts"), else of the guest (kept in the session). */
    private static JSONObject cartOf(StubServer s, StubServer.Call call) throws JSONException {
        String userId = ReviewRoutes.userId(call);
        if (userId == null) {
            JSONObject cart = (JSONObject) call.session.get("cart");
            if (cart == null) {
                cart = new JSONObject().put("courses", new JSONArray()).put("books", new JSONObject());
                call.session.put("cart", cart);
            }
            return cart;
        }
        JSONObject row = StubServer.first(s.table("carts"), "userId", userId);
        if (row == null) {
            row = new JSONObject().put("userId", userId).put("courses", new JSONArray()).put("books", new JSONObject());
            s.table("carts").put(row);
        }
        return row;
    }

    private static void add(StubServer s, JSONObject cart, String courseIds, String bookIds) throws JSONException {
        JSONArray courses = cart.getJSONArray("courses");
        for (String id : courseIds.split(",")) {
            if (!id.isEmpty() && ReviewRoutes.course(s, id) != null && !contains(courses, id)) {
                courses.put(id);
            }
        }
        for (String entry : bookIds.split(",")) {
            String id = entry.split("\\.")[0];
            if (!id.isEmpty() && StubServer.first(s.table("books"), "id", id) != null) {
                cart.getJSONObject("books").put(id, count(entry));
            }
        }
    }

    private static JSONObject courseItem(StubServer s, StubServer.Call call, JSONObject c) throws JSONException {
        String userId = ReviewRoutes.userId(call);
        return new JSONObject().put("id", c.getString("myClassId")).put("name", c.optString("myClassName"))
                .put("isMyClass", 1).put("iseBook", 0)
                .put("isBuy", userId != null && ReviewRoutes.bought(s, userId, c.getString("myClassId")) ? "1" : "0")
                .put("oldPrice", c.optString("oldPrice")).put("goodPrice", c.optString("goodPrice")).put("buyNum", 1)
                .put("courseNum", c.optString("courseNum")).put("teacher", c.optString("teacher"))
                .put("validity", "1年").put("coverpic", c.optString("coverpic")).put("sameBookId", "");
    }

    private static JSONObject bookItem(JSONObject b, int count) throws JSONException {
        return new JSONObject().put("id", b.getString("id")).put("name", b.optString("name")).put("isMyClass", 0)
                .put("iseBook", b.optInt("iseBook")).put("isBuy", "0").put("oldPrice", b.optString("oldPrice"))
                .put("goodPrice", b.optString("goodPrice")).put("buyNum", count).put("courseNum", "")
                .put("teacher", "").put("validity", "").put("coverpic", b.optString("coverpic"))
                .put("sameBookId", b.optString("sameBookId"));
    }

    // ---- helpers ----

    /** The order of the call's orderNo, if it is the session user's. */
    private static JSONObject order(StubServer s, StubServer.Call call) {
        JSONObject order = StubServer.first(s.table("orders"), "ordersId", call.get("orderNo"));
        return order != null && order.optString("userId").equals(ReviewRoutes.userId(call)) ? order : null;
    }

    /** "id.n" gives n (at least 1); "id" gives 1. */
    private static int count(String entry) {
        String[] parts = entry.split("\\.");
        try {
            return parts.length > 1 ? Math.max(1, Integer.parseInt(parts[1])) : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static boolean contains(JSONArray a, String v) {
        for (int i = 0; i < a.length(); i++) {
            if (v.equals(a.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(JSONArray a, String v) {
        for (int i = 0; i < a.length(); i++) {
            if (v.equals(a.optString(i))) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }
}
