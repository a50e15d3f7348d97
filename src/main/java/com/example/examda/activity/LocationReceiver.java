/*
 * Turns a location fix into the located-city entry of the city-selection screen, then stops the
 * location client.
 */
package com.example.examda.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.example.examda.R;
import com.example.examda.entitys.Areas;

class LocationReceiver implements BDLocationListener {
	final E11_SelectCityActivity activity;

	LocationReceiver(E11_SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		int colorId;
		// A null location, or a null or empty province, shows the failure text with a retry
		// listener.
		if (location != null && location.getProvince() != null && !location.getProvince().equals("")) {
			// The province name has the default_provincial and default_city strings stripped
			// before the lookup. When no area matches, the unmatched text is shown with its own
			// retry.
			Areas area = activity.findAreaByName(location.getProvince().replace(activity.getString(R.string.default_provincial), "").replace(activity.getString(R.string.default_city), ""));
			if (area != null) {
				// highlight the located city when it is the one already chosen
				if (!activity.appState.noAreaSelected(activity.context) && activity.appState.getCurrentArea(activity.context).getId().equals(area.getId())) {
					colorId = R.color.city_selected;
				} else {
					colorId = R.color.city_normal;
				}
				activity.applyCityView(new LocatedCityClickListener(this, area), colorId, area.getAreaName());
			} else {
				colorId = R.color.city_normal;
				activity.bindCityView(new LocationErrorRetryListener(this), colorId, R.string.select_city_location_unmatched);
			}
		} else {
			colorId = R.color.city_normal;
			activity.bindCityView(new LocationFailRetryListener(this), colorId, R.string.select_city_location_failed);
		}
		// The client is stopped after every result, so each retry has to go through startLocating
		// again.
		activity.locationClient.stop();
	}

	@Override
	public void onReceivePoi(BDLocation poi) {
		onReceiveLocation(poi);
	}

}
