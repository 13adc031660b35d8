/*
 * Builds a settings panel for text size, brightness, night mode and sharing, shown through an
 * AnimatedPopup with animation off. The constructor sets the brightness bar from a 0..255 value
 * and restores the highlighted size button from the font_id preference. It then attaches listener
 * objects that call back into this class. Those listeners report through notifyTextSizeChanged,
 * notifyBrightnessChanged, refreshNightMode and the shared listener field, which is used only
 * after setListener has given it a value. FontSizeClickListener reads and updates
 * selectedFontViewId, fontSizePx and fontId directly.
 */
package com.bratevel.common.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.PrefsUtil;
import com.bratevel.newcustom.view.MyTextView2;
import com.bratevel.sdk.R;

/**
 * 字号选择弹出布局
 */
public final class FontSettingsPopup {
	// 弹出窗口基础布局解析器
	private LayoutInflater inflater;
	// 页单内容根布局
	private View root;
	// 背景阴影遮罩
	private View bgInvalid;
	// 主布局
	private View mainLayout;
	// 字体大小
	MyTextView2 smallText;
	MyTextView2 normalText;
	MyTextView2 bigText;
	//文字显示
	private TextView infoText;
	//亮度显示
	private TextView brightnessText;
	//亮度滚动条
	private SeekBar brightnessBar;
	//分享文字按钮
	private TextView shareText;
	//夜间模式
	private ImageView nightImage;
	// 动画PopupWindows
	private AnimatedPopup popup;
	//上下文
	Context context;
	//回调
	FontPanelListener listener;
	//文字大小
	int fontSizePx = 0;
	//文字大小类型
	int fontId;
	
	/**
	 * View id of the size button that is currently highlighted; FontSizeClickListener uses it to
	 * unhighlight the old button and to ignore taps on the current one.
	 */
	int selectedFontViewId;

	/**
	 * 
	 * @param context
	 * @param brightness 初始亮度（系统亮度 0..255）
	 */
	public FontSettingsPopup(Context context, int brightness) {

		// 加载布局
		inflater = LayoutInflater.from(context);
		this.context = context;
		root = inflater.inflate(R.layout.bratevel_pw_selete_more, null);
		bgInvalid = root.findViewById(R.id.pw_more_data_bg_invalid);
		mainLayout = root.findViewById(R.id.pw_more_data_main_ll);

		smallText = (MyTextView2) root.findViewById(R.id.pw_font_small_tv);
		normalText = (MyTextView2) root.findViewById(R.id.pw_font_normal_tv);
		bigText = (MyTextView2) root.findViewById(R.id.pw_font_big_tv);
		infoText = (TextView) root.findViewById(R.id.pw_font_info_tv);
		brightnessText = (TextView) root.findViewById(R.id.pw_liangdu_tv);

		smallText.applyStyle(ConstantUtil.getCommonColor(this.context), false);
		smallText.setTextColor(ConstantUtil.getCommonColor(this.context));
		normalText.applyStyle(ConstantUtil.getCommonColor(this.context), false);
		normalText.setTextColor(ConstantUtil.getCommonColor(this.context));
		bigText.applyStyle(ConstantUtil.getCommonColor(this.context), false);
		bigText.setTextColor(ConstantUtil.getCommonColor(this.context));

		brightnessBar = (SeekBar) root.findViewById(R.id.pw_liangdu_seekbar);
		shareText = (TextView) root.findViewById(R.id.pw_share_tv);
		shareText.setOnClickListener(new ShareClickListener(this));
		nightImage = (ImageView) root.findViewById(R.id.pw_night_imageview);
		// This runs before setListener can be called, so at construction it only sets the icon.
		refreshNightMode();
		nightImage.setOnClickListener(new NightModeClickListener(this));

		//设置亮度的初始值，由 0..255 换算为进度
		brightness = brightness * brightnessBar.getMax() / 255;
		if (brightness < 8) {
			brightness = 8;
		} else if (brightness > 98) {
			brightness = 98;
		}
		brightnessBar.setProgress(brightness);

		//设置进度监听器
		brightnessBar
				.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

		// 注册字号监听事件
		FontSizeClickListener listener = new FontSizeClickListener(this);
		smallText.setOnClickListener(listener);
		normalText.setOnClickListener(listener);
		bigText.setOnClickListener(listener);

		//构建PopupWindows
		popup = new AnimatedPopup(root, bgInvalid, mainLayout,false);

		//根据缓存中的font_id来选择文字大小样式
		fontId = root.getContext()
				.getSharedPreferences("font", Context.MODE_PRIVATE)
				.getInt("font_id", -1);
		// 0 selects small and 2 selects big; 1, and the default -1 when nothing was saved, both
		// select normal.
		switch (fontId) {
			//选的是小号
			case 0:
				selectedFontViewId = R.id.pw_font_small_tv;
				styleFontButton(smallText, true);
				break;
			case 2:
				selectedFontViewId = R.id.pw_font_big_tv;
				styleFontButton(bigText, true);
				break;
			default:
				selectedFontViewId = R.id.pw_font_normal_tv;
				styleFontButton(normalText, true);
				break;
		}
		
		// Chosen only here; toggling night mode later changes the icon and calls the listener, but
		// does not change this color.
		if (PrefsUtil.isReadMode(context)) {
			mainLayout.setBackgroundColor(context.getResources().getColor(R.color.read_night_bg_black));
		} else {
			mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
	}

	final void refreshNightMode() {
		if (PrefsUtil.isReadMode(root.getContext())) {
			nightImage
					.setImageResource(R.drawable.bratevel_ic_on);
		} else {
			nightImage
					.setImageResource(R.drawable.bratevel_ic_off);
		}
		// listener is null until setListener is called, and until then a mode change is not
		// reported.
		if (listener != null) {
			listener.onNightModeChanged();
		}
	}
	
	public final void show() {
		popup.show();
	}

	//通知字号改变
	public final void notifyTextSizeChanged(int size) {
		if (listener != null) {
			listener.onTextSizeChanged(size);
		}
	}
	//亮度变为改变
	protected final void notifyBrightnessChanged(int value, float brightness) {
		if (listener != null) {
			listener.onBrightnessChanged(value, brightness);
		}
	}

	public final void setListener(FontPanelListener listener) {
		this.listener = listener;
	}

	//定义字号样式
	public final void styleFontButton(MyTextView2 textView, boolean selected) {
		// A selected button gets the selected style with white text; an unselected one uses the
		// common color for both style and text.
		if (selected) {
			textView.applyStyle(ConstantUtil.getCommonColor(
					this.context), true);
			textView.setTextColor(textView.getResources().getColor(
					R.color.white));
		} else {
			textView.applyStyle(ConstantUtil.getCommonColor(
					this.context), false);
			textView.setTextColor(ConstantUtil.getCommonColor(
					this.context));
		}
	}

	public final void hide() {
		popup.hide();
	}



}
