/*
 * One media item of an article, able to cross process or Intent boundaries as a Parcelable.
 */
package com.bratevel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 文章中的一个媒体(图片等) **/
public final class ListItemSubMediaBean implements Parcelable {
	/**
	 * Builds instances from a Parcel, reading in the order that writeToParcel writes.
	 */
	public static final Parcelable.Creator<ListItemSubMediaBean> CREATOR = new ListItemSubMediaBeanCreator();
	public int height;
	public int width;
	public String id;
	public String url;
	public String mUrl;
	/** 不大于2的才保留 **/
	public int type;
	public String target;
	public int action;

	public ListItemSubMediaBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: two ints, three strings, an
	 * int, a string, an int. Changing either order alone corrupts every field read after the
	 * change.
	 */
	ListItemSubMediaBean(Parcel in) {
		height = in.readInt();
		width = in.readInt();
		id = in.readString();
		url = in.readString();
		mUrl = in.readString();
		type = in.readInt();
		target = in.readString();
		action = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(height);
		dest.writeInt(width);
		dest.writeString(id);
		dest.writeString(url);
		dest.writeString(mUrl);
		dest.writeInt(type);
		dest.writeString(target);
		dest.writeInt(action);
	}
}
