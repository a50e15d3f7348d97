/*
 * Switches among three themes when a different radio option is chosen. It saves the pager
 * position, releases the MediaPlayer, applies the theme and stores its index, then dismisses the
 * popup and reloads the questions.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.example.examda.R;

class ThemeChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final PopupWindow popup;
    final NQ04_NewExActivity activity;

    ThemeChangeListener(NQ04_NewExActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing the id already held in themeRes does nothing, so re-selecting the active theme
        // skips the reload.
        if (!(checkedId == activity.themeRes)) {
            activity.savedIndex = activity.viewPager != null ? activity.viewPager.getCurrentItem() : 0;
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
            // settings_theme_3 gives index 2 and settings_theme_2 gives index 1; any other id
            // falls back to the default theme with index 0.
            if (checkedId == R.id.settings_theme_3) {
                activity.setTheme(R.style.ColorfulTheme);
                activity.themeIndex = 2;
            } else if (checkedId == R.id.settings_theme_2) {
                activity.setTheme(R.style.NightTheme);
                activity.themeIndex = 1;
            } else {
                activity.setTheme(R.style.DefaultTheme);
                activity.themeIndex = 0;
            }
            activity.themeRes = checkedId;
            activity.appState.saveThemeIndex(activity.context, activity.themeIndex);
            popup.dismiss();
            activity.completed = false;
            // Rebuild the pages so the new theme takes effect
            activity.reloadQuestions();
        }
    }
}
