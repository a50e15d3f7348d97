/*
 * Builds one request per account action and turns its reply into what the screens read. Each
 * method puts the server's parameter names into a map and gets a message from PayResultShopAdapter
 * at a URL field of a fresh ApiConfig: createMessage, or createPostMessage for the POST ones. It
 * then has bindParser replace a successful JSON reply; MessageTextParser yields the server's text,
 * and UserInfoParser yields the user. The multi-step flows depend on the order of calls: the
 * password reset runs verifyPhone, sendVerifyCode, checkNewPassword, then resetPassword, and the
 * phone login runs sendPhoneCode, loginByPhone, and requestVoiceCode if needed.
 */
package com.example.examda.api;

import android.content.Context;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.example.examda.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds request messages for the account endpoints: login, register, verification codes,
 * password, binding, and the user's coupons and red bags. The server keeps the login, the captcha
 * and the codes it sent in the session, whose cookie every request carries.
 */
public class CaptchaLoader extends BaseApi {

  /**
   * Loads a new captcha image from the server into the view, with the progress bar showing while
   * it loads. The server keeps the code it drew for the checks that follow.
   *
   * @param placeholder an image resource shown until the captcha is there; null shows none
   */
  public void loadCaptcha(Context context, ImageView imageView, ProgressBar progressBar,
          Integer placeholder) {
    // The view is cleared or set to the placeholder before the request, so the old captcha, which
    // no longer matches the code the server will hold, does not stay visible while the new one
    // loads.
    if (placeholder != null) {
      imageView.setImageResource(placeholder);
    } else {
      imageView.setImageBitmap(null);
    }
    // The captcha URL comes from a fresh ApiConfig; the view and the progress bar are handed to
    // CaptchaImageCallback, which fills the one and shows and hides the other.
    new NetworkRequest().request(1,
            new CaptchaImageCallback(context, new ApiConfig().captchaUrl, imageView, progressBar));
  }

  /**
   * The logged-in user's coupons, as a List of YhqInfo.
   */
  public Message getCoupons(Context context) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // The parameter map is empty: no user id is sent, so the request depends on the session of a
    // logged-in user.
    msg = new PayResultShopAdapter().createMessage(context, config.yhqListUrl, parameters);
    // On success msg.obj becomes what YhqListParser returns; any other message keeps the obj
    // PayResultShopAdapter gave it.
    bindParser(msg, new YhqListParser(this));

    return msg;
  }

  /**
   * The logged-in user's red bags, as a List of Coupon.
   */
  public Message getRedBags(Context context) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // Has the same shape as getCoupons but uses redBagListUrl and RedBagListParser.
    msg = new PayResultShopAdapter().createMessage(context, config.redBagListUrl, parameters);
    bindParser(msg, new RedBagListParser(this));

    return msg;
  }

  /**
   * Asks whether the phone is still free to register.
   */
  public Message checkPhone(Context context, String phone) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // The map keys are the server's parameter names. A renamed key still compiles but sends a
    // field the server does not read.
    parameters.put("phone", phone);
    msg = new PayResultShopAdapter().createMessage(context, config.checkPhoneUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sends an SMS code to the phone. type 2: for registering, so the phone must be free.
   */
  public Message sendCode(Context context, String phone, int type) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("phone", phone);
    // type is boxed into the Object map and sent as given; only the value 2 is described for it.
    parameters.put("type", type);
    msg = new PayResultShopAdapter().createMessage(context, config.sendCodeUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sent as a POST. Registers the phone with the password, given the SMS code sent to it.
   */
  public Message register(Context context, String phone, String password, String code) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("phone", phone);
    parameters.put("password", password);
    parameters.put("code", code);
    // The third argument of createPostMessage is null here, as in every POST in this class; the
    // fields travel in parameters.
    msg = new PayResultShopAdapter().createPostMessage(context, config.registerUrl, null, parameters);
    // Unlike login, the reply is read with MessageTextParser, so no user is kept from a
    // registration.
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * First step of a password reset: the phone of a registered user, with the captcha.
   */
  public Message verifyPhone(Context context, String phone, String captcha) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("phone", phone);
    // The captcha is the text the user read from the image loadCaptcha last loaded. Loading a new
    // captcha before this call makes the typed text stale.
    parameters.put("captcha", captcha);
    msg = new PayResultShopAdapter().createMessage(context, config.verifyPhoneUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sends an SMS code to the phone that verifyPhone accepted.
   */
  public Message sendVerifyCode(Context context, String phone) {
    // Delegates with "" as the captcha, so both overloads send the same fields; this form serves
    // the password reset after verifyPhone.
    return sendVerifyCode(context, phone, "");
  }

  /**
   * Sends an SMS code to the phone; the captcha must match the one last loaded. The code then
   * serves bindMobile (the phone is bound) or checkVerifyCode (it is the user's own phone).
   */
  public Message sendVerifyCode(Context context, String phone, String captcha) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("phone", phone);
    // The captcha is always sent, empty for the one-argument form.
    parameters.put("captcha", captcha);
    msg = new PayResultShopAdapter().createMessage(context, config.sendVerifyCodeUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Third step of a password reset: the SMS code sent to the phone.
   */
  public Message checkNewPassword(Context context, String code) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // Only the code is sent: the phone it belongs to comes from the earlier reset steps of the
    // same session, so the steps must run in order.
    parameters.put("code", code);
    msg = new PayResultShopAdapter().createMessage(context, config.checkNewPasswordUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sent as a POST. Last step of a password reset: the new password. msg.obj is the server's text.
   */
  public Message resetPassword(Context context, String password) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("password", password);
    // Only the new password is sent; which account it changes follows from the reset steps before
    // it in the session.
    msg = new PayResultShopAdapter().createPostMessage(context, config.resetPasswordUrl, null, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Binds the phone the SMS code went to to the logged-in user. msg.obj is the server's text.
   */
  public Message bindMobile(Context context, String code) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // No phone is sent: the phone bound is the one sendVerifyCode last sent a code to.
    parameters.put("code", code);
    msg = new PayResultShopAdapter().createMessage(context, config.bindMobileUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Checks the SMS code sent to the logged-in user's own phone.
   */
  public Message checkVerifyCode(Context context, String code) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("code", code);
    // Sends the same request as bindMobile but at checkVerifyCodeUrl; it only checks the code and
    // binds nothing.
    msg = new PayResultShopAdapter().createMessage(context, config.checkVerifyCodeUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sent as a POST. Gives the logged-in user an account and password; both empty completes the
   * profile of a third-party user without them. msg.obj is the user, kept as the logged-in user.
   */
  public Message bindAccount(Context context, String account, String password) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("account", account);
    parameters.put("password", password);
    msg = new PayResultShopAdapter().createPostMessage(context, config.bindAccountUrl, null, parameters);
    // UserInfoParser is given the context as well as this; unlike MessageTextParser, its result is
    // the user that stays logged in.
    bindParser(msg, new UserInfoParser(this, context));

    return msg;
  }

  /**
   * Logs in with an account (or the phone) and its password.
   */
  public Message login(Context context, String account, String password) {
    Map<String, Object> parameters = new HashMap<String, Object>();

    parameters.put("account", account);
    parameters.put("password", password);
    // Goes through the shared overload with thirdParty false, so the request posts to loginUrl.
    return login(context, parameters, false);
  }

  /**
   * Sent as a POST. Logs in with the parameters given: a third party's sign-in (thirdParty) or an
   * account's. On success the server's session is the login, and msg.obj is the user, kept as the
   * logged-in user. A first third-party login fails with 10200: the profile is to be completed.
   */
  public Message login(Context context, Map<String, Object> parameters, boolean thirdParty) {
    ApiConfig config = new ApiConfig();
    Message msg;

    // thirdParty only picks the URL; the parameter map goes up as given, so the caller decides the
    // field names.
    msg = new PayResultShopAdapter().createPostMessage(context,
            thirdParty ? config.thirdLoginUrl : config.loginUrl, null, parameters);
    // A failing reply, such as the 10200 of a first third-party login, is not SUCCESS, so the
    // parser leaves its obj for the caller to read.
    bindParser(msg, new UserInfoParser(this, context));

    return msg;
  }

  /**
   * Logs in with the token and user id a sign-in service (platform "qq", "sina") gave; the
   * nickname, avatar and location, when given, go to a new user's profile.
   */
  public Message loginByThirdParty(Context context, String token, String uid, String platform,
          String nickname, String avatar, String location) {
    Map<String, Object> parameters = new HashMap<String, Object>();

    parameters.put("token", token);
    parameters.put("uid", uid);
    parameters.put("platform", platform);
    // The key here is nickName with a capital N; the other keys match their argument names.
    parameters.put("nickName", nickname);
    parameters.put("avatar", avatar);
    parameters.put("location", location);
    // thirdParty true sends these fields to thirdLoginUrl.
    return login(context, parameters, true);
  }

  /**
   * Sends a code to the logged-in user's e-mail address; the captcha must match.
   */
  public Message sendEmailCode(Context context, String email, String captcha) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("email", email);
    // As elsewhere, the captcha must be the one shown by the latest loadCaptcha.
    parameters.put("captcha", captcha);
    msg = new PayResultShopAdapter().createMessage(context, config.sendEmailCodeUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Checks the code sent to the e-mail address, which proves the user before the phone changes.
   */
  public Message modifyEmail(Context context, String code) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // Only the code is sent; the address it proves is the one sendEmailCode used before.
    parameters.put("code", code);
    msg = new PayResultShopAdapter().createMessage(context, config.modifyEmailUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sends an SMS login code to a registered phone. Again to the same phone it needs the captcha,
   * and after a few times the server offers a voice code instead (10200).
   */
  public Message sendPhoneCode(Context context, String phone, String captcha) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("phone", phone);
    parameters.put("captcha", captcha);
    msg = new PayResultShopAdapter().createMessage(context, config.sendPhoneCodeUrl, parameters);
    // This check comes before bindParser, which replaces obj but keeps what. The phone is stored
    // in AppConfig.phoneNumber only when the send succeeded, so a failed send keeps the earlier
    // number.
    if (msg.what == NetworkCallback.SUCCESS) {
      AppConfig.getInstance().phoneNumber = phone;
    }
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sent as a POST. Logs in with the phone and the code sent to it; msg.obj is the user, kept as
   * the logged-in user.
   */
  public Message loginByPhone(Context context, String phone, String code) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("phone", phone);
    parameters.put("code", code);
    // The phone must be the one sendPhoneCode used, because the code was sent to that phone.
    msg = new PayResultShopAdapter().createPostMessage(context, config.loginByPhoneUrl, null, parameters);
    bindParser(msg, new UserInfoParser(this, context));

    return msg;
  }

  /**
   * Has the server call the phone of the last SMS login code with a new code.
   */
  public Message requestVoiceCode(Context context) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // No phone is sent: the server calls the phone of the last sendPhoneCode, so this only makes
    // sense after that call.
    msg = new PayResultShopAdapter().createMessage(context, config.voiceCodeUrl, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * Sent as a POST. Sets the logged-in user's account, password or both; an empty one is left as
   * it is.
   */
  public Message setAccountPassword(Context context, String account, String password) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    parameters.put("account", account);
    parameters.put("password", password);
    // Sends the same fields as bindAccount but reads them with MessageTextParser, so the logged-in
    // user the app keeps is not refreshed; fetchUserInfo can do that.
    msg = new PayResultShopAdapter().createPostMessage(context, config.setAccountPasswordUrl, null, parameters);
    bindParser(msg, new MessageTextParser(this));

    return msg;
  }

  /**
   * The state of the user's newest order and of the account's password, kept in UserManager
   * (getOrderStatus, getPasswordStatus).
   */
  public Message load(final Context context) {
    Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().payStatusUrl,
            new HashMap<String, Object>());
    // context is final so this anonymous parser can use it.
    bindParser(msg, new ResponseParser() {
      @Override
      public Object parse(org.json.JSONObject root) {
        // Besides parsing, this parser writes both states into UserManager as a side effect, and
        // only when the reply carries a list.
        org.json.JSONObject list = root.optJSONObject("list");
        if (list != null) {
          // optInt gives 0 for a missing field, so an absent orderStatus or passwordStatus is
          // stored as 0.
          com.example.examda.data.UserManager.getInstance(context).setPayStatus(list.optInt("orderStatus"),
                  list.optInt("passwordStatus"));
        }
        // The raw list object is returned, or null when the reply had none, so msg.obj can be null
        // even on SUCCESS.
        return list;
      }
    });
    return msg;
  }

  /**
   * Sends an SMS code for a checkout by phone (any phone: a new one becomes an account).
   */
  public Message sendCaptcha(Context context, String phone, String captcha) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("phone", phone);
    parameters.put("captcha", captcha);
    // Unlike sendCode, this is a POST to cartSendCodeUrl, and the phone does not need to be
    // registered.
    Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().cartSendCodeUrl, null, parameters);
    bindParser(msg, new MessageTextParser(this));
    return msg;
  }

  /**
   * Checks out by phone with the SMS code sent to it: the phone's user (made if new) is logged in
   * and gets the guest's cart; msg.obj is the user, kept as the logged-in user.
   */
  public Message verifyCaptcha(Context context, String phone, String code) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("phone", phone);
    parameters.put("code", code);
    // The cart handed to the user is the session's guest cart, so this must share the session of
    // the cart requests before it.
    Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().cartVerifyCodeUrl, null, parameters);
    bindParser(msg, new UserInfoParser(this, context));
    return msg;
  }

  /**
   * The logged-in user as the server has it now; msg.obj is the user, kept as the logged-in user.
   */
  public Message fetchUserInfo(Context context) {
    Map<String, Object> parameters = new HashMap<String, Object>();
    ApiConfig config = new ApiConfig();
    Message msg;

    // Empty parameters: the session alone names the user. This refreshes the kept user after calls
    // such as setAccountPassword, whose reply carries no user.
    msg = new PayResultShopAdapter().createMessage(context, config.userInfoUrl, parameters);
    bindParser(msg, new UserInfoParser(this, context));

    return msg;
  }
}
