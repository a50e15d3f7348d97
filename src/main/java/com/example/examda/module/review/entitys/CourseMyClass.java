/*
 * Parses the course home's two-level tree with one recursive parse. Each parsed item is also
 * paired with the tab views and list adapter the screen binds to it, so a change of selection can
 * restyle the tab without the screen looking the tab up again.
 */
package com.example.examda.module.review.entitys;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页的一项: a class type (班型, bzNum/bzName) whose children are its courses, or one course
 * (a package when zhuHeTf is 1, with its courses as children). It also keeps the tab views NR01
 * binds to it.
 */
public class CourseMyClass {
	private String bzNum = "";
	private String bzName = "";
	private String myClassId = "";
	private String myClassName = "";
	private String coverpic = "";
	private String courseId = "";
	private int studyCount;
	private double goodPrice;
	private double oldPrice;
	private int giveBook;
	private int exclusive;
	private int zhuheTf;
	private List<CourseMyClass> children = new ArrayList<CourseMyClass>();

	// 界面状态
	private boolean select;
	private boolean select2;
	private TextView textView1;
	private TextView textView2;
	private View view;
	private BaseAdapter adapter;

	/**
	 * A class type with its courses under "myClassList", or a course with its package courses
	 * under "children".
	 */
	public static CourseMyClass parse(JSONObject object) {
		CourseMyClass info = new CourseMyClass();
		info.bzNum = object.optString("bzNum");
		info.bzName = object.optString("bzName");
		info.myClassId = object.optString("myClassId");
		info.myClassName = object.optString("myClassName");
		info.coverpic = object.optString("coverpic");
		// courseId is read from "myClassId", the same key as myClassId, so both getters return the
		// same value.
		info.courseId = object.optString("myClassId");
		info.studyCount = object.optInt("studyCount");
		info.goodPrice = object.optDouble("goodPrice", 0);
		info.oldPrice = object.optDouble("oldPrice", 0);
		info.giveBook = object.optInt("giveBook");
		info.exclusive = object.optInt("exclusive");
		// The JSON key is spelled "zhuHeTf" while the field is zhuheTf.
		info.zhuheTf = object.optInt("zhuHeTf");
		// myClassList wins: when an object has both arrays, "children" is never read. For a class
		// type holding two courses, each course is parsed by this same method, and its own package
		// courses, if any, become its children.
		JSONArray list = object.optJSONArray("myClassList");
		if (list == null) {
			list = object.optJSONArray("children");
		}
		for (int i = 0; list != null && i < list.length(); i++) {
			info.children.add(parse(list.optJSONObject(i)));
		}
		return info;
	}

	public String getBzNum() {
		return bzNum;
	}

	public String getBzName() {
		return bzName;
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

	public String getCourseId() {
		return courseId;
	}

	public int getStudyCount() {
		return studyCount;
	}

	public double getGoodPrice() {
		return goodPrice;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public int getGiveBook() {
		return giveBook;
	}

	public int getExclusive() {
		return exclusive;
	}

	public int getZhuheTf() {
		return zhuheTf;
	}

	public List<CourseMyClass> getChildren() {
		return children;
	}

	/**
	 * Until setTextView1 and setTextView2 are called, only the flag changes. After that, the
	 * label's selected state and the underline follow the flag, and the underline is hidden with
	 * INVISIBLE so the tab keeps its size.
	 */
	public void setSelect(boolean select) {
		this.select = select;
		// 选中的班型标签高亮, and its underline shows
		if (textView1 != null) {
			textView1.setSelected(select);
		}
		if (textView2 != null) {
			textView2.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public boolean isSelect() {
		return select;
	}

	public boolean isSelect2() {
		return select2;
	}

	/**
	 * select2 is a separate flag with no view attached, so setting it redraws nothing.
	 */
	public void setSelect2(boolean select2) {
		this.select2 = select2;
	}

	public void setTextView1(TextView textView1) {
		this.textView1 = textView1;
	}

	public void setTextView2(TextView textView2) {
		this.textView2 = textView2;
	}

	public void setView(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	/** Redraws this class type's course list. */
	public void notifyDataSetChanged() {
		// Does nothing until setAdapter has been called.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
