// Stand-in for the Tencent open SDK's UiError (the error given to an IUiListener), which no
// registry serves. The app only names the type.
package com.tencent.tauth;

public class UiError {
}
