package com.bratevel.ninestar.reader;

public final class R {
    public static final class anim {
        public static final int fade_no = 0x7f050000;
        public static final int right_in_anim = 0x7f050001;
        public static final int right_out_anim = 0x7f050002;
        public static final int umeng_socialize_fade_in = 0x7f050003;
        public static final int umeng_socialize_fade_out = 0x7f050004;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f050005;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f050006;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f050007;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f050008;
    }
    public static final class array {
        public static final int bookself_tab = 0x7f080000;
        /** 本地期刊的栏目 
         */
        public static final int catalog_array = 0x7f080001;
        /** 本地期刊的栏目 
         */
        public static final int catalog_array2 = 0x7f080002;
        public static final int catalog_array2_book = 0x7f080003;
    }
    public static final class attr {
        /**  分割线宽度 
         */
        public static final int dividerWidth = 0x7f010011;
        public static final int gif = 0x7f010001;
        public static final int gifMoviewViewStyle = 0x7f010000;
        public static final int itemHeight = 0x7f010014;
        public static final int itemWidth = 0x7f010013;
        public static final int lineNormalColor = 0x7f010018;
        public static final int lineNormalHeight = 0x7f01001b;
        public static final int lineSelectColor = 0x7f010019;
        /**  当前选中tab底部线条高度 
         */
        public static final int lineSelectHeight = 0x7f01001a;
        public static final int pageSpacing = 0x7f010016;
        public static final int paused = 0x7f010002;
        public static final int pstsDividerColor = 0x7f010005;
        /**  分割线的padding 
         */
        public static final int pstsDividerPadding = 0x7f010008;
        /**  底部indicator颜色 
         */
        public static final int pstsIndicatorColor = 0x7f010003;
        /**  底部indicator高度 
         */
        public static final int pstsIndicatorHeight = 0x7f010006;
        public static final int pstsScrollOffset = 0x7f01000a;
        public static final int pstsShouldExpand = 0x7f01000c;
        public static final int pstsTabBackground = 0x7f01000b;
        public static final int pstsTabPaddingLeftRight = 0x7f010009;
        public static final int pstsTextAllCaps = 0x7f01000d;
        public static final int pstsUnderlineColor = 0x7f010004;
        public static final int pstsUnderlineHeight = 0x7f010007;
        /**  猜你喜欢字体选中是的颜色 
         */
        public static final int selectTextColor = 0x7f010012;
        public static final int tabTextColor = 0x7f01000e;
        public static final int tabTextSize = 0x7f01000f;
        public static final int taps = 0x7f010017;
        public static final int textValue = 0x7f010010;
        public static final int totalCount = 0x7f010015;
    }
    public static final class color {
        public static final int app_bg = 0x7f090000;
        public static final int app_green = 0x7f090001;
        public static final int app_parant_bg = 0x7f090002;
        /**  外刊杂志列表底部tag颜色 
         */
        public static final int article_tag_color = 0x7f090003;
        /**  背景色 
         */
        public static final int background = 0x7f090004;
        public static final int background_tab_pressed = 0x7f090005;
        /**  黑色 黑空 
         */
        public static final int black = 0x7f090006;
        public static final int black_1 = 0x7f090007;
        public static final int black_thin = 0x7f090008;
        /**  目录day风格的底部背景色 
         */
        public static final int bottom_day_bg = 0x7f090009;
        /**  红色 
         */
        public static final int common_red_color = 0x7f09000a;
        public static final int dialog_alpha = 0x7f09000b;
        /**  dialog 以及PopupWindow 的文字颜色 
         */
        public static final int dialog_content_color = 0x7f09000c;
        public static final int dialog_white = 0x7f09000d;
        public static final int endview_btn_day_cover = 0x7f09000e;
        public static final int endview_btn_night_cover = 0x7f09000f;
        public static final int epub_end_bg = 0x7f090010;
        public static final int grag = 0x7f090011;
        public static final int gray = 0x7f090012;
        public static final int gray_btn_stoker = 0x7f090013;
        public static final int gray_thin = 0x7f090014;
        public static final int green = 0x7f090015;
        public static final int grey_btn_normal_color = 0x7f090016;
        public static final int grey_dark_color = 0x7f090017;
        public static final int grey_light_color = 0x7f090018;
        /**  灰色线条 
         */
        public static final int grey_line_color = 0x7f090019;
        public static final int grey_normal_color = 0x7f09001a;
        public static final int item_bookmark_day_color = 0x7f09001b;
        public static final int item_bookmark_night_color = 0x7f09001c;
        public static final int item_bookmark_title_day_color = 0x7f09001d;
        public static final int item_bookmark_title_night_color = 0x7f09001e;
        /**  目录child的颜色 
         */
        public static final int jx_mulu_child_des_color = 0x7f09001f;
        /**  期刊聚评列表分割线颜色 
         */
        public static final int list_comment_line = 0x7f090020;
        /**  启动加载图 
         */
        public static final int loading_bg_color = 0x7f090021;
        public static final int loading_tv_color = 0x7f090022;
        public static final int mulu_bookmark_day_select_color = 0x7f090023;
        public static final int mulu_bookmark_day_unselect_color = 0x7f090024;
        public static final int mulu_bookmark_night_select_color = 0x7f090025;
        public static final int mulu_bookmark_night_unselect_color = 0x7f090026;
        public static final int onoff_btn = 0x7f090027;
        /**  公共背景色 
         */
        public static final int public_bg = 0x7f090028;
        /**  下拉蓝色颜色 
         */
        public static final int pull_common_blue_color = 0x7f090029;
        public static final int pull_common_blue_color1 = 0x7f09002a;
        public static final int pull_common_blue_color2 = 0x7f09002b;
        public static final int pull_common_blue_color3 = 0x7f09002c;
        public static final int pull_common_blue_color4 = 0x7f09002d;
        public static final int pull_common_blue_color5 = 0x7f09002e;
        /**  下拉红色颜色 
         */
        public static final int pull_common_red_color = 0x7f09002f;
        public static final int read_day = 0x7f090030;
        public static final int read_day_bg_black = 0x7f090031;
        public static final int read_day_content_bg = 0x7f090032;
        public static final int read_day_cover = 0x7f090033;
        /**  日间风格下阅读分割线颜色 
         */
        public static final int read_day_line = 0x7f090034;
        public static final int read_day_tv_color = 0x7f090035;
        public static final int read_nigh_line = 0x7f090036;
        public static final int read_night = 0x7f090037;
        public static final int read_night_bg_black = 0x7f090038;
        public static final int read_night_content_bg = 0x7f090039;
        public static final int read_night_cover = 0x7f09003a;
        public static final int read_night_dark_color = 0x7f09003b;
        public static final int read_night_tv_color = 0x7f09003c;
        /**  通用的红色文字颜色 
         */
        public static final int red = 0x7f09003d;
        public static final int red_press_color = 0x7f09003e;
        /**  四个连接圆点颜色 
         */
        public static final int rq_possible_result_points = 0x7f09003f;
        public static final int rq_result_view = 0x7f090040;
        public static final int rq_viewfinder_mask = 0x7f090041;
        public static final int share_common_red_color = 0x7f090042;
        public static final int share_red_press_color = 0x7f090043;
        /**  当前页的开始遮罩颜色 
         */
        public static final int thumbnail_selected_background = 0x7f090044;
        public static final int transgray = 0x7f090045;
        public static final int transparent = 0x7f090046;
        /**  分组的背景颜色 
         */
        public static final int umeng_socialize_color_group = 0x7f090047;
        /**  评论的背景颜色 
         */
        public static final int umeng_socialize_comments_bg = 0x7f090048;
        /**  分割线的背景颜色 
         */
        public static final int umeng_socialize_divider = 0x7f090049;
        public static final int umeng_socialize_edit_bg = 0x7f09004a;
        /**  网格分割线的背景颜色 
         */
        public static final int umeng_socialize_grid_divider_line = 0x7f09004b;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f09004c;
        public static final int umeng_socialize_list_item_textcolor = 0x7f09004d;
        /**  好友列表中文字的背景颜色 
         */
        public static final int umeng_socialize_text_friends_list = 0x7f09004e;
        /**  分享内容的颜色 
         */
        public static final int umeng_socialize_text_share_content = 0x7f09004f;
        public static final int umeng_socialize_text_time = 0x7f090050;
        /**  平台title的背景颜色 
         */
        public static final int umeng_socialize_text_title = 0x7f090051;
        /**  个人中心文字的背景颜色 
         */
        public static final int umeng_socialize_text_ucenter = 0x7f090052;
        public static final int umeng_socialize_ucenter_bg = 0x7f090053;
        public static final int white = 0x7f090054;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.
     */
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int alphabet_size = 0x7f070048;
        public static final int artcle_item_img_height = 0x7f070002;
        public static final int artcle_item_img_width = 0x7f070003;
        public static final int artcle_item_tv_margin = 0x7f070004;
        public static final int at_local_head_right_max_width = 0x7f070005;
        public static final int at_local_head_right_min_width = 0x7f070006;
        public static final int bookmark_input_height = 0x7f070049;
        public static final int bookmark_input_padding = 0x7f07004a;
        public static final int bookmark_item_height = 0x7f07004b;
        public static final int bookmark_item_width = 0x7f07004c;
        public static final int bookmark_padding = 0x7f07004d;
        public static final int bookmark_width = 0x7f07004e;
        public static final int bookself_bottom_edit_height = 0x7f07004f;
        public static final int bookselft_tap_height = 0x7f070050;
        public static final int category_img_padding = 0x7f070007;
        public static final int category_img_padding_bottom = 0x7f070008;
        public static final int category_img_wh = 0x7f070009;
        public static final int comment_title_height = 0x7f070051;
        public static final int common_padding = 0x7f07000a;
        public static final int default_margin = 0x7f070052;
        public static final int endepub_view_mag_auther_size = 0x7f070053;
        public static final int endepub_view_mag_title_size = 0x7f070054;
        public static final int epub_endview_mag_height = 0x7f070055;
        public static final int epub_endview_mag_width = 0x7f070056;
        public static final int follow_bottom_edit_height = 0x7f070057;
        public static final int fr_category_margin_lr = 0x7f07000b;
        public static final int fr_category_margin_t = 0x7f07000c;
        public static final int fragment_home_padding_left = 0x7f07000d;
        public static final int fragment_home_padding_right = 0x7f070058;
        public static final int home_jx_pic_height = 0x7f07000e;
        public static final int home_jx_pic_width = 0x7f07000f;
        public static final int info_list_item_tag_height = 0x7f070010;
        public static final int info_list_item_tag_width = 0x7f070011;
        public static final int item_category_heiht = 0x7f070012;
        public static final int item_more_img_height = 0x7f070013;
        public static final int item_more_img_width = 0x7f070014;
        public static final int latest_mag_height = 0x7f070059;
        public static final int latest_mag_height_large = 0x7f07005a;
        public static final int latest_mag_width = 0x7f07005b;
        public static final int latest_mag_width_large = 0x7f07005c;
        public static final int line_height = 0x7f070015;
        public static final int mag_detail_common_padding = 0x7f070016;
        public static final int mag_detail_head_right_tv_max_w = 0x7f070017;
        public static final int mag_detail_head_right_tv_min_w = 0x7f070018;
        public static final int mag_grid_padding_tv = 0x7f070019;
        public static final int mag_height = 0x7f07001a;
        public static final int mag_height_large = 0x7f07001b;
        public static final int mag_height_small = 0x7f07001c;
        public static final int mag_margin_lr = 0x7f07001d;
        public static final int mag_width = 0x7f07001e;
        public static final int mag_width_large = 0x7f07001f;
        public static final int mag_width_small = 0x7f070020;
        public static final int main_editext_height = 0x7f070021;
        public static final int main_item_searchhistory_h = 0x7f070022;
        public static final int main_item_searchhistory_img_wh = 0x7f070023;
        public static final int normal_txt_size = 0x7f070024;
        /**  预览图的大小 
         */
        public static final int page_preview_height = 0x7f07005d;
        public static final int page_preview_size = 0x7f070025;
        public static final int page_preview_width = 0x7f07005e;
        public static final int pdf_bottom_height = 0x7f070026;
        public static final int pdf_loading_tv_size = 0x7f07005f;
        public static final int pdf_seekbar_height = 0x7f070060;
        public static final int pdf_title_size = 0x7f070027;
        public static final int pdf_top_height = 0x7f070028;
        public static final int preview_button_height = 0x7f070029;
        public static final int preview_button_text_size = 0x7f07002a;
        public static final int preview_image_height_small = 0x7f07002b;
        public static final int preview_image_width_small = 0x7f07002c;
        /**  通用可引用的尺寸（进行布局尺寸同一） 
         */
        public static final int public_large = 0x7f07002d;
        public static final int public_margin = 0x7f070061;
        public static final int public_normal = 0x7f07002e;
        public static final int public_padding = 0x7f070062;
        public static final int public_small = 0x7f07002f;
        /**  title的高度 
         */
        public static final int public_title_height = 0x7f070030;
        public static final int public_xlarge = 0x7f070031;
        public static final int public_xsmall = 0x7f070032;
        public static final int public_xxlarge = 0x7f070033;
        public static final int public_xxsmall = 0x7f070034;
        public static final int public_xxxlarge = 0x7f070063;
        public static final int public_xxxsmall = 0x7f070035;
        public static final int rank_item_count_tv_w = 0x7f070036;
        public static final int rank_item_height = 0x7f070037;
        public static final int search_bar_height = 0x7f070038;
        public static final int small_txt_size = 0x7f070039;
        public static final int tabTextSize = 0x7f07003a;
        public static final int title_back_wh = 0x7f07003b;
        public static final int title_btn_wh = 0x7f070064;
        public static final int title_first_size = 0x7f07003c;
        public static final int title_second_size = 0x7f07003d;
        public static final int tv_size_large = 0x7f07003e;
        public static final int tv_size_normal = 0x7f07003f;
        public static final int tv_size_small = 0x7f070040;
        public static final int tv_size_title = 0x7f070041;
        public static final int tv_size_xlarge = 0x7f070042;
        public static final int tv_size_xsmall = 0x7f070043;
        public static final int tv_size_xxlarge = 0x7f070044;
        public static final int tv_size_xxsmall = 0x7f070045;
        public static final int umeng_socialize_pad_window_height = 0x7f070065;
        public static final int umeng_socialize_pad_window_width = 0x7f070066;
        public static final int very_small_txt_size = 0x7f070046;
        public static final int very_very_small_txt_size = 0x7f070047;
    }
    public static final class drawable {
        public static final int about_finestar = 0x7f020000;
        public static final int add_multiple = 0x7f020001;
        public static final int back = 0x7f020002;
        public static final int background_tab = 0x7f020003;
        public static final int board_red_corner_tran_shape = 0x7f020004;
        public static final int board_seekbar_thumb = 0x7f020005;
        public static final int bookself_add = 0x7f020006;
        public static final int bookself_download = 0x7f020007;
        public static final int btn_on_off_selector = 0x7f020008;
        public static final int btn_tran_grey_selector = 0x7f020009;
        public static final int button_bg = 0x7f02000a;
        public static final int circle_whith_bg = 0x7f02000b;
        public static final int conner_bg = 0x7f02000c;
        public static final int default_image = 0x7f02000d;
        public static final int default_img = 0x7f02000e;
        public static final int delete_green = 0x7f02000f;
        public static final int delete_red = 0x7f020010;
        public static final int delete_white = 0x7f020011;
        public static final int bratevel_app_bg = 0x7f020012;
        public static final int bratevel_back = 0x7f020013;
        public static final int bratevel_background_checkbox = 0x7f020014;
        public static final int bratevel_background_tab = 0x7f020015;
        public static final int bratevel_btn_back_white = 0x7f020016;
        public static final int bratevel_btn_colect_selector = 0x7f020017;
        public static final int bratevel_btn_collect = 0x7f020018;
        public static final int bratevel_btn_collect_sel = 0x7f020019;
        public static final int bratevel_business = 0x7f02001a;
        public static final int bratevel_checkbox_checked = 0x7f02001b;
        public static final int bratevel_checkbox_uncheck = 0x7f02001c;
        public static final int bratevel_educate = 0x7f02001d;
        public static final int bratevel_fashonlive = 0x7f02001e;
        public static final int bratevel_follow_selector = 0x7f02001f;
        public static final int bratevel_gray_stroke = 0x7f020020;
        public static final int bratevel_gray_thin_stroke = 0x7f020021;
        public static final int bratevel_green_corner = 0x7f020022;
        public static final int bratevel_green_stoker_appbg = 0x7f020023;
        public static final int bratevel_ic_commen_bg = 0x7f020024;
        public static final int bratevel_ic_commen_grey = 0x7f020025;
        public static final int bratevel_ic_comment_default_pic = 0x7f020026;
        public static final int bratevel_ic_comment_shafa = 0x7f020027;
        public static final int bratevel_ic_jx_mulu = 0x7f020028;
        public static final int bratevel_ic_launcher = 0x7f020029;
        public static final int bratevel_ic_love_grey = 0x7f02002a;
        public static final int bratevel_ic_love_grey_fill = 0x7f02002b;
        public static final int bratevel_ic_more_grey = 0x7f02002c;
        public static final int bratevel_ic_off = 0x7f02002d;
        public static final int bratevel_ic_on = 0x7f02002e;
        public static final int bratevel_ic_share_grey = 0x7f02002f;
        public static final int bratevel_ic_top_quan = 0x7f020030;
        public static final int bratevel_icon_search = 0x7f020031;
        public static final int bratevel_iv_btn_back_grey = 0x7f020032;
        public static final int bratevel_iv_download = 0x7f020033;
        public static final int bratevel_iv_pause = 0x7f020034;
        public static final int bratevel_iv_sweep = 0x7f020035;
        public static final int bratevel_iv_sweep2 = 0x7f020036;
        public static final int bratevel_loading = 0x7f020037;
        public static final int bratevel_loading_logo_blue = 0x7f020038;
        public static final int bratevel_loading_progressbar = 0x7f020039;
        public static final int bratevel_love_select = 0x7f02003a;
        public static final int bratevel_love_unselect = 0x7f02003b;
        public static final int bratevel_news_people = 0x7f02003c;
        public static final int bratevel_other_magazine = 0x7f02003d;
        public static final int bratevel_search_delete = 0x7f02003e;
        public static final int bratevel_search_list_delete = 0x7f02003f;
        public static final int bratevel_share_gray = 0x7f020040;
        public static final int bratevel_sign_ic_tw = 0x7f020041;
        public static final int bratevel_spinner_bg = 0x7f020042;
        public static final int bratevel_sport = 0x7f020043;
        public static final int bratevel_update_brand = 0x7f020044;
        public static final int bratevel_wenyi = 0x7f020045;
        public static final int bratevel_xiuxian = 0x7f020046;
        public static final int bratevel_xlistview_arrow = 0x7f020047;
        public static final int download_setting = 0x7f020048;
        public static final int epub_article_bg = 0x7f020049;
        public static final int epub_back_day = 0x7f02004a;
        public static final int epub_back_night = 0x7f02004b;
        public static final int epub_book_mark_day = 0x7f02004c;
        public static final int epub_book_mark_night = 0x7f02004d;
        public static final int epub_bookmark_day_select_bg = 0x7f02004e;
        public static final int epub_bookmark_day_unselect_bg = 0x7f02004f;
        public static final int epub_bookmark_delete_day = 0x7f020050;
        public static final int epub_bookmark_delete_night = 0x7f020051;
        public static final int epub_bookmark_night_select_bg = 0x7f020052;
        public static final int epub_bookmark_night_unselect_bg = 0x7f020053;
        public static final int epub_cercle_bg = 0x7f020054;
        public static final int epub_green_stoker_appbg = 0x7f020055;
        public static final int epub_hide_menu = 0x7f020056;
        public static final int epub_ic_article_more = 0x7f020057;
        public static final int epub_ic_launcher = 0x7f020058;
        public static final int epub_ic_off = 0x7f020059;
        public static final int epub_ic_on = 0x7f02005a;
        public static final int epub_item_mulu_day_select_bg = 0x7f02005b;
        public static final int epub_item_mulu_day_selecttor = 0x7f02005c;
        public static final int epub_item_mulu_night_select_bg = 0x7f02005d;
        public static final int epub_item_mulu_night_selecttor = 0x7f02005e;
        public static final int epub_mulu_day = 0x7f02005f;
        public static final int epub_mulu_day_select_bg = 0x7f020060;
        public static final int epub_mulu_day_unselect_bg = 0x7f020061;
        public static final int epub_mulu_hide_day = 0x7f020062;
        public static final int epub_mulu_hide_night = 0x7f020063;
        public static final int epub_mulu_lv_divider_day = 0x7f020064;
        public static final int epub_mulu_lv_divider_night = 0x7f020065;
        public static final int epub_mulu_night = 0x7f020066;
        public static final int epub_mulu_night_select_bg = 0x7f020067;
        public static final int epub_mulu_night_unselect_bg = 0x7f020068;
        public static final int epub_normal_progress_bg = 0x7f020069;
        public static final int epub_rijian_day = 0x7f02006a;
        public static final int epub_rijian_night = 0x7f02006b;
        public static final int epub_select_progress_bg = 0x7f02006c;
        public static final int epub_setting_day = 0x7f02006d;
        public static final int epub_setting_night = 0x7f02006e;
        public static final int epub_share_day = 0x7f02006f;
        public static final int epub_share_night = 0x7f020070;
        public static final int epub_sun_big_day = 0x7f020071;
        public static final int epub_sun_big_night = 0x7f020072;
        public static final int epub_sun_small_day = 0x7f020073;
        public static final int epub_sun_small_night = 0x7f020074;
        public static final int epub_title_bg = 0x7f020075;
        public static final int epub_transparant = 0x7f020076;
        public static final int epub_triangle_green = 0x7f020077;
        public static final int epub_yejian_day = 0x7f020078;
        public static final int epub_yejian_night = 0x7f020079;
        public static final int feedback = 0x7f02007a;
        public static final int friends = 0x7f02007b;
        public static final int garbage = 0x7f02007c;
        public static final int gray_stroke = 0x7f02007d;
        public static final int gray_thin_stroke = 0x7f02007e;
        public static final int green_stoker_nocorner = 0x7f02007f;
        public static final int has_add = 0x7f020080;
        public static final int head = 0x7f020081;
        public static final int ic_del = 0x7f020082;
        public static final int ic_launcher = 0x7f020083;
        public static final int ic_share_friend = 0x7f020084;
        public static final int ic_share_sina = 0x7f020085;
        public static final int ic_share_tencent = 0x7f020086;
        public static final int ic_share_weixin = 0x7f020087;
        public static final int icon_bookmark_gray = 0x7f020088;
        public static final int icon_bookmark_list = 0x7f020089;
        public static final int icon_bookmark_red = 0x7f02008a;
        public static final int icon_download = 0x7f02008b;
        public static final int icon_horizon_view = 0x7f02008c;
        public static final int icon_mag_sort = 0x7f02008d;
        public static final int icon_more_white = 0x7f02008e;
        public static final int icon_share_gray = 0x7f02008f;
        public static final int icon_vertical_view = 0x7f020090;
        public static final int item_selector = 0x7f020091;
        public static final int launch_iv = 0x7f020092;
        public static final int load = 0x7f020093;
        public static final int loading_img = 0x7f020094;
        public static final int loading_logo_blue = 0x7f020095;
        public static final int loading_progressbar = 0x7f020096;
        public static final int logo = 0x7f020097;
        public static final int menu_back_gray = 0x7f020098;
        public static final int mo_close = 0x7f020099;
        public static final int mo_scanner_back_img = 0x7f02009a;
        public static final int mo_scanner_light = 0x7f02009b;
        public static final int multiple_delete = 0x7f02009c;
        public static final int next_tag = 0x7f02009d;
        public static final int off_btn_bg = 0x7f02009e;
        public static final int on_btn_bg = 0x7f02009f;
        public static final int person = 0x7f0200a0;
        public static final int press_green_selector = 0x7f0200a1;
        public static final int problem = 0x7f0200a2;
        public static final int refresh = 0x7f0200a3;
        public static final int scan = 0x7f0200a4;
        public static final int scanline = 0x7f0200a5;
        public static final int seekbar_drawable = 0x7f0200a6;
        public static final int shadow = 0x7f0200a7;
        public static final int share_btn_commit_red_selector = 0x7f0200a8;
        public static final int share_btn_tran_red_selector = 0x7f0200a9;
        public static final int share_iv_back_white = 0x7f0200aa;
        public static final int sound = 0x7f0200ab;
        public static final int textview_normal_bg = 0x7f0200ac;
        public static final int textview_normal_gray_bg = 0x7f0200ad;
        public static final int textview_normal_style_left = 0x7f0200ae;
        public static final int textview_normal_style_right = 0x7f0200af;
        public static final int textview_radius_num_bg = 0x7f0200b0;
        public static final int transparant = 0x7f0200b1;
        public static final int two_code = 0x7f0200b2;
        public static final int umeng_green_stoker_nocorner = 0x7f0200b3;
        public static final int umeng_socialize_action_back = 0x7f0200b4;
        public static final int umeng_socialize_action_back_normal = 0x7f0200b5;
        public static final int umeng_socialize_action_back_selected = 0x7f0200b6;
        public static final int umeng_socialize_at_button = 0x7f0200b7;
        public static final int umeng_socialize_at_normal = 0x7f0200b8;
        public static final int umeng_socialize_at_selected = 0x7f0200b9;
        /**  第三方登录 绑定iv 背景框 
         */
        public static final int umeng_socialize_bind_bg = 0x7f0200ba;
        /**  基本按钮背景：蓝色 
         */
        public static final int umeng_socialize_button_blue = 0x7f0200bb;
        /**  基本按钮背景：灰色 
         */
        public static final int umeng_socialize_button_grey = 0x7f0200bc;
        public static final int umeng_socialize_button_grey_blue = 0x7f0200bd;
        /**  授权登录 按钮背景 
         */
        public static final int umeng_socialize_button_login = 0x7f0200be;
        public static final int umeng_socialize_button_login_normal = 0x7f0200bf;
        public static final int umeng_socialize_button_login_pressed = 0x7f0200c0;
        /**  基本按钮背景：红色 
         */
        public static final int umeng_socialize_button_red = 0x7f0200c1;
        public static final int umeng_socialize_button_red_blue = 0x7f0200c2;
        /**  基本按钮背景：白色 
         */
        public static final int umeng_socialize_button_white = 0x7f0200c3;
        /**  基本按钮背景：白色 
         */
        public static final int umeng_socialize_button_white_blue = 0x7f0200c4;
        public static final int umeng_socialize_default_avatar = 0x7f0200c5;
        public static final int umeng_socialize_douban_off = 0x7f0200c6;
        public static final int umeng_socialize_douban_on = 0x7f0200c7;
        public static final int umeng_socialize_facebook = 0x7f0200c8;
        public static final int umeng_socialize_fetch_image = 0x7f0200c9;
        public static final int umeng_socialize_follow_check = 0x7f0200ca;
        public static final int umeng_socialize_follow_off = 0x7f0200cb;
        public static final int umeng_socialize_follow_on = 0x7f0200cc;
        public static final int umeng_socialize_google = 0x7f0200cd;
        public static final int umeng_socialize_light_bar_bg = 0x7f0200ce;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f0200cf;
        public static final int umeng_socialize_location_ic = 0x7f0200d0;
        public static final int umeng_socialize_location_off = 0x7f0200d1;
        public static final int umeng_socialize_location_on = 0x7f0200d2;
        public static final int umeng_socialize_nav_bar_bg = 0x7f0200d3;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0200d4;
        public static final int umeng_socialize_oauth_check = 0x7f0200d5;
        public static final int umeng_socialize_oauth_check_off = 0x7f0200d6;
        public static final int umeng_socialize_oauth_check_on = 0x7f0200d7;
        public static final int umeng_socialize_qq_off = 0x7f0200d8;
        public static final int umeng_socialize_qq_on = 0x7f0200d9;
        public static final int umeng_socialize_qzone_off = 0x7f0200da;
        public static final int umeng_socialize_qzone_on = 0x7f0200db;
        public static final int umeng_socialize_refersh = 0x7f0200dc;
        public static final int umeng_socialize_renren_off = 0x7f0200dd;
        public static final int umeng_socialize_renren_on = 0x7f0200de;
        public static final int umeng_socialize_search_icon = 0x7f0200df;
        public static final int umeng_socialize_shape_solid_black = 0x7f0200e0;
        public static final int umeng_socialize_shape_solid_grey = 0x7f0200e1;
        public static final int umeng_socialize_share_music = 0x7f0200e2;
        public static final int umeng_socialize_share_pic = 0x7f0200e3;
        public static final int umeng_socialize_share_to_button = 0x7f0200e4;
        public static final int umeng_socialize_share_transparent_corner = 0x7f0200e5;
        public static final int umeng_socialize_share_video = 0x7f0200e6;
        public static final int umeng_socialize_shareboard_item_background = 0x7f0200e7;
        public static final int umeng_socialize_sidebar_normal = 0x7f0200e8;
        /**   SNS平台列表 
         */
        public static final int umeng_socialize_sidebar_selected = 0x7f0200e9;
        public static final int umeng_socialize_sidebar_selector = 0x7f0200ea;
        public static final int umeng_socialize_sina_off = 0x7f0200eb;
        public static final int umeng_socialize_sina_on = 0x7f0200ec;
        public static final int umeng_socialize_title_back_bt = 0x7f0200ed;
        /**   分享组件title左侧返回button 
         */
        public static final int umeng_socialize_title_back_bt_normal = 0x7f0200ee;
        /**   分享组件title左侧返回button 
         */
        public static final int umeng_socialize_title_back_bt_selected = 0x7f0200ef;
        public static final int umeng_socialize_title_right_bt = 0x7f0200f0;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f0200f1;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f0200f2;
        public static final int umeng_socialize_title_tab_button_left = 0x7f0200f3;
        public static final int umeng_socialize_title_tab_button_right = 0x7f0200f4;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f0200f5;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200f6;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f0200f7;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200f8;
        public static final int umeng_socialize_twitter = 0x7f0200f9;
        public static final int umeng_socialize_tx_off = 0x7f0200fa;
        public static final int umeng_socialize_tx_on = 0x7f0200fb;
        public static final int umeng_socialize_wechat = 0x7f0200fc;
        public static final int umeng_socialize_wechat_gray = 0x7f0200fd;
        public static final int umeng_socialize_window_shadow_pad = 0x7f0200fe;
        public static final int umeng_socialize_wxcircle = 0x7f0200ff;
        public static final int umeng_socialize_wxcircle_gray = 0x7f020100;
        public static final int umeng_socialize_x_button = 0x7f020101;
        public static final int update = 0x7f020102;
        public static final int xiala = 0x7f020103;
    }
    public static final class id {
        public static final int about_reader_mylistview = 0x7f0a0116;
        public static final int about_reader_title_pic = 0x7f0a0114;
        public static final int about_reader_title_tv = 0x7f0a0115;
        public static final int action_settings = 0x7f0a01e2;
        public static final int add_iv = 0x7f0a007e;
        public static final int add_ll = 0x7f0a01d8;
        public static final int add_rl = 0x7f0a007c;
        public static final int article_title_tv = 0x7f0a0137;
        /**  关于我们 
         */
        public static final int at_about_wv = 0x7f0a000d;
        public static final int at_artmag_xlv = 0x7f0a0052;
        public static final int at_bottom_ll = 0x7f0a0037;
        /**  浏览器界面 
         */
        public static final int at_browser_wv = 0x7f0a000f;
        public static final int at_category_listview = 0x7f0a005a;
        public static final int at_delete_iv = 0x7f0a006f;
        public static final int at_detail_follow_tv = 0x7f0a0067;
        public static final int at_detail_intro_title = 0x7f0a008a;
        public static final int at_detail_share_tv = 0x7f0a006a;
        public static final int at_epub_content_rl = 0x7f0a012f;
        public static final int at_epub_menu_rl = 0x7f0a0130;
        public static final int at_epub_parant_rl = 0x7f0a012d;
        public static final int at_epub_progressbar = 0x7f0a0131;
        public static final int at_error_tv = 0x7f0a0010;
        public static final int at_feedback_content_et = 0x7f0a0011;
        public static final int at_feedback_phone_et = 0x7f0a0012;
        public static final int at_feedback_submit_btn = 0x7f0a0013;
        public static final int at_folder_et = 0x7f0a006e;
        public static final int at_folder_gv = 0x7f0a0071;
        public static final int at_folder_iv = 0x7f0a017a;
        public static final int at_help_btn = 0x7f0a0036;
        public static final int at_launch_iv = 0x7f0a0014;
        public static final int at_local_left = 0x7f0a0086;
        public static final int at_local_middle = 0x7f0a0087;
        public static final int at_local_right = 0x7f0a0088;
        public static final int at_local_second = 0x7f0a0089;
        public static final int at_mag_des_tv = 0x7f0a008b;
        public static final int at_mag_gridview = 0x7f0a006c;
        public static final int at_mag_icon_iv = 0x7f0a005c;
        public static final int at_mag_issue_tv = 0x7f0a0060;
        public static final int at_mag_name_tv = 0x7f0a005d;
        public static final int at_mag_next_tv = 0x7f0a0061;
        public static final int at_mag_up_tv = 0x7f0a005f;
        public static final int at_main_clear_btn = 0x7f0a0058;
        public static final int at_main_content_ll = 0x7f0a0018;
        public static final int at_main_iv = 0x7f0a0054;
        public static final int at_main_search_ll = 0x7f0a0057;
        public static final int at_main_tap_v = 0x7f0a0016;
        public static final int at_main_title_left_iv = 0x7f0a0015;
        public static final int at_main_title_right_iv = 0x7f0a0017;
        public static final int at_new_reader_viewpager = 0x7f0a0078;
        public static final int at_periodical_gv = 0x7f0a0059;
        public static final int at_person_about_ll = 0x7f0a002b;
        public static final int at_person_clearcache_ll = 0x7f0a0025;
        public static final int at_person_donload_inro_tv = 0x7f0a0023;
        public static final int at_person_download_onoff_btn = 0x7f0a0024;
        public static final int at_person_download_rl = 0x7f0a0020;
        public static final int at_person_download_tv = 0x7f0a0022;
        public static final int at_person_feedback_ll = 0x7f0a0029;
        public static final int at_person_garbage_tv = 0x7f0a0026;
        public static final int at_person_name_tv = 0x7f0a0019;
        public static final int at_person_problean_ll = 0x7f0a002a;
        public static final int at_person_receiver_inro_tv = 0x7f0a001e;
        public static final int at_person_receiver_onoff_btn = 0x7f0a001f;
        public static final int at_person_receiver_tv = 0x7f0a001d;
        public static final int at_person_recommend_ll = 0x7f0a001a;
        public static final int at_person_recommend_tv = 0x7f0a001b;
        public static final int at_person_update_ll = 0x7f0a0027;
        public static final int at_person_update_tv = 0x7f0a0028;
        public static final int at_problem_wv = 0x7f0a002c;
        public static final int at_receiver_download_iv = 0x7f0a0021;
        public static final int at_receiver_icon_iv = 0x7f0a001c;
        public static final int at_scan_btn = 0x7f0a0031;
        public static final int at_search_empty_tv = 0x7f0a0085;
        public static final int at_search_iv = 0x7f0a006d;
        public static final int at_search_lv = 0x7f0a0084;
        public static final int at_search_tv = 0x7f0a0070;
        /**  扫描界面 
         */
        public static final int at_textview = 0x7f0a0035;
        public static final int at_tw_download_tv = 0x7f0a0065;
        public static final int at_tw_online_tv = 0x7f0a0066;
        public static final int at_yb_download_tv = 0x7f0a0064;
        public static final int at_yb_online_tv = 0x7f0a0069;
        public static final int auto_focus = 0x7f0a0000;
        public static final int back_iv = 0x7f0a007a;
        public static final int back_tv = 0x7f0a0123;
        public static final int bookmark_close_tv = 0x7f0a003a;
        public static final int bookmark_edit = 0x7f0a003d;
        public static final int bookmark_item_des = 0x7f0a0040;
        public static final int bookmark_item_img = 0x7f0a003e;
        public static final int bookmark_item_num = 0x7f0a003f;
        public static final int bookmark_save_tv = 0x7f0a003b;
        public static final int bookmark_tv = 0x7f0a0166;
        public static final int bottom_magazine_pic_iv = 0x7f0a0041;
        public static final int bottom_magazine_pubdate_tv = 0x7f0a0043;
        public static final int bottom_magazine_title_tv = 0x7f0a0042;
        public static final int bottom_read_ll = 0x7f0a0139;
        public static final int bottom_setting_ll = 0x7f0a013e;
        public static final int brightness_sb = 0x7f0a0145;
        public static final int brightness_tv = 0x7f0a0143;
        public static final int businessIv = 0x7f0a0095;
        public static final int businessTv = 0x7f0a0096;
        public static final int cancel_tv = 0x7f0a0080;
        public static final int change_btn = 0x7f0a0153;
        public static final int change_larger_tv = 0x7f0a0142;
        public static final int change_small_tv = 0x7f0a0140;
        public static final int comment_listview = 0x7f0a00eb;
        public static final int comment_reader_shafa_tv = 0x7f0a0119;
        public static final int comment_reader_title_pic = 0x7f0a0117;
        public static final int comment_reader_title_tv = 0x7f0a0118;
        public static final int commondialog_title_layout = 0x7f0a018b;
        public static final int count_tv = 0x7f0a0124;
        public static final int cwebview = 0x7f0a012e;
        public static final int dateTv = 0x7f0a00ac;
        public static final int decode = 0x7f0a0001;
        public static final int decode_failed = 0x7f0a0002;
        public static final int decode_succeeded = 0x7f0a0003;
        public static final int delete_iv = 0x7f0a0122;
        public static final int delete_ll = 0x7f0a01db;
        public static final int delete_rl = 0x7f0a0120;
        public static final int dialog_share_choose_close_iv = 0x7f0a018c;
        public static final int dialog_share_choose_gridview = 0x7f0a018d;
        public static final int educateIv = 0x7f0a009b;
        public static final int educateTv = 0x7f0a009c;
        public static final int encode_failed = 0x7f0a0004;
        public static final int encode_succeeded = 0x7f0a0005;
        public static final int endview_parant_ll = 0x7f0a0150;
        public static final int endview_progressbar = 0x7f0a0161;
        /**  epubReader 
         */
        public static final int epub_back_iv = 0x7f0a0172;
        public static final int epub_book_mark_iv = 0x7f0a0174;
        public static final int epub_bottom_bar = 0x7f0a016a;
        /**  底部栏bar 
         */
        public static final int epub_bottom_ll = 0x7f0a0138;
        public static final int epub_mulu_bar = 0x7f0a016b;
        public static final int epub_mulu_layout = 0x7f0a0162;
        public static final int epub_mulu_ll = 0x7f0a0163;
        public static final int epub_mulu_tv = 0x7f0a014e;
        public static final int epub_name_tv = 0x7f0a0164;
        public static final int epub_next_tv = 0x7f0a013c;
        public static final int epub_progress_tv = 0x7f0a013b;
        public static final int epub_read_content_mprogressbar = 0x7f0a016f;
        public static final int epub_read_content_mwebview = 0x7f0a016c;
        public static final int epub_read_content_number_tv = 0x7f0a016d;
        public static final int epub_read_content_page_tv = 0x7f0a016e;
        public static final int epub_read_sb = 0x7f0a013d;
        public static final int epub_setting_tv = 0x7f0a014f;
        public static final int epub_share_iv = 0x7f0a0173;
        /**  top bar 
         */
        public static final int epub_top_bar = 0x7f0a0169;
        public static final int epub_top_ll = 0x7f0a0171;
        public static final int epub_top_view = 0x7f0a0170;
        public static final int epub_up_tv = 0x7f0a013a;
        public static final int fashonIv = 0x7f0a008f;
        public static final int fashonTv = 0x7f0a0090;
        public static final int fg_information_main_ll = 0x7f0a0113;
        public static final int fg_loading_bar = 0x7f0a00a6;
        public static final int fg_mynewimge = 0x7f0a00a5;
        public static final int finish_tv = 0x7f0a0151;
        public static final int fm_category_1 = 0x7f0a008e;
        public static final int fm_category_2 = 0x7f0a0097;
        public static final int fm_category_3 = 0x7f0a0091;
        public static final int fm_category_4 = 0x7f0a009a;
        public static final int fm_category_5 = 0x7f0a0094;
        public static final int fm_category_6 = 0x7f0a009d;
        public static final int fm_category_7 = 0x7f0a00a0;
        public static final int fm_follow_gv = 0x7f0a00a3;
        public static final int fm_overdue_gv = 0x7f0a0083;
        public static final int fm_rank_listview = 0x7f0a00a7;
        public static final int fm_recommend_gridview = 0x7f0a00a8;
        public static final int fr_add_v = 0x7f0a00a4;
        public static final int fr_bookself_latestread_tv = 0x7f0a0176;
        public static final int fr_bookself_latestread_twv = 0x7f0a0175;
        public static final int fr_bookself_pafertab = 0x7f0a0177;
        public static final int fr_bookself_vp = 0x7f0a0178;
        public static final int fr_bookstore_wv = 0x7f0a0179;
        /**  我的订阅 
         */
        public static final int fr_dingyue_gv = 0x7f0a017d;
        public static final int fr_magazine_et = 0x7f0a017b;
        public static final int fr_mybook_gv = 0x7f0a017c;
        public static final int fr_newspaper_wv = 0x7f0a017e;
        public static final int grid_local_info_item_check_iv = 0x7f0a00b1;
        public static final int grid_local_info_item_down_iv = 0x7f0a00b2;
        public static final int grid_local_info_item_mail = 0x7f0a00ad;
        public static final int grid_local_info_item_pic_iv = 0x7f0a00af;
        public static final int grid_local_info_item_readprogress_tv = 0x7f0a00bb;
        public static final int grid_local_info_item_title_tv = 0x7f0a00b3;
        public static final int grid_local_ll = 0x7f0a00ae;
        public static final int header = 0x7f0a01b4;
        public static final int hide_mulu_iv = 0x7f0a0168;
        public static final int introTv = 0x7f0a00b5;
        public static final int issue_ll = 0x7f0a005e;
        public static final int item_bookmark_iv = 0x7f0a0136;
        public static final int item_bookmark_ll = 0x7f0a0132;
        public static final int item_bookmark_time_tv = 0x7f0a0135;
        public static final int item_bookmark_title_tv = 0x7f0a0133;
        public static final int item_check_iv = 0x7f0a00b9;
        public static final int item_has_add_iv = 0x7f0a00c7;
        public static final int item_id_bookmark_content_tv = 0x7f0a0134;
        public static final int item_magzine_comment_iv_pic = 0x7f0a00bd;
        public static final int item_magzine_comment_layout = 0x7f0a00be;
        public static final int item_magzine_comment_tv_content = 0x7f0a00c1;
        public static final int item_magzine_comment_tv_date = 0x7f0a00c0;
        public static final int item_magzine_comment_tv_username = 0x7f0a00bf;
        public static final int item_name_tv = 0x7f0a00ba;
        public static final int item_parant_ll = 0x7f0a00a9;
        public static final int item_periodical_cb = 0x7f0a00cb;
        public static final int item_periodical_iv = 0x7f0a00c9;
        public static final int item_periodical_tv = 0x7f0a00ca;
        public static final int item_pic_iv = 0x7f0a0182;
        public static final int item_pic_twtag_iv = 0x7f0a00b0;
        public static final int item_piv_iv = 0x7f0a00b7;
        public static final int item_point_v = 0x7f0a00bc;
        public static final int item_readprogress_tv = 0x7f0a0180;
        public static final int item_select_iv = 0x7f0a00c6;
        public static final int item_share_choose_iv = 0x7f0a0191;
        public static final int item_share_choose_tv = 0x7f0a0192;
        public static final int item_tv = 0x7f0a0183;
        public static final int item_update_iv = 0x7f0a00b8;
        public static final int iv_rl = 0x7f0a00b6;
        public static final int jianju_one_half_tv = 0x7f0a0149;
        public static final int jianju_one_tv = 0x7f0a0148;
        public static final int jianju_tv = 0x7f0a0147;
        public static final int jianju_two_tv = 0x7f0a014a;
        public static final int jx_mulu_bookshelf_lv = 0x7f0a0101;
        public static final int launch_product_query = 0x7f0a0006;
        public static final int leftIv = 0x7f0a00d9;
        public static final int lineV = 0x7f0a006b;
        public static final int listView = 0x7f0a01a6;
        public static final int list_info_item_line_bottom = 0x7f0a00d1;
        public static final int list_info_item_pic_bottom = 0x7f0a00d0;
        public static final int list_info_item_pic_center = 0x7f0a00d4;
        public static final int list_info_item_pic_left = 0x7f0a00d2;
        public static final int list_info_item_pic_right = 0x7f0a00d3;
        public static final int list_info_item_tv_source = 0x7f0a00ce;
        public static final int list_info_item_tv_source_tag = 0x7f0a00cf;
        public static final int list_info_item_tv_tag = 0x7f0a00cc;
        public static final int list_info_item_tv_title = 0x7f0a00cd;
        public static final int list_item_rank_date_tv = 0x7f0a00d7;
        public static final int list_item_rank_intro_tv = 0x7f0a00d6;
        public static final int list_item_rank_iv = 0x7f0a00d5;
        public static final int list_item_rank_num_tv = 0x7f0a00d8;
        public static final int loading_bar = 0x7f0a00fb;
        public static final int mImageView = 0x7f0a00aa;
        public static final int mImgView = 0x7f0a00b4;
        public static final int mag_iv1 = 0x7f0a0156;
        public static final int mag_iv2 = 0x7f0a015a;
        public static final int mag_iv3 = 0x7f0a015e;
        public static final int mag_name_tv1 = 0x7f0a0158;
        public static final int mag_name_tv2 = 0x7f0a015c;
        public static final int mag_name_tv3 = 0x7f0a0160;
        public static final int mag_rl1 = 0x7f0a0155;
        public static final int mag_rl2 = 0x7f0a0159;
        public static final int mag_rl3 = 0x7f0a015d;
        public static final int mag_title_tv1 = 0x7f0a0157;
        public static final int mag_title_tv2 = 0x7f0a015b;
        public static final int mag_title_tv3 = 0x7f0a015f;
        public static final int menu_linear_five_iv = 0x7f0a0051;
        public static final int menu_linear_five_rl = 0x7f0a0050;
        public static final int menu_linear_four_iv = 0x7f0a004f;
        public static final int menu_linear_four_rl = 0x7f0a004e;
        public static final int menu_linear_jx_mulu_iv = 0x7f0a004a;
        /**  popuupWindow 选择菜单 
         */
        public static final int menu_linear_line_view = 0x7f0a0044;
        public static final int menu_linear_one_iv = 0x7f0a0046;
        public static final int menu_linear_one_rl = 0x7f0a0045;
        public static final int menu_linear_three_iv = 0x7f0a004c;
        public static final int menu_linear_three_rl = 0x7f0a004b;
        public static final int menu_linear_three_tv = 0x7f0a004d;
        public static final int menu_linear_two_iv = 0x7f0a0048;
        public static final int menu_linear_two_jx_mulu_rl = 0x7f0a0049;
        public static final int menu_linear_two_rl = 0x7f0a0047;
        public static final int middleTv = 0x7f0a00da;
        public static final int middle_tv = 0x7f0a007b;
        public static final int mlistView = 0x7f0a008c;
        public static final int mo_refresh_iv = 0x7f0a0038;
        public static final int mo_scanner_back = 0x7f0a002f;
        public static final int mo_scanner_close = 0x7f0a0039;
        public static final int mo_scanner_edit_company_number = 0x7f0a0034;
        public static final int mo_scanner_light = 0x7f0a0030;
        public static final int mo_scanner_preview_view = 0x7f0a002d;
        public static final int mo_scanner_tv_commit = 0x7f0a0033;
        public static final int mo_scanner_view_bottom = 0x7f0a0032;
        public static final int mo_scanner_viewfinder_view = 0x7f0a002e;
        public static final int multiple_add_tv = 0x7f0a007d;
        public static final int multiple_delete_iv = 0x7f0a01da;
        public static final int mulu_bookmark_lv = 0x7f0a0167;
        public static final int mulu_set_ll = 0x7f0a014d;
        public static final int mulu_tv = 0x7f0a0165;
        public static final int nameTv = 0x7f0a00ab;
        public static final int new_scroll_reader_layout = 0x7f0a00dc;
        public static final int newsIv = 0x7f0a009e;
        public static final int newsTv = 0x7f0a009f;
        public static final int num_tv = 0x7f0a007f;
        public static final int parantLl = 0x7f0a0112;
        public static final int parant_v = 0x7f0a0181;
        public static final int parentLl = 0x7f0a008d;
        public static final int pdf_container = 0x7f0a00ec;
        public static final int pdf_new_loading_bar = 0x7f0a00ed;
        public static final int pdf_new_main_back_iv = 0x7f0a00f1;
        public static final int pdf_new_main_bookmark = 0x7f0a00f8;
        public static final int pdf_new_main_bookmark_empty = 0x7f0a00f9;
        public static final int pdf_new_main_bookmark_iv = 0x7f0a00f3;
        public static final int pdf_new_main_bookmark_list_iv = 0x7f0a00f4;
        public static final int pdf_new_main_bookmark_listview = 0x7f0a00fa;
        public static final int pdf_new_main_bottom_rl = 0x7f0a00f7;
        public static final int pdf_new_main_menu_rl = 0x7f0a00ef;
        public static final int pdf_new_main_read_horizon_iv = 0x7f0a00f5;
        public static final int pdf_new_main_share_iv = 0x7f0a00f6;
        public static final int pdf_new_main_title_tv = 0x7f0a00f2;
        public static final int pdf_new_main_top = 0x7f0a00f0;
        public static final int pdf_new_main_viewgroup_rl = 0x7f0a00ee;
        public static final int piv_rl = 0x7f0a017f;
        public static final int pop_bottom_line = 0x7f0a00c3;
        public static final int pop_delete_iv = 0x7f0a00c4;
        public static final int pop_search_tv = 0x7f0a00c2;
        public static final int preview_pager_bm_pv = 0x7f0a00fd;
        public static final int preview_pager_main_ll = 0x7f0a00fc;
        public static final int preview_pager_num_tv = 0x7f0a00fe;
        public static final int progress_bar_parent = 0x7f0a01bf;
        public static final int pull_header_ring = 0x7f0a0111;
        public static final int pull_header_rl = 0x7f0a010f;
        public static final int pull_header_text = 0x7f0a0110;
        public static final int pulltorefresh = 0x7f0a000c;
        public static final int pw_font_big_tv = 0x7f0a010a;
        public static final int pw_font_info_tv = 0x7f0a0107;
        public static final int pw_font_normal_tv = 0x7f0a0109;
        public static final int pw_font_small_tv = 0x7f0a0108;
        public static final int pw_liangdu_seekbar = 0x7f0a0106;
        public static final int pw_liangdu_tv = 0x7f0a0105;
        public static final int pw_more_data_bg_invalid = 0x7f0a00ff;
        public static final int pw_more_data_main_ll = 0x7f0a0100;
        public static final int pw_night_imageview = 0x7f0a0104;
        public static final int pw_night_tv = 0x7f0a0103;
        public static final int pw_share_tv = 0x7f0a0102;
        public static final int quit = 0x7f0a0007;
        public static final int read_count_tv = 0x7f0a0062;
        public static final int read_img_bottom_rl = 0x7f0a0074;
        public static final int read_img_control_main_rl = 0x7f0a0072;
        public static final int read_img_down_iv = 0x7f0a0077;
        public static final int read_img_page_tv = 0x7f0a0075;
        public static final int read_img_share_iv = 0x7f0a0076;
        public static final int read_img_title_tv = 0x7f0a0073;
        public static final int read_person_tv = 0x7f0a0152;
        public static final int reader_content_bottom_ll = 0x7f0a00dd;
        public static final int reader_content_bottom_magazine_rl = 0x7f0a00e7;
        public static final int reader_content_imagview = 0x7f0a00df;
        public static final int reader_content_linearlayout = 0x7f0a00de;
        public static final int reader_content_reader_about_ll = 0x7f0a00e9;
        public static final int reader_content_reader_comment_header_ll = 0x7f0a00ea;
        public static final int reader_content_reader_recommend_ll = 0x7f0a00e8;
        public static final int reader_content_tag_ll = 0x7f0a00e0;
        public static final int reader_content_tag_textview = 0x7f0a00e1;
        public static final int reader_content_textview_error = 0x7f0a00e3;
        public static final int reader_content_textview_sourch_url = 0x7f0a00e6;
        public static final int reader_content_textview_title = 0x7f0a00e2;
        public static final int reader_content_webview = 0x7f0a00e4;
        public static final int reader_loading_bar = 0x7f0a00e5;
        public static final int recommend_ll = 0x7f0a0154;
        public static final int recommend_reader_mylistview = 0x7f0a011c;
        public static final int recommend_reader_title_pic = 0x7f0a011a;
        public static final int recommend_reader_title_tv = 0x7f0a011b;
        public static final int refreshheaderview = 0x7f0a010e;
        public static final int restart_preview = 0x7f0a0008;
        public static final int return_scan_result = 0x7f0a0009;
        public static final int rightTv = 0x7f0a00db;
        public static final int rijian_iv = 0x7f0a014b;
        public static final int scan_iv = 0x7f0a01d9;
        public static final int search_book_contents_failed = 0x7f0a000a;
        public static final int search_book_contents_succeeded = 0x7f0a000b;
        public static final int search_et = 0x7f0a0053;
        public static final int search_text = 0x7f0a01a5;
        public static final int section = 0x7f0a01a2;
        public static final int shadow_iv = 0x7f0a00c5;
        public static final int share_activity_et = 0x7f0a0187;
        public static final int share_activity_layout = 0x7f0a0186;
        public static final int share_activity_pic = 0x7f0a0188;
        public static final int share_activity_submit = 0x7f0a018a;
        public static final int share_loading_bar = 0x7f0a0193;
        public static final int share_topbar_iv_back = 0x7f0a0184;
        public static final int share_topbar_tv_title = 0x7f0a0185;
        public static final int share_tv_text_count = 0x7f0a0189;
        public static final int sinna_tv = 0x7f0a018e;
        public static final int slideBar = 0x7f0a01a7;
        public static final int spinner_ll = 0x7f0a0081;
        public static final int spinner_lv = 0x7f0a0128;
        public static final int spinner_search_tv = 0x7f0a0082;
        public static final int sportIv = 0x7f0a0092;
        public static final int sportTv = 0x7f0a0093;
        public static final int state_tv = 0x7f0a00c8;
        public static final int sun_big_iv = 0x7f0a0146;
        public static final int sun_small_iv = 0x7f0a0144;
        public static final int tabs = 0x7f0a0055;
        public static final int textView = 0x7f0a003c;
        public static final int text_size_tv = 0x7f0a0141;
        public static final int text_zihao_tv = 0x7f0a013f;
        public static final int title = 0x7f0a01a3;
        public static final int titleLl = 0x7f0a0079;
        public static final int title_layout = 0x7f0a000e;
        public static final int toast_tv = 0x7f0a0129;
        public static final int topRl = 0x7f0a005b;
        public static final int tw_ll = 0x7f0a0063;
        public static final int umeng_socialize_alert_body = 0x7f0a01aa;
        public static final int umeng_socialize_alert_button = 0x7f0a01ac;
        public static final int umeng_socialize_alert_footer = 0x7f0a01ab;
        public static final int umeng_socialize_avatar_imv = 0x7f0a0199;
        public static final int umeng_socialize_bind_cancel = 0x7f0a01b3;
        public static final int umeng_socialize_bind_douban = 0x7f0a01b1;
        public static final int umeng_socialize_bind_no_tip = 0x7f0a01b2;
        public static final int umeng_socialize_bind_qzone = 0x7f0a01ad;
        public static final int umeng_socialize_bind_renren = 0x7f0a01b0;
        public static final int umeng_socialize_bind_sina = 0x7f0a01af;
        public static final int umeng_socialize_bind_tel = 0x7f0a01ae;
        public static final int umeng_socialize_first_area = 0x7f0a01b7;
        public static final int umeng_socialize_first_area_title = 0x7f0a01b6;
        public static final int umeng_socialize_follow = 0x7f0a01bc;
        public static final int umeng_socialize_follow_check = 0x7f0a01bd;
        public static final int umeng_socialize_follow_layout = 0x7f0a01c3;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0a01ba;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0a019b;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0a019d;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0a019c;
        public static final int umeng_socialize_line_serach = 0x7f0a01a4;
        public static final int umeng_socialize_list_fds = 0x7f0a0196;
        public static final int umeng_socialize_list_fds_root = 0x7f0a0198;
        public static final int umeng_socialize_list_progress = 0x7f0a0197;
        public static final int umeng_socialize_list_recently_fds_root = 0x7f0a0195;
        public static final int umeng_socialize_location_ic = 0x7f0a01c5;
        public static final int umeng_socialize_location_progressbar = 0x7f0a01c6;
        public static final int umeng_socialize_platforms_lv = 0x7f0a01a0;
        public static final int umeng_socialize_platforms_lv_second = 0x7f0a01a1;
        public static final int umeng_socialize_progress = 0x7f0a01a8;
        public static final int umeng_socialize_second_area = 0x7f0a01b9;
        public static final int umeng_socialize_second_area_title = 0x7f0a01b8;
        public static final int umeng_socialize_share_at = 0x7f0a01c7;
        public static final int umeng_socialize_share_bottom_area = 0x7f0a01c2;
        public static final int umeng_socialize_share_edittext = 0x7f0a01cb;
        public static final int umeng_socialize_share_info = 0x7f0a019f;
        public static final int umeng_socialize_share_location = 0x7f0a01c4;
        public static final int umeng_socialize_share_previewImg = 0x7f0a01c8;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0a01ca;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f0a01c9;
        public static final int umeng_socialize_share_root = 0x7f0a01c0;
        public static final int umeng_socialize_share_titlebar = 0x7f0a01c1;
        public static final int umeng_socialize_share_word_num = 0x7f0a01cc;
        public static final int umeng_socialize_shareboard_image = 0x7f0a01cd;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0a01ce;
        public static final int umeng_socialize_spinner_img = 0x7f0a01cf;
        public static final int umeng_socialize_spinner_txt = 0x7f0a01d0;
        public static final int umeng_socialize_switcher = 0x7f0a0194;
        public static final int umeng_socialize_text_view = 0x7f0a019a;
        public static final int umeng_socialize_tipinfo = 0x7f0a01a9;
        public static final int umeng_socialize_title = 0x7f0a019e;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f0a01d1;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f0a01d2;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0a01d3;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f0a01d6;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0a01d7;
        public static final int umeng_socialize_title_middle_left = 0x7f0a01d4;
        public static final int umeng_socialize_title_middle_right = 0x7f0a01d5;
        public static final int umeng_socialize_titlebar = 0x7f0a01bb;
        public static final int umeng_xp_ScrollView = 0x7f0a01b5;
        public static final int view_bookself_tv = 0x7f0a01dd;
        public static final int view_bookstore_tv = 0x7f0a01de;
        public static final int view_btn = 0x7f0a0127;
        public static final int view_left_btn = 0x7f0a0125;
        public static final int view_magazine_tv = 0x7f0a01e0;
        public static final int view_newspaer_tv = 0x7f0a01df;
        public static final int view_right_btn = 0x7f0a0126;
        public static final int view_tab_line_v = 0x7f0a01e1;
        public static final int view_title_edit_tv = 0x7f0a011f;
        public static final int view_title_finish_tv = 0x7f0a0121;
        public static final int view_title_left_iv = 0x7f0a011d;
        public static final int view_title_right_tv = 0x7f0a01dc;
        public static final int view_title_tv = 0x7f0a011e;
        public static final int viewpage = 0x7f0a0056;
        public static final int webView = 0x7f0a01be;
        public static final int web_layout_mwv = 0x7f0a012a;
        public static final int web_layout_pb = 0x7f0a012b;
        public static final int web_layout_tv = 0x7f0a012c;
        public static final int weixin_tv = 0x7f0a018f;
        public static final int weixinfriend_tv = 0x7f0a0190;
        public static final int wenhuaIv = 0x7f0a00a1;
        public static final int wenhuaTv = 0x7f0a00a2;
        public static final int xiuxianIv = 0x7f0a0098;
        public static final int xiuxianTv = 0x7f0a0099;
        public static final int xlistview_footer_hint_textview = 0x7f0a010d;
        public static final int xlistview_footer_parant_ll = 0x7f0a010b;
        public static final int xlistview_footer_progressbar = 0x7f0a010c;
        public static final int yb_ll = 0x7f0a0068;
        public static final int yejian_iv = 0x7f0a014c;
    }
    public static final class layout {
        public static final int activity_about = 0x7f040000;
        public static final int activity_browser = 0x7f040001;
        public static final int activity_feedback = 0x7f040002;
        public static final int activity_launch = 0x7f040003;
        public static final int activity_main = 0x7f040004;
        public static final int activity_personcenter = 0x7f040005;
        public static final int activity_problem = 0x7f040006;
        public static final int activity_rq_scan = 0x7f040007;
        public static final int activity_rq_scan_help = 0x7f040008;
        public static final int activity_rq_scan_yyd_company_card = 0x7f040009;
        public static final int bookmark_input_layout = 0x7f04000a;
        public static final int bookmark_item_view = 0x7f04000b;
        public static final int bottom_magazine_bottom_layout = 0x7f04000c;
        public static final int bottom_normal_layout = 0x7f04000d;
        public static final int bratevel_activity_articleinmag = 0x7f04000e;
        public static final int bratevel_activity_bookmain = 0x7f04000f;
        public static final int bratevel_activity_bookself = 0x7f040010;
        public static final int bratevel_activity_category = 0x7f040011;
        public static final int bratevel_activity_detail = 0x7f040012;
        public static final int bratevel_activity_folder = 0x7f040013;
        public static final int bratevel_activity_magmain = 0x7f040014;
        public static final int bratevel_activity_new_read_img = 0x7f040015;
        public static final int bratevel_activity_new_reader = 0x7f040016;
        public static final int bratevel_activity_overdue = 0x7f040017;
        public static final int bratevel_activity_search = 0x7f040018;
        public static final int bratevel_at_local_head_bar = 0x7f040019;
        public static final int bratevel_at_mag_head_view = 0x7f04001a;
        public static final int bratevel_fragment_article = 0x7f04001b;
        public static final int bratevel_fragment_bookcategory = 0x7f04001c;
        public static final int bratevel_fragment_follow = 0x7f04001d;
        public static final int bratevel_fragment_imge = 0x7f04001e;
        public static final int bratevel_fragment_magcategory = 0x7f04001f;
        public static final int bratevel_fragment_rank = 0x7f040020;
        public static final int bratevel_fragment_recommend = 0x7f040021;
        public static final int bratevel_grid_item_recommend = 0x7f040022;
        public static final int bratevel_grid_local_info_item_view = 0x7f040023;
        public static final int bratevel_item_article_img = 0x7f040024;
        public static final int bratevel_item_article_no_img = 0x7f040025;
        public static final int bratevel_item_follow = 0x7f040026;
        public static final int bratevel_item_mag_down_view = 0x7f040027;
        public static final int bratevel_item_magzine_comment_list = 0x7f040028;
        public static final int bratevel_item_main_searchhistory = 0x7f040029;
        public static final int bratevel_item_overdue = 0x7f04002a;
        public static final int bratevel_item_periodical = 0x7f04002b;
        public static final int bratevel_list_info_item_img_bottom = 0x7f04002c;
        public static final int bratevel_list_info_item_img_left = 0x7f04002d;
        public static final int bratevel_list_info_item_img_only_title = 0x7f04002e;
        public static final int bratevel_list_info_item_img_right = 0x7f04002f;
        public static final int bratevel_list_info_item_img_three = 0x7f040030;
        public static final int bratevel_list_info_item_img_zero = 0x7f040031;
        public static final int bratevel_list_item_categorylist = 0x7f040032;
        public static final int bratevel_list_item_rank = 0x7f040033;
        public static final int bratevel_mag_detail_head_bar = 0x7f040034;
        public static final int bratevel_new_scroll_reader_content = 0x7f040035;
        public static final int bratevel_new_scroll_reader_content_sub_linearlayout = 0x7f040036;
        public static final int bratevel_pdf_new_main = 0x7f040037;
        public static final int bratevel_popupwindow_load = 0x7f040038;
        public static final int bratevel_preview_pager_item_layout = 0x7f040039;
        public static final int bratevel_pw_selete_jx_mulu = 0x7f04003a;
        public static final int bratevel_pw_selete_more = 0x7f04003b;
        public static final int bratevel_refresh_footer_view = 0x7f04003c;
        public static final int bratevel_refresh_header_view = 0x7f04003d;
        public static final int bratevel_root_view = 0x7f04003e;
        public static final int bratevel_scroll_about_reader = 0x7f04003f;
        public static final int bratevel_scroll_listview_footer = 0x7f040040;
        public static final int bratevel_scroll_listview_header = 0x7f040041;
        public static final int bratevel_scroll_listview_header_ectype = 0x7f040042;
        public static final int bratevel_scroll_recommend_reader = 0x7f040043;
        public static final int bratevel_view_folder_title = 0x7f040044;
        public static final int bratevel_view_public_dialog = 0x7f040045;
        public static final int bratevel_view_public_dialog_one_btn = 0x7f040046;
        public static final int bratevel_view_spinner = 0x7f040047;
        public static final int bratevel_view_toast = 0x7f040048;
        public static final int bratevel_web_layout = 0x7f040049;
        public static final int epub_activity_epubread = 0x7f04004a;
        public static final int epub_item_bookmark = 0x7f04004b;
        public static final int epub_item_mulu_new = 0x7f04004c;
        public static final int epub_view_bottom_new = 0x7f04004d;
        public static final int epub_view_end = 0x7f04004e;
        public static final int epub_view_mulu_new = 0x7f04004f;
        public static final int epub_view_out_ui = 0x7f040050;
        public static final int epub_view_read_conten = 0x7f040051;
        public static final int epub_view_toast = 0x7f040052;
        public static final int epub_view_top_new = 0x7f040053;
        public static final int fragment_bookself = 0x7f040054;
        public static final int fragment_bookstore = 0x7f040055;
        public static final int fragment_magazine = 0x7f040056;
        public static final int fragment_mybook = 0x7f040057;
        public static final int fragment_newspaper = 0x7f040058;
        public static final int fragment_newspaperoffice = 0x7f040059;
        public static final int item_dingyue = 0x7f04005a;
        public static final int item_latestread = 0x7f04005b;
        public static final int item_mybook = 0x7f04005c;
        public static final int item_pdf_preview_pager = 0x7f04005d;
        public static final int item_spinner = 0x7f04005e;
        public static final int share_activity_edit = 0x7f04005f;
        public static final int share_dialog_choose = 0x7f040060;
        public static final int share_dialog_choose1 = 0x7f040061;
        public static final int share_item_choose = 0x7f040062;
        public static final int share_loading = 0x7f040063;
        public static final int umeng_bak_at_list = 0x7f040064;
        public static final int umeng_bak_at_list_item = 0x7f040065;
        public static final int umeng_bak_platform_item_simple = 0x7f040066;
        public static final int umeng_bak_platform_selector_dialog = 0x7f040067;
        public static final int umeng_socialize_at_item = 0x7f040068;
        public static final int umeng_socialize_at_overlay = 0x7f040069;
        public static final int umeng_socialize_at_view = 0x7f04006a;
        public static final int umeng_socialize_base_alert_dialog = 0x7f04006b;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f04006c;
        public static final int umeng_socialize_bind_select_dialog = 0x7f04006d;
        public static final int umeng_socialize_composer_header = 0x7f04006e;
        public static final int umeng_socialize_failed_load_page = 0x7f04006f;
        public static final int umeng_socialize_full_alert_dialog = 0x7f040070;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f040071;
        public static final int umeng_socialize_full_curtain = 0x7f040072;
        public static final int umeng_socialize_oauth_dialog = 0x7f040073;
        public static final int umeng_socialize_post_share = 0x7f040074;
        public static final int umeng_socialize_shareboard_item = 0x7f040075;
        public static final int umeng_socialize_simple_spinner_item = 0x7f040076;
        public static final int umeng_socialize_titile_bar = 0x7f040077;
        public static final int view_bookselft_add = 0x7f040078;
        public static final int view_comment_title = 0x7f040079;
        public static final int view_main_tap = 0x7f04007a;
    }
    public static final class menu {
        public static final int main = 0x7f0d0000;
        public static final int menu_main = 0x7f0d0001;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }
    public static final class raw {
        public static final int mo_scanner_beep = 0x7f060000;
    }
    public static final class string {
        public static final int about_reader = 0x7f0b0000;
        public static final int about_us = 0x7f0b0001;
        public static final int action_settings = 0x7f0b0002;
        public static final int add_paper_success = 0x7f0b0003;
        public static final int app_name = 0x7f0b0004;
        public static final int article_list = 0x7f0b0005;
        public static final int book_des = 0x7f0b0006;
        public static final int book_detail = 0x7f0b0007;
        public static final int book_detail_error = 0x7f0b0008;
        public static final int book_self = 0x7f0b0009;
        public static final int bookmark_et_hint = 0x7f0b000a;
        public static final int bookmark_item_string = 0x7f0b000b;
        public static final int books = 0x7f0b000c;
        public static final int btn_tw_download = 0x7f0b000d;
        public static final int btn_tw_read_local = 0x7f0b000e;
        public static final int btn_tw_read_online = 0x7f0b000f;
        public static final int btn_yb_download = 0x7f0b0010;
        public static final int btn_yb_read_local = 0x7f0b0011;
        public static final int btn_yb_read_online = 0x7f0b0012;
        public static final int business = 0x7f0b0013;
        public static final int cancel = 0x7f0b0014;
        public static final int child_educate = 0x7f0b0015;
        public static final int clear_search_history = 0x7f0b0016;
        public static final int com_facebook_loading = 0x7f0b0017;
        public static final int comment_problem = 0x7f0b0018;
        public static final int comment_reader = 0x7f0b0019;
        public static final int data_empty = 0x7f0b001a;
        public static final int delete = 0x7f0b001b;
        public static final int delete_success = 0x7f0b001c;
        public static final int downing = 0x7f0b001d;
        public static final int economy_management = 0x7f0b001e;
        public static final int edit = 0x7f0b001f;
        public static final int educate = 0x7f0b0020;
        public static final int educate_keji = 0x7f0b0021;
        public static final int empty_bookmark = 0x7f0b0022;
        public static final int ensur_delete_book = 0x7f0b0023;
        public static final int ensure = 0x7f0b0024;
        public static final int ensure_delete_mag = 0x7f0b0025;
        public static final int enter_search_key = 0x7f0b0026;
        public static final int entry_conten = 0x7f0b0027;
        public static final int fashionlive = 0x7f0b0028;
        public static final int feedback = 0x7f0b0029;
        public static final int feshonLive = 0x7f0b002a;
        public static final int finish = 0x7f0b002b;
        public static final int follow_mag = 0x7f0b002c;
        public static final int has_down = 0x7f0b002d;
        public static final int has_follow = 0x7f0b002e;
        public static final int hello_world = 0x7f0b002f;
        public static final int local_title = 0x7f0b0030;
        public static final int local_title_book = 0x7f0b0031;
        public static final int mag_des = 0x7f0b0032;
        public static final int mag_detail = 0x7f0b0033;
        public static final int magazine = 0x7f0b0034;
        public static final int newspers = 0x7f0b0035;
        public static final int newsperson = 0x7f0b0036;
        public static final int no_read = 0x7f0b0037;
        public static final int onclick_reflush = 0x7f0b0038;
        public static final int onclick_sourch_url = 0x7f0b0039;
        public static final int other_magazine = 0x7f0b003a;
        public static final int pdf_loading_content = 0x7f0b003b;
        public static final int person_center = 0x7f0b003c;
        public static final int pull_to_refresh_pull_label = 0x7f0b003d;
        public static final int pull_to_refresh_refreshing_label = 0x7f0b003e;
        public static final int pull_to_refresh_release_label = 0x7f0b003f;
        public static final int pull_to_refresh_tap_label = 0x7f0b0040;
        public static final int pw_backgroud = 0x7f0b0041;
        public static final int pw_font_size = 0x7f0b0042;
        public static final int pw_font_size_big = 0x7f0b0043;
        public static final int pw_font_size_normal = 0x7f0b0044;
        public static final int pw_font_size_small = 0x7f0b0045;
        public static final int pw_share_text = 0x7f0b0046;
        public static final int qikanjia = 0x7f0b0047;
        public static final int qikanku = 0x7f0b0048;
        public static final int r_load_more_data = 0x7f0b0049;
        public static final int r_pull_refresh = 0x7f0b004a;
        public static final int r_refresh_ing = 0x7f0b004b;
        public static final int r_undo_refresh = 0x7f0b004c;
        public static final int recommoned_reader = 0x7f0b004d;
        public static final int renwen_keji = 0x7f0b004e;
        public static final int scard_not_exits = 0x7f0b004f;
        public static final int search_hint = 0x7f0b0050;
        public static final int search_hint_book = 0x7f0b0051;
        public static final int search_result = 0x7f0b0052;
        public static final int sport = 0x7f0b0053;
        public static final int test = 0x7f0b0054;
        public static final int tushujia = 0x7f0b0055;
        public static final int tushuku = 0x7f0b0056;
        public static final int umeng_example_home_btn_plus = 0x7f0b0057;
        public static final int umeng_socialize_back = 0x7f0b0058;
        public static final int umeng_socialize_cancel_btn_str = 0x7f0b0059;
        public static final int umeng_socialize_comment = 0x7f0b005a;
        public static final int umeng_socialize_comment_detail = 0x7f0b005b;
        public static final int umeng_socialize_content_hint = 0x7f0b005c;
        public static final int umeng_socialize_friends = 0x7f0b005d;
        public static final int umeng_socialize_img_des = 0x7f0b005e;
        public static final int umeng_socialize_login = 0x7f0b005f;
        public static final int umeng_socialize_login_qq = 0x7f0b0060;
        public static final int umeng_socialize_msg_hor = 0x7f0b0061;
        public static final int umeng_socialize_msg_min = 0x7f0b0062;
        public static final int umeng_socialize_msg_sec = 0x7f0b0063;
        public static final int umeng_socialize_near_At = 0x7f0b0064;
        public static final int umeng_socialize_network_break_alert = 0x7f0b0065;
        public static final int umeng_socialize_send = 0x7f0b0066;
        public static final int umeng_socialize_send_btn_str = 0x7f0b0067;
        public static final int umeng_socialize_share = 0x7f0b0068;
        public static final int umeng_socialize_share_content = 0x7f0b0069;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0b006a;
        public static final int umeng_socialize_text_authorize = 0x7f0b006b;
        public static final int umeng_socialize_text_choose_account = 0x7f0b006c;
        public static final int umeng_socialize_text_comment_hint = 0x7f0b006d;
        public static final int umeng_socialize_text_douban_key = 0x7f0b006e;
        public static final int umeng_socialize_text_friend_list = 0x7f0b006f;
        public static final int umeng_socialize_text_loading_message = 0x7f0b0070;
        public static final int umeng_socialize_text_login_fail = 0x7f0b0071;
        public static final int umeng_socialize_text_qq_key = 0x7f0b0072;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0b0073;
        public static final int umeng_socialize_text_renren_key = 0x7f0b0074;
        public static final int umeng_socialize_text_sina_key = 0x7f0b0075;
        public static final int umeng_socialize_text_tencent_key = 0x7f0b0076;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f0b0077;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f0b0078;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0b0079;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0b007a;
        public static final int umeng_socialize_text_ucenter = 0x7f0b007b;
        public static final int umeng_socialize_text_unauthorize = 0x7f0b007c;
        public static final int umeng_socialize_text_visitor = 0x7f0b007d;
        public static final int umeng_socialize_text_waitting = 0x7f0b007e;
        public static final int umeng_socialize_text_waitting_message = 0x7f0b007f;
        public static final int umeng_socialize_text_waitting_qq = 0x7f0b0080;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f0b0081;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f0b0082;
        public static final int umeng_socialize_text_waitting_share = 0x7f0b0083;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f0b0084;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0b0085;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f0b0086;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0b0087;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0b0088;
        public static final int umeng_socialize_text_weixin_key = 0x7f0b0089;
        public static final int umeng_socialize_tip_blacklist = 0x7f0b008a;
        public static final int umeng_socialize_tip_loginfailed = 0x7f0b008b;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0b008c;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0b008d;
        public static final int wait_down = 0x7f0b008e;
        public static final int web_title = 0x7f0b008f;
        public static final int web_title_book = 0x7f0b0090;
        public static final int wenhua = 0x7f0b0091;
        public static final int wenxue = 0x7f0b0092;
        public static final int xiuxian = 0x7f0b0093;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0c0000;
        public static final int AppTheme = 0x7f0c0001;
        public static final int CustomDialog = 0x7f0c0002;
        public static final int Theme_UMDefault = 0x7f0c0003;
        public static final int Theme_UMDialog = 0x7f0c0004;
        public static final int Widget_GifMoviewView = 0x7f0c0005;
        public static final int commondialog = 0x7f0c0006;
        public static final int play_seekbar = 0x7f0c0007;
        public static final int pop_dialog = 0x7f0c0008;
        public static final int public_dialog = 0x7f0c0009;
        public static final int toast_style = 0x7f0c000a;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0c000b;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0c000c;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0c000d;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0c000e;
        public static final int umeng_socialize_dialog_animations = 0x7f0c000f;
        public static final int umeng_socialize_divider = 0x7f0c0010;
        public static final int umeng_socialize_edit_padding = 0x7f0c0011;
        public static final int umeng_socialize_list_item = 0x7f0c0012;
        public static final int umeng_socialize_popup_dialog = 0x7f0c0013;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0c0014;
        public static final int umeng_socialize_shareboard_animation = 0x7f0c0015;
    }
    public static final class styleable {
        public static final int[] CustomTheme = {
            0x7f010000
        };
        public static final int CustomTheme_gifMoviewViewStyle = 0;
        public static final int[] GifMoviewView = {
            0x7f010001, 0x7f010002
        };
        public static final int GifMoviewView_gif = 0;
        public static final int GifMoviewView_paused = 1;
        public static final int[] PagerSlidingTabStrip = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int PagerSlidingTabStrip_dividerWidth = 14;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        public static final int PagerSlidingTabStrip_selectTextColor = 15;
        public static final int PagerSlidingTabStrip_tabTextColor = 11;
        public static final int PagerSlidingTabStrip_tabTextSize = 12;
        public static final int PagerSlidingTabStrip_textValue = 13;
        public static final int[] SlideView = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
        };
        public static final int SlideView_itemHeight = 1;
        public static final int SlideView_itemWidth = 0;
        public static final int SlideView_pageSpacing = 3;
        public static final int SlideView_totalCount = 2;
        public static final int[] TwoWayView = {
            0x01010063, 0x01010064, 0x01010065, 0x01010066,
            0x01010067, 0x01010068, 0x01010069, 0x0101007f,
            0x010100c4, 0x010100d0, 0x010100d1, 0x010100d2,
            0x010100d3, 0x010100d4, 0x010100d5, 0x010100d6,
            0x010100d7, 0x010100d8, 0x010100d9, 0x010100da,
            0x010100db, 0x010100dc, 0x010100dd, 0x010100de,
            0x010100df, 0x010100e0, 0x010100e1, 0x010100e2,
            0x010100e3, 0x010100e4, 0x010100e5, 0x010100e6,
            0x010100e7, 0x010100e8, 0x010100e9, 0x010100fb,
            0x010100fc, 0x0101012b, 0x0101013f, 0x01010140,
            0x01010215, 0x01010216, 0x0101024e, 0x0101025e,
            0x0101026f, 0x01010273, 0x010102a8, 0x010102a9,
            0x010102aa, 0x010102c1, 0x010102c4, 0x0101031f,
            0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327,
            0x01010328, 0x01010334, 0x0101033c, 0x01010354,
            0x010103a5, 0x010103b0, 0x010103b2, 0x010103b3,
            0x010103b4
        };
        public static final int TwoWayView_android_alpha = 51;
        public static final int TwoWayView_android_background = 13;
        public static final int TwoWayView_android_choiceMode = 37;
        public static final int TwoWayView_android_clickable = 30;
        public static final int TwoWayView_android_contentDescription = 45;
        public static final int TwoWayView_android_drawSelectorOnTop = 36;
        public static final int TwoWayView_android_drawingCacheQuality = 33;
        public static final int TwoWayView_android_duplicateParentState = 34;
        public static final int TwoWayView_android_fadeScrollbars = 48;
        public static final int TwoWayView_android_fadingEdge = 24;
        public static final int TwoWayView_android_fadingEdgeLength = 25;
        public static final int TwoWayView_android_filterTouchesWhenObscured = 50;
        public static final int TwoWayView_android_fitsSystemWindows = 22;
        public static final int TwoWayView_android_focusable = 19;
        public static final int TwoWayView_android_focusableInTouchMode = 20;
        public static final int TwoWayView_android_hapticFeedbackEnabled = 43;
        public static final int TwoWayView_android_id = 9;
        public static final int TwoWayView_android_isScrollContainer = 42;
        public static final int TwoWayView_android_keepScreenOn = 41;
        public static final int TwoWayView_android_layerType = 63;
        public static final int TwoWayView_android_layoutDirection = 66;
        public static final int TwoWayView_android_listSelector = 35;
        public static final int TwoWayView_android_longClickable = 31;
        public static final int TwoWayView_android_minHeight = 39;
        public static final int TwoWayView_android_minWidth = 38;
        public static final int TwoWayView_android_nextFocusDown = 29;
        public static final int TwoWayView_android_nextFocusForward = 62;
        public static final int TwoWayView_android_nextFocusLeft = 26;
        public static final int TwoWayView_android_nextFocusRight = 27;
        public static final int TwoWayView_android_nextFocusUp = 28;
        public static final int TwoWayView_android_onClick = 44;
        public static final int TwoWayView_android_orientation = 8;
        public static final int TwoWayView_android_overScrollMode = 49;
        public static final int TwoWayView_android_padding = 14;
        public static final int TwoWayView_android_paddingBottom = 18;
        public static final int TwoWayView_android_paddingEnd = 68;
        public static final int TwoWayView_android_paddingLeft = 15;
        public static final int TwoWayView_android_paddingRight = 17;
        public static final int TwoWayView_android_paddingStart = 67;
        public static final int TwoWayView_android_paddingTop = 16;
        public static final int TwoWayView_android_requiresFadingEdge = 64;
        public static final int TwoWayView_android_rotation = 58;
        public static final int TwoWayView_android_rotationX = 59;
        public static final int TwoWayView_android_rotationY = 60;
        public static final int TwoWayView_android_saveEnabled = 32;
        public static final int TwoWayView_android_scaleX = 56;
        public static final int TwoWayView_android_scaleY = 57;
        public static final int TwoWayView_android_scrollX = 11;
        public static final int TwoWayView_android_scrollY = 12;
        public static final int TwoWayView_android_scrollbarAlwaysDrawHorizontalTrack = 5;
        public static final int TwoWayView_android_scrollbarAlwaysDrawVerticalTrack = 6;
        public static final int TwoWayView_android_scrollbarDefaultDelayBeforeFade = 47;
        public static final int TwoWayView_android_scrollbarFadeDuration = 46;
        public static final int TwoWayView_android_scrollbarSize = 0;
        public static final int TwoWayView_android_scrollbarStyle = 7;
        public static final int TwoWayView_android_scrollbarThumbHorizontal = 1;
        public static final int TwoWayView_android_scrollbarThumbVertical = 2;
        public static final int TwoWayView_android_scrollbarTrackHorizontal = 3;
        public static final int TwoWayView_android_scrollbarTrackVertical = 4;
        public static final int TwoWayView_android_scrollbars = 23;
        public static final int TwoWayView_android_soundEffectsEnabled = 40;
        public static final int TwoWayView_android_tag = 10;
        public static final int TwoWayView_android_textDirection = 65;
        public static final int TwoWayView_android_transformPivotX = 52;
        public static final int TwoWayView_android_transformPivotY = 53;
        public static final int TwoWayView_android_translationX = 54;
        public static final int TwoWayView_android_translationY = 55;
        public static final int TwoWayView_android_verticalScrollbarPosition = 61;
        public static final int TwoWayView_android_visibility = 21;
        public static final int[] tapLine = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b
        };
        public static final int tapLine_lineNormalColor = 1;
        public static final int tapLine_lineNormalHeight = 4;
        public static final int tapLine_lineSelectColor = 2;
        public static final int tapLine_lineSelectHeight = 3;
        public static final int tapLine_taps = 0;
    }
}
