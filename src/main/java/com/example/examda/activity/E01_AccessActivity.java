/*
 * Launch screen that routes once and closes. It opens E11_SelectCityActivity with type 0 when
 * AppConfig reports no area chosen, and E03_HomeActivity otherwise.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.examda.R;

/**
 * 启动页: on the first run (no area chosen yet) the user chooses an area first; later runs go
 * straight to the home.
 */
public class E01_AccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e01_accessactivity);
		if (appState.noAreaSelected(context)) {
			Intent intent = new Intent(context, E11_SelectCityActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
		} else {
			startActivity(new Intent(context, E03_HomeActivity.class));
		}
		// Finished in both cases, so Back from the next screen does not return here.
		finish();
	}
}
