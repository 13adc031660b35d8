/*
 * Draws the reader's overlay on top of an EPUB page: a top bar, a bottom bar that switches between
 * a reading panel (previous/next, page seek bar) and a settings panel (font size, brightness, line
 * spacing, day/night), and a drawer that slides in from the left to list the table of contents or
 * the bookmarks. The host feeds it data through the public setters, and every user action ends in
 * one of the abstract hooks that a subclass implements. Shared state lives partly in fields
 * (totalPage, currentArticleIndex, handleAble, the drawer's active tab) and partly in view tags:
 * muluV's tag records whether the drawer is shown, and setV's tag records which bottom panel is
 * up. The day/night choice is kept in PreferencesUtil, and both list adapters reread it each time
 * they are notified, so the mode must be saved before they are refreshed.
 */
package com.bratevel.common.epub.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.epub.bean.BookMarkBean;
import com.bratevel.common.epub.bean.LocalBookMuluBean;
import com.bratevel.common.epub.bean.PageBean;
import com.bratevel.common.epub.util.AnimationUtils;
import com.bratevel.common.epub.util.PreferencesUtil;
import com.bratevel.common.epub.util.ToastUtil;
import com.bratevel.epublibrary.R;

import java.util.List;

public abstract class OutUIView extends RelativeLayout{
	private View topLayout;
	private View topLl;
	private ImageView backIv;
	private ImageView shareIv;
	private ImageView bookMarkIv;
	private View bottomLayout;
	private View bottomLl;
	private View bottomReadLl;
	private View bottomSettingLl;
	private TextView articleTitleTv;
	private TextView upTv;
	private TextView progressTv;
	private TextView nextTv;
	private TextView zihaoTv;
	private TextView smallTv;
	private TextView sizeTv;
	private TextView largerTv;
	private TextView brightnessTv;
	private TextView jianjuTv;
	private TextView oneTv;
	private TextView onehalfTv;
	private TextView twoTv;
	private ImageView sunSmallIv;
	private ImageView sunBigIv;
	private ImageView rijianIv;
	private ImageView yejianIv;
	private MySeekBar readBar;
	private MySeekBar brightnessBar;
	private TextView muluV;
	private TextView setV;
 
	private View muluLayout;
	private View muluParanLl;
	private View muluLl;
	private TextView epubNameTv;
	private ImageView hideMuluIv;
	private TextView muluTv;
	private TextView bookmarkTv;
	
	private ListView muluBookmarkLv;
	
	private MuluAdapter muluAdapter;
	private BookmarkAdapter bookmarkAdapter;
	
	/**
	 * Page count of the book as last given to setReadProgress; 0 means it is not known yet, and
	 * the seek bar then shows the placeholder text instead of a page.
	 */
	private int totalPage;
	/**
	 * Position in the table of contents that gets the highlighted row; also the row the list jumps
	 * to when the drawer opens.
	 */
	private int currentArticleIndex;
	/**
	 * Gates the font-size and line-spacing buttons; while false, their taps do not reach the
	 * subclass hooks.
	 */
	private boolean handleAble;
	/**
	 * Which list the drawer shows; it starts on the table of contents, matching the adapter set in
	 * init.
	 */
	private MuluBookmarkType muluBookmarkType = MuluBookmarkType.mulu;
	/**
	 * 是否已经显示了菜单
	 */
	private boolean isShowMenu = false;
	
	/**
	 * Fed every touch that passes through this layout by onInterceptTouchEvent; its listener only
	 * reacts to scrolls.
	 */
	public GestureDetector gestureDetector;
	/**
	 * Width in pixels used as the slide distance, so the drawer starts and ends fully off screen
	 * to the left.
	 */
	private int screenWidth;

	/**
	 * Inflates the overlay layout into this view before init looks up the child views. The click
	 * listener l and gestureListener are field initialisers, so they are already set when init
	 * runs.
	 */
	public OutUIView(Context context,AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater.from(context).inflate(R.layout.epub_view_out_ui, this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		init();
	}
	
	/**
	 * Colours the selected line-spacing option green and the other two in the day or night text
	 * colour. The float is compared exactly with 1, 1.5 and 2; any other value leaves all three
	 * colours as they were.
	 */
	private void setSelectJianju(float linespace,boolean isNight) {
		if (linespace == 1) {
			oneTv.setTextColor(getResources().getColor(R.color.green));
			if (isNight) {
				onehalfTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				twoTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
			}else {
				onehalfTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				twoTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
			}
		}else if (linespace == 1.5) {
			onehalfTv.setTextColor(getResources().getColor(R.color.green));
			if (isNight) {
				oneTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				twoTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
			}else {
				oneTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				twoTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
			}
			
		}else if (linespace == 2) {
			twoTv.setTextColor(getResources().getColor(R.color.green));
			if (isNight) {
				oneTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				onehalfTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
			}else {
				oneTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				onehalfTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
			}
			
		}
		
	}
 
	
	/**
	 * 设置夜间模式还是白天模式
	 * 
	 * @param isNight
	 */
	private void setReadMole(boolean isNight) {
			// Saved first because setSelectJianju below and both adapters' notifyDataSetChanged
			// read state from PreferencesUtil; saving later would redraw the lists in the old
			// mode.
			PreferencesUtil.saveReadModel(getContext(), isNight);
			if (isNight) {
				topLl.setBackgroundResource(R.color.read_night_cover);
				backIv.setImageResource(R.drawable.epub_back_night);
				shareIv.setImageResource(R.drawable.epub_share_night);
				bookMarkIv.setImageResource(R.drawable.epub_book_mark_night);
				bottomLl.setBackgroundResource(R.color.read_night_cover);
				upTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				progressTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				nextTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				zihaoTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				smallTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				sizeTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				largerTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				brightnessTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				jianjuTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				
				// Recolours the spacing options from the stored line space, so the selected option
				// keeps its green after the mode switch.
				setSelectJianju(PreferencesUtil.getLineSpace(getContext()), true);
				
				sunSmallIv.setImageResource(R.drawable.epub_sun_small_night);
				sunBigIv.setImageResource(R.drawable.epub_sun_big_night);
				rijianIv.setImageResource(R.drawable.epub_rijian_night);
				yejianIv.setImageResource(R.drawable.epub_yejian_night);
				
				// setCompoundDrawables draws nothing for a drawable without bounds, so they are
				// set to its intrinsic size before it is placed above the text.
				Drawable muluDrawable = getResources().getDrawable(R.drawable.epub_mulu_night);
				muluDrawable.setBounds(0, 0, muluDrawable.getMinimumWidth(), muluDrawable.getMinimumHeight());
				muluV.setCompoundDrawables(null, muluDrawable, null, null);
				muluV.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				Drawable setDrawable = getResources().getDrawable(R.drawable.epub_setting_night);
				setDrawable.setBounds(0, 0, setDrawable.getMinimumWidth(), setDrawable.getMinimumHeight());
				setV.setCompoundDrawables(null, setDrawable, null, null);
				setV.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				
				muluLl.setBackgroundResource(R.color.read_night_cover);
				epubNameTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				hideMuluIv.setImageResource(R.drawable.epub_mulu_hide_night);
				muluBookmarkLv.setDivider(getResources().getDrawable(R.drawable.epub_mulu_lv_divider_night));
				muluBookmarkLv.setDividerHeight(1);
			}else {
				topLl.setBackgroundResource(R.color.read_day_cover);
				backIv.setImageResource(R.drawable.epub_back_day);
				shareIv.setImageResource(R.drawable.epub_share_day);
				bookMarkIv.setImageResource(R.drawable.epub_book_mark_day);
				bottomLl.setBackgroundResource(R.color.read_day_cover);
				upTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				progressTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				nextTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				zihaoTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				smallTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				sizeTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				largerTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				brightnessTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				jianjuTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				
				setSelectJianju(PreferencesUtil.getLineSpace(getContext()), false);
				
				sunSmallIv.setImageResource(R.drawable.epub_sun_small_day);
				sunBigIv.setImageResource(R.drawable.epub_sun_big_day);
				rijianIv.setImageResource(R.drawable.epub_rijian_day);
				yejianIv.setImageResource(R.drawable.epub_yejian_day);
				Drawable muluDrawable = getResources().getDrawable(R.drawable.epub_mulu_day);
				muluDrawable.setBounds(0, 0, muluDrawable.getMinimumWidth(), muluDrawable.getMinimumHeight());
				muluV.setCompoundDrawables(null, muluDrawable, null, null);
				muluV.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				Drawable setDrawable = getResources().getDrawable(R.drawable.epub_setting_day);
				setDrawable.setBounds(0, 0, setDrawable.getMinimumWidth(), setDrawable.getMinimumHeight());
				setV.setCompoundDrawables(null, setDrawable, null, null);
				setV.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				
				muluLl.setBackgroundResource(R.color.read_day_cover);
				epubNameTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				hideMuluIv.setImageResource(R.drawable.epub_mulu_hide_day);
				muluBookmarkLv.setDivider(getResources().getDrawable(R.drawable.epub_mulu_lv_divider_day));
				muluBookmarkLv.setDividerHeight(1);
			}
			// Repaints the drawer tabs for the new mode using the tab that is active now.
			changeMuluBookmarkBg(muluBookmarkType,isNight);
		
			// Both adapters reread the saved mode inside notifyDataSetChanged, so this redraws
			// their rows in the new colours.
			muluAdapter.notifyDataSetChanged();
			bookmarkAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Paints the two drawer tabs so the given one looks selected and puts its adapter on the list.
	 * The parameter has the same name as the field, so the assignments inside set only the
	 * parameter; callers that switch tabs set the field themselves before calling.
	 */
	private void changeMuluBookmarkBg(
			MuluBookmarkType muluBookmarkType, boolean isNight) {
		if (muluBookmarkType == MuluBookmarkType.mulu) {
			if (isNight) {
				muluTv.setBackgroundResource(R.drawable.epub_mulu_night_select_bg);
				bookmarkTv.setBackgroundResource(R.drawable.epub_bookmark_night_unselect_bg);
				muluTv.setTextColor(getResources().getColor(R.color.white));
				bookmarkTv.setTextColor(getResources().getColor(R.color.white));
			}else {
				muluTv.setBackgroundResource(R.drawable.epub_mulu_day_select_bg);
				bookmarkTv.setBackgroundResource(R.drawable.epub_bookmark_day_unselect_bg);
				muluTv.setTextColor(getResources().getColor(R.color.white));
				bookmarkTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
			}
			muluBookmarkType = MuluBookmarkType.mulu;
			muluBookmarkLv.setAdapter(muluAdapter);
		}else if (muluBookmarkType == MuluBookmarkType.bookmark) {
			if (isNight) {
				muluTv.setBackgroundResource(R.drawable.epub_mulu_night_unselect_bg);
				bookmarkTv.setBackgroundResource(R.drawable.epub_bookmark_night_select_bg);
				muluTv.setTextColor(getResources().getColor(R.color.white));
				bookmarkTv.setTextColor(getResources().getColor(R.color.white));
			}else {
				muluTv.setBackgroundResource(R.drawable.epub_mulu_day_unselect_bg);
				bookmarkTv.setBackgroundResource(R.drawable.epub_bookmark_day_select_bg);
				bookmarkTv.setTextColor(getResources().getColor(R.color.white));
				muluTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
			}
			muluBookmarkType = MuluBookmarkType.bookmark;
			muluBookmarkLv.setAdapter(bookmarkAdapter);
		}
	}

	/**
	 * Opens or closes the drawer with a 300 ms horizontal slide. On open it scrolls the list to
	 * the current article and, once the slide has finished, adds a translucent dark backdrop and
	 * marks muluV's tag as shown. On close it removes the backdrop at once, slides the drawer out
	 * to GONE, marks the tag hidden after 300 ms, and also hides the menu bars.
	 */
	public void showHideMulu(boolean isShow){
		if (isShow) {
			AnimationUtils.slideX(muluLayout,-screenWidth, 0, 300, View.VISIBLE);
			
			if (muluAdapter.getCount()>=currentArticleIndex) {
				muluBookmarkLv.setSelection(currentArticleIndex);
			}
			// The tag only changes after the animation time, so isShowMulu and the toggle button
			// still report the old state while the drawer is moving.
			muluLayout.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					muluLayout.setBackgroundColor(Color.parseColor("#88151515"));
					muluV.setTag(MuluType.show);
				}
			}, 300);
		}else {
			// The backdrop is cleared before the slide starts so the dark tint does not travel
			// with the drawer.
			muluLayout.setBackgroundColor(0);
			AnimationUtils.slideX(muluLayout, 0, -screenWidth, 300, View.GONE);
			muluLayout.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					muluV.setTag(MuluType.hide);
				}
			}, 300);
			showHideMenu(false);
		}
		
	}
	
	/**
	 * 目前是否显示目录
	 * @return
	 */
	public boolean isShowMulu(){
		// Reads the tag set by showHideMulu's delayed runnables, so it switches about 300 ms after
		// an open or close starts.
		return muluV.getTag() == MuluType.show;
	}
	
	/**
	 * Looks up every child view, hides the bars and the drawer, sets the initial tags, wires the
	 * click and seek bar listeners, and applies the saved day/night mode. The adapters must exist
	 * before setReadMole runs, because it notifies both of them.
	 */
	private void init(){
		topLayout = findViewById(R.id.epub_top_bar);
		topLayout.setVisibility(View.GONE);
		topLl = findViewById(R.id.epub_top_ll);
		backIv = (ImageView)findViewById(R.id.epub_back_iv);
		shareIv = (ImageView)findViewById(R.id.epub_share_iv);
		bookMarkIv = (ImageView)findViewById(R.id.epub_book_mark_iv);
		
		bottomLayout = findViewById(R.id.epub_bottom_bar);
		bottomLayout.setVisibility(View.GONE);
		bottomLl = findViewById(R.id.epub_bottom_ll);
		bottomReadLl = findViewById(R.id.bottom_read_ll);
		bottomSettingLl = findViewById(R.id.bottom_setting_ll);
		
		articleTitleTv = (TextView)findViewById(R.id.article_title_tv);
		upTv = (TextView)findViewById(R.id.epub_up_tv);
		progressTv = (TextView)findViewById(R.id.epub_progress_tv);
		nextTv = (TextView)findViewById(R.id.epub_next_tv);
		zihaoTv = (TextView)findViewById(R.id.text_zihao_tv);
		smallTv = (TextView)findViewById(R.id.change_small_tv);
		sizeTv = (TextView)findViewById(R.id.text_size_tv);
		largerTv = (TextView)findViewById(R.id.change_larger_tv);
		brightnessTv = (TextView)findViewById(R.id.brightness_tv);
		jianjuTv = (TextView)findViewById(R.id.jianju_tv);
		oneTv = (TextView)findViewById(R.id.jianju_one_tv);
		onehalfTv = (TextView)findViewById(R.id.jianju_one_half_tv);
		twoTv = (TextView)findViewById(R.id.jianju_two_tv);
		
		sunSmallIv = (ImageView)findViewById(R.id.sun_small_iv);
		sunBigIv = (ImageView)findViewById(R.id.sun_big_iv);
		rijianIv = (ImageView)findViewById(R.id.rijian_iv);
		yejianIv = (ImageView)findViewById(R.id.yejian_iv);
		readBar = (MySeekBar)findViewById(R.id.epub_read_sb);
		brightnessBar = (MySeekBar)findViewById(R.id.brightness_sb);
		muluV = (TextView)findViewById(R.id.epub_mulu_tv);
		// Tag read by the click listener, the gesture listener and isShowMulu to know whether the
		// drawer is open.
		muluV.setTag(MuluType.hide);
		setV = (TextView)findViewById(R.id.epub_setting_tv);
		// Tag that tells the settings button which bottom panel is showing; it starts on the
		// reading panel.
		setV.setTag(SettingType.read);
		
		muluLayout = findViewById(R.id.epub_mulu_bar);
		muluLayout.setVisibility(View.GONE);
		muluParanLl = findViewById(R.id.epub_mulu_layout);
		muluLl = findViewById(R.id.epub_mulu_ll);
		
		epubNameTv = (TextView)findViewById(R.id.epub_name_tv);
		hideMuluIv = (ImageView)findViewById(R.id.hide_mulu_iv);
		muluTv = (TextView)findViewById(R.id.mulu_tv);
		bookmarkTv = (TextView)findViewById(R.id.bookmark_tv);
		
		muluBookmarkLv = (ListView)findViewById(R.id.mulu_bookmark_lv);
		
		muluAdapter = new MuluAdapter(getContext());
		bookmarkAdapter = new BookmarkAdapter(getContext());
		
		muluBookmarkLv.setAdapter(muluAdapter);
		
		backIv.setOnClickListener(l);
		shareIv.setOnClickListener(l);
		bookMarkIv.setOnClickListener(l);
		muluV.setOnClickListener(l);
		setV.setOnClickListener(l);
		rijianIv.setOnClickListener(l);
		yejianIv.setOnClickListener(l);
		smallTv.setOnClickListener(l);
		largerTv.setOnClickListener(l);
		oneTv.setOnClickListener(l);
		onehalfTv.setOnClickListener(l);
		twoTv.setOnClickListener(l);
		upTv.setOnClickListener(l);
		nextTv.setOnClickListener(l);
		// Turns a seek bar percentage into a page number: with totalPage 200 and progress 37, page
		// is 200 * 37 / 100 = 74. Progress 0 gives 0, which is raised to page 1. The label follows
		// the drag, but readPage is only called once the user's finger lifts, so dragging does not
		// load a page at every step.
		readBar.setIProgressChange(new MySeekBar.IProgressChange() {
			
			@Override
			public void onProgressChange(int progress, boolean isChangeByUser,
					boolean fingerUp) {
				// Covers a page count that is not computed yet and avoids showing a page out of 0.
				if (totalPage == 0) {
					progressTv.setText("计算中...");
				}else {
					int page = totalPage * progress / 100;
					page = page < 1 ? 1 : page;
					if (isChangeByUser) {
						progressTv.setText(page+"/"+totalPage);
					}
					if (isChangeByUser && fingerUp) {
						Log.i("any", "progress.."+progress+"==>"+page);
						readPage(page);
					}
				}
			}
		});
		brightnessBar.setIProgressChange(new MySeekBar.IProgressChange() {
			
			@Override
			public void onProgressChange(int progress, boolean isChangeByUser,
					boolean fingerUp) {
				// Only a drag by the user sets the brightness; setBrightProgress just moves the bar.
				if (isChangeByUser) brightnessChage(progress);
			}
		});
		// These three share the listener l, which tells them apart by view id.
		hideMuluIv.setOnClickListener(l);
		muluTv.setOnClickListener(l);
		bookmarkTv.setOnClickListener(l);
		
		// Paints the whole overlay in the saved mode; it also writes that same mode back to
		// preferences.
		setReadMole(PreferencesUtil.getReadModel(getContext()));
		
		// Built last; the listener it wraps is already set as a field initialiser.
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}
	
	/**
	 * 显示和隐藏出menu
	 * @param isShowMenu
	 */
	public void showHideMenu(boolean isShowMenu){
		// Opening always starts on the reading panel with the article title shown and resets
		// setV's tag to match, whatever panel was open when the menu last closed.
		if (isShowMenu) {
			topLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomSettingLl.setVisibility(View.GONE);
			bottomReadLl.setVisibility(View.VISIBLE);
			articleTitleTv.setVisibility(View.VISIBLE);
			setV.setTag(SettingType.read); 
		}else {
			/*隐藏目录书签*/
			if(muluLayout.getVisibility() == View.VISIBLE){
				showHideMulu(false);
			}
			
			topLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			
		}
		// Recorded after the views change, so isShowMenu reports the state just applied.
		this.isShowMenu = isShowMenu;
	}
	
	/**
	 * Passes each touch to the gesture detector but returns the parent's normal result, so child
	 * views still receive the events.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * 目前是否显示了菜单
	 * 
	 * @return
	 */
	public boolean isShowMenu() {
		return isShowMenu;
	}
	
	/**
	 * Replaces the table of contents list and redraws the drawer.
	 */
	public void setMuluDatas(List<LocalBookMuluBean> datas){
		muluAdapter.setDatas(datas);
	}
	
	/**
	 * The list is stored as given, so deleting a bookmark in the drawer removes it from this same
	 * list object.
	 */
	public void setBookMarkDatas(List<BookMarkBean> datas){
		bookmarkAdapter.setDatas(datas);
	}
	
	/**
	 * 追加书签
	 * @param datas
	 */
	public void appendsBookmarks(List<BookMarkBean> datas){
		bookmarkAdapter.appendDatas(datas);
	}
	
	/**
	 * 设置亮度进度条显示
	 * @param progress
	 */
	public void setBrightProgress(int progress){
		brightnessBar.setProgress(progress);
	}
	
	/**
	 * Updates the label and seek bar from the reader's position: current 50 of total 200 gives 50
	 * * 100 / 200 = 25 percent. A total of 0 shows the placeholder text and resets the bar, which
	 * also keeps the division from running with a zero divisor.
	 */
	public void setReadProgress(int current,int total){
		totalPage = total;
		if (total == 0) {
			progressTv.setText("计算中...");
			readBar.setProgress(0);
		}else {
			progressTv.setText(current+"/"+total);
			readBar.setProgress(current * 100/total);
		}
	}
	
	/** 
	 * 设置每篇目录的位置索引
	 * @param pageList
	 */
	public void setPageCounts(List<PageBean> pageList) {
		muluAdapter.setPageCount(pageList);
	}
	
	public List<PageBean> getPageCounts(){
		return muluAdapter.getPageCout();
	}
	
	public void setBookEpubTitle(String docTitle){
		epubNameTv.setText(docTitle);
	}
	
	/**
	 * Only 30, 25, 20 and 15 have labels; any other size leaves the label text unchanged.
	 */
	public void setFontSize(int size){
		if (size == 30) {
			sizeTv.setText("特大");
		}else if (size == 25) {
			sizeTv.setText("大");
		}else if (size == 20) {
			sizeTv.setText("中");
		}else if (size == 15) {
			sizeTv.setText("小");
		}
	}
	
	public void setArticleTitle(String articleTitle){
		articleTitleTv.setText(articleTitle);
	}
	
	/**
	 * 设置当前文章索引，目录要highlight显示
	 * @param index
	 */
	public void setCurentArticleIndex(int index){
		currentArticleIndex = index;
		muluAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 是否允许处理响应操作
	 * @param handleAble
	 */
	public void setHandleAble(boolean handleAble) {
		this.handleAble = handleAble;
	}
	
	/**
	 * Lists the table of contents in the drawer, highlighting the row at currentArticleIndex and,
	 * when page data is present, adding a page number to each title. A row tap closes the drawer
	 * and calls goToArticle.
	 */
	private class MuluAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		private List<LocalBookMuluBean> datas;
		private boolean isNight;
		private List<PageBean> pageList;
		
		public MuluAdapter(Context context){
			this.context = context;
			inflater = LayoutInflater.from(context);
			// Cached mode used by getView; refreshed from preferences on every
			// notifyDataSetChanged.
			isNight = PreferencesUtil.getReadModel(context);
		}
		
		public void setDatas(List<LocalBookMuluBean> datas){
			this.datas = datas;
			notifyDataSetChanged();
		}
		
		/**
		 * 设置每篇文章的位置索引
		 * @param pageList
		 */
		public void setPageCount(List<PageBean> pageList){
			this.pageList = pageList;
			notifyDataSetChanged();
		}
		
		public List<PageBean> getPageCout(){
			return pageList;
		}
		
		@Override
		public int getCount() {
			// With no data set yet the list is empty instead of failing on a null list.
			return datas == null ? 0 : datas.size();
		}

		@Override
		public LocalBookMuluBean getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Rereading the mode here lets a plain notify after a day/night switch recolour every row.
		 */
		@Override
		public void notifyDataSetChanged() {
			isNight = PreferencesUtil.getReadModel(context);
			super.notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holderView;
			// Reuses recycled rows through the holder so findViewById runs only when a row is
			// first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.epub_item_mulu_new, null);
				
				holderView = new HolderView();
				holderView.titleTv = (TextView)convertView.findViewById(R.id.item_name_tv);
				convertView.setTag(holderView);
			}else {
				holderView = (HolderView)convertView.getTag();
			}
			
			// Each row's colour and background are set every time because a recycled row may have
			// been the highlighted one before.
			if (isNight) {
				holderView.titleTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				if (position == currentArticleIndex) {
					convertView.setBackgroundResource(R.drawable.epub_item_mulu_night_select_bg);
					holderView.titleTv.setTextColor(getResources().getColor(R.color.black));
				}else {
					convertView.setBackgroundResource(R.drawable.epub_item_mulu_night_selecttor);
				}
			}else {
				holderView.titleTv.setTextColor(getResources().getColor(R.color.read_day_tv_color));
				if (position == currentArticleIndex) {
					convertView.setBackgroundResource(R.drawable.epub_item_mulu_day_select_bg);
					holderView.titleTv.setTextColor(getResources().getColor(R.color.read_night_tv_color));
				}else {
					convertView.setBackgroundResource(R.drawable.epub_item_mulu_day_selecttor);
				}
			}
			final LocalBookMuluBean item = getItem(position);
			// Stores the row's position in the bean so goToArticle can tell which article was
			// chosen.
			item.index = position;
			String pageCout = "";
			// Rows beyond the end of pageList, or all rows when it is null, show the title with no
			// page suffix.
			if (pageList != null && pageList.size() > position) {
				pageCout = "--"+pageList.get(position).prePage+"页";
			}
			holderView.titleTv.setText(item.title+pageCout);
			// A new listener is made per bind so it captures the bean for this position, not one
			// left on a recycled row.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showHideMulu(false);
					goToArticle(item);
				}

			});
			return convertView;
		}
		
		
		class HolderView{
			TextView titleTv;
		}
	}
	
	/**
	 * Lists bookmarks in the drawer with title, content and time. Tapping a row goes to that
	 * bookmark and closes the drawer; tapping the delete icon removes it from the list and tells
	 * the subclass.
	 */
	private class BookmarkAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		private List<BookMarkBean> datas;
		private boolean isNight;
		
		public BookmarkAdapter(Context context){
			this.context = context;
			inflater = LayoutInflater.from(context);
			isNight = PreferencesUtil.getReadModel(context);
		}
		
		public void setDatas(List<BookMarkBean> datas){
			this.datas = datas;
			notifyDataSetChanged();
		}
		
		/**
		 * Adds to the same list object given to setDatas, so the caller's list grows too; nothing
		 * happens until setDatas has supplied a list.
		 */
		public void appendDatas(List<BookMarkBean> datas){
			if (this.datas != null) {
				this.datas.addAll(datas);
				notifyDataSetChanged();
			}
		}
		
		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public BookMarkBean getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void notifyDataSetChanged() {
			isNight = PreferencesUtil.getReadModel(context);
			super.notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holderView;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.epub_item_bookmark, null);
				holderView = new HolderView();
				holderView.titleTv = (TextView)convertView.findViewById(R.id.item_bookmark_title_tv);
				holderView.contentTv = (TextView)convertView.findViewById(R.id.item_id_bookmark_content_tv);
				holderView.timeTv = (TextView)convertView.findViewById(R.id.item_bookmark_time_tv);
				holderView.deleteTv = (ImageView)convertView.findViewById(R.id.item_bookmark_iv);
				convertView.setTag(holderView);
			}else {
				holderView = (HolderView)convertView.getTag();
			}
			if (isNight) {
				holderView.titleTv.setTextColor(getResources().getColor(R.color.item_bookmark_title_night_color));
				holderView.contentTv.setTextColor(getResources().getColor(R.color.item_bookmark_night_color));
				holderView.deleteTv.setImageResource(R.drawable.epub_bookmark_delete_night);
			}else {
				holderView.titleTv.setTextColor(getResources().getColor(R.color.item_bookmark_title_day_color));
				holderView.contentTv.setTextColor(getResources().getColor(R.color.item_bookmark_day_color));
				holderView.deleteTv.setImageResource(R.drawable.epub_bookmark_delete_day);
			}
			BookMarkBean item = getItem(position);
			holderView.titleTv.setText(item.title);
			holderView.contentTv.setText(item.content);
			holderView.timeTv.setText(item.time);
			// The same listener class serves the row and its delete icon; onClick tells them apart
			// by the clicked view's id.
			convertView.setOnClickListener(new OnclickListener(position));
			holderView.deleteTv.setOnClickListener(new OnclickListener(position));
			return convertView;
		}
		
		/**
		 * Holds the position at bind time and looks the bean up again when clicked.
		 */
		class OnclickListener implements OnClickListener{
			private int position;
			
			public OnclickListener(int position) {
				this.position = position;
			}
			
			@Override
			public void onClick(View v) {
				final BookMarkBean item = getItem(position);
				int id = v.getId();
				// Removes the bean and redraws before deleteBookmark runs, so the row disappears
				// at once whatever the subclass does next.
				if (id == R.id.item_bookmark_iv) {//删除书签
					datas.remove(item);
					notifyDataSetChanged();
					OutUIView.this.deleteBookmark(item);
				} else if (id == R.id.item_bookmark_ll) {
					// Navigates first, then closes the drawer, which also hides the menu bars.
					OutUIView.this.goToBookmark(item);
					showHideMulu(false);
				}
			}
		}
		
		
		class HolderView{
			TextView titleTv;
			TextView contentTv;
			TextView timeTv;
			ImageView deleteTv;
		}
		
	}
	
	

	/**
	 * Single click handler for the bars, the settings panel and the drawer tabs, choosing its
	 * action by view id.
	 */
	private OnClickListener l = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.epub_back_iv) {
				back();
			} else if (id == R.id.epub_share_iv) {
				share();
			} else if (id == R.id.epub_book_mark_iv) {
				addBookMark();
			} else if (id == R.id.epub_mulu_tv) {
				// Opens or closes the drawer by the tag on muluV, so the button toggles it.
				MuluType muluType = (MuluType)v.getTag();
				
				if (muluType == MuluType.show) {
					showHideMulu(false);
				}else {
					showHideMulu(true);
				}
			} else if (id == R.id.epub_setting_tv) {
				// Switches between the reading panel and the settings panel and flips setV's tag
				// to match; the article title is hidden while settings are open.
				SettingType settingType = (SettingType)v.getTag();
				if (settingType == SettingType.read) {
					bottomSettingLl.setVisibility(View.VISIBLE);
					bottomReadLl.setVisibility(View.GONE);
					articleTitleTv.setVisibility(View.GONE);
					v.setTag(SettingType.setting);
				}else {
					bottomSettingLl.setVisibility(View.GONE);
					bottomReadLl.setVisibility(View.VISIBLE);
					articleTitleTv.setVisibility(View.VISIBLE);
					v.setTag(SettingType.read);
				}
			} else if (id == R.id.hide_mulu_iv) {
				showHideMulu(false);
			} else if (id == R.id.change_small_tv) {
				// Size changes reach the subclass only when handleAble is true; otherwise the tap
				// does nothing.
				if (handleAble) {
					textSizeChangeSmall();
				}
			} else if (id == R.id.change_larger_tv) {
				if (handleAble) {
					textSizeChangeLager();
				}
			} else if (id == R.id.jianju_one_tv) {
				if (handleAble) {
					// The hook runs before the option is recoloured; only this spacing option
					// shows a message when handling is off.
					jianjuOne();
					setSelectJianju(1, PreferencesUtil.getReadModel(getContext()));
				}else {
					ToastUtil.show(getContext(), "计算中..");
				}
			} else if (id == R.id.jianju_one_half_tv) {
				if (handleAble) {
					jianjuOneHalf();
					setSelectJianju(1.5f, PreferencesUtil.getReadModel(getContext()));
				}
			} else if (id == R.id.jianju_two_tv) {
				if (handleAble) {
					jianjuTwo();
					setSelectJianju(2, PreferencesUtil.getReadModel(getContext()));
				}
			} else if (id == R.id.epub_up_tv) {
				upAticle();
			} else if (id == R.id.epub_next_tv) {
				nextAticle();
			} else if (id == R.id.rijian_iv) {
				// Acts only when the stored mode is night, so tapping day while already in day
				// mode does nothing; setReadMole saves and repaints before the subclass hook is
				// called.
				boolean isNight = PreferencesUtil.getReadModel(getContext());
				if (isNight) {
					setReadMole(false);
					changeReadModle(false);
				}
			} else if (id == R.id.yejian_iv) {
				boolean isNight = PreferencesUtil.getReadModel(getContext());
				if (!isNight) {
					setReadMole(true);
					changeReadModle(true);
				}
			} else if (id == R.id.mulu_tv) {
				// Switches the drawer to the table of contents only if bookmarks are showing; the
				// field is set here because changeMuluBookmarkBg does not update it.
				if (muluBookmarkType == MuluBookmarkType.bookmark) {
					final boolean isNight2 = PreferencesUtil.getReadModel(getContext());
					 
					muluBookmarkType = MuluBookmarkType.mulu;
					changeMuluBookmarkBg(muluBookmarkType,isNight2);
					
					muluBookmarkLv.setAdapter(muluAdapter);
				}
			} else if (id == R.id.bookmark_tv) {
				// Mirror of the case above for switching to the bookmark list.
				if (muluBookmarkType == MuluBookmarkType.mulu) {
					boolean isNight2 = PreferencesUtil.getReadModel(getContext());
					 
					muluBookmarkType = MuluBookmarkType.bookmark;
					changeMuluBookmarkBg(muluBookmarkType,isNight2);
						
					muluBookmarkLv.setAdapter(bookmarkAdapter);
				}
			}
		}
	};
	
 
	/**
	 * Hooks a subclass implements to act on the user's choices from the overlay; this view only
	 * collects the input and updates its own controls.
	 */
	protected abstract void back();
	protected abstract void share();
	protected abstract void addBookMark();
	protected abstract void textSizeChangeSmall();
	protected abstract void textSizeChangeLager();
	/**
	 * Receives a page from 1 up to totalPage for seek bar progress from 0 to 100, only after the
	 * user lifts the finger.
	 */
	protected abstract void readPage(int page);
	protected abstract void goToArticle(LocalBookMuluBean muluBean);
	protected abstract void upAticle();
	protected abstract void nextAticle();
	protected abstract void jianjuOne();
	protected abstract void jianjuOneHalf();
	protected abstract void jianjuTwo();
	/**
	 * Called after this view has already saved the new mode and repainted itself.
	 */
	protected abstract void changeReadModle(boolean isNight);
	protected abstract void deleteBookmark(BookMarkBean bookMark);
	protected abstract void goToBookmark(BookMarkBean bookMark);
	/**
	 * Receives the brightness bar's progress, only for changes made by the user.
	 */
	protected abstract void brightnessChage(int progress);
	
	/**
	 * Values kept in muluV's tag to record whether the drawer is open.
	 */
	private enum MuluType{
		show,hide;
	}
	
	/**
	 * Values kept in setV's tag to record which bottom panel is showing.
	 */
	private enum SettingType{
		read,setting;
	}
	
	/**
	 * Which list the drawer is showing.
	 */
	private enum MuluBookmarkType{
		mulu,bookmark;
	}
	
	/**
	 * Only scrolls are handled; every callback returns false so touches are not consumed and child
	 * views still get them.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// distanceX is the previous x minus the current x since the last scroll callback, so a
			// leftward move of more than 50 px in one step closes an open drawer.
			if (MuluType.show == (MuluType) muluV.getTag() && distanceX > 50) {
				showHideMulu(false);
			}

			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
	};

	
}
