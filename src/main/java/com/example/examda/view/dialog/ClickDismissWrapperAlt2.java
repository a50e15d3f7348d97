/*
 * Click handler that calls the wrapped listener when it is not null, then always dismisses the
 * static OptionDialog.dialog after the delegate returns.
 */
package com.example.examda.view.dialog;

import android.view.View;

class ClickDismissWrapperAlt2 implements android.view.View.OnClickListener {
 private final android.view.View.OnClickListener delegate;

 ClickDismissWrapperAlt2(android.view.View.OnClickListener listener) {
  delegate = listener;
 }
 
 @Override
 public void onClick(View v) {
  if (delegate != null) {
   delegate.onClick(v);
  }
  OptionDialog.dialog.dismiss();
 }
}
