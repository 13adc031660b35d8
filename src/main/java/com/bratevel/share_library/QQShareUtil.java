/*
 * Shares a title, summary, link and optional image to QQ through the Tencent SDK. The constructor
 * reads QQ app info from ShareCommonUtil and creates a Tencent instance from its first element.
 * shareToQQ stores the arguments, builds a Bundle of share parameters and hands it to that
 * instance with a listener whose callbacks do nothing. The context must be an Activity, since it
 * is cast when sharing.
 */
package com.bratevel.share_library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class QQShareUtil {
    private Context mContext;
    String appID;
    private String imageLocalPath;
    private String weburl;
    private String title;
    private String content;
	private UMSocialService mController;
    Tencent mTencent
    	;
    public QQShareUtil(Context context) {
        this.mContext = context;
        mController = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
        //--------------------------qq分享-------------------------------
        String [] appinfo = ShareCommonUtil.getQQAppInfo(mContext);
        // When no app info is returned, mTencent stays null and every later shareToQQ call returns
        // without sharing.
        if(appinfo != null){
            mTencent = Tencent.createInstance(appinfo[0], mContext);
        }
    }

	private void share() {
	}

    public void shareToQQ(final String title, String imageLocalPath, String weburl, String content) {
        this.title = title;
        this.imageLocalPath = imageLocalPath;
        this.weburl = weburl;
        this.content = content;
        Bundle params = new Bundle();
        params.putInt("req_type",
                1);
        params.putString("title", title);
        params.putString("summary",
        		content);
        params.putString("targetUrl", weburl);
        // A null image path leaves imageUrl out of the bundle rather than storing null.
        if(imageLocalPath !=null){
        	params.putString("imageUrl", imageLocalPath);
        }
        if (mTencent == null) {
            return;
        }
        mTencent.shareToQQ((Activity)mContext, params, new BaseUiListener());
    }

    class BaseUiListener implements IUiListener {

        public void onComplete(Object response) {
        }

        public void onError(UiError e) {
        }

        public void onCancel() {
        }
    }
}
