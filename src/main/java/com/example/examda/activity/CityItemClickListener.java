/*
 * When its view is clicked, hands the area given at construction to the city-selection activity's
 * selectArea.
 */
package com.example.examda.activity;

import android.view.View;

import com.example.examda.entitys.Areas;

class CityItemClickListener implements View.OnClickListener {
	final E11_SelectCityActivity activity;
	private final Areas areas;

	CityItemClickListener(E11_SelectCityActivity activity, Areas areas) {
		this.activity = activity;
		this.areas = areas;
	}

	@Override
	public void onClick(View arg0) {
		activity.selectArea(areas);
	}
}
