// Stand-in for the Tencent open SDK's IUiListener (the outcome callback of a QQ share or
// sign-in), which no registry serves. The three methods the app implements.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
