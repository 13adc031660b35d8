/*
 * Rebuilds ListItemSubMediaBean objects from a Parcel through its Parcel constructor and allocates
 * typed arrays, as Android's Parcelable.Creator contract requires.
 */
package com.bratevel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ListItemSubMediaBeanCreator implements
		Parcelable.Creator<ListItemSubMediaBean> {

	@Override
	public ListItemSubMediaBean createFromParcel(Parcel source) {
		return new ListItemSubMediaBean(source);
	}

	@Override
	public ListItemSubMediaBean[] newArray(int size) {
		return new ListItemSubMediaBean[size];
	}

}
