/*
 * Turns an article's HTML body into a full page for display: the body is wrapped in inline styles
 * and a content div, image URLs are swapped for local file paths or a loading placeholder, an
 * optional summary block is prepended, and the result goes into an asset template whose CSS holds
 * the font files, color and size. The filled template is built on first use and kept until
 * clearCache or toggleNightMode drops it. The three build methods share these helpers and differ
 * in which markup they strip and how they resolve and record missing images. The full page is
 * returned in the DetailBean's title field, with the summary copied alongside.
 */
package com.bratevel.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bratevel.common.bean.ArticleDetail;
import com.bratevel.common.bean.DetailBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.PrefsUtil;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArticleHtmlBuilder {
    /**
     * Asset URLs substituted for the font placeholders in the CSS.
     */
    private String regularFontUrl = "file:///android_asset/bratevel/fonts/FZLanTingHei-R-GBK.TTF";
    private String boldFontUrl = "file:///android_asset/bratevel/fonts/FZLanTingHei-DB-GBK.TTF";
    private String templateHtml;
    private String cssText;
    private String fontColor = "#333333";
    private String fontSize = null;
    /**
     * Template with CSS already filled in; font color and size are read only when this is rebuilt.
     */
    private String cachedTemplate = null;

    /**
     * Loads template and CSS from assets once; with no saved preference the size is 18, giving
     * "18px".
     */
    public ArticleHtmlBuilder(Context context) {
        templateHtml = FileHandler.getAssetString(context, "bratevel/dlyahoo_template.html");
        cssText = FileHandler.getAssetString(context,"bratevel/dlyahoo.css");
        SharedPreferences fontPreferences = context.getSharedPreferences("font",
				Context.MODE_PRIVATE);
        int fontSizePref = fontPreferences.getInt("font_size", 18);
        fontSize = fontSizePref + "px";
        fontColor = resolveFontColor(context);
    }

    /**
     * Drops the first img tag of the body and inserts the rest into a styled content div.
     */
    private static String wrapContent(String content) {
        String result = "<style>body{line-height:1.5em; margin:0; word-wrap: break-word; word-break:break-word; } img{width:100%; min-height:100px; text-align:center; margin-bottom:5px;} #content{margin:0 0.6em 0 0.7em;}p{padding:0px; margin:0.6em 0}a{color: #000;text-decoration : underline;}</style><div id=\"content\">%@</div>".replace("%@", removeFirstMatch(content, "<img([^>]*?)>"));
        // Every paragraph gets two full-width spaces as a first-line indent.
        result = result.replace("<p>", "<p>　　");
        return result;
    }

    /**
     * With an empty digest the content is returned unchanged; otherwise a summary block with an
     * opening quote mark is placed before it.
     */
    private static String buildSummary(String digest, String content) {
        String result = content;
        if (!TextUtils.isEmpty(digest)) {
            result = "<div class=\"summary\"><div class=\"quot\">%&</div><div class=\"cont\">%@</div></div>".replace("%&", "“");
            result = result.replace("%@", digest);
            result =  result + content;
        }
        return result;
    }

    /**
     * String.replace swaps every occurrence literally, so each placeholder may appear several
     * times in the CSS.
     */
    private static String fillCssTemplate(String template, String css, String fontName, String fontNameBold,String color,String size) {
        String str = css.replace("{$fontName}", fontName);
        str = str.replace("{$fontNameBold}", fontNameBold);
        str = str.replace("{$fontColor}", color);
        str = str.replace("{$fontSize}", size);
        String result = template.replace("{$defaultCss}", str);
        return result;
    }

    /**
     * Only the first match is removed, because appendTail copies everything after the one replaced
     * match. Example: "a<img x>b<img y>" becomes "ab<img y>".
     */
    private static String removeFirstMatch(String input, String regex) {
         Pattern pattern = Pattern.compile(regex);
         Matcher matcher = pattern.matcher(input);
         StringBuffer sb = new StringBuffer();
         if (matcher.find())
         {
             matcher.appendReplacement(sb, "");
             matcher.find();
         }

         matcher.appendTail(sb);

         return sb.toString();
    }

    /**
     * 构造文章正文的html
     */
    public final DetailBean buildArticleHtmlWithImages(ArticleDetail article) {
        // Returns null for a null article or empty content.
        DetailBean result = null;
        if ((article != null) && (!TextUtils.isEmpty(article.content))) {
            Log.e("mg", "bean : " + article.title + " bean..." + article.articleId);
            String str = wrapContent(article.content);
            result = new DetailBean();
			result.extras = new HashMap<>();
            // The filled template is built on first use and reused by every build method until
            // cleared.
            if (TextUtils.isEmpty(this.cachedTemplate)){
                this.cachedTemplate = fillCssTemplate(this.templateHtml, this.cssText, this.regularFontUrl, this.boldFontUrl, fontColor, fontSize);
            }

            int i = article.mediaList == null ? 0 : article.mediaList.size();
            String oriUrl;
            String nowUrl;
            String id;
            // Index 0 of mediaList is skipped; each later non-empty URL is replaced in the body by
            // its local file when that exists, or by the loading image, in which case the URL and
            // its id go into extras.
            for (int j = 1; j < i; ++j) {
                ListItemSubMediaBean bean =  article.mediaList.get(j);
                oriUrl =bean.url;
                if (!(TextUtils.isEmpty(oriUrl))) {
                    nowUrl = ConstantUtil.getImageFilePath(oriUrl);
                    boolean isDown = (new File(nowUrl)).exists();
                    id = ConstantUtil.getIdByUrl(oriUrl);
                    if (isDown) {
                        // replace swaps every occurrence of the URL in the body.
                        str = str.replace(oriUrl, nowUrl);
                    } else {
                        nowUrl = "file:///android_asset/bratevel/article_html_content_loading.png";
                        str = str.replace(oriUrl, nowUrl);
                        result.extras.put(oriUrl, id);
                    }
                }
            }

            result.summary = article.summary;
            str = buildSummary(article.summary, str);
            // The template's %@ marks where the body goes; the whole page is stored in title.
            result.title = this.cachedTemplate.replace("%@", str);
        }
        return result;
    }

    /**
     * 构造文章正文的html，而且去掉图片标记
     */
    public final DetailBean buildArticleHtmlStripped(final ArticleDetail article) {
        DetailBean result = null;
        if ((article != null) && (!TextUtils.isEmpty(article.content))) {
            // Strips the first img_box div and then the first remaining img tag, using the same
            // style block as wrapContent but without the paragraph indent.
            String content = "<style>body{line-height:1.5em; margin:0; word-wrap: break-word; word-break:break-word; } img{width:100%; min-height:100px; text-align:center; margin-bottom:5px;} #content{margin:0 0.6em 0 0.7em;}p{padding:0px; margin:0.6em 0}a{color: #000;text-decoration : underline;}</style><div id=\"content\">%@</div>".replace("%@", removeFirstMatch(removeFirstMatch(article.content, "<div\\s+class=\"img_box\".*?<\\/div>"), "<img([^>]*?)>"));
            result = new DetailBean();
			result.extras = new HashMap<>();
            if (TextUtils.isEmpty(this.cachedTemplate)){
                this.cachedTemplate = fillCssTemplate(this.templateHtml, this.cssText, this.regularFontUrl, this.boldFontUrl, fontColor, fontSize);
            }

            int i = article.mediaList == null? 0 : article.mediaList.size();
            String oriUrl;
            boolean isDown ;
            String nowUrl;
            for (int j = 1; j < i; ++j) {
            	ListItemSubMediaBean bean= article.mediaList.get(j);
            	oriUrl=bean.url;
                if (!TextUtils.isEmpty(oriUrl)) {
                	nowUrl = ConstantUtil.getImageFilePath(oriUrl);
                    isDown = (new File(nowUrl)).exists();
                    if (isDown) {
                    	// Only the first occurrence is swapped for the local path; quoting keeps
                    	// characters such as '?' or '$' in the URL and path literal.
                    	content = content.replaceFirst(Pattern.quote(oriUrl), Matcher.quoteReplacement(nowUrl));
                    } else {
                    	// Missing images are keyed by position, for example the third entry gets
                    	// id_image_2, and every occurrence gets the placeholder.
                    	String id="id_image_"+j;
                        nowUrl = "file:///android_asset/bratevel/article_html_content_loading.png";
                        content = content.replace(oriUrl,nowUrl);
                        result.extras.put(oriUrl, id);
                    }
                }
            }

            result.summary = article.summary;
            content = buildSummary(article.summary, content);
            result.title = this.cachedTemplate.replace("%@", content);
        }
        return result;
    }

    public final String resolveFontColor(Context context) {
    	// Also stores the color, so the next template build uses it.
    	fontColor = PrefsUtil.isReadMode(context) ? "#CCCCCC" : "#333333";
        return fontColor;
    }

    public final void clearCache() {
    	cachedTemplate = null;
    }

    /**
     * Takes effect for templates built after the cache is cleared, and for scripts from
     * getStyleScript.
     */
    public final void setFontSize(int size) {
        fontSize = size + "px";
    }

    /** 给已显示的文章换上当前夜间模式设置的字体颜色和当前字号的脚本 */
    public final String getStyleScript(Context context) {
        // Color comes straight from the read-mode setting, not from the fontColor field.
        String color = PrefsUtil.isReadMode(context) ? "#CCCCCC" : "#333333";
        // The script reuses the style element if it exists, so repeated calls replace the rule
        // rather than add more.
        return "var s=document.getElementById('bratevel_style');if(!s){s=document.createElement('style');s.id='bratevel_style';document.head.appendChild(s);}"
                + "s.innerHTML='#content,#content p{color:" + color + " !important;font-size:" + fontSize + " !important;}';";
    }

    /** 切换夜间模式的字体颜色，并清除模板缓存，之后生成的文章用新颜色 */
    public final void toggleNightMode() {
        // Any color other than #CCCCCC becomes #CCCCCC.
        fontColor = "#CCCCCC".equals(fontColor) ? "#333333" : "#CCCCCC";
        clearCache();
    }

	/**
	 * Returns null for a null article or empty content; the body and summary are handled as in
	 * buildArticleHtmlWithImages.
	 */
	public final DetailBean buildArticleHtml(ArticleDetail articleDetail) {
        DetailBean result = null;
        if ((articleDetail != null) && (!TextUtils.isEmpty(articleDetail.content))) {
            Log.e("mg", "bean : " + articleDetail.title + " bean..." + articleDetail.articleId);
            String str = wrapContent(articleDetail.content);
            result = new DetailBean();
			result.extras = new HashMap<>();
            if (TextUtils.isEmpty(this.cachedTemplate)){
                this.cachedTemplate = fillCssTemplate(this.templateHtml, this.cssText, this.regularFontUrl, this.boldFontUrl, fontColor, fontSize);
            }

            int i = articleDetail.mediaList == null ? 0 : articleDetail.mediaList.size();
            String oriUrl;
            String nowUrl;
            for (int j = 1; j < i; ++j) {
                ListItemSubMediaBean bean = articleDetail.mediaList.get(j);
                // This variant uses the media url and a local path built from the magazine id and the
                // URL's MD5. Missing files get the placeholder, but nothing is added to extras.
                oriUrl =bean.url;
                if (!(TextUtils.isEmpty(oriUrl))) {
                	nowUrl = ConstantUtil.getArtcleFileMedia(articleDetail.magazineId, ConstantUtil.getMD5(oriUrl));
                    boolean isDown = (new File(nowUrl)).exists();
                    if (isDown) {
                        str = str.replace(oriUrl, nowUrl);
                    } else {
                        nowUrl = "file:///android_asset/bratevel/article_html_content_loading.png";
                        str = str.replace(oriUrl, nowUrl);
                    }
                }
            }

            result.summary = articleDetail.summary;
            str = buildSummary(articleDetail.summary, str);
            result.title = this.cachedTemplate.replace("%@", str);
        }
        return result;
    }
}
