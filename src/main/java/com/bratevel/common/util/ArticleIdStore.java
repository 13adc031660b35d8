/*
 * Stores an integer id under the given key in the private "mId_article" preferences file and
 * commits it synchronously.
 */
package com.bratevel.common.util;

import android.content.Context;

public final class ArticleIdStore {
	
	/**
	 * 保存文章的mId
	 * <p>
	 * @param context 上下文对象
	 */
	public static void saveArticleId(Context context, String fileName, int id) {
		context.getSharedPreferences("mId_article", Context.MODE_PRIVATE).edit().putInt(fileName, id).commit();
	}
}
