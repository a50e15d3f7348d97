package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;

import javax.imageio.ImageIO;

/**
 * The account URLs (ApiConfig's fields used by CaptchaLoader): login (the session is the login),
 * register, the image captcha, the SMS, voice and e-mail codes, password reset, binding, and the
 * user's coupons and red bags. Users are the "users" rows of the seed, and those registered since.
 */
final class AccountRoutes {

    /** Captcha characters: no 0/O, 1/I/L, which read alike. */
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    /** SMS login codes a phone gets in one session before the server offers a voice code. */
    private static final int SMS_LIMIT = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        System.setProperty("java.awt.headless", "true");

        // loadCaptcha: a new code, kept in the session for the next check, drawn as a PNG.
        s.image("captcha", call -> {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
            }
            call.session.put("captcha", code.toString());
            return png(code.toString());
        });

        // login(account, password): the account, or the phone, with its password.
        s.route("login", call -> {
            if (call.get("account").isEmpty() || call.get("password").isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入账号和密码");
            }
            JSONObject user = byAccount(s, call.get("account"));
            if (user == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "账号不存在");
            }
            if (!user.optString("password").equals(call.get("password"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "密码错误");
            }
            return logIn(call, user);
        });

        // loginByThirdParty: the user bound to the platform's user id; a first login makes the user,
        // logs it in and asks for the profile (10200).
        s.route("thirdLogin", call -> {
            String platform = call.get("platform");
            if (platform.isEmpty() || call.get("token").isEmpty() || call.get("uid").isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "授权失败，请重试");
            }
            JSONObject user = first(s, platform + "Id", call.get("uid"));
            if (user != null) {
                return logIn(call, user);
            }
            user = newUser(s);
            user.put(platform + "Id", call.get("uid"));
            user.put("nickName", call.get("nickName"));
            user.put("avatar", call.get("avatar"));
            user.put("location", call.get("location"));
            call.session.put("userId", user.getString("userId"));
            return StubServer.fail(StubServer.INCOMPLETE, "首次登录，请完善账号信息");
        });

        // checkPhone: is the phone free to register?
        s.route("checkPhone", call -> {
            if (call.get("phone").isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入手机号");
            }
            if (first(s, "phone", call.get("phone")) != null) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号已注册");
            }
            return StubServer.reply(StubServer.OK, "该手机号可以注册", "");
        });

        // sendCode(phone, type): type 2 registers, so the phone must be free; else it must be a user's.
        s.route("sendCode", call -> {
            boolean taken = first(s, "phone", call.get("phone")) != null;
            if (call.get("phone").isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入手机号");
            }
            if (call.getInt("type", 0) == 2 && taken) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号已注册");
            }
            if (call.getInt("type", 0) != 2 && !taken) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号未注册");
            }
            issue(s, call.get("phone"));
            return StubServer.reply(StubServer.OK, "验证码已发送", "");
        });

        // register(phone, password, code): a new user with the code sent to the phone.
        s.route("register", call -> {
            String phone = call.get("phone");
            if (phone.isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入手机号");
            }
            if (first(s, "phone", phone) != null) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号已注册");
            }
            if (!codeMatches(s, phone, call.get("code"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "验证码错误");
            }
            if (call.get("password").length() < 6) {
                return StubServer.fail(StubServer.DATA_ERROR, "密码不能少于6位");
            }
            s.codes.remove(phone);
            JSONObject user = newUser(s);
            user.put("phone", phone);
            user.put("password", call.get("password"));
            user.put("nickName", phone);
            return StubServer.reply(StubServer.OK, "注册成功", "");
        });

        // verifyPhone(phone, captcha): first step of a password reset.
        s.route("verifyPhone", call -> {
            if (!captchaMatches(call)) {
                return StubServer.fail(StubServer.DATA_ERROR, "图片验证码错误");
            }
            if (first(s, "phone", call.get("phone")) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号未注册");
            }
            call.session.put("resetPhone", call.get("phone"));
            call.session.remove("resetChecked");
            return StubServer.ok("");
        });

        // sendVerifyCode(phone[, captcha]): with a captcha, to any phone; without, to the phone
        // verifyPhone accepted.
        s.route("sendVerifyCode", call -> {
            String phone = call.get("phone");
            if (call.get("captcha").isEmpty()) {
                if (!phone.equals(call.session.get("resetPhone"))) {
                    return StubServer.fail(StubServer.DATA_ERROR, "请先验证手机号");
                }
            } else if (!captchaMatches(call)) {
                return StubServer.fail(StubServer.DATA_ERROR, "图片验证码错误");
            }
            if (phone.isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入手机号");
            }
            issue(s, phone);
            call.session.put("codePhone", phone);
            return StubServer.reply(StubServer.OK, "验证码已发送", "");
        });

        // checkNewPassword(code): the code sent to the phone being reset.
        s.route("checkNewPassword", call -> {
            String phone = (String) call.session.get("resetPhone");
            if (phone == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "请先验证手机号");
            }
            if (!codeMatches(s, phone, call.get("code"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "验证码错误");
            }
            s.codes.remove(phone);
            call.session.put("resetChecked", Boolean.TRUE);
            return StubServer.ok("");
        });

        // resetPassword(password): the new password of the phone whose code was checked.
        s.route("resetPassword", call -> {
            if (call.session.get("resetChecked") == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "请先验证手机号");
            }
            if (call.get("password").length() < 6) {
                return StubServer.fail(StubServer.DATA_ERROR, "密码不能少于6位");
            }
            first(s, "phone", (String) call.session.remove("resetPhone")).put("password", call.get("password"));
            call.session.remove("resetChecked");
            return StubServer.reply(StubServer.OK, "密码已重置，请使用新密码登录", "");
        });

        // bindMobile(code): the phone the code went to becomes the user's.
        s.route("bindMobile", call -> {
            JSONObject user = sessionUser(s, call);
            String phone = (String) call.session.get("codePhone");
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (phone == null || !codeMatches(s, phone, call.get("code"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "验证码错误");
            }
            JSONObject owner = first(s, "phone", phone);
            if (owner != null && owner != user) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号已绑定其他账号");
            }
            s.codes.remove(phone);
            user.put("phone", phone);
            return StubServer.reply(StubServer.OK, "手机号绑定成功", "");
        });

        // checkVerifyCode(code): the code sent to the user's own phone.
        s.route("checkVerifyCode", call -> {
            JSONObject user = sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (!codeMatches(s, user.optString("phone"), call.get("code"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "验证码错误");
            }
            s.codes.remove(user.optString("phone"));
            return StubServer.ok("");
        });

        // bindAccount(account, password): both empty completes a third-party profile without them.
        s.route("bindAccount", call -> {
            JSONObject user = sessionUser(s, call);
            String account = call.get("account").trim();
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (account.isEmpty() && call.get("password").isEmpty()) {
                return StubServer.ok(userJson(user));
            }
            if (account.isEmpty() || call.get("password").isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入账号和密码");
            }
            JSONObject owner = byAccount(s, account);
            if (owner != null && owner != user) {
                return StubServer.fail(StubServer.DATA_ERROR, "该账号已存在");
            }
            if (call.get("password").length() < 6) {
                return StubServer.fail(StubServer.DATA_ERROR, "密码不能少于6位");
            }
            user.put("account", account);
            user.put("password", call.get("password"));
            return StubServer.ok(userJson(user));
        });

        // sendEmailCode(email, captcha): a code to the user's own e-mail address.
        s.route("sendEmailCode", call -> {
            JSONObject user = sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (!captchaMatches(call)) {
                return StubServer.fail(StubServer.DATA_ERROR, "图片验证码错误");
            }
            if (user.optString("email").isEmpty() || !user.optString("email").equals(call.get("email"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "邮箱与绑定的邮箱不一致");
            }
            issue(s, call.get("email"));
            return StubServer.reply(StubServer.OK, "验证码已发送到邮箱", "");
        });

        // modifyEmail(code): the code sent to the user's e-mail address.
        s.route("modifyEmail", call -> {
            JSONObject user = sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (!codeMatches(s, user.optString("email"), call.get("code"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "验证码错误");
            }
            s.codes.remove(user.optString("email"));
            return StubServer.ok("");
        });

        // sendPhoneCode(phone, captcha): an SMS login code. Again to the same phone it needs the
        // captcha; after SMS_LIMIT codes it offers a voice code (10200).
        s.route("sendPhoneCode", call -> {
            String phone = call.get("phone");
            if (first(s, "phone", phone) == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号未注册");
            }
            int sent = call.session.containsKey("sms:" + phone) ? (Integer) call.session.get("sms:" + phone) : 0;
            call.session.put("voicePhone", phone);
            if (sent >= SMS_LIMIT) {
                return StubServer.fail(StubServer.INCOMPLETE, "短信验证码发送次数过多，可以使用语音验证码");
            }
            if (sent > 0 && !captchaMatches(call)) {
                return StubServer.fail(StubServer.DATA_ERROR, "图片验证码错误");
            }
            issue(s, phone);
            call.session.put("sms:" + phone, sent + 1);
            return StubServer.reply(StubServer.OK, "验证码已发送", "");
        });

        // requestVoiceCode: a new code, by a call to the phone of the SMS login.
        s.route("voiceCode", call -> {
            String phone = (String) call.session.get("voicePhone");
            if (phone == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "请先获取短信验证码");
            }
            issue(s, phone);
            return StubServer.reply(StubServer.OK, "语音验证码已发送，请注意接听来电", "");
        });

        // loginByPhone(phone, code): the phone with the code sent to it.
        s.route("loginByPhone", call -> {
            JSONObject user = first(s, "phone", call.get("phone"));
            if (user == null) {
                return StubServer.fail(StubServer.DATA_ERROR, "该手机号未注册");
            }
            if (!codeMatches(s, call.get("phone"), call.get("code"))) {
                return StubServer.fail(StubServer.DATA_ERROR, "验证码错误");
            }
            s.codes.remove(call.get("phone"));
            return logIn(call, user);
        });

        // setAccountPassword(account, password): an account is set once; an empty one stays as it is.
        s.route("setAccountPassword", call -> {
            JSONObject user = sessionUser(s, call);
            String account = call.get("account").trim();
            String password = call.get("password");
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            if (account.isEmpty() && password.isEmpty()) {
                return StubServer.fail(StubServer.DATA_ERROR, "请输入账号或密码");
            }
            if (!account.isEmpty()) {
                JSONObject owner = byAccount(s, account);
                if (!user.optString("account").isEmpty() && !user.optString("account").equals(account)) {
                    return StubServer.fail(StubServer.DATA_ERROR, "账号已设置，不能修改");
                }
                if (owner != null && owner != user) {
                    return StubServer.fail(StubServer.DATA_ERROR, "该账号已存在");
                }
            }
            if (!password.isEmpty() && password.length() < 6) {
                return StubServer.fail(StubServer.DATA_ERROR, "密码不能少于6位");
            }
            if (!account.isEmpty()) {
                user.put("account", account);
            }
            if (!password.isEmpty()) {
                user.put("password", password);
            }
            return StubServer.reply(StubServer.OK, "设置成功", "");
        });

        // fetchUserInfo: the logged-in user.
        s.route("userInfo", call -> {
            JSONObject user = sessionUser(s, call);
            return user == null ? StubServer.fail(StubServer.LOGIN, "请先登录") : StubServer.ok(userJson(user));
        });

        // getCategories (after a login): the user's exam classes under their categories, and the
        // default one.
        s.route("userLabels", call -> {
            JSONObject user = sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray labels = StubServer.where(s.table("labels"), "userId", user.getString("userId"));
            JSONArray cateList = new JSONArray();
            String defaultId = "";
            JSONArray classes = s.table("classes");
            for (int i = 0; i < classes.length(); i++) {
                JSONObject category = classes.getJSONObject(i);
                JSONArray mine = new JSONArray();
                JSONArray children = category.getJSONArray("childList");
                for (int j = 0; j < children.length(); j++) {
                    JSONArray label = StubServer.where(labels, "classId", children.getJSONObject(j).getString("classId"));
                    if (label.length() > 0) {
                        mine.put(children.getJSONObject(j));
                        defaultId = label.getJSONObject(0).optBoolean("isDefault") ? label.getJSONObject(0).getString("classId") : defaultId;
                    }
                }
                if (mine.length() > 0) {
                    cateList.put(new JSONObject().put("classId", category.getString("classId"))
                            .put("classCname", category.getString("classCname")).put("childList", mine));
                }
            }
            return StubServer.ok(new JSONObject().put("cateList", cateList).put("defautAppId", defaultId));
        });

        // getCoupons: the user's coupons, with their state on this day.
        s.route("yhqList", call -> {
            JSONObject user = sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray rows = StubServer.where(s.table("yhqs"), "userId", user.getString("userId"));
            JSONArray list = new JSONArray();
            String today = LocalDate.now().toString();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                JSONObject coupon = new JSONObject();
                coupon.put("name", row.optString("name"));
                coupon.put("amount", row.optString("amount"));
                coupon.put("dateInfo", row.optString("startDate") + "至" + row.optString("endDate"));
                coupon.put("usedState", row.optInt("used"));
                coupon.put("expiredState", row.optString("endDate").compareTo(today) < 0 ? 1 : 0);
                list.put(coupon);
            }
            return list.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无优惠券", list) : StubServer.ok(list);
        });

        // getRedBags: the user's red bags.
        s.route("redBagList", call -> {
            JSONObject user = sessionUser(s, call);
            if (user == null) {
                return StubServer.fail(StubServer.LOGIN, "请先登录");
            }
            JSONArray list = StubServer.where(s.table("redBags"), "userId", user.getString("userId"));
            return list.length() == 0 ? StubServer.reply(StubServer.NO_DATA, "暂无红包", list) : StubServer.ok(list);
        });
    }

    // ---- users ----

    private static JSONObject first(StubServer s, String field, String value) {
        return value.isEmpty() ? null : StubServer.first(s.table("users"), field, value);
    }

    /** The user whose account, or else phone, is the name. */
    private static JSONObject byAccount(StubServer s, String name) {
        JSONObject user = first(s, "account", name);
        return user != null ? user : first(s, "phone", name);
    }

    static JSONObject sessionUser(StubServer s, StubServer.Call call) {
        Object id = call.session.get("userId");
        return id == null ? null : first(s, "userId", (String) id);
    }

    /** A user with nothing set yet, added to the users. */
    static JSONObject newUser(StubServer s) throws JSONException {
        JSONArray users = s.table("users");
        JSONObject user = new JSONObject();
        user.put("userId", String.valueOf(10001 + users.length()));
        user.put("account", "");
        user.put("password", "");
        user.put("phone", "");
        user.put("email", "");
        users.put(user);
        return user;
    }

    /** The session is the login. */
    private static JSONObject logIn(StubServer.Call call, JSONObject user) throws JSONException {
        call.session.put("userId", user.getString("userId"));
        return StubServer.ok(userJson(user));
    }

    /** The user as the app reads it (UserInfo.fromJson); never the password. */
    private static JSONObject userJson(JSONObject user) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("userId", user.optString("userId"));
        o.put("account", user.optString("account"));
        o.put("userName", user.optString("account").isEmpty() ? user.optString("phone") : user.optString("account"));
        o.put("nickName", user.optString("nickName"));
        o.put("avatar", user.optString("avatar"));
        o.put("location", user.optString("location"));
        o.put("mobile", user.optString("phone"));
        o.put("isbindmobile", !user.optString("phone").isEmpty());
        o.put("email", user.optString("email"));
        o.put("isbindemail", !user.optString("email").isEmpty());
        o.put("isUpdatePwd", !user.optString("password").isEmpty());
        o.put("isBindQQ", user.has("qqId"));
        o.put("isBindSinawb", user.has("sinaId"));
        o.put("isBindWechat", user.has("wechatId"));
        o.put("isThreeUser", user.has("qqId") || user.has("sinaId") || user.has("wechatId"));
        return o;
    }

    // ---- codes ----

    /** Sends a new 6-digit code to the phone or e-mail address: it is the one that counts now. */
    static void issue(StubServer s, String to) {
        s.codes.put(to, String.format("%06d", RANDOM.nextInt(1000000)));
    }

    static boolean codeMatches(StubServer s, String to, String code) {
        return !code.isEmpty() && code.equals(s.codes.get(to));
    }

    /** Checks the typed captcha against the session's; a captcha serves one check. */
    static boolean captchaMatches(StubServer.Call call) {
        Object code = call.session.remove("captcha");
        return code != null && ((String) code).equalsIgnoreCase(call.get("captcha").trim());
    }

    private static byte[] png(String code) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(RANDOM.nextInt(0xFFFFFF)));
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(0x808080)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 28 + RANDOM.nextInt(6));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
