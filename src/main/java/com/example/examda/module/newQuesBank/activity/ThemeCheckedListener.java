/*
 * Theme radio handler of the exam settings popup. On a new choice it saves the current page and
 * releases any media player. It then applies the matching style, stores the theme index, closes
 * the popup and rebuilds the exam views.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.example.examda.R;

/**
 * Settings popup, 主题: another theme is applied and kept, and the exam's views are built again in
 * it at the same question.
 */
class ThemeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final NQ09_NewExamActivity activity;
    private final PopupWindow popup;

    ThemeCheckedListener(NQ09_NewExamActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing the theme already in use returns at once, so the views are not rebuilt when
        // nothing changes.
        if (checkedId == activity.themeResId) {
            return;
        }
        // Without a pager, the saved position falls back to 0, the first question.
        activity.savedPosition = activity.viewPager != null ? activity.viewPager.getCurrentItem() : 0;
        // The player is released and nulled before the rebuild, so audio started on the old views
        // does not keep playing after they are replaced.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        // Same ids and styles as onCreate: R.id.settings_theme_3 the third theme, R.id.settings_theme_2 the second.
        if (checkedId == R.id.settings_theme_3) {
            activity.setTheme(R.style.ColorfulTheme);
            activity.themeIndex = 2;
        } else if (checkedId == R.id.settings_theme_2) {
            activity.setTheme(R.style.NightTheme);
            activity.themeIndex = 1;
        } else {
            // Any other id, including the first theme's button, gets the default style and index
            // 0.
            activity.setTheme(R.style.DefaultTheme);
            activity.themeIndex = 0;
        }
        // themeResId holds the checked button's id, not the style, because that id is what the
        // early return compares against.
        activity.themeResId = checkedId;
        activity.appState.saveThemeIndex(activity.context, activity.themeIndex);
        popup.dismiss();
        activity.reloadViews();
    }
}
