/*
 * Turns a chapter's HTML file into a page ready for display. It adds a stylesheet, a script from
 * assets, and an onload snippet. The stylesheet template and script are read once in the
 * constructor, and each load then refills the placeholders from the current preferences and screen
 * width. The stylesheet template is static, so every construction overwrites the copy shared by
 * all instances.
 */
package com.bratevel.common.epub.handler;

import android.app.Activity;
import android.util.Log;

import com.bratevel.common.epub.util.PreferencesUtil;
import com.bratevel.common.epub.util.SystemCommon;
import com.bratevel.util_library.FileHandler;

/**
 * 读取HTML的处理类
 *
 */
public class HtmlHanlder {
    private Activity mContext;
    private FileHandler fileHandler = new FileHandler();
    private SystemCommon sc = new SystemCommon();
    private String css = "<style>img{max-width:90%;max-height:80%;}.container{height: 100%;}.wedge{float:none; height:0; margin-bottom: 0px;}table, tr, th {height: 100%;vertical-align: middle;}</style>";
    /**
     * The font-size, color and night placeholders are filled in by handlerMoreJs. The 12px side
     * margins set here are matched by the 24 subtracted in handlerCss.
     */
    private String moreJs = "<script>window.onload = function() {document.body.style.margin = '0px 12px';commonCSSRule('body', 'font-size:<font-size>');changeColor('html, body, div, p, a, span, h1, h2, h3', '<color>','<night>');}</script>";
    private String epcss;
    private String epjs;
    private static String tempEpcss;
    private String tempMoreJs = null;

    private int line_height = 25;

    public HtmlHanlder(Activity context) {
        mContext = context;
        epjs = FileHandler.getAssetString(mContext, "bratevel_epub/epubFunction.js");
        tempEpcss = FileHandler.getAssetString(mContext, "bratevel_epub/dlepub.css");

        handlerCss(mContext);
        handlerMoreJs(mContext);

    }

    /**
     * 处理css
     */
    private void handlerCss(Activity context) {
        // The product is cast to int, so a fractional result such as 25.5 becomes 25.
        line_height = (int) (PreferencesUtil.getLineSpace(context) * PreferencesUtil.getFontSize(context));
        float wk_widht = sc.getWebtScreenWidth(context);
        float wk_gap = 0;
        float max_width = wk_widht;
        // Float values print with a decimal point. A width of 360 gives "360.0" for the width
        // placeholders and "336.0" for max_width. The gap placeholder is always "0.0".
        epcss = tempEpcss.replace("<wk_gap>", wk_gap + "").replaceAll("<w_width>", wk_widht + "")
                .replace("<wk_width>", wk_widht + "").replace("<max_width>", (max_width - 24.0F) + "").replace("<line_height>", line_height + "");
        Log.i("css", epcss);
    }

    /**
     * 处理js
     */
    private void handlerMoreJs(Activity context) {

        String color = PreferencesUtil.getReadColor(context);
        int fontSize = PreferencesUtil.getFontSize(context);
        boolean isNight = PreferencesUtil.getReadModel(context);
        sc.getWebScreenHeight(context);

        // isNight becomes the text "true" or "false", and the font size gets a "px" suffix, for
        // example "18px".
        tempMoreJs = moreJs.replace("<color>", color).replace("<font-size>", fontSize + "px").replace("<night>", isNight + "");
    }

    private String getHtmlContent(String path) {
        return fileHandler.getContentByFile(path);
    }

    public String getHtmlData1(String htmlPath) {
        handlerMoreJs(mContext);
        handlerCss(mContext);
        String content = getHtmlContent(htmlPath);
        // String.replace changes every occurrence. A file with no head or body closing tag is
        // returned without the matching injection.
        content = content.replace("height=\"100%\"", "");
        content = content.replace("</head>", epcss + epjs + "</head>");
        content = content.replace("</body>", tempMoreJs + "</body>");
        return content;
    }


    /**
     * The script and stylesheet are rebuilt before every read, so changes to font, color, night
     * mode or line space apply to the next page loaded.
     */
    public String getHtmlData(String htmlPath) {
        handlerMoreJs(mContext);
        handlerCss(mContext);
        String content = getHtmlContent(htmlPath);
        content = content.replace("height=\"100%\"", "");
        content = content.replace("</head>", epcss + epjs + "</head>");
        content = content.replace("</body>", tempMoreJs + "</body>");
        return content;
    }

}
