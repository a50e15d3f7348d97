/*
 * Location callback for the home screen. It strips the provincial and city suffix strings from the
 * reported province. If an area is saved and the stripped name does not contain the saved area's
 * name, it shows a ConfirmDialog whose confirm button opens the city picker through
 * CityPromptClickListener. Every callback ends by stopping activity.locationClient, so the client
 * is stopped after the first result.
 */
package com.example.examda.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.example.examda.R;
import com.example.examda.view.dialog.ConfirmDialog;

class HomeLocationListener implements BDLocationListener {

    final E03_HomeActivity activity;

    HomeLocationListener(E03_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // A null location or an empty province skips the comparison, but still reaches the
            // stop below.
            if (location.getProvince() != null && !location.getProvince().equals("")) {
                String currentCity = location.getProvince()
                        .replace(activity.getString(R.string.default_provincial), "")
                        .replace(activity.getString(R.string.default_city), "");
                // With no saved area, nothing is compared and no prompt appears.
                if (!activity.appState.noAreaSelected(activity.context)) {
                    if (!currentCity.trim().contains(activity.appState.getCurrentArea(activity.context).getAreaName().trim())) {// 判断为不同地址
                        // The message string is formatted with currentCity for both of its
                        // arguments.
                        ConfirmDialog.show(activity.context, R.string.confirm_dialog_prompt,
                                activity.getString(R.string.home_location_msg, currentCity, currentCity), R.string.confirm_dialog_prompt_confirm,
                                R.string.home_location_confirm, null, new CityPromptClickListener(this));
                    }
                }
            }
        }
        activity.locationClient.stop();// 停止定位
    }

    @Override
    public void onReceivePoi(BDLocation location) {
        // POI results take the same path as plain locations.
        onReceiveLocation(location);
    }
}
