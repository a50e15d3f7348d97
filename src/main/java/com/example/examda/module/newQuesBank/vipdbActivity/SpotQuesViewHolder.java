/*
 * Caches a row's views. They are looked up once when the row is inflated, and the holder is kept
 * as the row's tag, so binding a recycled row needs no findViewById. SpotQuesAltAdapter reads
 * reviewView to tell a review tap from a start tap.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

/** A row of the VIP papers / special practice list. */
class SpotQuesViewHolder {
	final VA05_VipSpotQuesActivity activity;
	TextView titleView;
	TextView infoView;
	View extraView;
	ImageView arrowView;
	View startView;
	View reviewView;

	SpotQuesViewHolder(VA05_VipSpotQuesActivity activity, View view) {
		this.activity = activity;
		titleView = (TextView) view.findViewById(R.id.spot_title);
		infoView = (TextView) view.findViewById(R.id.spot_info);
		extraView = view.findViewById(R.id.spot_extra);
		arrowView = (ImageView) view.findViewById(R.id.spot_arrow);
		startView = view.findViewById(R.id.spot_start);
		reviewView = view.findViewById(R.id.spot_review);
	}
}
