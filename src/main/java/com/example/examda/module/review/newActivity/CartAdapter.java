/*
 * Backs the shopping cart list with one flat sequence of rows built from the activity's state: an
 * optional discount row, the course items, an optional coupon row, then the other items. getCount,
 * getItem and getView each compute this same position layout, so a change to the order in one must
 * be made in all three. getView binds course rows and book rows differently and attaches new
 * listener objects on each bind, which act on the bound item and call back into the activity.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.entitys.CourseItem;
import com.bravoza.library.handler.ImageLoader;

class CartAdapter extends BaseAdapter {
	
	final NR15_ShoppingCartActivity activity;

	CartAdapter(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// Each flag adds one row that holds no item; with both flags set, 2 course items and 3
		// other items the count is 7.
		int count = 0;
		if (activity.hasCouponCode) count++;
		if (activity.hasDiscount) count++;
		return count + activity.cart.getMyClassItems().size() + activity.cart.getOtherItems().size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// Optional header rows come before the course list and before the book list
		int count = 0;
		if (activity.hasCouponCode) count++;
		int foot = 0;
		if (activity.hasDiscount) foot++;
		if (position == 0 && activity.hasDiscount) {
			return "";
		}
		// With a discount row, course items sit at positions 1 to size; for example position 2
		// maps to course index 1.
		if (position < foot + activity.cart.getMyClassItems().size()) {
			return activity.cart.getMyClassItems().get(position - foot);
		}
		if (activity.cart.getMyClassItems().size() + foot == position && activity.hasCouponCode) {
			return "";
		}
		// Other items start after the courses and both optional rows: with both flags set and 2
		// courses, position 4 maps to index 4 - 2 - 1 - 1 = 0.
		return activity.cart.getOtherItems().get(position - activity.cart.getMyClassItems().size() - count - foot);
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View view, ViewGroup parent) {
		CartItemViewHolder holder;
		// Views are recycled and the holder stored in the tag is reused, so each bind has to set
		// every field it depends on.
		if (view == null) {
			view = activity.context.getLayoutInflater().inflate(R.layout.r10_purchaseordersactivity_itemview, null);
			holder = new CartItemViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (CartItemViewHolder) view.getTag();
		}
		
		// item stays null for the discount and coupon rows, which skips all of the item binding
		// below.
		CourseItem item = null;
		int count = 0;
		if (activity.hasCouponCode) count++;
		int foot = 0;
		if (activity.hasDiscount) foot++;
		if (position == 0 && activity.hasDiscount) {
			holder.goodsLayout.setVisibility(View.VISIBLE);
			holder.shopLayout.setVisibility(View.GONE);
			holder.goodsName.setText(activity.discountText);
			holder.goodsImage.setImageResource(R.drawable.rc_row_check_off);
		} else {
			if (position < foot + activity.cart.getMyClassItems().size()) {
				holder.goodsLayout.setVisibility(View.GONE);
				holder.shopLayout.setVisibility(View.VISIBLE);
				item = (CourseItem) activity.cart.getMyClassItems().get(position - foot);
			} else if (activity.cart.getMyClassItems().size() + foot == position && activity.hasCouponCode) {
				holder.goodsName.setText(activity.couponCode);
				holder.goodsLayout.setVisibility(View.VISIBLE);
				holder.shopLayout.setVisibility(View.GONE);
				holder.goodsImage.setImageResource(R.drawable.rc_row_check_on);
			} else {
				holder.goodsLayout.setVisibility(View.GONE);
				holder.shopLayout.setVisibility(View.VISIBLE);
				item = (CourseItem) activity.cart.getOtherItems().get(position - activity.cart.getMyClassItems().size() - count - foot);
			}
		}
		
		holder.goodsLayout.setOnClickListener(new ShoppingCartItemClickListener(this));
		
		if (item != null) {
			holder.checkBox.setChecked(item.isSelected());
			// New listeners are created on each bind so they hold this row's holder and item
			// rather than those of the row the view was recycled from.
			holder.checkBox.setOnTouchListener(new ShoppingCartItemTouchListener(this, holder, item));
			holder.shopImage.setOnClickListener(new ShoppingCartItemCheckListener(this, holder,item));
			holder.originalPriceText.setText(item.getName());
			// isMyClass 1 marks a course, shown with its cover in shopImage plus teacher and
			// course count; any other value uses the book layout, with the cover in arrowImage and
			// a tag chosen by isEBook.
			if (item.getIsMyClass()==1) {
				holder.divider.setVisibility(View.VISIBLE);
				holder.bottomLayout.setVisibility(View.GONE);
				holder.shopImage.setVisibility(View.VISIBLE);
				holder.shopImage.setScaleType(ImageView.ScaleType.FIT_START);
				holder.discountText.setText(activity.getString(R.string.rc_teacher_prefix) + item.getTeacher());
				holder.specText.setText(activity.getString(R.string.rc_course_num_prefix) + item.getCourseNum());
				ImageLoader.getImageLoader().loadImageCache2SD(item.getCoverPic(),item.getId(),"/.demo/demo/COURSE",
						holder.shopImage, 8421505, R.drawable.consult_default_image);
			} else {
				holder.divider.setVisibility(View.GONE);
				holder.shopImage.setVisibility(View.GONE);
				holder.discountText.setText("");
				holder.specText.setText("");
				holder.bottomLayout.setVisibility(View.VISIBLE);
				if (item.getIsEBook() == 0) {
					holder.expandText.setBackgroundResource(R.drawable.rc_tag_ebook_bg);
					holder.expandText.setText(activity.getString(R.string.rc_tag_book));
				} else if (item.getIsEBook() == 1){
					holder.expandText.setBackgroundResource(R.drawable.rc_tag_book_bg);
					holder.expandText.setText(activity.getString(R.string.rc_tag_ebook));
				}
				holder.arrowImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoader.getImageLoader().loadImageCache2SD(item.getCoverPic(),item.getId(),"/.demo/demo/COURSE",
						holder.arrowImage, 8421505, R.drawable.consult_default_image);
			}
			holder.countText.setText(activity.getString(R.string.rc_old_price_prefix)+item.getOldPrice());
			// The strike-through flag is set on the view's own paint, so it stays on for every
			// later bind of this view.
			holder.countText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.countText.getPaint().setAntiAlias(true);//抗锯齿
			holder.priceText.setText(activity.getString(R.string.rc_price_prefix)+item.getGoodPrice()+"/");
			// Quantity buttons appear only for items that are neither courses nor e-books (isEBook
			// 1); the buttons' listeners keep buyNum between 1 and 99.
			if (item.getIsMyClass()!=1
					&& item.getIsEBook()!=1) {
				holder.promoLayout.setVisibility(View.VISIBLE);
				holder.couponText.setText(item.getBuyNum()+"");
					
				holder.promoDivider.setOnClickListener(new ShoppingCartQuantityMinusListener(this, item, holder));
				holder.couponLayout.setOnClickListener(new ShoppingCartQuantityPlusListener(this, item, holder));
			} else {
				holder.promoLayout.setVisibility(View.GONE);
			}
				
			// isRefreshing is the edit mode toggled by the top-right button; while it is on, the
			// expand layout takes the checkbox's place.
			holder.expandLayout.setVisibility(activity.isRefreshing?View.VISIBLE : View.GONE);
			holder.checkBox.setVisibility(activity.isRefreshing?View.GONE : View.VISIBLE);
			holder.expandButton.setOnClickListener(new CartItemClickListener(this, position, item));
		}
		return view;
	}
}
