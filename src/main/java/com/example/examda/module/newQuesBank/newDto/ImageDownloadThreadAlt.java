/*
 * Background thread that ImageDownloadGetterAlt starts to download one image into the configured
 * page cache folder under the given file name; it behaves the same as ImageDownloadThread.
 */
package com.example.examda.module.newQuesBank.newDto;

import android.annotation.SuppressLint;

import com.example.examda.config.AppConfig;
import com.bravoza.library.methods.util.BitmapProcessor;

class ImageDownloadThreadAlt extends Thread {

	private String url;
	private String fileName;

	public ImageDownloadThreadAlt(String url, String fileName) {
		this.url = url;
		this.fileName = fileName;
	}

	@SuppressLint("SdCardPath")
	@Override
	public void run() {
		new BitmapProcessor().downloadImage(url, fileName,
				AppConfig.getInstance().pagePath);
		super.run();
	}

}
