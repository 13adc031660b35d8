/*
 * Builds the on-device file paths the SDK keeps downloads, caches and unpacked articles under,
 * plus small helpers for hashing, time parsing, unit conversion, file copying and image download.
 * Most paths start from getBasePath, which puts the name given to setRootPath, or the default
 * folder, under external storage, so setRootPath must run before paths are built for a custom root
 * to apply. Cache paths nest under the cache folder, and download paths nest under download/mag,
 * download/book or download/tw with one folder per id.
 */
package com.bratevel.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bratevel.sdk.R;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConstantUtil {
    /**
     * Default root folder name, used whenever root is null or empty.
     */
    private static String BASE = "ninestarreader";
    /**
     * MAG, BOOK and TW hold the same text as the private location constants used in the download
     * paths.
     */
    public static String MAG = "mag";//下载的期刊目录
    public static String BOOK = "book";//下载的书籍目录
    public static String DOWNLOAD = "download";//下载目录
    public static String TW = "tw";//tw解密次级目录
    //   目录下载list
    private static String MAG_CATEGORY = "mag_category.list";
    private static String RECOMMEND_CATEGORY = "recommend_category.list";
    private static String MAG_LIST = "mag.list";
    private static String BOOK_LIST = "book.list";

    private static String TMP_PIC = "image";
    private static String TMP_FILE = "cache";

    private static String BOOK_WEB = "book_web";
    private static String MAG_WEB = "mag_web";
    private static String ARTICLE = "article_detail";
    private static String MAG_ONLINE = "mag_online";
    private static String MAG_ONLINE_LIST = "mag_online.list";
    private static String BOOK_ONLINE = "book_online";
    private static String BOOK_ONLINE_LIST = "book_online.list";
    
    private static String MAGZINE_DES = "mag_des";
    private static String BOOK_DES = "book_des";
    private static String MAGZINE_OVERDUE_FILENAME = "overdue.list";
    private static String ARTICLEINMAG = "articles_mag.list";
    private static String MAG_PATH = "mag_article.list";
    private static String MAGZINE_DES_FILENAME = "des.list";
    private static String BOOK_DES_FILENAME = "des.list";
    private static String SHARE_NAME = "share_img";

    /**
     * These names are appended straight to an id and carry their own leading slash, so id 42 gives
     * 42/tw.pep2.
     */
    public static final String BOOKNAME = "/book.pep2";
    public static final String MAGZINENAME = "/magazine.pep2";
    public static final String TWNAME = "/tw.pep2";
    public static final String PICTURENAME = "/picture.jpg";

    private static final String MAG_LOCATION = "mag";
    private static final String BOOK_LOCATION = "book";
    private static final String TW_LOCATION = "tw";
    /**
     * Custom root folder name set by setRootPath; it replaces BASE in getBasePath but not in
     * getSearchHistoryPath.
     */
    private static String root;
    private static final String COLLECTPATH = "collectpath";

    public static String RANK = "sort";
    public static String NEWEST = "newest";
    public static String FREE = "free";
    private static String SEARCH = "search_history";

    //    获取系统sdcard路径
    private static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    //    跟路径
    public static String getBasePath() {
        // TextUtils.isEmpty treats null and empty alike, so either falls back to BASE.
        if (!TextUtils.isEmpty(root)) {
            return getSdcardPath() + File.separator + root;
        } else {
            return getSdcardPath() + File.separator + BASE;
        }
    }

    public static void setRootPath(String path) {
        root = path;
    }

    //    缓存路径
    public static String getCachePath() {
        // Several cache paths below spell out getBasePath plus TMP_FILE instead of calling this,
        // but they resolve to the same folder.
        return getBasePath() + File.separator + TMP_FILE;
    }

    public static String getImageFilePath(String url) {
        // The cached image file is named by the MD5 hex of the URL, so the same URL always maps to
        // the same file and no URL characters reach the file name.
        return getImageFloder() + File.separator + getMD5(url);
    }

    public static String getImageFloder() {
        return getBasePath() + File.separator + TMP_FILE + File.separator + TMP_PIC;
    }

    public static String getSearchHistoryPath(boolean isMag) {
        // Built from BASE directly, so this path stays under the default folder even after
        // setRootPath.
        return isMag ? getSdcardPath() + File.separator + BASE + File.separator + SEARCH + File.separator + "mag.txt"
                : getSdcardPath() + File.separator + BASE + File.separator + SEARCH + File.separator +"books.txt";
    }

    /**
     * Returns the 32-character lowercase hex MD5 of info, or an empty string if anything in the
     * try throws, including a null info.
     */
    public static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            char[] charArray = info.toCharArray();
            byte[] byteArray = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                // Each char is narrowed to its low 8 bits instead of being charset-encoded; for
                // ASCII input this matches the usual byte values.
                byteArray[i] = (byte) charArray[i];
            }
            byte[] digest = md5.digest(byteArray);
            StringBuffer hexValue = new StringBuffer();

            for (int i = 0; i < digest.length; i++) {
                int val = ((int) digest[i]) & 0xff;
                // Pads single-digit bytes so every byte yields two hex chars: byte 0x0a gives val
                // 10, appended as "0" then "a".
                if (val < 16) {
                    hexValue.append("0");
                }

                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void creatFile(String path) {
        // When the file does not exist yet, only its missing parent folders are created, never the
        // file; the parent is cut at the last "/", so a path with no "/" throws
        // StringIndexOutOfBoundsException from substring(0, -1).
        File file = new File(path);
        if (!file.exists()) {
            int index = path.lastIndexOf("/");
            String dir = path.substring(0, index);
            File dirFile = new File(dir);
            dirFile.mkdirs();
        }
    }

    private static String getCollectPathDir() {
        return getBasePath() + File.separator + COLLECTPATH;
    }

    public static String getRecordByMap(String map) {
        // Each collect record file is named by the MD5 hex of map, so equal map strings share one
        // file.
        return getCollectPathDir() + File.separator + getMD5(map);
    }

    // 期刊目录列表
    public static String getMagCategoryFilePath() {
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAG_CATEGORY;
    }
    // 推荐目录列表
    public static String getRecommendCategoryFilePath() {
        return getBasePath() + File.separator + TMP_FILE + File.separator + RECOMMEND_CATEGORY;
    }
    //获取本地期刊列表
    public static String getMagList(String type) {
        // Type "free" gives <base>/cache/mag_web/free_mag.list.
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAG_WEB + File.separator + type + "_"
                + MAG_LIST;
    }

    public static String getArticleList(String type) {
        // getArticleList and getArticleDetail build the same shape,
        // <base>/cache/article_detail/<arg>, so a type and an id with equal text share one path.
        return getBasePath() + File.separator + TMP_FILE + File.separator + ARTICLE + File.separator + type;
    }

    public static String getArticleDetail(String id) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + ARTICLE +File.separator + id;
    }

    public static String getMagOnline(String type) {
        // One list per type at <base>/cache/mag_online/<type>/mag_online.list; the ByUrl variants
        // below put per-URL files in that same folder.
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAG_ONLINE + File.separator + type
                +File.separator + MAG_ONLINE_LIST;
    }

    public static String getMagOnlineByUrl(String type, String url) {
        // The file name is the URL's last path segment from getFileNameByUrl, and the temp variant
        // below prefixes it with temp_ in the same folder.
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAG_ONLINE + File.separator + type
                +File.separator + getFileNameByUrl(url) ;
    }

    public static String getMagOnlineTempByUrl(String type, String url) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAG_ONLINE + File.separator + type
                +File.separator + "temp_" + getFileNameByUrl(url) ;
    }
    public static String getBookOnline(String type) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + BOOK_ONLINE + File.separator + type
                +File.separator + BOOK_ONLINE_LIST;
    }
    
    public static String getBookOnlineByUrl(String type, String url) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + BOOK_ONLINE + File.separator + type
                +File.separator + getFileNameByUrl(url) ;
    }

    public static String getBookOnlineTempByUrl(String type, String url) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + BOOK_ONLINE + File.separator + type
                +File.separator + "temp_" + getFileNameByUrl(url) ;
    }
    
    
    //获取本地图书列表
    public static String getBookList(String type) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + BOOK_WEB + File.separator + type + "_"
                + BOOK_LIST;
    }

    // 期刊下载的地址
    public static String getMagFileNamePath(String id) {
        // Downloads live one folder per id: id 42 gives <base>/download/mag/42/magazine.pep2, and
        // the book and tw paths follow the same shape.
        return getBasePath() + File.separator + DOWNLOAD + File.separator + MAG_LOCATION+ File.separator + id + MAGZINENAME;
    }

    //    pdf下载的地址
    public static String getBookFileNamePath(String id) {
        return getBasePath() + File.separator + DOWNLOAD + File.separator + BOOK_LOCATION + File.separator + id + BOOKNAME;
    }


    // tw 下载地址
    public static String getTwFileNamePath(String id) {
        // The tw archive that the offline loader unpacks; its folder also holds the unzip folder
        // from getArtcleFileZipDir.
        return getBasePath() + File.separator + DOWNLOAD + File.separator + TW_LOCATION + File.separator + id + TWNAME;
    }

    //  文章详情目录
    public static String getArticleDetailPath() {
        return getBasePath() + File.separator + TMP_FILE + File.separator + ARTICLE;
    }

    //  品牌信息
    public static String getBrandInfoPath(String brandId) {
        // Joined with "/" literals instead of File.separator, giving <cache
        // path>/brandInfo/<brandId>.
        return getCachePath() +  "/brandInfo/" +brandId;
    }

    // 解压目录下的资源文件
    public static String getArtcleFileMedia(String id,String resName) {
        // Relies on the unzip dir ending with a slash, so the result is <unzip
        // dir>resource/<resName> with no extra separator needed.
        return getArtcleFileZipDir(id)+"resource/"+resName;
    }

    // 按url的MD5取tw资源文件的本地地址
    public static String getMD5ByUrl(String id, String url) {
        // Id 42 resolves under file:///.../download/tw/42/unzip/resource/<md5 of url>, where the
        // archive is unzipped.
        return "file://" + getArtcleFileMedia(id, getMD5(url));
    }

    //    解压目录
    public static final String ARTICLE_ZIP = "unzip/";

    /**
     * Swaps the /tw.pep2 file name for /unzip/, so the unzip folder sits beside the archive:
     * <base>/download/tw/7/tw.pep2 becomes <base>/download/tw/7/unzip/. String.replace swaps every
     * occurrence in the path, not only the last one.
     */
    public static String getArtcleFileZipDir(String id) {
        String name = getTwFileNamePath(id);
        String dir = name.replace(TWNAME, File.separator + ARTICLE_ZIP);
        return dir;
    }

    //    期刊目录缓存文件
    public static String getMagzineDes(String id) {
        // Shares the cache/mag_des folder with the overdue and article-list files; only the suffix
        // after id_ differs.
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAGZINE_DES + File.separator
                + id + "_" + MAGZINE_DES_FILENAME;
    }

    //  过期目录缓存文件
    public static String getOverdueMagzineDes(String id) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAGZINE_DES + File.separator
                + id + "_" + MAGZINE_OVERDUE_FILENAME;
    }

    //  单期文章列表
    public static String getArticlesImMagzine(String magzineId) {
        return getBasePath() + File.separator + TMP_FILE + File.separator + MAGZINE_DES + File.separator
                + magzineId + "_" + ARTICLEINMAG;
    }
    //  单期文章列表
    public static String getArticleInMagPath() {
        // Sits directly under the base folder, not under cache.
        return getBasePath() + File.separator + MAG_PATH;
    }

    
    
    
    public static String getBookDes(String id) {
        // Magazine and book descriptions both use the name des.list, but in different folders
        // (mag_des and book_des), so a magazine and a book with the same id do not collide.
        return getBasePath() + File.separator + TMP_FILE + File.separator + BOOK_DES + File.separator
                + id + "_" + BOOK_DES_FILENAME;
    }

    /**
     * Expects yyyy-MM-dd HH:mm:ss followed by a numeric zone offset such as +0800; it returns true
     * only when the parsed time lies strictly before now, and unparsable input is logged and
     * counts as not expired.
     */
    public static boolean overdue(String inItime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ");
        Date currentdate;
        try {
            currentdate = new Date(System.currentTimeMillis());
            Date d2 = sd.parse(inItime);
            if (currentdate.getTime() > d2.getTime()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getFileNameByUrl(String url) {
        // Takes everything after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // URL comes back, so a/b/c.zip gives c.zip.
        int index = url.lastIndexOf("/");
        return url.substring(index + 1);
    }
    
    public static String getIdByUrl(String url) {
        String pid = null;
        try {
            int start = url.lastIndexOf("/");
            // A dot before the last slash belongs to the folder part, so only a dot after it cuts
            // the extension: a/b/123.pdf gives 123, a.b/123 gives 123, and a null url is caught
            // and null returned.
            int end = url.lastIndexOf(".");
            if (end < start) {
                pid = url.substring(start+1);
            } else {
                pid = url.substring(start+1, end);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pid ;
    }
    public static String getShareImgPaht(){
        return getBasePath() + File.separator + TMP_FILE + File.separator+ SHARE_NAME;
    }

    public static int convertpxTodip(Context ctx,float px) {
        return (int) px;
    }

    public static int convertdipTopx(Context ctx,int dp) {
        // Multiplies by screen density and rounds half away from zero: 3dp at density 1.5 gives
        // 4.5, then 5, and -3dp gives -5.
        final float px = dp *
                ctx.getResources().getDisplayMetrics().density;
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    public static long getTimestamp() {
        // Unix time in whole seconds, with the milliseconds truncated.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 复制文件
     *
     * @param sourcePath 原文件
     * @param destPath 目标文件
     * @return 成功返回0，失败返回-1
     */
    public static int copyFile(String sourcePath, String destPath) {
        // Returns 0 after copying the whole source to destPath, whose parent folders are made
        // first; any failure, such as a missing source, returns -1 and can leave a partly written
        // destination.
        int result;
        ConstantUtil.creatFile(destPath);
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteRead = 0;
            inStream = new FileInputStream(sourcePath); // 读入原文件
            fs = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            while ((byteRead = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteRead);
            }
            inStream.close();
            fs.close();
            result = 0;
        } catch (Exception e) {
            result = -1;
        } finally {
            FileHandler.close(inStream);
            FileHandler.close(fs);
        }
        return result;
    }

    public static String converTime(String timestamp) {
        // Parses an English date string shaped like EEE MMM dd HH:mm:ss <fixed zone label> yyyy
        // and returns its epoch millis as text; any parse failure returns the current time
        // instead, so a bad input looks the same as now.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss 格林尼治标准时间+0800 yyyy", Locale.ENGLISH);
        String ts;
        try {
            Date date = sdf.parse(timestamp);
            ts = date.getTime() + "";
        } catch (Exception e) {
            e.printStackTrace();
            ts = System.currentTimeMillis() + "";
        }
        return ts;
    }

    /**
     * Downloads path into savePath, after making its parent folders, and returns savePath; on any
     * failure the partial file is deleted and null returned.
     */
    public static String downLoadImagefromUrl(String path, String savePath) {
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile raf = null;
        creatFile(savePath);
        File file = new File(savePath);
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(8 * 1000);
        conn.setRequestProperty("User-Agent", "NetFox");
        // Asks the server for the whole resource from byte 0.
        conn.setRequestProperty("RANGE", "bytes=0-");
        int length = 0;
        in = conn.getInputStream();
        byte[] buf = new byte[1024];
        raf = new RandomAccessFile(file, "rw");
        // Truncates any earlier file so a shorter download cannot leave old bytes at the end;
        // length is still 0 here, so the seek goes to the start.
        raf.setLength(0);
        raf.seek(length);
        while ((length = in.read(buf, 0, 1024)) > 0) {
            raf.write(buf, 0, length);
        }

            in.close();
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            FileHandler.close(in);
            FileHandler.close(raf);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return savePath;
    }

    public static int getCommonColor(Context ctx){
        int color = ctx.getResources().getColor(R.color.common_red_color);
        return color;
    }

}
