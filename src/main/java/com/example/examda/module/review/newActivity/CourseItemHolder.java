/*
 * Holds the child views of one course row, so CourseListAdapter2 looks them up once per inflated
 * row and not on every bind. The holder is stored as the row's tag and reused when the row is
 * recycled.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

class CourseItemHolder {

	final CourseListAdapter2 adapter;
	/**
	 * This is the fragment_item_rl child that receives the row click, not the inflated root.
	 */
	public View itemView;
	public View giveBookBadge;
	public View exclusiveBadge;
	public ImageView coverImage;
	public TextView titleText;
	public TextView studyCountText;
	public TextView priceText;
	/**
	 * getView shows or hides this together with oldPriceLabel, and only on a discount.
	 */
	public TextView oldPriceLabel;
	public TextView oldPriceText;

	public CourseItemHolder(CourseListAdapter2 adapter, View view) {
		this.adapter = adapter;
		itemView = view.findViewById(R.id.fragment_item_rl);
		giveBookBadge = view.findViewById(R.id.give_book_tv);
		exclusiveBadge = view.findViewById(R.id.exclusive_tv);
		coverImage = (ImageView) view.findViewById(R.id.item_course_iv);
		titleText = (TextView) view.findViewById(R.id.item_form_title_tv);
		studyCountText = (TextView) view.findViewById(R.id.item_form_num_tv);
		priceText = (TextView) view.findViewById(R.id.item_form_price_tv);
		oldPriceLabel = (TextView) view.findViewById(R.id.item_form_price_lab);
		oldPriceText = (TextView) view.findViewById(R.id.item_form_price_old_tv);
	}
}
