/*
 * Keeps one view, layerA, and sets it to GONE when the animation it listens to ends; the start and
 * repeat callbacks do nothing.
 */
package com.example.examda.module.own.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides layer A of the register or retrieve-password page once its out animation has ended.
 */
class RegisterLayerAnimationListener implements Animation.AnimationListener {

    private final View layerA;

    RegisterLayerAnimationListener(View layerA) {
        this.layerA = layerA;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the layer also stops taking space in the layout.
        layerA.setVisibility(View.GONE);
    }
}
