/*
 * Holds one class entry parsed from JSON, possibly with nested child entries, and loads its cover
 * image into an ImageView in the background. fromJson copies each field with org.json's opt
 * getters, so absent keys become empty strings or 0, derives progress, then recurses into
 * myClassList. loadImage, ImageLoadThread and ImageLoadHandler share the package-private fields
 * coverpic, myClassId, coverBitmap and loading: loadImage starts the thread, the thread fills
 * coverBitmap and messages the handler, and the handler clears loading and calls loadImage again
 * to show the bitmap.
 */
package com.example.examda.module.review.entitys;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseClassInfo {
	private String classId;
	private String className;
	/**
	 * Package-private, unlike most fields, because ImageLoadThread reads it to build the disk
	 * cache key.
	 */
	String myClassId;
	private String myClassName;
	private int courseNum;
	private String endDateTime;
	private String bzcName;
	private int xieyiId;
	private int studyCount;
	private int zhuHeTf;
	private String newMyClassId;
	private int relearn;
	private int isExpire;
	
	
	
	private int progress;//学习百分比
	/**
	 * Nested entries from myClassList; getChildren hands out this live list, not a copy.
	 */
	private List<CourseClassInfo> children = new ArrayList<CourseClassInfo>();
	
	String coverpic;
	/**
	 * Null until the background load succeeds; once set, loadImage shows it directly without
	 * starting another thread.
	 */
	Bitmap coverBitmap;
	/**
	 * True while a load thread runs; set in loadImage and cleared by ImageLoadHandler, so
	 * overlapping calls do not start a second thread.
	 */
	boolean loading;
	
	public static CourseClassInfo fromJson(JSONObject jo) {
		CourseClassInfo info = new CourseClassInfo();
		info.setClassId(jo.optString("classId"));
		info.setClassName(jo.optString("className"));
		info.setMyClassId(jo.optString("myClassId"));
		info.setMyClassName(jo.optString("myClassName"));
		info.setCourseNum(jo.optInt("courseNum"));
		info.setCoverpic(jo.optString("coverpic"));
		info.setEndDateTime(jo.optString("endDateTime"));
		info.setBzcName(jo.optString("bzcName"));
		info.setXieyiId(jo.optInt("xieyiId"));
		info.setStudyCount(jo.optInt("studyCount"));
		info.setZhuHeTf(jo.optInt("zhuHeTf"));
		// Must run after studyCount and courseNum are set; the percent is truncated, e.g. 3 of 8
		// studied gives 0.375 * 100 = 37.5, stored as 37.
		info.setProgress((int)(((float)info.getStudyCount()/info.getCourseNum())*100));
		info.setNewMyClassId(jo.optString("newMyClassId"));
		info.setRelearn(jo.optInt("relearn"));
		info.setIsExpire(jo.optInt("isExpire"));
		
		// Each entry must be a JSON object (it is cast) and is parsed by this same method, so
		// children can nest to any depth.
		JSONArray ja = jo.optJSONArray("myClassList");
		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject subjo = (JSONObject) ja.opt(i);
				info.addChild(CourseClassInfo.fromJson(subjo));
			}
		}
		
		return info;
	}
	
	public int getRelearn() {
		return relearn;
	}

	public void setRelearn(int relearn) {
		this.relearn = relearn;
	}

	public int getIsExpire() {
		return isExpire;
	}

	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}

	public String getNewMyClassId() {
		return newMyClassId;
	}

	public void setNewMyClassId(String newMyClassId) {
		this.newMyClassId = newMyClassId;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getZhuHeTf() {
		return zhuHeTf;
	}

	public void setZhuHeTf(int zhuHeTf) {
		this.zhuHeTf = zhuHeTf;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public List<CourseClassInfo> getChildren() {
		return children;
	}

	public void addChild(CourseClassInfo child) {
		children.add(child);
	}
	
	public String getMyClassId() {
		return myClassId;
	}
	
	public void setMyClassId(String myClassId) {
		this.myClassId = myClassId;
	}
	
	public String getMyClassName() {
		return myClassName;
	}
	
	public void setMyClassName(String myClassName) {
		this.myClassName = myClassName;
	}
	
	public int getCourseNum() {
		return courseNum;
	}
	
	public void setCourseNum(int courseNum) {
		this.courseNum = courseNum;
	}
	
	public void setCoverpic(String coverpic) {
		this.coverpic = coverpic;
	}
	
	public String getEndDateTime() {
		return endDateTime;
	}
	
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
	
	public void setBzcName(String bzcName) {
		this.bzcName = bzcName;
	}
	
	public int getXieyiId() {
		return xieyiId;
	}

	public void setXieyiId(int xieyiId) {
		this.xieyiId = xieyiId;
	}

	public int getStudyCount() {
		return studyCount;
	}

	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}

	@SuppressLint("HandlerLeak")
	public void loadImage(final ImageView imageView, final Integer placeholder, final String imageURL) {
		try {
			// While a load is in flight the call returns at once, without even setting the
			// placeholder.
			if (loading)
				return;
			if (placeholder != null)
				imageView.setImageResource(placeholder);
			
			// The placeholder was applied first, so a null, empty or blank cover path leaves it
			// showing and starts no load.
			if (coverpic == null || coverpic.trim().equals(""))
				return;
			
			if (coverBitmap != null) {
				imageView.setImageBitmap(coverBitmap);
				return;
			}
			
			loading = true;
			
			// The handler is built on the calling thread, so its handleMessage later runs there
			// and can touch the ImageView.
			Handler uiThread = new ImageLoadHandler(this, imageView, placeholder, imageURL);

			Thread loadThread = new ImageLoadThread(this, imageURL, uiThread);

			loadThread.start();
		} catch (Exception e) {
		}
	}
	
}
