/*
 * Slides registration layer A out and layer B in. Both slide animations are loaded fresh on each
 * click. A RegisterLayerAnimationListener set on the outgoing animation is handed layer A.
 */
package com.example.examda.module.own.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.examda.R;

class FlipViewsClickListener implements View.OnClickListener {
   
   
   final O02_UserRegisterActivity activity;
   
   
   FlipViewsClickListener(O02_UserRegisterActivity activity) {
      this.activity = activity;
   }
   
   
   @Override
   public void onClick(View v) {
      final Animation animOut = AnimationUtils.loadAnimation(activity.context, R.anim.slide_out);
      Animation animIn = AnimationUtils.loadAnimation(activity.context, R.anim.slide_in);
      
      final View layerA = activity.findViewById(R.id.registerLayout_A);
      final View layerB = activity.findViewById(R.id.registerLayout_B);
      
      // Layer B has to be VISIBLE before its animation starts, or the slide-in would run on a view
      // that is not drawn.
      layerB.setVisibility(View.VISIBLE);
      
      layerA.startAnimation(animOut);
      layerB.startAnimation(animIn);
      
      animOut.setAnimationListener( new RegisterLayerAnimationListener(layerA));
   }
   
}
