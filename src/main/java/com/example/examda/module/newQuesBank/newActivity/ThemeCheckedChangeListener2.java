/*
 * Applies a theme picked in the settings radio group. It stops and releases the media player and
 * sets one of three styles with themeIndex 0, 1 or 2. It then saves the index, closes the popup
 * and reloads the questions at the current pager position with shuffling off.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.example.examda.R;

class ThemeCheckedChangeListener2 implements RadioGroup.OnCheckedChangeListener {
	private final PopupWindow popup;
	final NQ09_NewExamActivity activity;

	ThemeCheckedChangeListener2(NQ09_NewExamActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Picking the theme that is already selected does nothing.
		if(checkedId != this.activity.checkedThemeId) {
			this.activity.stopPlayer();
			if(this.activity.mediaPlayer != null) {
				this.activity.mediaPlayer.release();
				this.activity.mediaPlayer = null;
			}

			if(checkedId == R.id.settings_theme_3) {
				this.activity.setTheme(R.style.ColorfulTheme);
				this.activity.themeIndex = 2;
			} else if(checkedId == R.id.settings_theme_2) {
				this.activity.setTheme(R.style.NightTheme);
				this.activity.themeIndex = 1;
			} else {
				// Any id other than theme 2 or theme 3 falls back to the default style with index
				// 0.
				this.activity.setTheme(R.style.DefaultTheme);
				this.activity.themeIndex = 0;
			}

			this.activity.checkedThemeId = checkedId;
			this.activity.appState.saveThemeIndex(this.activity.context, this.activity.themeIndex);
			this.popup.dismiss();
			// The reload reopens the current question; without a pager it starts at 0.
			this.activity.targetIndex = this.activity.viewPager != null?this.activity.viewPager.getCurrentItem():0;
			this.activity.shuffled = false;
			this.activity.loadQuestions();
		}

	}
}
