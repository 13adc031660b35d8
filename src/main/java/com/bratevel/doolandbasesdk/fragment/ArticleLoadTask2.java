/*
 * Loads one article's rendered detail off the UI thread and hands it to the reader fragment.
 * Offline, the article JSON is decrypted from the magazine's local zip directory and built with
 * buildArticleHtml. Online, it is fetched through the load data manager and built with
 * buildArticleHtmlWithImages for the information feed, or with buildArticleHtmlStripped for
 * magazines. The result has index 1 on success or the server status otherwise. It is null when the
 * task is cancelled, the article is missing or the build fails. onPostExecute copies title and
 * share fields into fragment.subItem and passes the bean, even a null one, to setWebContentData.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;
import android.util.Log;

import com.bratevel.common.bean.ArticleDetail;
import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.DetailBean;
import com.bratevel.common.handler.EncryptedZipHandler;
import com.bratevel.common.handler.ResultParser;
import com.bratevel.common.util.ConstantUtil;

final class ArticleLoadTask2 extends AsyncTask<Void, Void, DetailBean> {
	final ReaderFragment fragment;
	final String articleId;
	ArticleLoadTask2(ReaderFragment fragment,String articleId){
		this.fragment = fragment;
		this.articleId = articleId;
	}

	@Override
	protected DetailBean doInBackground(Void... params) {
		Log.e("any", "cid"+articleId);
		// 本地
		if (fragment.isOffline()) {
			DetailBean detail = null;
			fragment.getLoadDataManager();
			String magId = fragment.getMagId();
			ArticleDetail od = ResultParser.parseArticleDetail(EncryptedZipHandler.decryptFile(magId,
					ConstantUtil.getArtcleFileZipDir(magId) + articleId + ".json"));
			// Cancellation is checked after the slow decrypt and parse, so a cancelled task skips
			// building HTML and returns null.
			if (this.isCancelled()||od==null) {
				return null;
			}
			od.magazineId = fragment.getMagId();
			detail = fragment.getContentDataMananger().buildArticleHtml(od);
			if (detail!=null) {
				// A parsed detail is marked index 1 (success) and keeps the raw article in info for
				// its title and share fields.
				detail.index = 1;
				detail.info = od;
			}
			Log.e("any", "cid" + detail);
			return detail;
		} else {
			// 网络
			ArticleDetail od = (ArticleDetail) (fragment.getLoadDataManager().getArticleDetail(articleId));
			// The network path has the same early exit; a null detail here means the fetch gave
			// nothing to show.
			if (this.isCancelled()||od==null) {
				return null;
			}
			if (fragment.isInfor()) {//咨询
				DetailBean resultData;
				// A status other than 1 yields a bean with only index and message (coverUrl), so
				// onPostExecute leaves the item's title and share fields unchanged.
				if (od.status!=1) {
					resultData = new DetailBean();
					resultData.index = od.status;
					resultData.coverUrl = od.error;
				}else {
					resultData = fragment.getContentDataMananger().buildArticleHtmlWithImages(od);
					if (resultData!=null) {
						resultData.index = 1;
						resultData.info = od;
					}		
				}
				
				Log.e("any", "cid" + resultData);
				return resultData;
			}else {//杂志
				DetailBean resultData;
				// The magazine branch handles status the same way as the information branch above
				// and differs only in using the stripped HTML builder.
				if (od.status!=1) {
					resultData = new DetailBean();
					resultData.index = od.status;
					resultData.coverUrl = od.error;
				}else {
					resultData = fragment.getContentDataMananger().buildArticleHtmlStripped(od);
					if (resultData!=null) {
						resultData.index = 1;
						resultData.info = od;
					}		
				}
				Log.e("any", "cid" + resultData);
				return resultData;
			}

		}

	}

	@Override
	protected void onPostExecute(DetailBean res) {
		super.onPostExecute(res);
		Log.e("any", "onPostExecute" + res);
		if (!isCancelled()) {
			Article item = fragment.subItem;
			if (res != null&&res.info!=null) {
				item.title = res.info.title;
				item.shareUrl = res.info.shareUrl;
				item.shareImage = res.info.shareImage;
			}
			Log.e("any", "-->"+String.valueOf(fragment.readLayout)+"==>"+res);
			// A null readLayout skips rendering, while a null res still reaches setWebContentData
			// whenever the layout exists.
			if (fragment.readLayout != null) {
				fragment.setWebContentData(res);
			}
		}
		
	}
}
