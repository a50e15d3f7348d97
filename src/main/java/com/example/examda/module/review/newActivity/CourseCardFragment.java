/*
 * Shows one coupon card: the view binds the coupon's cut price, a formatted summary of its max
 * price and expiry, and a background chosen by the price. Every click on the card goes through
 * CourseCardClickListener to the host activity. A fragment built by the two-argument constructor
 * has its activity and coupon set directly. A re-created one has neither until onCreateView takes
 * them from the host and the "card" argument.
 */
package com.example.examda.module.review.newActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.review.entitys.CouponInfo;

public class CourseCardFragment extends Fragment {

	NR01_CourseHomeActivity activity;

	private CouponInfo card;

	/**
	 * The coupon goes in the arguments as well, so a fragment re-created by the system still draws
	 * its card.
	 */
	public CourseCardFragment(NR01_CourseHomeActivity activity, CouponInfo card) {
		this.activity = activity;
		this.card = card;
		Bundle arguments = new Bundle();
		arguments.putSerializable("card", card);
		setArguments(arguments);
	}

	/**
	 * For the system's re-creation: the view takes the coupon from the arguments and the activity
	 * from the host.
	 */
	public CourseCardFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null coupon marks an instance re-created by the system; the host must then be an
		// NR01_CourseHomeActivity, or the cast throws.
		if (card == null) {
			activity = (NR01_CourseHomeActivity) getActivity();
			card = (CouponInfo) getArguments().getSerializable("card");
		}

		View contentView = inflater.inflate(R.layout.card_fragment_mycourse_activity, null);

		TextView cost_tv = (TextView) contentView.findViewById(R.id.coupon_pirce);
		cost_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		cost_tv.getPaint().setFakeBoldText(true);

		TextView jianjie_tv = (TextView) contentView.findViewById(R.id.coupon_info_tv);

		cost_tv.setText(card.getCutPirce());
		jianjie_tv.setText(getString(R.string.course_review_c_q_text, card.getMaxPirce(), card.getExpires()));

		View card_v = contentView.findViewById(R.id.fragment_item_rl);
		// The cut price is matched as an exact string: "300" selects com_a_hl_2, and any other
		// text, such as "200", gets com_a_hl_4.
		if (card.getCutPirce().equals("500")) {
			card_v.setBackgroundResource(R.drawable.com_a_hl_1);
		} else if (card.getCutPirce().equals("300")) {
			card_v.setBackgroundResource(R.drawable.com_a_hl_2);
		} else if (card.getCutPirce().equals("100")) {
			card_v.setBackgroundResource(R.drawable.com_a_hl_3);
		} else {
			card_v.setBackgroundResource(R.drawable.com_a_hl_4);
		}

		contentView.setOnClickListener(new CourseCardClickListener(this));
		return contentView;
	}
}
