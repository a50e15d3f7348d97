/*
 * Default methods that give every base screen the same title bar, loading and status calls. Each
 * one forwards to the ScreenFrame returned by frame(), so an implementing class only has to supply
 * frame().
 */
package com.example.examda.activity;

import android.app.Activity;
import android.view.View;

import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * The members every base screen gives, one name each: the title bar, the loading view and the
 * full-screen message with retry, all laid out by the screen's ScreenFrame.
 */
interface BaseScreen {

    /**
     * Should return the same frame for the screen's whole life, since every default below acts on
     * it.
     */
    ScreenFrame frame();

    default void setTitleBar(int title, Integer backgroundColor, Integer titleColor) {
        // The resource id is resolved through the screen itself, so an implementer that is not an
        // Activity fails at this cast.
        frame().setTitleBar(((Activity) this).getString(title), backgroundColor, titleColor);
    }

    default void setTitleBar(String title, Integer backgroundColor, Integer titleColor) {
        frame().setTitleBar(title, backgroundColor, titleColor);
    }

    default void setLeftIcon(Integer icon) {
        frame().setLeftIcon(icon);
    }

    default void setRightButton(View.OnClickListener listener, int text, int color) {
        frame().setRightButton(listener, text, color);
    }

    default void setRightButton(View.OnClickListener listener, String text, int color) {
        frame().setRightButton(listener, text, color);
    }

    /**
     * This overload forwards to setRightIcon, giving an icon button instead of a text one.
     */
    default void setRightButton(View.OnClickListener listener, int icon) {
        frame().setRightIcon(listener, icon);
    }

    default void showLoading() {
        frame().showLoading();
    }

    default void hideLoading() {
        frame().hideLoading();
    }

    default void showStatus(int icon, String text) {
        // The short form shows a status with no retry callback and no tap to retry.
        frame().showStatus(icon, text, null, false);
    }

    default void showStatus(int icon, String text, NetworkCallback retry, boolean retryOnTap) {
        frame().showStatus(icon, text, retry, retryOnTap);
    }
}
