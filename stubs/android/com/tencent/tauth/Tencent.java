// Stand-in for the Tencent open SDK's Tencent (QQ sign-in and sharing), which no registry serves.
// There is no QQ app to hand the share to, so shareToQQ only reports a cancel to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (listener != null) {
			listener.onCancel();
		}
	}
}
