package com.example.examda.module.own.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseFragmentActivity;
import com.example.examda.data.UserManager;

/**
 * 描述：第一步填写验证码以后，在此页面填写新的邮箱或手机
 */
public class NO06_ChangeModifyBindActivity extends BaseFragmentActivity {
   
   
   // The fragment of the first step.
   private PasswordRecoveryFragment firstFragment;
   
   
   // The fragment of the second step.
   private PasswordRecoveryFragment secondFragment;
   
   
   // "跳过"
   private TextView skipText;
   
   
   // This frame layout is for replacing sub-fragments.
   private FrameLayout fragmentContainer;
   
   
   // The code of inner request.
   private final int requestCode = 7;
   
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.no06_changemodifybindtel);
      
      // Title bar.
      setTitleBar(R.string.change_bind_title, R.color.title_bar_background, R.color.title_bar_text);
      setLeftIcon(R.drawable.title_back_icon);
      
      // The skip text is only shown when the current user has a bound value.
      skipText = (TextView)findViewById(R.id.skipText);
      // The skip text is hidden when no email is bound, so skipping is offered only when there is
      // a value to keep.
      if (TextUtils.isEmpty(UserManager.getInstance(context).getLoginInfo().getEmail())) {
         // Hide the skip text.
         skipText.setVisibility(View.GONE);
      } else {
         skipText.setVisibility(View.VISIBLE);
         skipText.setOnClickListener(new ModifyBindClickListener(this));
      }
      
      // Init fragment and a view for container.
      fragmentContainer = (FrameLayout)findViewById(R.id.bindFragmentContainer);
      firstFragment = new PasswordRecoveryFragment(2);
      // The first-step fragment reports its result to this listener, which leads to the second
      // step.
      firstFragment.setResultListener(new ModifyBindCallback(this));
      showFragment(firstFragment);
   }
   
   
   /**
    * Show the fragment.
    * 
    * @param fragment
    *           Fragment to show.
    */
   private void showFragment(Fragment fragment) {
      // Clean the old page.
      fragmentContainer.removeAllViews();
      // Put the latest one.
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.bindFragmentContainer, fragment);
      // Allows state loss, so the step switch also works when called after the state was saved, as
      // from onActivityResult.
      transaction.commitAllowingStateLoss();
   }
   
   
   /**
    * Show the second step.
    */
   final void switchToSecondStep() {
      // The skip text is not needed in the second step.
      skipText.setVisibility(View.GONE);
      
      // The title number two step label.
      ((TextView)findViewById(R.id.stepOneText)).setTextColor(getResources().getColor(R.color.step_text_inactive));
      ((TextView)findViewById(R.id.stepTwoText)).setTextColor(getResources().getColor(R.color.step_text_active));
      
      secondFragment = new PasswordRecoveryFragment(1);
      showFragment(secondFragment);
   }
   
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Moves to step two only for this page's request code and a RESULT_OK result.
      if (requestCode == this.requestCode && resultCode == RESULT_OK) {
         // Continue with the second step.
         switchToSecondStep();
      }
      super.onActivityResult(requestCode, resultCode, data);
   }
   
   
   @Override
   protected void onDestroy() {
      // Each fragment may not exist yet, so both are checked before their countdowns stop.
      if (firstFragment != null)
         firstFragment.stopCountdown();
      if (secondFragment != null)
         secondFragment.stopCountdown();
      super.onDestroy();
   }
   
}
