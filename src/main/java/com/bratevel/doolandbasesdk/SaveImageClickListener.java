package com.bratevel.doolandbasesdk;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.util_library.ToastUtil;

final class SaveImageClickListener implements View.OnClickListener {

	final NewImageReadActivity activity;

	SaveImageClickListener(NewImageReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Any exception is logged, and the user is told the save failed.
		try {
			String path;
			Bitmap bitmap;
			if (activity.hasLocalCache)
				// 如果为离线内容获取内容文件
				path = activity.getMediaFile(activity.imageView
						.getCurrentPage());
			else {
				int index = activity.imageView.getCurrentPage();
				// 第一页获取封面缓存路径，其他页获取期刊文件路径
				if (index == 0)
					path = BitmapLoadUtil
							.getBitmapLocalPath(activity.getApplicationContext(),
									activity.getMediaUrl(index));
				else
					path = ConstantUtil.getImageFilePath(activity
							.getMediaUrl(index));
			}
			// If no bitmap decodes from the chosen path, nothing is saved and no toast appears.
			bitmap = BitmapLoadUtil.getBitmapByFilePath(path);
			if (bitmap != null) {
				// insertImage returns a content URI string, or null on failure. Only a URI is
				// shown as a success in the toast.
				String imgPath = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
						bitmap, null, null);
				if (imgPath != null)
					ToastUtil.show(activity, "保存成功,路径：" + imgPath);
				else
					ToastUtil.show(activity, "保存失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(activity, "保存失败");
		}
	}
}
