/*
 * Binds a course list to rows that show a cover, title, study count, price, an optional
 * struck-through old price and two badges; a click on a row opens its details. Each course's
 * select flag mirrors whether its my-class id is in the app state's cart. That sync runs on every
 * notifyDataSetChanged call.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.review.entitys.CourseMyClass;
import com.bravoza.library.handler.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class CourseListAdapter2 extends BaseAdapter {

	final NR01_CourseHomeActivity activity;
	private Context context;
	private List<CourseMyClass> courses;

	public CourseListAdapter2(NR01_CourseHomeActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		courses = new ArrayList<CourseMyClass>();
	}

	/**
	 * Replaces the list reference without refreshing. Call notifyDataSetChanged afterwards so the
	 * cart selection is synced and the rows redraw.
	 */
	public void setCourses(List<CourseMyClass> mycourses) {
		this.courses = mycourses;
	}

	@Override
	public void notifyDataSetChanged() {
		// An empty cart clears every flag without a contains lookup for each course.
		if (activity.appState.getCartClasses().size() > 0) {
			for (CourseMyClass s : courses) {
				s.setSelect(activity.appState.getCartClasses().contains(s.getMyClassId()));
			}
		} else {
			for (CourseMyClass s : courses) {
				s.setSelect(false);
			}
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public Object getItem(int i) {
		return courses.get(i);
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CourseItemHolder holder = null;
		if (view == null) {
			// The context given to the constructor must be an Activity, because its inflater is
			// reached through a cast.
			view = ((Activity) context).getLayoutInflater().inflate(R.layout.course_review_one_item_layout, null);
			holder = new CourseItemHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (CourseItemHolder) view.getTag();
		}

		CourseMyClass course = courses.get(position);

		ImageLoader.getImageLoader().loadImageCache2SD(course.getCoverpic(), course.getCourseId(), "/.233/233/COURSE", holder.coverImage, 8421505, R.drawable.zw_img_small);
		holder.titleText.setText(course.getMyClassName());
		holder.studyCountText.setText(course.getStudyCount() + activity.getString(R.string.review_course_people));
		holder.priceText.setText("￥" + course.getGoodPrice());

		// The old price shows only on a real discount: a good price of 80 against an old price of
		// 100 shows "￥100" struck through, while equal prices hide both old-price views.
		if (course.getGoodPrice() < course.getOldPrice()) {
			holder.oldPriceLabel.setVisibility(View.VISIBLE);
			holder.oldPriceText.setVisibility(View.VISIBLE);
			// setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is set
			// again right after.
			holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.oldPriceText.getPaint().setAntiAlias(true);// 抗锯齿
			holder.oldPriceText.setText("￥" + course.getOldPrice());
		} else {
			holder.oldPriceLabel.setVisibility(View.GONE);
			holder.oldPriceText.setVisibility(View.GONE);
		}

		if (course.getGiveBook() == 1) {
			holder.giveBookBadge.setVisibility(View.VISIBLE);
		} else {
			holder.giveBookBadge.setVisibility(View.GONE);
		}
		if (course.getExclusive() == 1) {
			holder.exclusiveBadge.setVisibility(View.VISIBLE);
		} else {
			holder.exclusiveBadge.setVisibility(View.GONE);
		}

		// The listener is rebuilt on every bind; a recycled row would otherwise keep the previous
		// course.
		holder.itemView.setOnClickListener(new CourseItemClickListener2(this,course));
		return view;
	}

}
