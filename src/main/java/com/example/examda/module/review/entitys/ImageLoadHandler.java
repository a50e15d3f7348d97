/*
 * Receives the finish message of ImageLoadThread on the thread that called loadImage, clears the
 * owner's loading flag and, if a bitmap arrived, calls loadImage again so it takes the
 * cached-bitmap path.
 */
package com.example.examda.module.review.entitys;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
	private final ImageView imageView;
	private final Integer placeholder;
	private final String url;
	final CourseClassInfo owner;
	ImageLoadHandler(CourseClassInfo owner, ImageView imageView,Integer placeholder,final String url) {
		this.owner = owner;
		this.imageView = imageView;
		this.placeholder =placeholder;
		this.url=url;
	}
	@Override
	public void handleMessage(Message msg) {
		owner.loading = false;
		if (owner.coverBitmap != null) {
			// 加载完成，主线程重新执行loadImage方法来显示它
			owner.loadImage(imageView,placeholder,url);
		}
	}
}
