/*
 * Performs the same cache lookup as ImageDownloadGetter, but a miss starts an
 * ImageDownloadThreadAlt, and a cached drawable is returned exactly as createFromPath builds it,
 * with no bounds set.
 */
package com.example.examda.module.newQuesBank.newDto;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.example.examda.config.AppConfig;
import com.example.examda.util.AppInstallChecker;
import com.bravoza.library.methods.tools.NetworkChecker;

import java.io.File;

class ImageDownloadGetterAlt implements Html.ImageGetter {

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
			// Creates the cache folder before the download needs it; any exception thrown by
			// mkdirs is ignored.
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
			} else {// 当不存在时,先进行下载
				// 以下载线程下
				new ImageDownloadThreadAlt(source, fileName).start();
			}
		}
		return drawable;
	}

}
