/*
 * Builds the server endpoint strings and the store web-page addresses for books and newspapers.
 * The reader endpoints all share one base host. The store pages are plain string concatenations of
 * a path and an id.
 */
package com.bratevel.ninestar.url;

import android.content.Context;

import com.bratevel.ninestar.utils.CommonBaseUtil;

public class URLUtils {
    private static final String BASE_HOST_URL = "http://m.book.readerhost.example:50065/reader/";
    /**
     * The $book_id and $paper_id tokens stay literal in these constants, and no method here fills
     * them in.
     */
    public static final String BOOK_DETAIL = BASE_HOST_URL + "get_book_info/$book_id";
    public static final String ADD_PAPER = BASE_HOST_URL + "add_paper_collections";
    public static final String PAPER_DETAIL = BASE_HOST_URL + "get_paper_info/$paper_id";
    public static final String REMOVE_PAPER = BASE_HOST_URL + "rm_paper_collections";
    public static final String BOOK_DOWN = BASE_HOST_URL + "get_book_datas/$book_id";
    public static final String FEEBACK = BASE_HOST_URL + "get_bpm/feedback_info";

    public static String getBooksHomePageUrl(){
        return "http://store.readerhost.example/index.php/Shuji";
    }

    public static String getNewspaperHomePageUrl(Context context) {
        // Appends the id from CommonBaseUtil.getUdid, which can return null. In that case the
        // address ends in the text "null".
        return "http://store.readerhost.example/index.php/Baozhi/index/" + CommonBaseUtil.getUdid(context);

    }

    /**
     * The id is inserted as given, with no encoding, and a trailing slash follows.
     */
    public static String getBookDetailUrl(String bookId){
        return "http://store.readerhost.example/index.php/Shuji/book_detail/" + bookId + "/";
    }

    public static String getPaperDetailUrl(String paperId){
        return "http://store.readerhost.example/index.php/Baozhi/paper_detail/" + paperId + "/";
    }

}
