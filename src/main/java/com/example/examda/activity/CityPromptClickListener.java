/*
 * Confirm action of the location-mismatch prompt built by HomeLocationListener. It opens
 * E11_SelectCityActivity with "type" 1, so that screen shows a back icon and back works normally.
 * After a city is picked, it saves the city and only finishes, without starting the home screen.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.view.View;

class CityPromptClickListener implements View.OnClickListener {

    final HomeLocationListener locationListener;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(locationListener.activity.context, E11_SelectCityActivity.class);
        intent.putExtra("type", 1);
        locationListener.activity.startActivity(intent);
    }

    CityPromptClickListener(HomeLocationListener locationListener) {
        this.locationListener = locationListener;
    }
}
