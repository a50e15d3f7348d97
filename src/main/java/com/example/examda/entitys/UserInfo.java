/*
 * Parses the logged-in user's profile from JSON into one object: identity and naming strings, role
 * and integral numbers, and a set of binding and login flags. fromJson reads every key with
 * org.json's opt getters, so a missing text key gives "", a missing number 0 and a missing flag
 * false. It also scans "roleIds" to set a derived privileged flag, the only field not copied
 * straight from a key. showVoucher is never read from JSON and changes only through
 * setShowVoucher.
 */
package com.example.examda.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfo {
  public static UserInfo fromJson (JSONObject obj) {
    UserInfo userinfo = new UserInfo();
    userinfo.setUserId(obj.optString("userId"));
    userinfo.setUserName(obj.optString("userName"));
    userinfo.setAccount(obj.optString("account"));
    userinfo.setTrueName(obj.optString("trueName"));
    userinfo.setNickName(obj.optString("nickName"));
    userinfo.setAvatar(obj.optString("avatar"));
    // roleTypeId is a single int from its own key and is separate from the "roleIds" array checked
    // below.
    userinfo.setRoleTypeId(obj.optInt("roleTypeId"));
    // optBoolean also accepts the strings "true" and "false", in any case, so the server may send
    // these flags as text.
    userinfo.setIsBindMobile(obj.optBoolean("isbindmobile"));
    userinfo.setIntegral(obj.optInt("integral"));
    userinfo.setLocation(obj.optString("location"));
    // The identity number comes from the key "shenfen".
    userinfo.setIdentity(obj.optInt("shenfen"));
    // 是否为app第一次登录
    userinfo.setIsAppFirstLogin(obj.optBoolean("appFirstLogin"));
    //app首次登录赠送积分
    userinfo.setAppFirstLoginRewardIntegral(obj.optString("appFirstLoginRewardIntegral"));
    userinfo.setMobile(obj.optString("mobile"));
    userinfo.setIsBindEmail(obj.optBoolean("isbindemail"));
    userinfo.setEmail(obj.optString("email"));
    userinfo.setIsBindQq(obj.optBoolean("isBindQQ"));
    userinfo.setIsBindSinaWeibo(obj.optBoolean("isBindSinawb"));
    userinfo.setIsBindWechat(obj.optBoolean("isBindWechat"));
    userinfo.setIsLoginRewardNum(obj.optBoolean("isLoginRewardNum"));
    userinfo.setIsUpdatePwd(obj.optBoolean("isUpdatePwd"));
    userinfo.setIsThreeUser(obj.optBoolean("isThreeUser"));
    // integral and integralValue come from two different keys, "integral" and "integralValue", and
    // are stored separately.
    userinfo.setIntegralValue(obj.optInt("integralValue"));
    JSONArray roleIds = obj.optJSONArray("roleIds");
    // The loop breaks at the first id equal to 2 or 5; for roleIds [1, 5, 2] the flag is set at
    // index 1 and the loop stops. A missing, empty or non-matching array leaves the flag at its
    // default of false.
    if (roleIds != null && roleIds.length() > 0) {
      for (int i=0; i<roleIds.length(); i++) {
        // 角色id为2或5时标记为特权角色
        if (roleIds.optInt(i) == 2 || roleIds.optInt(i) == 5) {
          userinfo.setPrivilegedRole(true);
          break;
        }
      }
    }
    return userinfo;
  }
  private String userId;
  private String userName;
  /** 账号, "" while the user has set none (a phone or third-party user). */
  private String account;
  private String trueName;
  private String nickName;
  private String avatar;
  private int roleTypeId;
  private boolean isBindMobile;
  private int integral;
  private String location;
  private int identity;
  private boolean isThreeUser;
  private int integralValue;
  private String mobile;
  private boolean isBindEmail;
  private String email;
  private boolean isBindQq;
  private boolean isBindSinaWeibo;
  private boolean isBindWechat;
  /**
   * isLoginRewardNum and isUpdatePwd are plain flags copied from keys of the same names; a missing
   * key means false.
   */
  private boolean isLoginRewardNum;
  private boolean isUpdatePwd;
  // app第一次登录标识
  private boolean appFirstLogin;
  // app首次登录赠送积分
  private String appFirstLoginRewardIntegral;
  /**
   * Derived in fromJson from "roleIds"; fromJson only ever sets it to true, never back to false.
   */
  private boolean hasPrivilegedRole;
  /**
   * Set by the app after a phone login: false when the screen that asked for the login hides the
   * voucher ("isHideVoucher").
   */
  private boolean showVoucher;
  public boolean isThreeUser() {
    return isThreeUser;
  }
  public void setIsThreeUser(boolean isThreeUser) {
    this.isThreeUser = isThreeUser;
  }
  public String getMobile() {
    return mobile;
  }
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }
  public boolean isBindEmail() {
    return isBindEmail;
  }
  public void setIsBindEmail(boolean isBindEmail) {
    this.isBindEmail = isBindEmail;
  }
  public String getEmail() {
    return email;
  }
  public void setEmail(String email) {
    this.email = email;
  }
  public boolean isBindQq() {
    return isBindQq;
  }
  public void setIsBindQq(boolean isBindQq) {
    this.isBindQq = isBindQq;
  }
  public boolean isBindSinaWeibo() {
    return isBindSinaWeibo;
  }
  public void setIsBindSinaWeibo(boolean isBindSinaWeibo) {
    this.isBindSinaWeibo = isBindSinaWeibo;
  }
  public boolean isBindWechat() {
    return isBindWechat;
  }
  public void setIsBindWechat(boolean isBindWechat) {
    this.isBindWechat = isBindWechat;
  }
  public boolean isLoginRewardNum() {
    return isLoginRewardNum;
  }
  public void setIsLoginRewardNum(boolean isLoginRewardNum) {
    this.isLoginRewardNum = isLoginRewardNum;
  }
  public boolean isUpdatePwd() {
    return isUpdatePwd;
  }
  public void setIsUpdatePwd(boolean isUpdatePwd) {
    this.isUpdatePwd = isUpdatePwd;
  }
  public int getIntegralValue() {
    return integralValue;
  }
  public void setIntegralValue(int integralValue) {
    this.integralValue = integralValue;
  }
  public String getUserId() {
    return userId;
  }
  public void setUserId(String userId) {
    this.userId = userId;
  }
  public String getUserName() {
    return userName;
  }
  public void setUserName(String userName) {
    this.userName = userName;
  }
  public String getAccount() {
    return account;
  }
  public void setAccount(String account) {
    this.account = account;
  }
  public void setShowVoucher(boolean showVoucher) {
    this.showVoucher = showVoucher;
  }
  public String getTrueName() {
    return trueName;
  }
  public void setTrueName(String trueName) {
    this.trueName = trueName;
  }
  public String getNickName() {
    return nickName;
  }
  public void setNickName(String nickName) {
    this.nickName = nickName;
  }
  public String getAvatar() {
    return avatar;
  }
  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
  public int getRoleTypeId() {
    return roleTypeId;
  }
  public void setRoleTypeId(int roleTypeId) {
    this.roleTypeId = roleTypeId;
  }
  public boolean isBindMobile() {
    return isBindMobile;
  }
  public void setIsBindMobile(boolean isBindMobile) {
    this.isBindMobile = isBindMobile;
  }
  public int getIntegral() {
    return integral;
  }
  public void setIntegral(int integral) {
    this.integral = integral;
  }
  public String getLocation() {
    return location;
  }
  public void setLocation(String location) {
    this.location = location;
  }
  public int getIdentity() {
    return identity;
  }
  public void setIdentity(int identity) {
    this.identity = identity;
  }

  public boolean isAppFirstLogin() {
    return appFirstLogin;
  }

  public void setIsAppFirstLogin(boolean appFirstLogin) {
    this.appFirstLogin = appFirstLogin;
  }

  /**
   * Returns text rather than a number; "" when the key was missing from the JSON.
   */
  public String getAppFirstLoginRewardIntegral() {
    return appFirstLoginRewardIntegral;
  }

  public void setAppFirstLoginRewardIntegral(String appFirstLoginRewardIntegral) {
    this.appFirstLoginRewardIntegral = appFirstLoginRewardIntegral;
  }
  /**
   * Reflects the "roleIds" scan unless a caller has since called setPrivilegedRole.
   */
  public boolean hasPrivilegedRole() {
    return hasPrivilegedRole;
  }
  public void setPrivilegedRole(boolean hasPrivilegedRole) {
    this.hasPrivilegedRole = hasPrivilegedRole;
  }
}
