// Stand-in for the Umeng social SDK's RequestType (the kind of service asked of
// UMServiceFactory), which no registry serves. Only the constant the app uses.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
