/*
 * Acts as the app's single gateway to the content server, turning each request into a JSON POST
 * body and parsing the reply into a bean. Every body starts from the device-info object that
 * SearchHistoryHelper builds from the stored context, and the small builder methods add one extra
 * field such as a date range, brand, mag or magazine_id. URLs are fixed templates whose
 * placeholders are filled with plain string replacement. Many getters keep a local file per
 * resource, chosen through ConstantUtil. They fetch when the FileHandler asks for it, or always,
 * fall back to that file when the reply is empty, and write the reply back only when parsing
 * yields usable data. The record map and the encrypted article index are read purely from local
 * storage.
 */
package com.bratevel.common.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bratevel.common.bean.ArticleDetail;
import com.bratevel.common.bean.BookListBean;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.bean.GroupBean;
import com.bratevel.common.bean.ItemListBean;
import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.bean.SectionBean;
import com.bratevel.common.handler.EncryptedZipHandler;
import com.bratevel.common.handler.InfoEntryHandler;
import com.bratevel.common.handler.ResultParser;
import com.bratevel.common.handler.SearchHistoryHelper;
import com.bratevel.common.log.AppLog;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.JsonPostClient;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentManager {

    /**
     * Kept for the life of the singleton; its only use here is feeding
     * SearchHistoryHelper.buildDeviceInfo for every request body.
     */
    private Context context;
    private InfoEntryHandler requestBuilder;
    private ResultParser jsonParser;
    /**
     * Shared local cache used by all cached getters: getNeedLoad decides whether to fetch,
     * getContentByFile is the fallback, writeResultToFile stores good replies, and getMap/saveMap
     * hold the record map.
     */
    private FileHandler fileCache;

    /**
     * Created lazily by getInstance and never reset, so the first context passed in stays in use.
     */
    private static ContentManager instance;

    private ContentManager(Context context) {
        this.context = context;
        this.requestBuilder = new InfoEntryHandler();
        this.jsonParser = new ResultParser();
        this.fileCache = new FileHandler();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context argument
     * of any later call is ignored.
     */
    public static synchronized ContentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContentManager(context);
        }
        return instance;
    }

    /**
     * Base body for most requests: the device-info JSON with no extra fields, serialized to a
     * string.
     */
    private String buildBaseParams() {
        JSONObject object = SearchHistoryHelper.buildDeviceInfo(context);
        return object.toString();
    }

    /**
     * Static and independent of the singleton; it looks for index.json in the book's article zip
     * directory and returns null when that file is absent, otherwise it decrypts it with bookId as
     * the key input and parses it as an article list.
     */
    public static ItemListBean getArticleIndex(String bookId) {
        String localDir = ConstantUtil.getArtcleFileZipDir(bookId) + "index.json";
        File file = new File(localDir);
        if (!file.exists()) {
            return null;
        }
        String json = EncryptedZipHandler.decryptFile(bookId, localDir);
        return ResultParser.parseArticleListResult(json);
    }

    /**
     * Adds a one-year date window to the device info, e.g. year "2015" gives startdate
     * "2015-01-01" and enddate "2016-01-01", so the end is the first day of the following year.
     */
    private String buildYearParams(String year) {
        JSONObject object = SearchHistoryHelper.buildDeviceInfo(context);
        try {
            // The literal "全部" sends the base body with no dates; year must not be null here,
            // since equals is called on it.
            if (year.equals("全部")) {
                return object.toString();
            }
            // Only JSONException is caught, so any other non-numeric year makes parseInt throw
            // NumberFormatException out of this method and its caller.
            int startY = Integer.parseInt(year);
            int endY = startY + 1;
            String start = startY + "-01-01";
            String end = endY + "-01-01";
            object.put("startdate", start);
            object.put("enddate", end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Same pattern as the other builders: device info plus one field, here "brand"; if put fails,
     * the object is returned without it.
     */
    private String buildBrandParams(String brandId) {
        JSONObject object = SearchHistoryHelper.buildDeviceInfo(context);
        try {
            object.put("brand", brandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Adds the "mag" field, which downloadAllMagazines fills with the magazine id string it
     * receives.
     */
    private String buildMagParams(String mag) {
        JSONObject object = SearchHistoryHelper.buildDeviceInfo(context);
        try {
            object.put("mag", mag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Adds "magazine_id"; the read-count calls also put the same id into their URL path.
     */
    private String buildMagazineIdParams(String magazineId) {
        JSONObject object = SearchHistoryHelper.buildDeviceInfo(context);
        try {
            object.put("magazine_id", magazineId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Uncached: posts the base body to the caller's URL and parses the reply as an article list,
     * so a null or empty reply flows straight to the parser.
     */
    public final BookListBean fetchUrl(String url) {
        String params = buildBaseParams();
        AppLog.info("mg", "url = " + url);
        String resultJson = JsonPostClient.postJson(url, params);
        return ResultParser.parseArticleList(resultJson);
    }

    /**
     * 获取往期期刊列表
     */
    public final FolderListBean getOverdueMagazines(String brandId, String year) {
        // The placeholder is replaced as a literal substring, so brandId is inserted into the path
        // exactly as given.
        String url = "http://api.example/v1/Magazine/overdue/id/{$brandId}/";
        url = url.replace("{$brandId}", brandId);
        String params = buildYearParams(year);
        String resultJson = JsonPostClient.postJson(url, params);
        return ResultParser.parseBookList(resultJson);
    }

    /**
     * 获取线上书或者杂志的集合
     */
    public final FolderListBean getCategoryList(String categoryID, String type, boolean isMag) {
        //获取本地目录
        String local = null;
        // Cache file name joins category and type with an underscore, e.g. categoryID "5" and type
        // "new" give key "5_new", stored under the magazine or book list path depending on isMag.
        if (isMag) {
            local = ConstantUtil.getMagList(categoryID + "_" + type);
        } else {
            local = ConstantUtil.getBookList(categoryID + "_" + type);
        }
        // When this is false no request is made and the method relies entirely on the cached file.
        boolean needLoad = fileCache.getNeedLoad(local);
        String resultJson = null;
        boolean needWrite = false;
        //从网上获取
        if (needLoad) {
            String params = null;
            if (isMag) {
                params = buildBaseParams();
                String url = "http://api.example/v1/Magazine/lists/id/{$categoryid}/type/{$type}";
                url = url.replace("{$categoryid}", categoryID).replace("{$type}", type);
                AppLog.info("mg", "url = " + url);
                resultJson = JsonPostClient.postJson(url, params);
            } else {
                params = buildBaseParams();
                String url = "http://api.example/v1/Book/lists/id/{$categoryid}/type/{$type}";
                url = url.replace("{$categoryid}", categoryID).replace("{$type}", type);
                AppLog.info("mg", "url = " + url);
                resultJson = JsonPostClient.postJson(url, params);
            }
            // Set before the reply is checked; the empty-reply branch below clears it again.
            needWrite = true;
        }
        //从本地获取
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWrite = false;
        }
        FolderListBean commentsBean = ResultParser.parseBookList(resultJson);
        //写入文件
        if ((commentsBean != null) && (commentsBean.folders != null)) {
            if (needWrite) {
                fileCache.writeResultToFile(local, resultJson);
            }
        }
        return commentsBean;
    }

    /**
     * 搜索杂志
     */
    public final SectionBean searchMagazines(String key, boolean searchMag) {
        // Uncached search; key goes into the URL path as given, and searchMag is passed through to
        // the parser, which decides what kind of section to build.
        String params = buildBaseParams();
        String url = "http://api.example/v1/Magazine/search/key/{$key}";
        url = url.replace("{$key}", key);
        String resultJson = JsonPostClient.postJson(url, params);
        SectionBean bean = ResultParser.parseMagOrBookList(resultJson, searchMag);
        return bean;

    }

    /**
     * Both record-map methods are synchronized on the singleton and use the same ConstantUtil
     * path, so a load never runs at the same time as a save.
     */
    public synchronized final Map<String, Object> loadRecordMap() {
        String url = ConstantUtil.getRecordByMap("bratevel");
        return fileCache.getMap(url);
    }

    public synchronized final void saveRecordMap(Map<String, Object> data) {
        String url = ConstantUtil.getRecordByMap("bratevel");
        fileCache.saveMap(data, url);
    }

    /**
     * 获取文章列表
     */
    public final BookListBean getArticleList(String user_key) {
        // Cached like getCategoryList: the local file path comes from user_key, while the request
        // itself carries only the base body.
        String local = ConstantUtil.getArticleList(user_key);
        boolean needLoad = fileCache.getNeedLoad(local);
        String resultJson = null;
        boolean needWrite = false;
        if (needLoad) {
            String url = "http://api.example/v1/Article/lists/";
            String params = buildBaseParams();
            AppLog.info("mg", "url = " + url);
            resultJson = JsonPostClient.postJson(url, params);
            needWrite = true;
        }
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWrite = false;
        }
        BookListBean articleBean = ResultParser.parseArticleList(resultJson);
        // Writes only when the parsed bean has a non-null books list and the text came from a
        // fresh reply.
        if ((articleBean != null) && (articleBean.books != null)) {
            if (needWrite) {
                fileCache.writeResultToFile(local, resultJson);
            }
        }
        return articleBean;
    }

    /**
     * 按年份获取品牌下的杂志
     *
     * @param brand_id 品牌id
     * @param year     年份
     */
    public final FolderListBean getMagazinesByYear(String brand_id, String year) {
        // Uncached and routed through InfoEntryHandler.getInfoEntryResult with the brand id
        // instead of posting here; the year rules of buildYearParams apply.
        String params = buildYearParams(year);
        String resultJson = InfoEntryHandler.getInfoEntryResult(params, brand_id);
        return ResultParser.parseBookList(resultJson);
    }

    /**
     * 下载杂志
     *
     * @param magazineId 杂志id
     * @param isAll      传给解析器的标志
     */
    public final OfflineBeanResult downloadMagazine(String magazineId, boolean isAll) {
        // Uncached; URL and body are logged before posting, and isAll is handed to the offline
        // parser unchanged.
        String params = buildBaseParams();
        String url = "http://api.example/v1/Magazine/download/id/{$magzineId}/";
        url = url.replace("{$magzineId}", magazineId);
        Log.d("ww", "url:" + url);
        Log.d("ww", "body:" + params);
        String resultJson = JsonPostClient.postJson(url, params);
        return ResultParser.parseOfflineResult(resultJson, isAll);
    }

    /**
     * 获取该品牌下的杂志
     */
    public final FolderListBean getUserMagazines(String brandId) {
        // Same handler route as getMagazinesByYear but with the base body, so no date window is
        // sent.
        String params = buildBaseParams();
        String resultJson = InfoEntryHandler.getInfoEntryResult(params, brandId);
        return ResultParser.parseBookList(resultJson);
    }

    /**
     * 获取杂志详情
     *
     * @param magazineId 杂志ID
     */
    public final ResultBean getMagazineIssues(String magazineId) {
        // Same fetch-or-cache flow as getCategoryList, but the write condition below checks the
        // response code instead of a list.
        String local = ConstantUtil.getMagzineDes(magazineId);
        boolean needLoad = fileCache.getNeedLoad(local);
        String resultJson = null;
        boolean needWrite = false;
        if (needLoad) {
            String params = buildBaseParams();
            String url = "http://api.example/v1/Magazine/issue/id/{$magzineId}/";
            url = url.replace("{$magzineId}", magazineId);
            resultJson = JsonPostClient.postJson(url, params);
            needWrite = true;
        }
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWrite = false;
        }
        ResultBean resultBean = ResultParser.parseMagazineDetail(resultJson);
        //写入文件
        if ((resultBean != null) && (needWrite) && (resultBean.code == 1)) {
            fileCache.writeResultToFile(local, resultJson);
        }
        return resultBean;
    }

    /**
     * 获取书详情
     *
     * @param bookId 书的Id
     */
    public final ResultBean getBookIssues(String bookId) {
        String local = ConstantUtil.getBookDes(bookId);
        fileCache.getNeedLoad(local);
        //总是加载网络数据，失败时读取本地
        String params = buildBaseParams();
        String url = "http://api.example/v1/Book/issue/id/{$bookId}/";
        url = url.replace("{$bookId}", bookId);
        System.out.println("url:" + url);
        String resultJson = JsonPostClient.postJson(url, params);
        boolean needWrite = true;
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWrite = false;
        }
        ResultBean resultBean = ResultParser.parseBookDetail(resultJson);
        //写入文件
        if ((resultBean != null) && (needWrite) && (resultBean.code == 1)) {
            fileCache.writeResultToFile(local, resultJson);
        }
        return resultBean;
    }

    /**
     * 获取书相关信息
     *
     * @param bookId book id
     */
    public final FolderListBean getRelatedBooks(String bookId) {
        // Network-first like getBookIssues; the cache path comes from getOverdueMagzineDes keyed
        // by bookId.
        String local = ConstantUtil.getOverdueMagzineDes(bookId);
        fileCache.getNeedLoad(local);
        String params = buildBaseParams();
        String url = "http://api.example/v1/Book/related/id/{$bookId}/";
        url = url.replace("{$bookId}", bookId);
        String resultJson = JsonPostClient.postJson(url, params);
        boolean needWrite = true;
        if (TextUtils.isEmpty(resultJson)) {
            needWrite = false;
            resultJson = fileCache.getContentByFile(local);
        }
        FolderListBean ml = ResultParser.parseBookList(resultJson);
        //写入文件
        if ((ml != null) && (ml.folders != null)) {
            if (needWrite) {
                fileCache.writeResultToFile(local, resultJson);
            }
        }
        return ml;
    }

    /**
     * 下载书
     * @param bookId book id
     */
    public final OfflineBeanResult downloadBook(String bookId) {
        // Uncached; unlike downloadMagazine, the parser flag is fixed to false.
        String params = buildBaseParams();
        String url = "http://api.example/v1/Book/download/id/{$bookId}/";
        url = url.replace("{$bookId}", bookId);
        String resultJson = JsonPostClient.postJson(url, params);
        return ResultParser.parseOfflineResult(resultJson, false);
    }

    /**
     * 获取杂志线上在线文章列表
     *
     * @param magazineId 杂志id
     */
    public final GroupBean getMagazineOnline(String magazineId) {
        // Fetch-or-cache flow; here the write is gated on the parsed page list having items.
        String params = null;
        String local = ConstantUtil.getMagOnline(magazineId);
        boolean needLoad = fileCache.getNeedLoad(local);
        String resultJson = null;
        boolean needWrite = false;
        if (needLoad) {
            params = buildBaseParams();
            String url = "http://api.example/v1/Magazine/online/id/{$magzineId}/";
            url = url.replace("{$magzineId}", magazineId);
            resultJson = JsonPostClient.postJson(url, params);
            needWrite = true;
        }
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWrite = false;
        }
        GroupBean pageList = ResultParser.parsePageList(resultJson);
        //写入文件
        if ((pageList != null) && (pageList.items != null)) {
            if (needWrite) {
                fileCache.writeResultToFile(local, resultJson);
            }
        }
        return pageList;
    }

    /**
     * 获取书线上在线文章列表
     *
     * @param book_id 书的id
     */
    public final GroupBean getBookOnline(String book_id) {
        // Always posts first, like getBookOnline's counterpart getBookIssues, and falls back to
        // the cached page list only on an empty reply.
        String local = ConstantUtil.getBookOnline(book_id);
        fileCache.getNeedLoad(local);
        String url = "http://api.example/v1/Book/online/id/{$bookId}/";
        url = url.replace("{$bookId}", book_id);
        String params = buildBaseParams();
        String resultJson = JsonPostClient.postJson(url, params);
        boolean needWrite = true;
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWrite = false;
        }
        GroupBean pageList = ResultParser.parsePageList(resultJson);
        //写入文件
        if ((pageList != null) && (pageList.items != null)) {
            if (needWrite) {
                fileCache.writeResultToFile(local, resultJson);
            }
        }
        return pageList;
    }

    /**
     * 获取文章列表
     *
     * @param url 下一页url
     */
    public final BookListBean fetchArticles(String url) {
        // Used for paging: the caller supplies the next-page URL, and nothing is cached, so an
        // empty reply reaches the parser directly.
        String params = buildBaseParams();
        String resultJson = JsonPostClient.postJson(url, params);
        BookListBean articleList = ResultParser.parseArticleList(resultJson);
        return articleList;
    }

    /**
     * 获取一本杂志内的文章列表
     *
     * @param magazineId 杂志id
     * @return 文章列表
     */
    public final BookListBean getArticlesInMagazine(String magazineId) {
        // Per-magazine article list with the same fetch-or-cache flow as getArticleList, keyed by
        // magazineId.
        String local = ConstantUtil.getArticlesImMagzine(magazineId);
        boolean needLoad = fileCache.getNeedLoad(local);
        String resultJson = null;
        boolean needWrite = false;
        if (needLoad) {
            String url = "http://api.example/v1/Article/lists/id/{$magazineId}";
            url = url.replace("{$magazineId}", magazineId);
            String params = buildBaseParams();
            resultJson = JsonPostClient.postJson(url, params);
            needWrite = true;
        }
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWrite = false;
        }
        BookListBean articleList = ResultParser.parseArticleList(resultJson);
        //写入文件
        if ((articleList != null) && (articleList.books != null)) {
            if (needWrite) {
                fileCache.writeResultToFile(local, resultJson);
            }
        }
        return articleList;
    }

    /**
     * 获取文章详情
     */
    public final ArticleDetail getArticleDetail(String article_id) {
        // Article HTML detail, cached per article id; the write below is gated on status 1 rather
        // than a list.
        String local = ConstantUtil.getArticleDetail(article_id);
        boolean needLoad = fileCache.getNeedLoad(local);
        String resultJson = null;
        boolean needWriteFile = false;
        if (needLoad) {
            String url = "http://api.example/v1/Article/read/id/{$articleId}/type/html";
            url = url.replace("{$articleId}", article_id);
            String params = buildBaseParams();
            resultJson = JsonPostClient.postJson(url, params);
            needWriteFile = true;
        }
        if (TextUtils.isEmpty(resultJson)) {
            resultJson = fileCache.getContentByFile(local);
            needWriteFile = false;
        }
        ArticleDetail detail = ResultParser.parseArticleDetail(resultJson);
        // All three conditions must hold: parsed, status 1 and fetched now; cached text is never
        // rewritten.
        if ((detail != null) && (detail.status == 1) && (needWriteFile)) {
            fileCache.writeResultToFile(local, resultJson);
        }
        return detail;
    }

    /**
     * 获取出版商下的杂志
     *
     * @param trade_brand_id 出版商id
     */
    public final FolderListBean getMagazinesByBrand(String trade_brand_id) {
        // The brand id travels in the body's "brand" field, not in the URL, and the reply is not
        // cached.
        String url = "http://api.example/v1/Magazine/getmagbybrand/";
        String params = buildBrandParams(trade_brand_id);
        String resultJson = JsonPostClient.postJson(url, params);
        ResultParser.parseBookList(resultJson);
        return ResultParser.parseBookList(resultJson);
    }

    /**
     * 下载一个品牌下的所有杂志
     *
     * @param mag_ids 需要获取的杂志
     */
    public final OfflineBeanResult downloadAllMagazines(String mag_ids) {
        // mag_ids goes into the "mag" field as one string, and the reply is parsed with
        // parseOfflineInfo rather than the single-download parser.
        String url = "http://api.example/v1/Magazine/downloadall/";
        String params = buildMagParams(mag_ids);
        String resultJson = JsonPostClient.postJson(url, params);
        return ResultParser.parseOfflineInfo(resultJson);
    }

    /**
     * 更新杂志阅读次数
     */
    public final Void recordMagazineRead(String magazineID) {
        // Posts to the separate reader host; the id fills the path placeholder and also the body,
        // and the method always returns null, with the reply only logged.
        String url = "http://reader.example:50065/reader/add_magazine_readcount/$magazine_id";
        url = url.replace("$magazine_id", magazineID);
        String params = buildMagazineIdParams(magazineID);
        String resultJson = JsonPostClient.postJson(url, params);
        AppLog.debug("ww", "result:" + resultJson);
        return null;
    }

    /**
     * 获取杂志阅读次数
     */
    public final String getMagazineReadCount(String magazineId) {
        // Same host and body shape as recordMagazineRead; the parsed count comes back as a string.
        String url = "http://reader.example:50065/reader/get_magazine_readcount/$magazine_id";
        url = url.replace("$magazine_id", magazineId);
        String params = buildMagazineIdParams(magazineId);
        String resultJson = JsonPostClient.postJson(url, params);
        return ResultParser.parseReadCount(resultJson);
    }

    /**
     * 获取品牌信息时间
     */
    public final Integer getBrandInfo(String brandId) {
        // Local-first: the server is asked only when the cached brand-info file is empty or
        // missing.
        String local = ConstantUtil.getBrandInfoPath(brandId);
        String content = fileCache.getContentByFile(local);
        if (TextUtils.isEmpty(content)) {
            String url = "http://api.example/v1/Magazine/brandinfo/id/$brand_id";
            url = url.replace("$brand_id", brandId);
            String params = buildBaseParams();
            content = JsonPostClient.postJson(url, params);
        }
        Integer year = ResultParser.parseYear(content);
        // The content, whether read from the file or fetched, is written back unless the parsed
        // year is 2008; the return value is parsed again from the same content.
        if (year != 2008) {
            fileCache.writeResultToFile(local, content);
        }
        return ResultParser.parseYear(content);
    }

}
