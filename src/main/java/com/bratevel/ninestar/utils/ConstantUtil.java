/*
 * Derives the storage paths under a fixed folder on external storage, and reads and writes JSON
 * objects to files. The download, cache and web-view cache paths all chain through getBasePath, so
 * changing BASE moves all of them together. JSON is stored as a Java-serialized String. That means
 * getJsonObjectFromFile reads only files written the way saveJsonObjectTofile writes them.
 */
package com.bratevel.ninestar.utils;

import android.os.Environment;

import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class ConstantUtil {

    /**
     * HTML shown in place of a page that failed to load. Its body text asks the user to check the
     * network.
     */
    public final static String loadError = "<!DOCTYPE html> <html xmlns=\"http://www.w3.org/1999/xhtml\" > <head> <style>body{text-align:center}</style></head><body>加载失败，请检查网络</body></html> ";

    // ===================== 存储路径工具类 存放路径开始 ========================
    // 项目工程目录名称
    private static String BASE = "ninestarreader";
    // 缓存文件存放目录
    private static String CACHE = "cache";
    // 下载文本存放目录
    private static String DOWNLOAD = "download_ninestar";

    public static String getBaseName() {
        return BASE;
    }

    public static String getBasePath() {
        return getSdcardPath() + File.separator + BASE;
    }

    // sdcard路径
    private static String getSdcardPath() {
        // Every path built in this class starts from this external storage root.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 根据路径创建文件所在的文件夹
     *
     * @param filePath
     */
    public static void creatFile(String filePath) {
        // Only the folders above the file are created, never the file itself.
        File file = new File(filePath);
        if (!file.exists()) {
            // filePath must contain '/'. With none, start is -1 and substring throws.
            int start = filePath.lastIndexOf("/");
            String tempFilepath = filePath.substring(0, start);
            File file1 = new File(tempFilepath);
            file1.mkdirs();
        }
    }

    /**
     * 获取本地下载文件路径
     *
     * @return String
     */
    public static String getDownFileName(String id) {
        // For id "42" this gives <base>/download_ninestar/42/42. The zip variant below adds ".zip"
        // in the same folder.
        return getBasePath() + "/" + DOWNLOAD + "/" + id + "/" + id;
    }

    public static String getDownFileNamezip(String id) {
        return getBasePath() + "/" + DOWNLOAD + "/" + id + "/" + id + ".zip";
    }

    /**
     * 获取缓存路径
     *
     * @return
     */
    public static String getCachePath() {
        return getBasePath() + "/" + CACHE;
    }

    public static String getWebViewCachePath() {
        return getCachePath() + "/webViewCache";
    }

    /**
     * urlMd5 is the hashed page URL, which WebViewCacheUtil uses as a marker file name.
     */
    public static String getWebViewCacheUrl(String urlMd5) {
        return getWebViewCachePath() + "/" + urlMd5;
    }

    // ===================== 存储路径工具类 存放路径结束 ========================

    // ===================== 文件操作工具类 开始 ========================

    /**
     * 从本地获取jsonobject
     *
     * @param filePath
     * @return
     */
    public static JSONObject getJsonObjectFromFile(String filePath) {
        JSONObject jsonObj = null;
        File file = new File(filePath);

        // A missing file gives null. So does any read or parse failure, because jsonObj then stays
        // null.
        if (!file.exists()) {
            return null;
        } else {
            FileInputStream fis = null;
            try {
                //需要强制转化
                fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The file must hold a serialized String for this cast to succeed, which is the
                // form saveJsonObjectTofile writes.
                jsonObj = new JSONObject((String) ois.readObject());
                // Closing ois also closes fis. The close in finally covers the case where ois was
                // never built.
                ois.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileHandler.close(fis);
            }
        }
        return jsonObj;

    }

    /**
     * 把jsonObject保存到文件
     *
     * @param jsonObj
     * @param filePath
     */
    public static void saveJsonObjectTofile(JSONObject jsonObj, String filePath) {

        File file = new File(filePath);
        if (!file.exists()) {
            //创建父目录
            File parentFile = new File(file.getParent());
            // Creates every missing parent folder so that the FileOutputStream below can open the
            // file.
            parentFile.mkdirs();
            int index = filePath.lastIndexOf("/");
            String filename = filePath.substring(index + 1);
            file = new File(file.getParent(), filename);
        }

        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            // The JSON text is written as one serialized String object and replaces any earlier
            // content.
            oos.writeObject(jsonObj.toString());
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileHandler.close(fos);
        }
    }

}
