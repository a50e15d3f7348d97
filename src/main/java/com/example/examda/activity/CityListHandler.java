/*
 * Loads the area list for the city-selection screen through the NetworkCallback hooks. onStart
 * shows loading, doRequest fetches the areas through ApiCallback, and the outcome hooks show
 * either the list panels or a status screen.
 */
package com.example.examda.activity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.Areas;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

class CityListHandler extends NetworkCallback {
	final E11_SelectCityActivity activity;

	CityListHandler(E11_SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public Message doRequest() {
		ApiCallback callback = new ApiCallback();
		return callback.requestAreas(activity.context);
	}

	@Override
	public void onSuccess(Message msg) {
		// msg.obj is expected to hold the list of areas returned by requestAreas.
		@SuppressWarnings("unchecked")
		List<Areas> areasList = (List<Areas>) msg.obj;
		// A non-empty list replaces the loading and search views with the default panel and scroll
		// view, stores the list in appState, and then renders the groups. An empty list shows a
		// no-data status with no retry action.
		if (areasList.size() > 0) {
			activity.hideLoading();
			activity.noResultView.setVisibility(View.GONE);
			activity.defaultPanel.setVisibility(View.VISIBLE);
			activity.areaScrollView.setVisibility(View.VISIBLE);
			activity.searchResultLayout.setVisibility(View.GONE);
			activity.appState.setAreaList(areasList);
			activity.renderAreaGroups();
		} else {
			activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data));
		}
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@Override
	public void onNoNetwork(Message msg) {
		// No-network and timeout share the same icon and text; server error and failure each have their
		// own.
		activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.areaCallback, true);
	}

	@Override
	public void onTimeout(Message msg) {
		activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.areaCallback, true);
	}

	@Override
	public void onServerError(Message msg) {
		// Each failure hook passes activity.areaCallback and true to showStatus, unlike the
		// empty-list case.
		activity.showStatus(R.drawable.icon_server_error, activity.getString(R.string.server_error), activity.areaCallback, true);
	}

	@Override
	public void onFailure(Message msg) {
		activity.showStatus(R.drawable.icon_load_failure, activity.getString(R.string.load_failure), activity.areaCallback, true);
	}

}
