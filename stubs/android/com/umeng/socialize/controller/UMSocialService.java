// Stand-in for the Umeng social SDK's UMSocialService (the share controller), which no registry
// serves. The app only keeps the object, so it has no members.
package com.umeng.socialize.controller;

public class UMSocialService {

	UMSocialService() {
	}
}
