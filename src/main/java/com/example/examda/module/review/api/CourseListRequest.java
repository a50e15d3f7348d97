/*
 * Builds the review module's course requests. Each public method puts its arguments in a parameter
 * map and asks PayResultShopAdapter for a Message aimed at one ApiConfig URL. It then binds a
 * ResponseParser that turns the reply's root JSON object into the value the caller reads. Reads go
 * through createMessage, while changes such as favourites, evaluation deletes and orders go
 * through createPostMessage. Most replies share one shape, a "list" array of objects, so listOf
 * and pageOf wrap the shared rows helper and differ only in the per-row parser. Replies whose only
 * payload is text go through message, and no state is kept between calls.
 */
package com.example.examda.module.review.api;

import android.content.Context;
import android.os.Message;

import com.example.examda.api.ApiConfig;
import com.example.examda.api.BaseApi;
import com.example.examda.api.MessageTextParser;
import com.example.examda.api.PayResultShopAdapter;
import com.example.examda.api.ResponseParser;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.AnswerList;
import com.example.examda.entitys.CurriculumItem;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.review.entitys.CouponInfo;
import com.example.examda.module.review.entitys.CourseClassInfo;
import com.example.examda.module.review.entitys.CourseDetail;
import com.example.examda.module.review.entitys.CourseInfo;
import com.example.examda.module.review.entitys.CourseMyClass;
import com.example.examda.module.review.entitys.GetBzList;
import com.example.examda.module.review.entitys.MyClassDetail;
import com.example.examda.module.review.entitys.StudyRecord;
import com.example.examda.module.review.entitys.TeacherGroup;
import com.example.examda.module.review.entitys.VipWelfare;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * 课程请求: the course lists, details, packages and favourites of the review module.
 */
public class CourseListRequest extends BaseApi {

	/**
	 * 课程列表 of the class in the area: the class types, each with its courses.
	 */
	public Message fetchCourseList(Context context, String classId, String areaCode) {
		// A fresh map is made on every call, and its keys are the server's parameter names, so
		// renaming a key changes the request itself.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("classId", classId);
		params.put("areaCode", areaCode);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().courseListUrl, params);
		// CourseMyClass.parse runs once per element of "list" and recurses into each class type's
		// courses, so obj becomes a list of class types with their courses as children.
		return listOf(msg, CourseMyClass::parse);
	}

	/**
	 * 优惠券横幅 of the current class: the first decides between banner and countdown.
	 */
	public Message request(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The class comes from AppConfig when the request is built, so the banner follows the
		// class that is current at that moment, not when the reply arrives.
		params.put("classId", AppConfig.getInstance().getCurrentClass(context).getClassId());
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().courseBannerUrl, params);
		return listOf(msg, CouponInfo::parse);
	}

	/**
	 * 课程介绍: the course, whether the user collected it, its labels and promotions.
	 */
	public Message fetchCourseDetail(Context context, String myclassid, String courseId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("myClassId", myclassid);
		params.put("courseId", courseId);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().courseIntroUrl, params);
		bindParser(msg, new ResponseParser() {
			@Override
			public Object parse(JSONObject root) {
				// The detail sits in the root's "list" object, not an array; optJSONObject yields
				// null when that key is missing or holds something other than an object.
				return MyClassDetail.parse(root.optJSONObject("list"));
			}
		});
		return msg;
	}

	/** 收藏课程; needs a login. */
	public Message addFavorite(Context context, String myclassid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("myClassId", myclassid);
		// Only the server's reply text becomes obj, through message; no other data is read from
		// this reply.
		return message(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().courseFavAddUrl, null, params));
	}

	/** 取消收藏. */
	public Message deleteCollection(Context context, String myClassId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("myClassId", myClassId);
		return message(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().courseFavDeleteUrl, null, params));
	}

	/** 我收藏的课程: CourseInfo rows. */
	public Message getCollections(Context context) {
		// An empty map is still handed to the adapter, so the request carries no parameters of its
		// own.
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().courseFavListUrl,
				new HashMap<String, Object>());
		return listOf(msg, CourseInfo::parse);
	}

	/** 套餐详情 of the package classId. */
	public Message getPackageDetail(Context context, String courseId, String classId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		params.put("myClassId", classId);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().packageDetailUrl, params);
		bindParser(msg, new ResponseParser() {
			@Override
			public Object parse(JSONObject root) {
				// As with the course introduction, the package sits in the root's "list" object,
				// and its courses come from that object's "children" array.
				return GetBzList.parse(root.optJSONObject("list"));
			}
		});
		return msg;
	}

	/** 课程详情 of the course courseId (a course of the package classId, or "0"), by the teacher. */
	public Message getCourseDetail(Context context, String courseId, String classId, String teacherId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		params.put("myClassId", classId);
		// All three ids are sent as given; MyClassesAdapter passes "0" for myClassId and teacherId
		// when it opens a single bought course.
		params.put("teacherId", teacherId);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().courseDetailUrl, params);
		bindParser(msg, new ResponseParser() {
			@Override
			public Object parse(JSONObject root) {
				return CourseDetail.parse(root.optJSONObject("list"));
			}
		});
		return msg;
	}

	/** 版本与老师 of a course: one TeacherGroup per year, its teachers as children. */
	public Message getVersions(Context context, String myClassId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("myClassId", myClassId);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().courseVersionsUrl, params);
		return listOf(msg, TeacherGroup::parse);
	}

	/** 学习记录 of the user, newest first. */
	public Message getStudyRecords(Context context) {
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().learningRecordsUrl,
				new HashMap<String, Object>());
		// Nothing here sorts, so the records keep the order in which the reply's "list" holds
		// them.
		return listOf(msg, StudyRecord::parse);
	}

	/** 我的课程: the user's bought courses, grouped by exam class (CourseClassInfo with children). */
	public Message getMyCourses(Context context) {
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().myCoursesUrl,
				new HashMap<String, Object>());
		return listOf(msg, CourseClassInfo::fromJson);
	}

	/** VIP权益 of a bought package. */
	public Message getVipWelfare(Context context, String myClassId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("myClassId", myClassId);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().vipWelfareUrl, params);
		return listOf(msg, VipWelfare::parse);
	}

	/** 我的笔记, one page: a PageResult of maps (content, noteTime, myClassName, addTime). */
	public Message getMyNotes(Context context, int pgIndex, int pgSize) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pgIndex", pgIndex);
		params.put("pgSize", pgSize);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().myNotesUrl, params);
		// Each row becomes a plain map, not an entity; optString turns a missing key into an empty
		// string, so all four keys are always present in every note.
		return pageOf(msg, o -> {
			Map<String, Object> note = new HashMap<String, Object>();
			for (String key : new String[] {"content", "noteTime", "myClassName", "addTime"}) {
				note.put(key, o.optString(key));
			}
			return note;
		});
	}

	/** 我的评论: the user's course evaluations, newest first. */
	public Message getMyEvaluations(Context context) {
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().myEvaluationsUrl,
				new HashMap<String, Object>());
		bindParser(msg, new ResponseParser() {
			@Override
			public Object parse(JSONObject root) {
				// AnswerList.parseList takes the whole "list" array at once, so rows is not used
				// here, and it receives null when the array is missing.
				return AnswerList.parseList(root.optJSONArray("list"));
			}
		});
		return msg;
	}

	/** 删除评论: the evaluations "id,id" of the user. */
	public Message deleteEvaluations(Context context, String ids) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// ids is sent unchanged as one comma-separated string, so deleting two evaluations means
		// passing, for example, "7,9".
		params.put("ids", ids);
		return message(new PayResultShopAdapter().createPostMessage(context, new ApiConfig().evaluationDeleteUrl, null, params));
	}

	/** 课程问答, one page: a PageResult of CurriculumItem, those whose question holds the keyword. */
	public Message getCourseQuestions(Context context, String myClassId, String keyword, int pgIndex, int pgSize) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("myClassId", myClassId);
		params.put("keyword", keyword);
		params.put("pgIndex", pgIndex);
		params.put("pgSize", pgSize);
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().courseQuestionsUrl, params);
		return pageOf(msg, CurriculumItem::parse);
	}

	/** The reply's "list" rows, each through row, in msg.obj. */
	private Message listOf(Message msg, Function<JSONObject, ?> row) {
		// Nothing is parsed here; the bound lambda applies rows to whatever root object it is
		// later given.
		bindParser(msg, root -> rows(root, row));
		return msg;
	}

	/** The reply's "list" rows, each through row, as a PageResult with the reply's count, pgIndex and pgSize. */
	private Message pageOf(Message msg, Function<JSONObject, ?> row) {
		bindParser(msg, root -> {
			// Values missing from the reply read as 0 through optInt; for example, a reply without
			// "count" gives count 0 even when "list" has rows.
			PageResult<Object> page = new PageResult<Object>();
			page.setList(rows(root, row));
			page.setCount(root.optInt("count"));
			page.setPageIndex(root.optInt("pgIndex"));
			page.setPageSize(root.optInt("pgSize"));
			return page;
		});
		return msg;
	}

	/**
	 * Shared by listOf and pageOf, this walks the root's "list" array in order and applies row to
	 * each element, so three objects give a three-element list in server order. A missing or
	 * non-array "list" gives an empty list, never null, because the null check sits in the loop
	 * condition.
	 */
	private static List<Object> rows(JSONObject root, Function<JSONObject, ?> row) {
		List<Object> list = new ArrayList<Object>();
		JSONArray array = root.optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(row.apply(array.optJSONObject(i)));
		}
		return list;
	}

	/** A reply whose text is all the screen shows: the server's msg in obj. */
	private Message message(Message msg) {
		bindParser(msg, new MessageTextParser(this));
		return msg;
	}

	// vouchers (points-video)
	/**
	 * 代金券 of the user: List of Voucher.
	 */
	public Message loadVouchers(Context context) {
		Message msg = new PayResultShopAdapter().createMessage(context, new ApiConfig().vouchersUrl,
				new HashMap<String, Object>());
		// Voucher is written fully qualified because it is not among the imports.
		return listOf(msg, com.example.examda.module.review.entitys.Voucher::parse);
	}

	// cart (review-cart)

	/**
	 * 下单: an unpaid order of the items, with the buyer's contact; msg.obj is the order number.
	 *
	 * @param ids     the items: course ids (type 1), the recharge item (3) or VIP product ids (4), "id,id"
	 * @param bookIds books as "id.count", comma separated (type 1)
	 * @param type    1 courses and books, 3 云豆充值, 4 VIP products
	 */
	public Message createOrder(Context context, String ids, String bookIds, String trueName, String mobile,
			String receiver, int type) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		params.put("bookIds", bookIds);
		params.put("trueName", trueName);
		params.put("mobile", mobile);
		params.put("receiver", receiver);
		// Every key is put even when the type does not use it, for example bookIds on a VIP order
		// of type 4; null arguments stay in the map as null values.
		params.put("type", type);
		Message msg = new PayResultShopAdapter().createPostMessage(context, new ApiConfig().orderCreateUrl, null, params);
		bindParser(msg, new ResponseParser() {
			@Override
			public Object parse(JSONObject root) {
				// The order number comes back as the root's "list" value read as text; optString
				// gives an empty string when it is missing, so obj is never null.
				return root.optString("list");
			}
		});
		return msg;
	}
}
