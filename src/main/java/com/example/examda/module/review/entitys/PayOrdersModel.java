/*
 * Describes an order and its payment breakdown: prices, discounts, points, red packet, coupons and
 * invite data, plus the shop and coupon lists. Instances come from getPayOrdersModel, which lets
 * Gson fill the fields directly by reflection. The setters are not used there, so each field name
 * must equal its JSON key, and renaming a field silently drops that value. Keys missing from the
 * JSON leave Java defaults: 0 for numbers, false for the boolean, null for strings and lists.
 */
package com.example.examda.module.review.entitys;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class PayOrdersModel implements Serializable{
	/**
	 * Fixes the Java serialization identity, so serialized instances still deserialize after
	 * compatible field changes.
	 */
	private static final long serialVersionUID = 8021918492896418304L;
	private String ordersId;
	private int ordersType;
	private String bmTime;
	private int stateTf;
	private String tel;
	private String trueName;
	private String userName;
	/**
	 * Money amounts are doubles, so Gson accepts both whole and fractional JSON numbers such as 12
	 * or 12.5 here.
	 */
	private double preprice;
	private String address;
	private double bookPirce;// 图书原价
	private double myClassPirce;// 课程原价
	// 赠送考务产品价格
	private double examProductPirce;
	private double integralPirce;
	private double yhqPirce;
	// 折扣
	private int appCutPirce;
	// 提示信息
	private String yhqHtml;
	private int yhqGuoQi;
	/**
	 * money, payMoney, courseMoney and actualMoney are separate keys; nothing in this class
	 * derives one from another, so each must come from the JSON.
	 */
	private double money;
	private double payMoney;
	private double courseMoney;
	private double actualMoney;
	// 是否包含图书
	private boolean isHaveBook;
	// 积分金额
	private int integral;
	private int types;
	/**
	 * Flags such as this one are ints, so the JSON must send numbers; a true or false value makes
	 * Gson fail the whole parse.
	 */
	private int isShowRedBag;
	private int isShowInte;
	private String redBagId;
	private double redBagPirce;
	private int isUseRedBag;
	private int isUseInte;
	// 账户总积分
	private int allIntegral;
	// 积分抵扣金额
	private double deduction;
	// 积分可抵扣的最大金额
	private double maxDeduction;
	private int useInte;
	// 优惠券是否显示
	private int showCoupon;
	private int couponVison;
	/**
	 * Stored as a whole int; nothing in this class converts it into a date or a countdown.
	 */
	private int dateSecond;
	private String couponHtml;
	private String inviteCode;
	private int userType;
	private double invitePrice;
	/**
	 * The three lists stay null when their keys are absent, so callers must check before
	 * iterating. Gson builds their elements as ShopModel and CouponModel from the declared generic
	 * types.
	 */
	private List<ShopModel> shopList;
	private List<CouponModel> couponList;
	private List<CouponModel> inviteList;
	private int isUseCoupon;
	private String appCutHtml;// 课程优惠
	public String getOrdersId() {
		return ordersId;
	}
	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}
	public int getOrdersType() {
		return ordersType;
	}
	public void setOrdersType(int ordersType) {
		this.ordersType = ordersType;
	}
	public String getBmTime() {
		return bmTime;
	}
	public void setBmTime(String bmTime) {
		this.bmTime = bmTime;
	}
	public int getStateTf() {
		return stateTf;
	}
	public void setStateTf(int stateTf) {
		this.stateTf = stateTf;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public double getPreprice() {
		return preprice;
	}
	public void setPreprice(double preprice) {
		this.preprice = preprice;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getBookPirce() {
		return bookPirce;
	}
	public void setBookPirce(double bookPirce) {
		this.bookPirce = bookPirce;
	}
	public double getMyClassPirce() {
		return myClassPirce;
	}
	public void setMyClassPirce(double myClassPirce) {
		this.myClassPirce = myClassPirce;
	}
	public double getCourseMoney() {
		return courseMoney;
	}
	public void setCourseMoney(double courseMoney) {
		this.courseMoney = courseMoney;
	}
	public double getActualMoney() {
		return actualMoney;
	}
	public void setActualMoney(double actualMoney) {
		this.actualMoney = actualMoney;
	}
	public double getExamProductPirce() {
		return examProductPirce;
	}
	public void setExamProductPirce(double examProductPirce) {
		this.examProductPirce = examProductPirce;
	}
	public double getIntegralPirce() {
		return integralPirce;
	}
	public void setIntegralPirce(double integralPirce) {
		this.integralPirce = integralPirce;
	}
	public double getYhqPirce() {
		return yhqPirce;
	}
	public void setYhqPirce(double yhqPirce) {
		this.yhqPirce = yhqPirce;
	}
	public int getAppCutPirce() {
		return appCutPirce;
	}
	public void setAppCutPirce(int appCutPirce) {
		this.appCutPirce = appCutPirce;
	}
	public String getYhqHtml() {
		return yhqHtml;
	}
	public void setYhqHtml(String yhqHtml) {
		this.yhqHtml = yhqHtml;
	}
	public int getYhqGuoQi() {
		return yhqGuoQi;
	}
	public void setYhqGuoQi(int yhqGuoQi) {
		this.yhqGuoQi = yhqGuoQi;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public double getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}
	public boolean isHaveBook() {
		return isHaveBook;
	}
	public void setHaveBook(boolean isHaveBook) {
		this.isHaveBook = isHaveBook;
	}
	public int getIntegral() {
		return integral;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public int getTypes() {
		return types;
	}
	public void setTypes(int types) {
		this.types = types;
	}
	public int getIsShowRedBag() {
		return isShowRedBag;
	}
	public void setIsShowRedBag(int isShowRedBag) {
		this.isShowRedBag = isShowRedBag;
	}
	public int getIsShowInte() {
		return isShowInte;
	}
	public void setIsShowInte(int isShowInte) {
		this.isShowInte = isShowInte;
	}
	public String getRedBagId() {
		return redBagId;
	}
	public void setRedBagId(String redBagId) {
		this.redBagId = redBagId;
	}
	public double getRedBagPirce() {
		return redBagPirce;
	}
	public void setRedBagPirce(double redBagPirce) {
		this.redBagPirce = redBagPirce;
	}
	public int getIsUseRedBag() {
		return isUseRedBag;
	}
	public void setIsUseRedBag(int isUseRedBag) {
		this.isUseRedBag = isUseRedBag;
	}
	public int getIsUseInte() {
		return isUseInte;
	}
	public void setIsUseInte(int isUseInte) {
		this.isUseInte = isUseInte;
	}
	public int getAllIntegral() {
		return allIntegral;
	}
	public void setAllIntegral(int allIntegral) {
		this.allIntegral = allIntegral;
	}
	public double getDeduction() {
		return deduction;
	}
	public void setDeduction(double deduction) {
		this.deduction = deduction;
	}
	public double getMaxDeduction() {
		return maxDeduction;
	}
	public void setMaxDeduction(double maxDeduction) {
		this.maxDeduction = maxDeduction;
	}
	public int getUseInte() {
		return useInte;
	}
	public void setUseInte(int useInte) {
		this.useInte = useInte;
	}
	public int getShowCoupon() {
		return showCoupon;
	}
	public void setShowCoupon(int showCoupon) {
		this.showCoupon = showCoupon;
	}
	public int getCouponVison() {
		return couponVison;
	}
	public void setCouponVison(int couponVison) {
		this.couponVison = couponVison;
	}
	public int getDateSecond() {
		return dateSecond;
	}
	public void setDateSecond(int dateSecond) {
		this.dateSecond = dateSecond;
	}
	public String getCouponHtml() {
		return couponHtml;
	}
	public void setCouponHtml(String couponHtml) {
		this.couponHtml = couponHtml;
	}
	public String getInviteCode() {
		return inviteCode;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public double getInvitePrice() {
		return invitePrice;
	}
	public void setInvitePrice(double invitePrice) {
		this.invitePrice = invitePrice;
	}
	/**
	 * Returns the stored list itself, not a copy, so edits by the caller change this model.
	 */
	public List<ShopModel> getShopList() {
		return shopList;
	}
	/**
	 * Keeps the reference it is given, so later changes to that list are seen through getShopList.
	 */
	public void setShopList(List<ShopModel> shopList) {
		this.shopList = shopList;
	}
	public List<CouponModel> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<CouponModel> couponList) {
		this.couponList = couponList;
	}
	public List<CouponModel> getInviteList() {
		return inviteList;
	}
	public void setInviteList(List<CouponModel> inviteList) {
		this.inviteList = inviteList;
	}
	public int getIsUseCoupon() {
		return isUseCoupon;
	}
	public void setIsUseCoupon(int isUseCoupon) {
		this.isUseCoupon = isUseCoupon;
	}
	public String getAppCutHtml() {
		return appCutHtml;
	}
	public void setAppCutHtml(String appCutHtml) {
		this.appCutHtml = appCutHtml;
	}
	
	/**
	 * Creates a new Gson on each call and returns its result directly. Malformed JSON, or a type
	 * mismatch such as an object where a number is expected, makes Gson throw JsonSyntaxException;
	 * unknown keys are ignored.
	 */
	public static PayOrdersModel getPayOrdersModel(String json) {
		Gson g = new Gson();
		// Example: {"ordersId":"A1","payMoney":12.5} gives ordersId A1 and payMoney 12.5, with
		// every other number 0 and shopList null.
		PayOrdersModel payOrdersModel = g.fromJson(json, PayOrdersModel.class);
		return payOrdersModel;
	}
}
