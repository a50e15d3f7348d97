/*
 * Parses a package's detail object into flat fields and its member courses, which are read from
 * the "children" array. Unlike CourseDetail it is not Serializable, so it cannot be put in an
 * Intent on its own.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐详情: the package and the courses it holds (MyClassNode: myClassId, myClassName, courseNum,
 * studyCount).
 */
public class GetBzList {
	private String myClassId = "";
	private String myClassName = "";
	private String coverpic = "";
	private String jieShao = "";
	private String teacherId = "";
	private double goodPrice;
	private int isBuy;
	private String shareUrl = "";
	private List<MyClassNode> children = new ArrayList<MyClassNode>();

	public static GetBzList parse(JSONObject object) {
		GetBzList info = new GetBzList();
		// A missing string key becomes "" and a missing number 0, so no getter returns a null
		// string.
		info.myClassId = object.optString("myClassId");
		info.myClassName = object.optString("myClassName");
		info.coverpic = object.optString("coverpic");
		info.jieShao = object.optString("jieShao");
		info.teacherId = object.optString("teacherId");
		info.goodPrice = object.optDouble("goodPrice", 0);
		info.isBuy = object.optInt("isBuy");
		info.shareUrl = object.optString("shareUrl");
		JSONArray list = object.optJSONArray("children");
		// When there is no "children" array the list stays empty, and members keep the server's
		// order.
		for (int i = 0; list != null && i < list.length(); i++) {
			info.children.add(MyClassNode.parse(list.optJSONObject(i)));
		}
		return info;
	}

	/**
	 * The live list is returned, so any change a caller makes alters this package.
	 */
	public List<MyClassNode> getChildren() {
		return children;
	}

	public String getMyClassId() {
		return myClassId;
	}

	public String getMyClassName() {
		return myClassName;
	}

	public String getCoverpic() {
		return coverpic;
	}

	public String getJieShao() {
		return jieShao;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public double getGoodPrice() {
		return goodPrice;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
