/*
 * Fetches the owner's cover bitmap off the UI thread: it tries the disk cache under a key built
 * from myClassId and the last path segment of coverpic, downloads and reads the cache once more if
 * that misses, then posts an empty message to the handler whether or not a bitmap was found.
 */
package com.example.examda.module.review.entitys;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bravoza.library.methods.util.BitmapProcessor;

class ImageLoadThread extends Thread {
	private final Handler handler;
	private final String url;
	final CourseClassInfo owner;
	ImageLoadThread(CourseClassInfo owner, String url, Handler handler) {
		this.owner = owner;
		this.url = url;
		this.handler = handler;
	}
	@Override
	public void run() {
		Looper.prepare();
		
		String[] split = owner.coverpic.split("/");
		// Example: myClassId "7" and coverpic "img/c.png" give the key "7_c.png".
		String k = String.format("%s_%s", owner.myClassId, split[split.length - 1]);
		
		// 尝试从本地加载
		owner.coverBitmap = new BitmapProcessor().loadFromDisk(k, url);
		
		if(owner.coverBitmap == null)
		{
			new BitmapProcessor().downloadImage(owner.coverpic, k, url);
			
			try {
				// 在网络上获取一次图片再重新从本地加载
				Thread.sleep(200);
			} catch(InterruptedException ex) {}
			
			owner.coverBitmap = new BitmapProcessor().loadFromDisk(k, url);
		}
		
		// 发送一条消息，通知主线程刷新
		handler.sendMessage(new Message());
        // The looper is quit first, so loop() returns at once and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
	}
}
