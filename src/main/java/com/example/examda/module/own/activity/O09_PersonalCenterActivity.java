/*
 * Builds the personal centre with one PersonalCenterClickListener shared by all its buttons, which
 * tells them apart by view id. The login state is redrawn in onResume, so coming back from the
 * login screen updates the page, while logout calls showUser directly.
 */
package com.example.examda.module.own.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.UserInfo;

/**
 * 个人中心, the home's tab for the user: who is logged in, log in or out, and the user's red bags,
 * coupons and password.
 */
public class O09_PersonalCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o09_personalcenteractivity);
		setTitleBar(R.string.tab_own, null, null);
		// Every view registered below must also have a case in the listener's switch, or taps on
		// it do nothing.
		PersonalCenterClickListener listener = new PersonalCenterClickListener(this);
		findViewById(R.id.o09_login).setOnClickListener(listener);
		findViewById(R.id.o09_logout).setOnClickListener(listener);
		findViewById(R.id.o09_redbag).setOnClickListener(listener);
		findViewById(R.id.o09_coupon).setOnClickListener(listener);
		findViewById(R.id.o09_points).setOnClickListener(listener);
		findViewById(R.id.o09_set_pwd).setOnClickListener(listener);
		findViewById(R.id.o09_my_comments).setOnClickListener(listener);
		findViewById(R.id.o09_my_notes).setOnClickListener(listener);
		findViewById(R.id.o09_my_course_comments).setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showUser();
	}

	/**
	 * Shows the user logged in (the nickname, else the account or phone) with the user's entries,
	 * or the login button.
	 */
	final void showUser() {
		// The user object is fetched even when no one is logged in, but its names are used only
		// when someone is.
		boolean loggedIn = UserManager.getInstance(context).isLoggedIn();
		UserInfo user = appState.getUser(context);
		String name = !loggedIn ? getString(R.string.o09_not_logged_in)
				: TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName();
		((TextView) findViewById(R.id.o09_user_name)).setText(name);
		// The login button and the entries block never show together: whenever one is visible, the
		// other is gone.
		findViewById(R.id.o09_login).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		findViewById(R.id.o09_entries).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
	}
}
