/*
 * Serves images for HTML text from a cache folder on the SD card. When a file is not cached yet,
 * it starts an ImageDownloadThread and returns null, so that image appears only when the same text
 * is parsed again.
 */
package com.example.examda.module.newQuesBank.newDto;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.example.examda.config.AppConfig;
import com.example.examda.util.AppInstallChecker;
import com.bravoza.library.methods.tools.NetworkChecker;

import java.io.File;

class ImageDownloadGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		// 获取sd卡路径
		if (new NetworkChecker().getSdCardPath() != null) {
			AppInstallChecker aic = new AppInstallChecker();
			source = aic.resolveUrl(source);
			// 获取文件名
			String fileName = source.substring(source.lastIndexOf("/") + 1,
					source.length());
			String cachePath = new NetworkChecker().getSdCardPath()
					+ AppConfig.getInstance().pagePath;
			File cachePathFile = new File(cachePath);
			if (!cachePathFile.exists()) {
				try {
					cachePathFile.mkdirs();
				} catch (Exception e) {
				}
			}
			// 要指定到具体的文件名
			String filePath = cachePath + File.separator + fileName;

			// 先判断文件是否存在
			File file = new File(filePath);
			if (file.exists()) { // 当存在时,直接获取
				// 以文件路径获取一个Drawable对象
				drawable = Drawable.createFromPath(filePath);
				if (drawable != null) {
					// A drawable with no bounds has zero size, so the image's own pixel size is
					// used.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
				}
			} else {// 当不存在时,先进行下载
				// 以下载线程下
				new ImageDownloadThread(source, fileName).start();
			}
		}
		return drawable;
	}

}
