package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;
import android.util.Log;

import com.bratevel.common.bean.ArticleDetail;
import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.DetailBean;
import com.bratevel.common.handler.EncryptedZipHandler;
import com.bratevel.common.handler.ResultParser;
import com.bratevel.common.util.ConstantUtil;

final class ArticleLoadTask2 extends AsyncTask<Object, Object, Object> {
	final ReaderFragment fragment;
	final String articleId;
	ArticleLoadTask2(ReaderFragment m,String i){
		fragment = m;
		articleId = i;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Log.e("any", "cid"+articleId);
		// 本地
		if (fragment.isOffline()) {
			DetailBean detail = null;
			fragment.getLoadDataManager();
			String magId = fragment.getMagId();
			ArticleDetail od = ResultParser.parseArticleDetail(EncryptedZipHandler.readFile(magId,
					ConstantUtil.getArtcleFileZipDir(magId) + articleId + ".json"));
			// A cancelled or unparsable load returns null; when not cancelled, onPostExecute still
			// passes that null to setWebContentData.
			if (this.isCancelled()||od==null) {
				return null;
			}
			od.magId = fragment.getMagId();
			detail = fragment.getContentDataMananger().parseOfflineDetail(od);
			if (detail!=null) {
				// A parsed detail is marked status 1 and keeps the raw article for its title and
				// share fields.
				detail.status = 1;
				detail.articleDetail = od;
			}
			Log.e("any", "cid" + detail);
			return detail;
		} else {
			// 网络
			ArticleDetail od = (ArticleDetail) (fragment.getLoadDataManager().loadArticle(articleId));
			if (this.isCancelled()||od==null) {
				return null;
			}
			if (fragment.isInfor()) {//咨询
				DetailBean resultData;
				// A status other than 1 yields a bean with only status and message, so
				// onPostExecute leaves the item's title and share fields unchanged.
				if (od.status!=1) {
					resultData = new DetailBean();
					resultData.status = od.status;
					resultData.message = od.message;
				}else {
					resultData = fragment.getContentDataMananger().parseInfoDetail(od);
					if (resultData!=null) {
						resultData.status = 1;
						resultData.articleDetail = od;
					}		
				}
				
				Log.e("any", "cid" + resultData);
				return resultData;
			}else {//杂志
				DetailBean resultData;
				if (od.status!=1) {
					resultData = new DetailBean();
					resultData.status = od.status;
					resultData.message = od.message;
				}else {
					resultData = fragment.getContentDataMananger().parseMagazineDetail(od);
					if (resultData!=null) {
						resultData.status = 1;
						resultData.articleDetail = od;
					}		
				}
				Log.e("any", "cid" + resultData);
				return resultData;
			}

		}

	}

	@Override
	protected void onPostExecute(Object result) {
		DetailBean res = (DetailBean) result;
		super.onPostExecute(result);
		Log.e("any", "onPostExecute" + res);
		if (!isCancelled()) {
			Article item = fragment.subItem;
			// Title and share data are copied only when a raw article came back.
			if (res != null&&res.articleDetail!=null) {
				item.title = res.articleDetail.title;
				item.shareUrl = res.articleDetail.shareUrl;
				item.shareImage = res.articleDetail.shareImage;
			}
			Log.e("any", "-->"+String.valueOf(fragment.readLayout)+"==>"+res);
			// Content is applied only while readLayout exists.
			if (fragment.readLayout != null) {
				fragment.setWebContentData(res);
			}
		}
		
	}
}
