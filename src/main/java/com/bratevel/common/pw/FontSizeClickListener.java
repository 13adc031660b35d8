/*
 * Handles taps on the three text size buttons of FontSettingsPopup. A tap on a new size
 * unhighlights the old button, highlights the new one, reports the size, closes the panel and
 * saves the choice in the font preferences, where the FontSettingsPopup constructor reads font_id
 * back.
 */
package com.bratevel.common.pw;

import android.content.Context;
import android.view.View;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.newcustom.view.MyTextView2;
import com.bratevel.sdk.R;

final class FontSizeClickListener implements View.OnClickListener {
    final FontSettingsPopup owner;

	FontSizeClickListener(FontSettingsPopup fontSettingsPopup) {
		this.owner = fontSettingsPopup;
	}

	@Override
	public void onClick(View v) {
	    int id = v.getId();
	    // 如果点中的不是当前所选字号
	    if (id != this.owner.selectedFontViewId) {
	        // 让之前的默认字号不高亮
	        if (this.owner.selectedFontViewId == R.id.pw_font_small_tv) {
	            this.owner.styleFontButton(this.owner.smallText, false);
	        } else if (this.owner.selectedFontViewId == R.id.pw_font_normal_tv) {
	            this.owner.styleFontButton(this.owner.normalText, false);
	        } else if (this.owner.selectedFontViewId == R.id.pw_font_big_tv) {
	            this.owner.styleFontButton(this.owner.bigText, false);
	        }

	        // 更改字号高亮的情况
	        if (id == R.id.pw_font_small_tv) {
	            // The reported size is what ConstantUtil.convertpxTodip returns for 16, 18 or 20,
	            // paired with font id 0, 1 or 2.
	            this.owner.fontSizePx = ConstantUtil
	                    .convertpxTodip(this.owner.context, 16);
	            this.owner.fontId = 0;
	            // The cast holds because FontSettingsPopup sets this listener only on its three
	            // MyTextView2 buttons.
	            this.owner.styleFontButton((MyTextView2) v, true);
	        } else if (id == R.id.pw_font_normal_tv) {
	            this.owner.fontSizePx = ConstantUtil
	                    .convertpxTodip(this.owner.context, 18);
	            this.owner.fontId = 1;
	            this.owner.styleFontButton((MyTextView2) v, true);
	        } else if (id == R.id.pw_font_big_tv) {
	            this.owner.fontSizePx = ConstantUtil
	                    .convertpxTodip(this.owner.context, 20);
	            this.owner.fontId = 2;
	            this.owner.styleFontButton((MyTextView2) v, true);
	        }

	        // 回调文字改变事件
	        this.owner.notifyTextSizeChanged(this.owner.fontSizePx);

	        // 选中的ID
	        this.owner.selectedFontViewId = v.getId();

	        // 隐藏panel
	        this.owner.hide();

	        // 在xml记录所选文字大小
	        v.getContext()
	                .getSharedPreferences("font", Context.MODE_PRIVATE).edit()
	                .putInt("font_size", this.owner.fontSizePx)
	                .commit();
	        // 在xml记录所选文字类型
	        v.getContext()
	                .getSharedPreferences("font", Context.MODE_PRIVATE).edit()
	                .putInt("font_id", this.owner.fontId)
	                .commit();

	    }
	}
}
