/*
 * Holds one coupon record built from a JSON object by parse, which copies each key of the same
 * name into its field through the setters. Text keys are read with optString and the two flags
 * isReceive and types with optInt, so a missing key never throws and the int fields fall back to
 * 0. The class is Serializable, so whole instances can be passed or stored.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONObject;

import java.io.Serializable;

public class CouponInfo implements Serializable {
	private String id;
	private String maxPirce;
	private String cutPirce;
	private String picPath;
	private int isReceive;
	private String expiresDate;
	private String expires;
	private int types;
	private String html;

	/**
	 * Requires a non-null object. Each key is read on its own, so a partial object still yields a
	 * coupon with only the present keys filled.
	 */
	public static CouponInfo parse(JSONObject object) {
		CouponInfo info = new CouponInfo();
		info.setId(object.optString("id"));
		info.setMaxPirce(object.optString("maxPirce"));
		info.setCutPirce(object.optString("cutPirce"));
		info.setPicPath(object.optString("picPath"));
		info.setIsReceive(object.optInt("isReceive"));
		info.setExpiresDate(object.optString("expiresDate"));
		info.setExpires(object.optString("expires"));
		info.setTypes(object.optInt("types"));
		info.setHtml(object.optString("html"));
		return info;
	}

	public String getExpires() {
		return expires;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public String getExpiresDate() {
		return expiresDate;
	}

	public void setExpiresDate(String expiresDate) {
		this.expiresDate = expiresDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMaxPirce() {
		return maxPirce;
	}

	public void setMaxPirce(String maxPirce) {
		this.maxPirce = maxPirce;
	}

	public String getCutPirce() {
		return cutPirce;
	}

	public void setCutPirce(String cutPirce) {
		this.cutPirce = cutPirce;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public int getIsReceive() {
		return isReceive;
	}

	public void setIsReceive(int isReceive) {
		this.isReceive = isReceive;
	}

	public int getTypes() {
		return types;
	}

	public void setTypes(int types) {
		this.types = types;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}
}
