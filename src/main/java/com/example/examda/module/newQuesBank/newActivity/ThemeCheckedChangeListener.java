/*
 * Switches the screen theme when a different radio button is chosen. It remembers the current
 * pager item, releases the media player and applies one of three styles with a matching themeIndex
 * from 0 to 2. It then saves the index, closes the popup, clears retryConfirmed and calls
 * reloadTheme.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.example.examda.R;

/**
 * 主题改变监听器类
 */
class ThemeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final PopupWindow popupWindow;
    final NQ04_NewExActivity activity;

    ThemeCheckedChangeListener(NQ04_NewExActivity nQ04_NewExActivity, PopupWindow popupWindow2) {
        this.activity = nQ04_NewExActivity;
        this.popupWindow = popupWindow2;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Choosing the theme that is already active does nothing.
        if (i != this.activity.themeRadioId) {
            // restoreItem keeps the page position for use after the reload, or 0 when there is no
            // pager.
            this.activity.restoreItem = this.activity.viewPager != null ? this.activity.viewPager.getCurrentItem() : 0;
            if (this.activity.mediaPlayer != null) {
                // Releasing and nulling the player means audio has to be prepared again;
                // PlayPauseClickListener treats a null player as needing playMedia.
                this.activity.mediaPlayer.release();
                this.activity.mediaPlayer = null;
            }
            if (i == R.id.settings_theme_3) {
                this.activity.setTheme(R.style.ColorfulTheme);
                this.activity.themeIndex = 2;
            } else if (i == R.id.settings_theme_2) {
                this.activity.setTheme(R.style.NightTheme);
                this.activity.themeIndex = 1;
            } else {
                this.activity.setTheme(R.style.DefaultTheme);
                this.activity.themeIndex = 0;
            }
            this.activity.themeRadioId = i;
            this.activity.appState.saveThemeIndex(this.activity.context, this.activity.themeIndex);
            this.popupWindow.dismiss();
            this.activity.retryConfirmed = false;
            this.activity.reloadTheme();
        }
    }
}
