/*
 * Holds one promotion read from a JSON object: type and selected as ints, and text as a string.
 * Missing keys give 0, 0 and "".
 */
package com.example.examda.entitys;

import org.json.JSONObject;

/**
 * 活动 (promotion) of a course or an order: its type, whether it is chosen, and its text.
 */
public class ActivityInfo {
	private int type;
	private int selected;
	private String text = "";

	/** A null object gives an empty promotion. */
	public static ActivityInfo parse(JSONObject object) {
		ActivityInfo info = new ActivityInfo();
		if (object != null) {
			// optInt gives 0 for a missing or non-numeric value.
			info.type = object.optInt("type");
			info.selected = object.optInt("selected");
			info.text = object.optString("text");
		}
		return info;
	}

	public int getType() {
		return type;
	}

	public int getSelected() {
		return selected;
	}

	public String getText() {
		return text;
	}
}
