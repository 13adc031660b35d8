/*
 * Package-private fields that hold the child views of one book cell and its root view, so they can
 * be reached without repeated lookups.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.TextProgressView;

public final class BookItemViewHolder {
	ImageView coverImage;
	TextProgressView progressView;
	ImageView shadowImage;
	TextView nameText;
	ImageView selectImage;
	ImageView hasAddImage;
	
	View rootView;
}
