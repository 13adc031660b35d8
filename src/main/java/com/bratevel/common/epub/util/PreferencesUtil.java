/*
 * Persists reader settings in separate SharedPreferences files: font size and line spacing share
 * one file, while read mode, background color, view background and the device key each have their
 * own. Every write uses commit(), which blocks until the value is written. Per-chapter page counts
 * go to a further file as one comma-separated string per caller-chosen key, and reading position
 * objects go to a file path through FileHandler instead of preferences.
 */
package com.bratevel.common.epub.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratevel.common.epub.bean.LocalBookPageBean;
import com.bratevel.common.epub.bean.PageBean;
import com.bratevel.util_library.FileHandler;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUtil {

    /**
     * Key names used inside the files; constants such as SAVE_FONT, FONT_AND_SPACE and
     * SAVE_READ_MODEL name the preference files themselves.
     */
    private static final String SAVE_FONT_SIZE = "font_size";
    private static final String LINE_SPACE = "line_space";

    private static final String SAVE_FONT = "font";
    private static final String FONT_AND_SPACE = "font_and_sapce";
    private static final String SAVE_READ_MODEL = "epubReadModel";
    private static final String SAVE_READ_MODEL_VALUE = "readmodel_value";

    private static final String SAVE_READ_COLOR = "readcolor";
    private static final String SAVE_READ_COLOR_VALUE = "readcolor_value";

    private static final String SAVE_READ_PAGE = "readpage";
    private static final String SAVE_READ_PAGE_VALUE_ID = "readpage_value_id";
    private static final String SAVE_READ_PAGE_VALUE_HERF = "readpage_value_herf";
    private static final String SAVE_READ_PAGE_VALUE_PAGE = "readpage_value_page";
    
    private static final String SAVE_VIEW_BG = "viewbg";
    private static final String SAVE_VIEW_BG_VALUE = "viewbg_value";

 private static final String DEFAULT_COLOR   = "#666666";



    private static final float SPACE_1 = 1f;
    private static final float SPACE_2 = 2f;
    private static final float SPACE_1_5 = 1.5f;

    private static final int FONT_15 = 15;
    private static final int FONT_20 = 20;
    private static final int FONT_25 = 25;
    private static final int FONT_30 = 30;
    private static final int DEFAULT_SIZE = FONT_20;

    /**
     * 保存字体大小
     */
    public static void saveFontSize(Context context, int size) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_FONT, Context.MODE_PRIVATE);
        sp.edit().putInt(SAVE_FONT_SIZE, size).commit();
    }

    /**
     * 获取字体大小
     */
    public static int getFontSize(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_FONT, Context.MODE_PRIVATE);
        // Defaults to 20 when no size has been saved.
        return sp.getInt(SAVE_FONT_SIZE, DEFAULT_SIZE);
    }

    /**
     * 保存行间距
     */
    public static void saveLineSpace(Context context, float size) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_FONT, Context.MODE_PRIVATE);
        sp.edit().putFloat(LINE_SPACE, size).commit();
    }

    /**
     * 获取行间距
     */
    public static Float getLineSpace(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_FONT, Context.MODE_PRIVATE);
        // Defaults to a spacing of 1 when none is saved; the float is boxed into a Float on
        // return.
        return sp.getFloat(LINE_SPACE, SPACE_1);
    }

    /**
     * 保存字体，行距情况下每章的页数
     */
    public static void saveFontAndSpace(Context context, String fontAndspace, String page) {
        // The caller picks the key for a font and spacing combination, and page must follow the
        // format getFontAndSpace parses; nothing is checked here.
        SharedPreferences sp = context.getSharedPreferences(FONT_AND_SPACE, Context.MODE_PRIVATE);
        sp.edit().putString(fontAndspace, page).commit();
    }

    /**
     * 获取字体，行距情况下每章的页数
     */
    public static List<PageBean> getFontAndSpace(Context context, String fontAndspace) {
        SharedPreferences sp = context.getSharedPreferences(FONT_AND_SPACE, Context.MODE_PRIVATE);
        String page = sp.getString(fontAndspace, null);
        // A key never saved gives null, which callers can tell apart from an empty list.
        if (page == null) return null;
        List<PageBean> book_pages = new ArrayList<PageBean>();
        book_pages.clear();
        try {
            // Each comma-separated entry holds index:prePage:totalPage; "0:0:5,1:5:3" yields two
            // beans, index 0 with prePage 0 and totalPage 5, then index 1 with prePage 5 and
            // totalPage 3. An empty stored string splits into one empty entry, which is skipped,
            // giving an empty list.
            String[] font_space = page.split(",");
            if (font_space != null && font_space.length > 0) {
                for (String pa : font_space) {
                    String[] details = pa.split(":");
                    // Entries without exactly three parts are skipped silently, so "2:8"
                    // disappears while the rest still load.
                    if (details.length != 3) continue;
                    PageBean pageBean = new PageBean();
                    pageBean.index = Integer.valueOf(details[0]);
                    pageBean.prePage = Integer.valueOf(details[1]);
                    pageBean.totalPage = Integer.valueOf(details[2]);
                    book_pages.add(pageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A part that is not an integer, as in "1:x:3", throws and discards the whole list,
            // returning null rather than the entries read so far.
            book_pages = null;
        }
        return book_pages;
    }

    /**
     * 保存阅读方式
     */
    public static void saveReadModel(Context context, boolean islight) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_READ_MODEL, Context.MODE_PRIVATE);
        sp.edit().putBoolean(SAVE_READ_MODEL_VALUE, islight).commit();
    }

    /**
     * 获取阅读方式
     */
    public static boolean getReadModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_READ_MODEL, Context.MODE_PRIVATE);
        // Defaults to false when no mode has been saved.
        return sp.getBoolean(SAVE_READ_MODEL_VALUE, false);
    }

    /**
     * 保存阅读背景颜色
     */
    public static void saveReadColor(Context context, String colorValue) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_READ_COLOR,
                Context.MODE_PRIVATE);
        sp.edit().putString(SAVE_READ_COLOR_VALUE, colorValue).commit();
    }

    /**
     * 获取阅读背景颜色
     */
    public static String getReadColor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SAVE_READ_COLOR,
                Context.MODE_PRIVATE);
        // Returns DEFAULT_COLOR when no color has been saved.
        return sp.getString(SAVE_READ_COLOR_VALUE, DEFAULT_COLOR);
    }

    /**
     * 保存阅读页面的数据
     */
    public static void saveReadPage(LocalBookPageBean lb, String path) {
        FileHandler fileHandler = new FileHandler();
        // A new FileHandler is made per call; how the object is written to path is left to it.
        fileHandler.saveObject(lb, path);
    }

    /**
     * 获取阅读页面的数据
     */
    public static LocalBookPageBean getReadPage(String path) {
        FileHandler fileHandler = new FileHandler();
        // The result is cast, so an object of any other type stored at path throws
        // ClassCastException.
        return (LocalBookPageBean) fileHandler.getObject(path);
    }
    
    /**
     * 保存阅读页的背景
     */
    public static void saveViewBg(Context context,int bg){
    	SharedPreferences sp = context.getSharedPreferences(SAVE_VIEW_BG, Context.MODE_PRIVATE);
        sp.edit().putInt(SAVE_VIEW_BG_VALUE, bg).commit();
    }
    
    /**
     * 获取阅读页的背景
     */
    public static int getViewBg(Context context){
    	SharedPreferences sp = context.getSharedPreferences(SAVE_VIEW_BG, Context.MODE_PRIVATE);
        // Returns 0 when no background has been saved.
        return sp.getInt(SAVE_VIEW_BG_VALUE, 0);
    }

	public static String getUUID(Context context){
		// CommonBaseUtil reads this key first and writes it only while it is absent; null means
		// none has been saved yet.
		SharedPreferences sp = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
		return sp.getString("_uuid", null);
	}

	public static void saveUUID(Context context , String uuid){
		SharedPreferences sp = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
		sp.edit().putString("_uuid", uuid).commit();
	}
}
