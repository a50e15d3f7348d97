/*
 * Holds one coupon as Gson fills it: Gson sets the private fields by name, so they need no setters
 * but must keep the JSON key spellings.
 */
package com.example.examda.module.review.entitys;

import java.io.Serializable;

/**
 * 优惠券 offered on an order, filled by Gson from "couponList"/"inviteList" (the key "pirce" is
 * spelled as the server spells it).
 */
public class CouponModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String couponId;
	private double pirce;
	private String html;

	public String getCouponId() {
		return couponId;
	}
	public double getPirce() {
		return pirce;
	}
	public String getHtml() {
		return html;
	}
}
