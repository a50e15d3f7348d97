/*
 * Change-binding screen that sets its layout and title bar, then puts a PasswordRecoveryFragment
 * built with argument 1 into contentContainer through a single committed transaction.
 */
package com.example.examda.module.own.newActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.example.examda.R;
import com.example.examda.activity.BaseFragmentActivity;

/**
 * 描述：我的--变更绑定邮箱或手机
 */
public class NO05_ModifyBindActivity extends BaseFragmentActivity {
   
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.no05_modifybindtelactivity);
      
      // Title bar.
      setTitleBar(R.string.bind_phone_title, R.color.title_bar_background, R.color.title_bar_text);
      setLeftIcon(R.drawable.title_back_icon);
      
      // Fragment.
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // replace removes any fragment already in contentContainer. If the activity is re-created,
      // the newly built fragment takes the slot.
      transaction.replace(R.id.contentContainer, new PasswordRecoveryFragment(1));
      transaction.commit();
   }
   
}
