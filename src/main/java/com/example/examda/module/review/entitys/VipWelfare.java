/*
 * Reads one VIP benefit row from its object; a missing title or content becomes an empty string,
 * never null.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONObject;

/**
 * VIP权益 of a course package: its title and what it gives.
 */
public class VipWelfare {
	private String title = "";
	private String content = "";

	public static VipWelfare parse(JSONObject object) {
		VipWelfare info = new VipWelfare();
		info.title = object.optString("title");
		info.content = object.optString("content");
		return info;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
