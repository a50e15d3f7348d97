/*
 * Feeds the expandable product list of VA02_OpenVipListActivity and keeps the screen's selection
 * in step with taps. setProducts splits the products into the two groups by package flag. toggle
 * and selectAll change the screen's selectedItems map, keyed by product id, and its selectedGroup;
 * both end in sumUp. Group views also serve as pinned headers through configureHeader.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bravoza.library.view.custom.PinnedHeaderExpandableListView;
import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 开VIP班 list: group 0 the single courses, group 1 the packages; a tap on a product chooses it or
 * not. Products of one group only are chosen at a time (selectedGroup); the total price is kept in
 * the screen's selectedCount.
 */
class OpenVipAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {
	final VA02_OpenVipListActivity activity;
	private final Context context;
	/**
	 * Always exactly two lists, created in the constructor, so group indexes 0 and 1 are valid
	 * even before any products arrive.
	 */
	final List<List<ProductInfo>> groups = new ArrayList<List<ProductInfo>>();
	private final int[] groupStatus = new int[2];

	OpenVipAdapter(VA02_OpenVipListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		groups.add(new ArrayList<ProductInfo>());
		groups.add(new ArrayList<ProductInfo>());
	}

	void setProducts(List<ProductInfo> products) {
		groups.get(0).clear();
		groups.get(1).clear();
		for (ProductInfo p : products) {
			// Any packageFlag other than 1 files the product under the single courses; e.g. flag 0
			// or 2 goes to group 0.
			groups.get(p.getPackageFlag() == 1 ? 1 : 0).add(p);
		}
		notifyDataSetChanged();
	}

	/** Chooses the product or not; choosing one of another group drops the others. */
	void toggle(int groupPosition, ProductInfo p) {
		// Switching groups clears the earlier choice first, so tapping a package after choosing
		// two single courses leaves only that package chosen.
		if (activity.selectedGroup != groupPosition) {
			activity.selectedItems.clear();
			activity.selectedGroup = groupPosition;
		}
		// remove returns the old entry when the id was already chosen, which unchooses it. A null
		// result means it was not chosen, so it is added. Two products with the same id count as
		// one.
		if (activity.selectedItems.remove(p.getProductId()) == null) {
			activity.selectedItems.put(p.getProductId(), p);
		}
		sumUp();
	}

	/** All products of the chosen group (the first one when none is chosen), or none. */
	void selectAll(boolean all) {
		activity.selectedItems.clear();
		if (all) {
			// A selectedGroup below 0 means nothing has been chosen yet, and the single courses
			// are taken.
			activity.selectedGroup = activity.selectedGroup < 0 ? 0 : activity.selectedGroup;
			for (ProductInfo p : groups.get(activity.selectedGroup)) {
				activity.selectedItems.put(p.getProductId(), p);
			}
		}
		sumUp();
	}

	private void sumUp() {
		int total = 0;
		for (ProductInfo p : activity.selectedItems.values()) {
			// Each price is cast to int before it is added; with fractional prices such as 99.9
			// and 0.5, the total is 99.
			total += (int) p.getPrice();
		}
		activity.selectedCount = total;
		activity.refreshSummary();
		// Redrawing makes getChildView re-read selectedItems, so every row's check mark matches
		// the new selection.
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The group title comes from configureHeader, so the pinned header and the in-list group
		// row always read the same.
		View view = convertView != null ? convertView : View.inflate(context, R.layout.c1_3_item_couse_select, null);
		configureHeader(view, groupPosition, -1, 255);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(context, R.layout.va02_openviplist_subitem, null);
		ProductInfo p = groups.get(groupPosition).get(childPosition);
		((TextView) view.findViewById(R.id.vip_product_name)).setText(p.getProductName());
		((TextView) view.findViewById(R.id.vip_product_price)).setText(
				String.format(context.getString(R.string.price_template), (int) p.getPrice()));
		view.findViewById(R.id.vip_product_check).setSelected(activity.selectedItems.containsKey(p.getProductId()));
		// A new listener is bound on each bind, because a recycled row may now show another
		// product.
		view.setOnClickListener(new OpenVipItemClickListener(this, groupPosition, p));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		// Returns 0 for an empty group, 2 on its last child and 1 otherwise; e.g. with three
		// children, child 2 gives 2 and child 0 gives 1.
		return groups.get(groupPosition).size() == 0 ? 0 : childPosition == getChildrenCount(groupPosition) - 1 ? 2 : 1;
	}

	@Override
	public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
		((TextView) header.findViewById(R.id.vip_group_title)).setText(
				groupPosition == 0 ? R.string.vip_group_single : R.string.vip_group_package);
	}

	@Override
	public void setGroupClickStatus(int groupPosition, int status) {
		groupStatus[groupPosition] = status;
	}

	@Override
	public int getGroupClickStatus(int groupPosition) {
		return groupStatus[groupPosition];
	}
}
