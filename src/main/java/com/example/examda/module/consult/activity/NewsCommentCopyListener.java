/*
 * Copies the screen's copyText, set when the adapter highlighted a clicked comment, to the system
 * clipboard, shows a copied toast and dismisses the popup.
 */
package com.example.examda.module.consult.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

class NewsCommentCopyListener implements View.OnClickListener {

	final C05_NewsComments comments;
	private final PopupWindow popupWindow;

	NewsCommentCopyListener(C05_NewsComments activity, PopupWindow popupWindow) {
		this.comments = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// The clipboard manager class used here exists from Honeycomb on; on older systems the
		// click does nothing and the popup stays open.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) comments.context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(comments.copyText);
			ToastUtil.showToast(comments.context,comments.getResources().getString(R.string.newsDetailsC_copy));
			popupWindow.dismiss();
		}
	}
}
