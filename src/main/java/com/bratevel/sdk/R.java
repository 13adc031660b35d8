package com.bratevel.sdk;

public final class R {
    
    public static final class anim {
        public static final int fade_no=2131034112;
        public static final int right_in_anim=2131034113;
		public static final int right_out_anim=2131034114;

        public static final int umeng_socialize_fade_in=2131034115;
        public static final int umeng_socialize_fade_out=2131034116;
        public static final int umeng_socialize_shareboard_animation_in=2131034117;
        public static final int umeng_socialize_shareboard_animation_out=2131034118;
		public static final int umeng_socialize_slide_in_from_bottom=2131034119;
        public static final int umeng_socialize_slide_out_from_bottom=2131034120;
    }
    public static final class array {
       public static final int catalog_array=2131230721;
	   public static final int catalog_array2=2131230722;
	   public static final int catalog_array2_book=2131230723;
	}
    public static final class attr {
    	public static final int gifMoviewViewStyle = 0x7f010000;
    	public static final int gif = 0x7f010001;
        public static final int paused = 0x7f010002;

        public static final int   pstsIndicatorColor         =0x7f010003 ;
        public static final int   pstsUnderlineColor         =0x7f010004 ;
        public static final int   pstsDividerColor           =0x7f010005;
        public static final int   pstsIndicatorHeight        =0x7f010006 ;
        public static final int   pstsUnderlineHeight        =0x7f010007 ;
        public static final int   pstsDividerPadding         =0x7f010008 ;
        public static final int   pstsTabPaddingLeftRight    =0x7f010009 ;
        public static final int   pstsScrollOffset           =0x7f01000a ;
        public static final int   pstsTabBackground          =0x7f01000b ;
        public static final int   pstsShouldExpand           =0x7f01000c ;
        public static final int   pstsTextAllCaps            =0x7f01000d ;

        public static final int   tabTextColor               =0x7f01000e    ;
        public static final int   tabTextSize                =0x7f01000f    ;
        public static final int   textValue                  =0x7f010010    ;


        public static final int   itemWidth   = 0x7f010013;
        public static final int   itemHeight  = 0x7f010014;
        public static final int   pageSpacing = 0x7f010016;
        public static final int   totalCount  = 0x7f010015;
	}

    public static final class string {
        
        public static final int action_settings=2131427330;
        public static final int app_name=2131427332;
	    public static final int hello_world=2131427375;
	    public static final int test=2131427412;
	    
	    public final static int delete=2131427355;
	    public final static int cancel=2131427348;
	    public final static int edit=2131427359;
	    public final static int bookmark_item_string=2131427339;
	    public final static int ensure=2131427364;
	    public final static int data_empty=2131427354;
	    public final static int wait_down = 2131427470;
	    public final static int ensure_delete_mag=2131427365;
	    public final static int comment_reader=2131427353;
	    public final static int recommoned_reader=2131427405;
	    public final static int about_reader=2131427328;
	    public final static int clear_search_history=2131427350;
	    public final static int onclick_reflush=2131427384;
	    public final static int onclick_sourch_url=2131427385;
	    public final static int search_hint=2131427408;
	    public final static int pdf_loading_content=2131427387;
	    public final static int delete_success=2131427356;
	    public final static int finish=2131427371;
	    public final static int downing=2131427357;
	    public final static int has_down=2131427373;
	    public final static int no_read=2131427383;
	    public final static int scard_not_exits=2131427407;
	    public final static int search_hint_book=2131427409;
	    public final static int has_follow=2131427374;
	    public final static int entry_conten=2131427367;
	    public final static int empty_bookmark=2131427362;
	    public final static int bookmark_et_hint=2131427338;
	    
	    public final static int pw_font_size=2131427394;
	    public final static int pw_font_size_small=2131427397;
	    public final static int pw_font_size_normal=2131427396;
	    public final static int pw_font_size_big=2131427395;
	    
	    
	    public final static int pw_share_text=2131427398;
	    
	    public final static int com_facebook_loading=2131427351;
	    
	    public static final int pull_to_refresh_pull_label = 2131427389;
		public static final  int pull_to_refresh_refreshing_label = 2131427390;
		public static final  int pull_to_refresh_release_label = 2131427391;
		public static final  int pull_to_refresh_tap_label = 2131427392;
		public static final  int r_load_more_data = 2131427401;
		public static final  int r_refresh_ing = 2131427403;
		public static final  int r_undo_refresh = 2131427404;
		public static final  int r_pull_refresh = 2131427402;
		
		
		public static final int economy_management = 2131427358;
		public static final int educate = 2131427360;
		public static final int educate_keji = 2131427361;
		public static final int fashionlive = 2131427368;
		public static final int newsperson = 2131427382;
		public static final int other_magazine = 2131427386;
		public static final int renwen_keji = 2131427406;
		public static final int sport = 2131427411;
		public static final int wenhua = 2131427473;
		public static final int wenxue = 2131427474;
		public static final int xiuxian = 2131427475;
		
		public static final int book_des = 2131427334;
		public static final int book_detail = 2131427335;
		public static final int btn_yb_download = 2131427344;
		public static final int btn_yb_read_local = 2131427345;
		public static final int btn_yb_read_online = 2131427346;
		public static final int btn_tw_download = 2131427341;
		public static final int btn_tw_read_local = 2131427342;
		public static final int btn_tw_read_online = 2131427343;
		public static final int mag_des = 2131427378;
		public static final int mag_detail = 2131427379;
		
		public static final int business = 2131427347;
		public static final int child_educate = 2131427349;
		
		public static final int search_result = 2131427410;
		public static final int article_list = 2131427333;
		
		public static final int follow_mag = 2131427372;
		
		public static final int qikanjia = 2131427399;
		public static final int tushuku = 2131427414;
		public static final int qikanku = 2131427400;
		public static final int tushujia = 2131427413;
		
		public static final int feshonLive = 2131427370;
		
		public static final int local_title = 2131427376;
		public static final int local_title_book = 2131427377;
		public static final int web_title = 2131427471;
		public static final int web_title_book = 2131427472;
		
        public static final int umeng_socialize_text_qq_key = 2131427442;
        public static final int umeng_socialize_text_qq_zone_key = 2131427443;
        public static final int umeng_socialize_text_tencent_key = 2131427446;
        public static final int umeng_socialize_text_sina_key = 2131427445;
        public static final int umeng_socialize_text_tencent_no_connection = 2131427447;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131427450;
        public static final int umeng_socialize_text_tencent_no_install = 2131427448;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131427449;
        public static final int umeng_socialize_text_douban_key = 2131427438;
        public static final int umeng_socialize_text_renren_key = 2131427444;
        public static final int umeng_socialize_text_weixin_key = 2131427465;
        public static final int umeng_socialize_text_weixin_circle_key = 2131427464;
        public static final int umeng_socialize_back = 2131427416;
        public static final int umeng_socialize_send = 2131427430;
        public static final int umeng_socialize_msg_hor = 2131427425;
        public static final int umeng_socialize_msg_min = 2131427426;
        public static final int umeng_socialize_msg_sec = 2131427427;
        public static final int umeng_socialize_share_content = 2131427433;
        public static final int umeng_socialize_content_hint = 2131427420;

        public static final int umeng_socialize_img_des = 2131427422;
        public static final int umeng_socialize_share = 2131427432;
        public static final int umeng_socialize_text_choose_account = 2131427436;

        public static final int umeng_example_home_btn_plus = 2131427415;
        public static final int umeng_socialize_cancel_btn_str = 2131427417;
        public static final int umeng_socialize_comment = 2131427418;
        public static final int umeng_socialize_comment_detail = 2131427419;
        public static final int umeng_socialize_friends = 2131427421;
        public static final int umeng_socialize_login = 2131427423;
        public static final int umeng_socialize_login_qq = 2131427424;
        public static final int umeng_socialize_near_At = 2131427428;
        public static final int umeng_socialize_network_break_alert = 2131427429;
        public static final int umeng_socialize_send_btn_str = 2131427431;
        public static final int umeng_socialize_text_add_custom_platform = 2131427434;
        public static final int umeng_socialize_text_authorize = 2131427435;
        public static final int umeng_socialize_text_comment_hint = 2131427437;
        public static final int umeng_socialize_text_friend_list = 2131427439;
        public static final int umeng_socialize_text_loading_message = 2131427440;
        public static final int umeng_socialize_text_login_fail = 2131427441;
        public static final int umeng_socialize_text_ucenter = 2131427451;
        public static final int umeng_socialize_text_unauthorize = 2131427452;
        public static final int umeng_socialize_text_visitor = 2131427453;
        public static final int umeng_socialize_text_waitting = 2131427454;
        public static final int umeng_socialize_text_waitting_message = 2131427455;
        public static final int umeng_socialize_text_waitting_qq = 2131427456;
        public static final int umeng_socialize_text_waitting_qzone = 2131427457;
        public static final int umeng_socialize_text_waitting_redirect = 2131427458;
        public static final int umeng_socialize_text_waitting_share = 2131427459;
        public static final int umeng_socialize_text_waitting_weixin = 2131427460;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131427461;
        public static final int umeng_socialize_text_waitting_yixin = 2131427462;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131427463;
        public static final int umeng_socialize_tip_blacklist = 2131427466;
        public static final int umeng_socialize_tip_loginfailed = 2131427467;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131427468;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131427469;

    }

    public static final class color {
    	
    	public static final int read_day_bg_black = 2131296305;
    	
    	public static final int read_night_bg_black = 2131296312;
    	public static final int red = 2131296317;
    	public static final int read_day = 2131296304;
    	public static final int common_red_color = 2131296266;

    	public static final int bottom_day_bg = 2131296265;
    	
    	public static final int red_press_color = 2131296318;
    	public static final int grey_light_color = 2131296280;
    	public static final int grey_dark_color = 2131296279;
    	public static final int grey_normal_color = 2131296282;
    	public static final int grey_line_color = 2131296281;
    	public static final int grey_btn_normal_color = 2131296278;
    	
    	public static final int loading_bg_color = 2131296289;
    	public static final int loading_tv_color = 2131296290;
    	
    	public static final int pull_common_red_color = 2131296303;
    	public static final int pull_common_blue_color = 2131296297;
    	
        public static final int jx_mulu_child_des_color = 2131296287;
    	public static final int list_comment_line = 2131296288;
    	
    	public static final int dialog_content_color = 2131296268;
    	public static final int dialog_white = 2131296269;
    	
    	public static final int share_red_press_color = 2131296323;
    	
    	public static final int dialog_alpha = 2131296267;
    	
    	public static final int gray_btn_stoker = 2131296275;
    	public static final int background_tab_pressed = 2131296261;
    	public static final int gray_thin = 2131296276;
    	
    	public static final int black_1 = 2131296263;
    	public static final int white = 2131296340;
    	public static final int app_bg = 2131296256;
    	public static final int background = 2131296260;
    	public static final int article_tag_color = 2131296259;
    	
    	public static final int share_common_red_color = 2131296322;
    	
    	public static final int pull_common_blue_color1 = 2131296298;
    	public static final int pull_common_blue_color2 = 2131296299;
    	public static final int pull_common_blue_color3 = 2131296300;
    	public static final int pull_common_blue_color4 = 2131296301;
    	public static final int pull_common_blue_color5 = 2131296302;

    	public static final int black = 2131296262;

    	public static final int green = 2131296277;
    	
    	
    	public static final int thumbnail_selected_background = 2131296324;
    	public static final int read_night_dark_color = 2131296315;
    	
    	public static final int read_day_line = 2131296308;
    	public static final int read_night = 2131296311;
    	public static final int read_nigh_line = 2131296310;
    	

    	public static final int transgray = 2131296325;
    	public static final int gray = 2131296274;
    	public static final int grag = 2131296273;
    	public static final int public_bg=2131296296;
        public static final int umeng_socialize_color_group=2131296327;
        public static final int umeng_socialize_comments_bg=2131296328;
        public static final int umeng_socialize_divider=2131296329;
        public static final int umeng_socialize_edit_bg=2131296330;
        public static final int umeng_socialize_grid_divider_line=2131296331;
        public static final int umeng_socialize_list_item_bgcolor=2131296332;
        public static final int umeng_socialize_list_item_textcolor=2131296333;
        public static final int umeng_socialize_text_friends_list=2131296334;
        public static final int umeng_socialize_text_share_content=2131296335;
        public static final int umeng_socialize_text_time=2131296336;
        public static final int umeng_socialize_text_title=2131296337;
        public static final int umeng_socialize_text_ucenter=2131296338;
        public static final int umeng_socialize_ucenter_bg=2131296339;
        public static final int transparent = 2131296326;


    }

    public static final class drawable {
        public static final int default_img=2130837518;
        public static final int default_image=2130837517;
	    public static final int delete_green=2130837519;
	    public static final int delete_red=2130837520;
	    public static final int delete_white=2130837521;
	    public static final int conner_bg=2130837516;
	    public static final int load=2130837651 ;
	    public static final int multiple_delete =2130837660;
	    public static final int add_multiple =2130837505;
	    public static final int loading_img=2130837652;
	    public static final int board_seekbar_thumb = 2130837509;
	    public static final int ic_share_friend = 2130837636;
	    public static final int ic_share_sina = 2130837637;
	    public static final int ic_share_tencent = 2130837638;
	    public static final int ic_share_weixin = 2130837639;
	    public static final int item_selector = 2130837649;
    	public static final int  bratevel_ic_commen_bg=2130837540;
    	public static final int  bratevel_ic_comment_default_pic=
    			2130837542;
    	public static final int  bratevel_ic_share_grey=2130837551;
    	public static final int   bratevel_ic_commen_grey= 2130837541;
    	public static final int   bratevel_ic_launcher= 2130837545;
    	public static final int   bratevel_business= 2130837530;
         
    	public static final int   bratevel_ic_love_grey_fill= 2130837547;
    	public static final int   bratevel_ic_love_grey= 2130837546;
    	public static final int   btn_tran_grey_selector= 2130837513;
    	public static final int   bratevel_gray_stroke=2130837536; 
    	
		public static final int bratevel_follow_selector = 2130837535;
		
		public static final int scan = 2130837668;
		public static final int transparant = 2130837681;
		public static final int has_add = 2130837632;
    	
    	
        public static final int bratevel_background_checkbox = 2130837524;
        public static final int bratevel_checkbox_checked = 2130837531;
        public static final int bratevel_checkbox_uncheck = 2130837532;
        public static final int bratevel_background_tab = 2130837525;
    	
    	
    	public static final int bratevel_app_bg = 2130837522;
    	public static final int bratevel_icon_search = 2130837553;
    	public static final int bratevel_iv_btn_back_grey = 2130837554;
    	public static final int bratevel_iv_pause = 2130837556;
    	public static final int bratevel_love_select = 2130837562;
    	public static final int bratevel_iv_download = 2130837555;
    	public static final int bratevel_love_unselect = 2130837563;
    	public static final int bratevel_btn_back_white = 2130837526;
    	
    	public static final int bratevel_xlistview_arrow  = 2130837575;
    	public static final int bookself_download = 2130837511;
    	public static final int bratevel_search_delete  = 2130837566;
    	public static final int bookself_add  = 2130837510;
    	public static final int ic_del = 2130837634;
    	public static final int bratevel_btn_collect  = 2130837528;

    	
		
        
        public static final int   seekbar_drawable  =2130837670;
        public static final int icon_download=2130837643;
        public static final int icon_mag_sort=2130837645;
        public static final int icon_more_white=2130837646;
        public static final int press_green_selector=2130837665;
        public static final int textview_normal_bg = 2130837676;
        public static final int icon_bookmark_gray = 2130837640;
        public static final int icon_bookmark_list = 2130837641;
        public static final int icon_horizon_view = 2130837644;
        public static final int icon_vertical_view = 2130837648;
        public static final int icon_share_gray = 2130837647;
        public static final int icon_bookmark_red = 2130837642;
        
        
        public static final int bratevel_btn_colect_selector = 2130837527;
        public static final int bratevel_btn_collect_sel = 2130837529;
        
        public static final int bratevel_other_magazine = 2130837565;
        public static final int bratevel_educate = 2130837533;
        public static final int bratevel_fashonlive = 2130837534;
        public static final int bratevel_sport = 2130837571;
        public static final int share_btn_tran_red_selector = 2130837673;
        public static final int board_red_corner_tran_shape = 2130837508;

        public static final int circle_whith_bg = 2130837515;
        public static final int bratevel_back = 2130837523;
        public static final int bratevel_gray_thin_stroke = 2130837537;
        public static final int bratevel_green_corner = 2130837538;
        public static final int bratevel_green_stoker_appbg = 2130837539;
        public static final int bratevel_ic_comment_shafa = 2130837543;
        public static final int bratevel_ic_jx_mulu = 2130837544;
        public static final int bratevel_ic_more_grey = 2130837548;
        public static final int bratevel_ic_off = 2130837549;
        public static final int bratevel_ic_on = 2130837550;
        public static final int bratevel_ic_top_quan = 2130837552;
        public static final int bratevel_iv_sweep = 2130837557;
        public static final int bratevel_iv_sweep2 = 2130837558;
        public static final int bratevel_loading = 2130837559;
        public static final int bratevel_loading_logo_blue = 2130837560;
        public static final int bratevel_loading_progressbar = 2130837561;
        public static final int bratevel_news_people = 2130837564;
        public static final int bratevel_search_list_delete = 2130837567;
        public static final int bratevel_share_gray = 2130837568;
        public static final int bratevel_sign_ic_tw = 2130837569;
        public static final int bratevel_spinner_bg = 2130837570;
        public static final int bratevel_update_brand = 2130837572;
        public static final int bratevel_wenyi = 2130837573;
        public static final int bratevel_xiuxian = 2130837574;
        public static final int green_stoker_nocorner = 2130837631;
        public static final int menu_back_gray = 2130837656;
        public static final int share_btn_commit_red_selector = 2130837672;
        public static final int share_iv_back_white = 2130837674;
        public static final int textview_normal_gray_bg = 2130837677;
        public static final int textview_normal_style_left = 2130837678;
        public static final int textview_normal_style_right = 2130837679;
        public static final int textview_radius_num_bg = 2130837680;
        public static final int umeng_green_stoker_nocorner = 2130837683;
        public static final int umeng_socialize_action_back = 2130837684;
        public static final int umeng_socialize_action_back_normal = 2130837685;
        public static final int umeng_socialize_action_back_selected = 2130837686;
        public static final int umeng_socialize_at_button = 2130837687;
        public static final int umeng_socialize_at_normal = 2130837688;
        public static final int umeng_socialize_at_selected = 2130837689;
        public static final int umeng_socialize_bind_bg = 2130837690;
        public static final int umeng_socialize_button_blue = 2130837691;
        public static final int umeng_socialize_button_grey = 2130837692;
        public static final int umeng_socialize_button_grey_blue = 2130837693;
        public static final int umeng_socialize_button_login = 2130837694;
        public static final int umeng_socialize_button_login_normal = 2130837695;
        public static final int umeng_socialize_button_login_pressed = 2130837696;
        public static final int umeng_socialize_button_red = 2130837697;
        public static final int umeng_socialize_button_red_blue = 2130837698;
        public static final int umeng_socialize_button_white = 2130837699;
        public static final int umeng_socialize_button_white_blue = 2130837700;
        public static final int umeng_socialize_default_avatar = 2130837701;
        public static final int umeng_socialize_douban_off = 2130837702;
        public static final int umeng_socialize_douban_on = 2130837703;
        public static final int umeng_socialize_facebook = 2130837704;
        public static final int umeng_socialize_fetch_image = 2130837705;
        public static final int umeng_socialize_follow_check = 2130837706;
        public static final int umeng_socialize_follow_off = 2130837707;
        public static final int umeng_socialize_follow_on = 2130837708;
        public static final int umeng_socialize_google = 2130837709;
        public static final int umeng_socialize_light_bar_bg = 2130837710;
        public static final int umeng_socialize_light_bar_bg_pad = 2130837711;
        public static final int umeng_socialize_location_ic = 2130837712;
        public static final int umeng_socialize_location_off = 2130837713;
        public static final int umeng_socialize_location_on = 2130837714;
        public static final int umeng_socialize_nav_bar_bg = 2130837715;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130837716;
        public static final int umeng_socialize_oauth_check = 2130837717;
        public static final int umeng_socialize_oauth_check_off = 2130837718;
        public static final int umeng_socialize_oauth_check_on = 2130837719;
        public static final int umeng_socialize_qq_off = 2130837720;
        public static final int umeng_socialize_qq_on = 2130837721;
        public static final int umeng_socialize_qzone_off = 2130837722;
        public static final int umeng_socialize_qzone_on = 2130837723;
        public static final int umeng_socialize_refersh = 2130837724;
        public static final int umeng_socialize_renren_off = 2130837725;
        public static final int umeng_socialize_renren_on = 2130837726;
        public static final int umeng_socialize_search_icon = 2130837727;
        public static final int umeng_socialize_shape_solid_black = 2130837728;
        public static final int umeng_socialize_shape_solid_grey = 2130837729;
        public static final int umeng_socialize_share_music = 2130837730;
        public static final int umeng_socialize_share_pic = 2130837731;
        public static final int umeng_socialize_share_to_button = 2130837732;
        public static final int umeng_socialize_share_transparent_corner = 2130837733;
        public static final int umeng_socialize_share_video = 2130837734;
        public static final int umeng_socialize_shareboard_item_background = 2130837735;
        public static final int umeng_socialize_sidebar_normal = 2130837736;
        public static final int umeng_socialize_sidebar_selected = 2130837737;
        public static final int umeng_socialize_sidebar_selector = 2130837738;
        public static final int umeng_socialize_sina_off = 2130837739;
        public static final int umeng_socialize_sina_on = 2130837740;
        public static final int umeng_socialize_title_back_bt = 2130837741;
        public static final int umeng_socialize_title_back_bt_normal = 2130837742;
        public static final int umeng_socialize_title_back_bt_selected = 2130837743;
        public static final int umeng_socialize_title_right_bt = 2130837744;
        public static final int umeng_socialize_title_right_bt_normal = 2130837745;
        public static final int umeng_socialize_title_right_bt_selected = 2130837746;
        public static final int umeng_socialize_title_tab_button_left = 2130837747;
        public static final int umeng_socialize_title_tab_button_right = 2130837748;
        public static final int umeng_socialize_title_tab_left_normal = 2130837749;
        public static final int umeng_socialize_title_tab_left_pressed = 2130837750;
        public static final int umeng_socialize_title_tab_right_normal = 2130837751;
        public static final int umeng_socialize_title_tab_right_pressed = 2130837752;
        public static final int umeng_socialize_twitter = 2130837753;
        public static final int umeng_socialize_tx_off = 2130837754;
        public static final int umeng_socialize_tx_on = 2130837755;
        public static final int umeng_socialize_wechat = 2130837756;
        public static final int umeng_socialize_wechat_gray = 2130837757;
        public static final int umeng_socialize_window_shadow_pad = 2130837758;
        public static final int umeng_socialize_wxcircle = 2130837759;
        public static final int umeng_socialize_wxcircle_gray = 2130837760;
        public static final int umeng_socialize_x_button = 2130837761;
        public static final int xiala = 2130837763;

    }

    public static final class id {
    	public static final int bookmark_item_img = 2131361854;
    	public static final int bookmark_item_num = 2131361855;
    	public static final int bookmark_item_des = 2131361856;
    	public static final int bookmark_edit = 2131361853;

    	
    	public static final int  add_rl = 2131361916;
    	public static final int   add_iv  = 2131361918;
    	public static final int  multiple_add_tv  = 2131361917;
    	public static final int  iv_rl  = 2131361974;
    	public static final int  lineV  = 2131361899;
    	public static final int  introTv  = 2131361973;
    	public static final int   nameTv  = 2131361963;
    	public static final int  dateTv  = 2131361964;


    	
    	public static final int at_folder_et  = 2131361902;
    	public static final int  at_search_iv  = 2131361901;
    	public static final int   count_tv  = 2131362084;
    	public static final int  cancel_tv  = 2131361920;
    	public static final int   num_tv  = 2131361919;
    	
    	public static final int  item_parant_ll  = 2131361961;
    	public static final int   item_select_iv  = 2131361990;
    	public static final int  item_has_add_iv  = 2131361991;
    	public static final int   item_tv  = 2131362179;
    	
    	public static final int  list_item_rank_iv  = 2131362005;
    	public static final int  list_item_rank_num_tv  = 2131362008;
    	public static final int  list_item_rank_date_tv  = 2131362007;
    	
    	public static final int list_info_item_tv_title = 2131361997;
    	public static final int   list_info_item_tv_source  = 2131361998;
    	
    	public static final int    xlistview_footer_parant_ll  = 2131362059;
    	public static final int   xlistview_footer_progressbar= 2131362060;
   	    public static final int   xlistview_footer_hint_textview  = 2131362061;
    	
    	
    	public static final int  pull_header_text  = 2131362064;
    	public static final int   pull_header_ring=2131362065;
		public static final int refreshheaderview = 2131362062;
		public static final int  parantLl  = 2131362066;


		
		public static final int view_title_tv = 2131362078;
		
        public static final int delete_iv = 2131362082;
        public static final int delete_ll = 2131362267;
        public static final int  delete_rl =2131362080;
        public static final int at_delete_iv  =2131361903;
        public static final int multiple_delete_iv = 2131362266;
        
        
        public static final int bookmark_close_tv = 2131361850;
        public static final int  bookmark_save_tv =2131361851;
        
        public static final int at_tw_download_tv = 2131361893;
        public static final int  at_yb_download_tv=2131361892;
        
        public static final int at_local_right = 2131361928;
        public static final int  at_local_second=2131361929;
        public static final int  at_local_left=2131361926;
        
        
        public static final int  item_pic_twtag_iv =2131361968;
        public static final int  grid_local_info_item_down_iv =2131361970;
        public static final int at_yb_online_tv = 2131361897;
        public static final int at_tw_online_tv = 2131361894;
        
        public static final int at_new_reader_viewpager  = 2131361912;
        public static final int at_local_middle=2131361927;
        
        public static final int  mlistView = 2131361932;
        
        public static final int fg_mynewimge = 2131361957;
        public static final int fg_loading_bar = 2131361958;
        
        public static final int grid_local_info_item_title_tv = 2131361971;
        
        public static final int loading_bar = 2131362043;
        public static final int mImageView = 2131361962;
        public static final int webView = 2131362238;
        public static final int pw_night_tv = 2131362051;
        public static final int progress_bar_parent = 2131362239;
        
        
        public static final int listView = 2131362214;
        public static final int at_category_listview = 2131361882;
        public static final int comment_listview = 2131362027;
        public static final int title = 2131362211;
        public static final int at_main_clear_btn = 2131361880;
        public static final int search_text = 2131362213;
        public static final int slideBar = 2131362215;
        public static final int textView = 2131361852;
        
        public static final int fm_follow_gv = 2131361955;
        public static final int search_et = 2131361875;
        public static final int at_main_iv = 2131361876;
        public static final int at_search_lv = 2131361924;
        public static final int at_search_empty_tv = 2131361925;
        public static final int at_periodical_gv = 2131361881;
        public static final int at_mag_des_tv = 2131361931;
        public static final int issue_ll = 2131361886;
        public static final int at_mag_icon_iv = 2131361884;
        public static final int at_mag_name_tv = 2131361885;
        public static final int at_mag_up_tv = 2131361887;
        public static final int at_mag_issue_tv = 2131361888;
        public static final int at_mag_next_tv = 2131361889;
        public static final int at_detail_share_tv = 2131361898;
        public static final int at_detail_follow_tv = 2131361895;
        
        public static final int sinna_tv = 2131362190;
        public static final int weixin_tv = 2131362191;
        public static final int weixinfriend_tv = 2131362192;
        public static final int share_loading_bar = 2131362195;
        public static final int grid_local_ll = 2131361966;
        public static final int share_topbar_iv_back = 2131362180;
        public static final int share_topbar_tv_title = 2131362181;
        public static final int share_activity_layout = 2131362182;
        public static final int share_activity_et = 2131362183;
        public static final int share_activity_pic = 2131362184;
        public static final int share_tv_text_count = 2131362185;
        public static final int share_activity_submit = 2131362186;
        
        public static final int at_folder_gv = 2131361905;
        
        public static final int   at_search_tv  = 2131361904;
        
        public static final int   toast_tv  = 2131362089;
        public static final int   view_right_btn  = 2131362086;
        public static final int   view_left_btn  = 2131362085;
        
        public static final int   view_title_finish_tv  = 2131362081;
        public static final int  view_btn = 2131362087;
        
        public static final int   tw_ll  = 2131361891;
        public static final int   yb_ll  = 2131361896;
       
        public static final int   header = 2131362228;
        public static final int  pull_header_rl =2131362063;
        
        public static final int recommend_reader_mylistview = 2131362076;
        
        public static final int about_reader_mylistview = 2131362070;
        
        public static final int menu_linear_one_iv = 2131361862;
        
        public static final int about_reader_title_tv = 2131362069;
        public static final int about_reader_title_pic = 2131362068;
        
        public static final int comment_reader_title_tv = 2131362072;
        public static final int comment_reader_title_pic = 2131362071;
        public static final int comment_reader_shafa_tv = 2131362073;
        
        public static final int recommend_reader_title_tv = 2131362075;
        public static final int recommend_reader_title_pic = 2131362074;
        
        public static final int viewpage = 2131361878;
        public static final int tabs = 2131361877;
        public static final int menu_linear_one_rl = 2131361861;
        public static final int menu_linear_two_rl = 2131361863;
        public static final int menu_linear_three_rl = 2131361867;
        public static final int menu_linear_four_rl = 2131361870;
        public static final int menu_linear_five_rl = 2131361872;
        public static final int menu_linear_two_iv = 2131361864;
        public static final int menu_linear_three_iv = 2131361868;
        public static final int menu_linear_four_iv = 2131361871;
        public static final int menu_linear_five_iv = 2131361873;
        public static final int menu_linear_three_tv = 2131361869;
        public static final int menu_linear_two_jx_mulu_rl = 2131361865;
        
        public static final int  dialog_share_choose_gridview =2131362189;
        public static final int  item_share_choose_iv =2131362193;
        public static final int  item_share_choose_tv=2131362194;
        public static final int  dialog_share_choose_close_iv=2131362188;
        public static final int  list_info_item_tv_tag= 2131361996;
        
        
        public static final int at_main_search_ll = 2131361879;
        public static final int at_artmag_xlv = 2131361874;
        public static final int at_mag_gridview = 2131361900;
        
        
        public static final int pdf_new_main_top = 2131362032;
        public static final int pdf_new_main_menu_rl = 2131362031;
        public static final int pdf_new_main_viewgroup_rl = 2131362030;
         
        public static final int pdf_new_loading_bar = 2131362029;
        
        public static final int pdf_new_main_back_iv = 2131362033;
        public static final int  pdf_new_main_title_tv =2131362034;
        public static final int pdf_new_main_bookmark_iv = 2131362035;
        public static final int pdf_new_main_bookmark_list_iv = 2131362036;
        public static final int pdf_new_main_read_horizon_iv = 2131362037;
        public static final int pdf_new_main_share_iv = 2131362038;
        public static final int pdf_new_main_bottom_rl = 2131362039;
        public static final int pdf_new_main_bookmark = 2131362040;
        public static final int pdf_new_main_bookmark_empty = 2131362041;
        public static final int pdf_new_main_bookmark_listview = 2131362042;
        public static final int preview_pager_main_ll = 2131362044;
        public static final int pdf_container =  2131362028;
        public static final int reader_content_webview = 2131362020;
        public static final int reader_content_textview_title =  2131362018;
       
 
        public static final int  spinner_ll =2131361921;
        public static final int  spinner_search_tv =2131361922;
        
        public static final int pw_night_imageview = 2131362052;
        public static final int pw_liangdu_seekbar = 2131362054;
        public static final int menu_linear_jx_mulu_iv = 2131361866;
        public static final int pw_font_normal_tv = 2131362057;
        
        public static final int  reader_content_reader_about_ll=2131362025;
        public static final int  reader_content_reader_comment_header_ll=2131362026;
        public static final int pw_font_info_tv = 2131362055;
        public static final int  reader_content_tag_textview=2131362017;
        public static final int  reader_content_tag_ll=2131362016;
        
        public static final int reader_content_bottom_magazine_rl=2131362023;
        public static final int  reader_loading_bar=2131362021;
        public static final int  reader_content_bottom_ll=2131362013;
      
        
        public static final int reader_content_textview_error =2131362019;
        public static final int preview_pager_bm_pv =2131362045;
        
        
        public static final int section = 2131362210;

        public static final int action_settings = 2131362274;
        public static final int add_ll = 2131362264;
        public static final int at_detail_intro_title = 2131361930;
        public static final int back_iv = 2131361914;
        public static final int back_tv = 2131362083;
        public static final int bottom_magazine_pic_iv = 2131361857;
        public static final int bottom_magazine_pubdate_tv = 2131361859;
        public static final int bottom_magazine_title_tv = 2131361858;
        public static final int businessIv = 2131361941;
        public static final int businessTv = 2131361942;
        public static final int commondialog_title_layout = 2131362187;
        public static final int educateIv = 2131361947;
        public static final int educateTv = 2131361948;
        public static final int fashonIv = 2131361935;
        public static final int fashonTv = 2131361936;
        public static final int fg_information_main_ll = 2131362067;
        public static final int fm_category_1 = 2131361934;
        public static final int fm_category_2 = 2131361943;
        public static final int fm_category_3 = 2131361937;
        public static final int fm_category_4 = 2131361946;
        public static final int fm_category_5 = 2131361940;
        public static final int fm_category_6 = 2131361949;
        public static final int fm_category_7 = 2131361952;
        public static final int fm_overdue_gv = 2131361923;
        public static final int fm_rank_listview = 2131361959;
        public static final int fm_recommend_gridview = 2131361960;
        public static final int fr_add_v = 2131361956;
        public static final int grid_local_info_item_check_iv = 2131361969;
        public static final int grid_local_info_item_mail = 2131361965;
        public static final int grid_local_info_item_pic_iv = 2131361967;
        public static final int grid_local_info_item_readprogress_tv = 2131361979;
        public static final int item_check_iv = 2131361977;
        public static final int item_magzine_comment_iv_pic = 2131361981;
        public static final int item_magzine_comment_layout = 2131361982;
        public static final int item_magzine_comment_tv_content = 2131361985;
        public static final int item_magzine_comment_tv_date = 2131361984;
        public static final int item_magzine_comment_tv_username = 2131361983;
        public static final int item_name_tv = 2131361978;
        public static final int item_periodical_cb = 2131361995;
        public static final int item_periodical_iv = 2131361993;
        public static final int item_periodical_tv = 2131361994;
        public static final int item_piv_iv = 2131361975;
        public static final int item_point_v = 2131361980;
        public static final int item_update_iv = 2131361976;
        public static final int jx_mulu_bookshelf_lv = 2131362049;
        public static final int leftIv = 2131362009;
        public static final int list_info_item_line_bottom = 2131362001;
        public static final int list_info_item_pic_bottom = 2131362000;
        public static final int list_info_item_pic_center = 2131362004;
        public static final int list_info_item_pic_left = 2131362002;
        public static final int list_info_item_pic_right = 2131362003;
        public static final int list_info_item_tv_source_tag = 2131361999;
        public static final int list_item_rank_intro_tv = 2131362006;
        public static final int mImgView = 2131361972;
        public static final int menu_linear_line_view = 2131361860;
        public static final int middleTv = 2131362010;
        public static final int middle_tv = 2131361915;
        public static final int new_scroll_reader_layout = 2131362012;
        public static final int newsIv = 2131361950;
        public static final int newsTv = 2131361951;
        public static final int parentLl = 2131361933;
        public static final int pop_bottom_line = 2131361987;
        public static final int pop_delete_iv = 2131361988;
        public static final int pop_search_tv = 2131361986;
        public static final int preview_pager_num_tv = 2131362046;
        public static final int pulltorefresh = 2131361804;
        public static final int pw_font_big_tv = 2131362058;
        public static final int pw_font_small_tv = 2131362056;
        public static final int pw_liangdu_tv = 2131362053;
        public static final int pw_more_data_bg_invalid = 2131362047;
        public static final int pw_more_data_main_ll = 2131362048;
        public static final int pw_share_tv = 2131362050;
        public static final int read_count_tv = 2131361890;
        public static final int read_img_bottom_rl = 2131361908;
        public static final int read_img_control_main_rl = 2131361906;
        public static final int read_img_down_iv = 2131361911;
        public static final int read_img_page_tv = 2131361909;
        public static final int read_img_share_iv = 2131361910;
        public static final int read_img_title_tv = 2131361907;
        public static final int reader_content_imagview = 2131362015;
        public static final int reader_content_linearlayout = 2131362014;
        public static final int reader_content_reader_recommend_ll = 2131362024;
        public static final int reader_content_textview_sourch_url = 2131362022;
        public static final int rightTv = 2131362011;
        public static final int scan_iv = 2131362265;
        public static final int shadow_iv = 2131361989;
        public static final int spinner_lv = 2131362088;
        public static final int sportIv = 2131361938;
        public static final int sportTv = 2131361939;
        public static final int state_tv = 2131361992;
        public static final int titleLl = 2131361913;
        public static final int topRl = 2131361883;
        public static final int umeng_socialize_alert_body = 2131362218;
        public static final int umeng_socialize_alert_button = 2131362220;
        public static final int umeng_socialize_alert_footer = 2131362219;
        public static final int umeng_socialize_avatar_imv = 2131362201;
        public static final int umeng_socialize_bind_cancel = 2131362227;
        public static final int umeng_socialize_bind_douban = 2131362225;
        public static final int umeng_socialize_bind_no_tip = 2131362226;
        public static final int umeng_socialize_bind_qzone = 2131362221;
        public static final int umeng_socialize_bind_renren = 2131362224;
        public static final int umeng_socialize_bind_sina = 2131362223;
        public static final int umeng_socialize_bind_tel = 2131362222;
        public static final int umeng_socialize_first_area = 2131362231;
        public static final int umeng_socialize_first_area_title = 2131362230;
        public static final int umeng_socialize_follow = 2131362236;
        public static final int umeng_socialize_follow_check = 2131362237;
        public static final int umeng_socialize_follow_layout = 2131362243;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131362234;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131362203;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131362205;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131362204;
        public static final int umeng_socialize_line_serach = 2131362212;
        public static final int umeng_socialize_list_fds = 2131362198;
        public static final int umeng_socialize_list_fds_root = 2131362200;
        public static final int umeng_socialize_list_progress = 2131362199;
        public static final int umeng_socialize_list_recently_fds_root = 2131362197;
        public static final int umeng_socialize_location_ic = 2131362245;
        public static final int umeng_socialize_location_progressbar = 2131362246;
        public static final int umeng_socialize_platforms_lv = 2131362208;
        public static final int umeng_socialize_platforms_lv_second = 2131362209;
        public static final int umeng_socialize_progress = 2131362216;
        public static final int umeng_socialize_second_area = 2131362233;
        public static final int umeng_socialize_second_area_title = 2131362232;
        public static final int umeng_socialize_share_at = 2131362247;
        public static final int umeng_socialize_share_bottom_area = 2131362242;
        public static final int umeng_socialize_share_edittext = 2131362251;
        public static final int umeng_socialize_share_info = 2131362207;
        public static final int umeng_socialize_share_location = 2131362244;
        public static final int umeng_socialize_share_previewImg = 2131362248;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131362250;
        public static final int umeng_socialize_share_previewImg_remove = 2131362249;
        public static final int umeng_socialize_share_root = 2131362240;
        public static final int umeng_socialize_share_titlebar = 2131362241;
        public static final int umeng_socialize_share_word_num = 2131362252;
        public static final int umeng_socialize_shareboard_image = 2131362253;
        public static final int umeng_socialize_shareboard_pltform_name = 2131362254;
        public static final int umeng_socialize_spinner_img = 2131362255;
        public static final int umeng_socialize_spinner_txt = 2131362256;
        public static final int umeng_socialize_switcher = 2131362196;
        public static final int umeng_socialize_text_view = 2131362202;
        public static final int umeng_socialize_tipinfo = 2131362217;
        public static final int umeng_socialize_title = 2131362206;
        public static final int umeng_socialize_title_bar_leftBt = 2131362257;
        public static final int umeng_socialize_title_bar_middleTv = 2131362258;
        public static final int umeng_socialize_title_bar_middle_tab = 2131362259;
        public static final int umeng_socialize_title_bar_rightBt = 2131362262;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131362263;
        public static final int umeng_socialize_title_middle_left = 2131362260;
        public static final int umeng_socialize_title_middle_right = 2131362261;
        public static final int umeng_socialize_titlebar = 2131362235;
        public static final int umeng_xp_ScrollView = 2131362229;
        public static final int view_title_edit_tv = 2131362079;
        public static final int view_title_left_iv = 2131362077;
        public static final int web_layout_mwv = 2131362090;
        public static final int web_layout_pb = 2131362091;
        public static final int web_layout_tv = 2131362092;
        public static final int wenhuaIv = 2131361953;
        public static final int wenhuaTv = 2131361954;
        public static final int xiuxianIv = 2131361944;
        public static final int xiuxianTv = 2131361945;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492864;
        public static final int AppTheme = 2131492865;
        public static final int CustomDialog = 2131492866;
        public static final int Theme_UMDefault = 2131492867;
        public static final int Theme_UMDialog = 2131492868;
        public static final int Widget_GifMoviewView = 2131492869;
        public static final int commondialog = 2131492870;
        public static final int play_seekbar = 2131492871;
        public static final int pop_dialog = 2131492872;
        public static final int public_dialog = 2131492873;
        public static final int toast_style = 2131492874;
        public static final int umeng_socialize_action_bar_item_im = 2131492875;
        public static final int umeng_socialize_action_bar_item_tv = 2131492876;
        public static final int umeng_socialize_action_bar_itemlayout = 2131492877;
        public static final int umeng_socialize_dialog_anim_fade = 2131492878;
        public static final int umeng_socialize_dialog_animations = 2131492879;
        public static final int umeng_socialize_divider = 2131492880;
        public static final int umeng_socialize_edit_padding = 2131492881;
        public static final int umeng_socialize_list_item = 2131492882;
        public static final int umeng_socialize_popup_dialog = 2131492883;
        public static final int umeng_socialize_popup_dialog_anim = 2131492884;
        public static final int umeng_socialize_shareboard_animation = 2131492885;
    }

    public static final class menu {
        public static final int main = 2131558400;
    }

    public static final class layout {
        public static final int bookmark_input_layout = 2130968586;
        public static final int bookmark_item_view = 2130968587;
        public static final int bottom_magazine_bottom_layout = 2130968588;
        public static final int bottom_normal_layout = 2130968589;
        public static final int bratevel_activity_articleinmag = 2130968590;
        public static final int bratevel_activity_bookmain = 2130968591;
        public static final int bratevel_activity_bookself = 2130968592;
        public static final int bratevel_activity_category = 2130968593;
        public static final int bratevel_activity_detail = 2130968594;
        public static final int bratevel_activity_folder = 2130968595;
        public static final int bratevel_activity_magmain = 2130968596;
        public static final int bratevel_activity_new_read_img = 2130968597;
        public static final int bratevel_activity_new_reader = 2130968598;
        public static final int bratevel_activity_overdue = 2130968599;
        public static final int bratevel_activity_search = 2130968600;
        public static final int bratevel_at_local_head_bar = 2130968601;
        public static final int bratevel_at_mag_head_view = 2130968602;
        public static final int bratevel_fragment_article = 2130968603;
        public static final int bratevel_fragment_bookcategory = 2130968604;
        public static final int bratevel_fragment_follow = 2130968605;
        public static final int bratevel_fragment_imge = 2130968606;
        public static final int bratevel_fragment_magcategory = 2130968607;
        public static final int bratevel_fragment_rank = 2130968608;
        public static final int bratevel_fragment_recommend = 2130968609;
        public static final int bratevel_grid_item_recommend = 2130968610;
        public static final int bratevel_grid_local_info_item_view = 2130968611;
        public static final int bratevel_item_article_img = 2130968612;
        public static final int bratevel_item_article_no_img = 2130968613;
        public static final int bratevel_item_follow = 2130968614;
        public static final int bratevel_item_mag_down_view = 2130968615;
        public static final int bratevel_item_magzine_comment_list = 2130968616;
        public static final int bratevel_item_main_searchhistory = 2130968617;
        public static final int bratevel_item_overdue = 2130968618;
        public static final int bratevel_item_periodical = 2130968619;
        public static final int bratevel_list_info_item_img_bottom = 2130968620;
        public static final int bratevel_list_info_item_img_left = 2130968621;
        public static final int bratevel_list_info_item_img_only_title = 2130968622;
        public static final int bratevel_list_info_item_img_right = 2130968623;
        public static final int bratevel_list_info_item_img_three = 2130968624;
        public static final int bratevel_list_info_item_img_zero = 2130968625;
        public static final int bratevel_list_item_categorylist = 2130968626;
        public static final int bratevel_list_item_rank = 2130968627;
        public static final int bratevel_mag_detail_head_bar = 2130968628;
        public static final int bratevel_new_scroll_reader_content = 2130968629;
        public static final int bratevel_new_scroll_reader_content_sub_linearlayout = 2130968630;
        public static final int bratevel_pdf_new_main = 2130968631;
        public static final int bratevel_popupwindow_load = 2130968632;
        public static final int bratevel_preview_pager_item_layout = 2130968633;
        public static final int bratevel_pw_selete_jx_mulu = 2130968634;
        public static final int bratevel_pw_selete_more = 2130968635;
        public static final int bratevel_refresh_footer_view = 2130968636;
        public static final int bratevel_refresh_header_view = 2130968637;
        public static final int bratevel_root_view = 2130968638;
        public static final int bratevel_scroll_about_reader = 2130968639;
        public static final int bratevel_scroll_listview_footer = 2130968640;
        public static final int bratevel_scroll_listview_header = 2130968641;
        public static final int bratevel_scroll_listview_header_ectype = 2130968642;
        public static final int bratevel_scroll_recommend_reader = 2130968643;
        public static final int bratevel_view_folder_title = 2130968644;
        public static final int bratevel_view_public_dialog = 2130968645;
        public static final int bratevel_view_public_dialog_one_btn = 2130968646;
        public static final int bratevel_view_spinner = 2130968647;
        public static final int bratevel_view_toast = 2130968648;
        public static final int bratevel_web_layout = 2130968649;
        public static final int item_pdf_preview_pager = 2130968669;
        public static final int item_spinner = 2130968670;
        public static final int share_activity_edit = 2130968671;
        public static final int share_dialog_choose = 2130968672;
        public static final int share_dialog_choose1 = 2130968673;
        public static final int share_item_choose = 2130968674;
        public static final int share_loading = 2130968675;
        public static final int umeng_bak_at_list = 2130968676;
        public static final int umeng_bak_at_list_item = 2130968677;
        public static final int umeng_bak_platform_item_simple = 2130968678;
        public static final int umeng_bak_platform_selector_dialog = 2130968679;
        public static final int umeng_socialize_at_item = 2130968680;
        public static final int umeng_socialize_at_overlay = 2130968681;
        public static final int umeng_socialize_at_view = 2130968682;
        public static final int umeng_socialize_base_alert_dialog = 2130968683;
        public static final int umeng_socialize_base_alert_dialog_button = 2130968684;
        public static final int umeng_socialize_bind_select_dialog = 2130968685;
        public static final int umeng_socialize_composer_header = 2130968686;
        public static final int umeng_socialize_failed_load_page = 2130968687;
        public static final int umeng_socialize_full_alert_dialog = 2130968688;
        public static final int umeng_socialize_full_alert_dialog_item = 2130968689;
        public static final int umeng_socialize_full_curtain = 2130968690;
        public static final int umeng_socialize_oauth_dialog = 2130968691;
        public static final int umeng_socialize_post_share = 2130968692;
        public static final int umeng_socialize_shareboard_item = 2130968693;
        public static final int umeng_socialize_simple_spinner_item = 2130968694;
        public static final int umeng_socialize_titile_bar = 2130968695;
        public static final int view_bookselft_add = 2130968696;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
        public static final int alphabet_size = 2131165256;
        public static final int artcle_item_img_height = 2131165186;
        public static final int artcle_item_img_width = 2131165187;
        public static final int artcle_item_tv_margin = 2131165188;
        public static final int at_local_head_right_max_width = 2131165189;
        public static final int at_local_head_right_min_width = 2131165190;
        public static final int bookmark_input_height = 2131165257;
        public static final int bookmark_input_padding = 2131165258;
        public static final int bookmark_item_height = 2131165259;
        public static final int bookmark_item_width = 2131165260;
        public static final int bookmark_padding = 2131165261;
        public static final int bookmark_width = 2131165262;
        public static final int category_img_padding = 2131165191;
        public static final int category_img_padding_bottom = 2131165192;
        public static final int category_img_wh = 2131165193;
        public static final int comment_title_height = 2131165265;
        public static final int common_padding = 2131165194;
        public static final int follow_bottom_edit_height = 2131165271;
        public static final int fr_category_margin_lr = 2131165195;
        public static final int fr_category_margin_t = 2131165196;
        public static final int fragment_home_padding_left = 2131165197;
        public static final int home_jx_pic_height = 2131165198;
        public static final int home_jx_pic_width = 2131165199;
        public static final int info_list_item_tag_height = 2131165200;
        public static final int info_list_item_tag_width = 2131165201;
        public static final int item_category_heiht = 2131165202;
        public static final int item_more_img_height = 2131165203;
        public static final int item_more_img_width = 2131165204;
        public static final int line_height = 2131165205;
        public static final int mag_detail_common_padding = 2131165206;
        public static final int mag_detail_head_right_tv_max_w = 2131165207;
        public static final int mag_detail_head_right_tv_min_w = 2131165208;
        public static final int mag_grid_padding_tv = 2131165209;
        public static final int mag_height = 2131165210;
        public static final int mag_height_large = 2131165211;
        public static final int mag_height_small = 2131165212;
        public static final int mag_margin_lr = 2131165213;
        public static final int mag_width = 2131165214;
        public static final int mag_width_large = 2131165215;
        public static final int mag_width_small = 2131165216;
        public static final int main_editext_height = 2131165217;
        public static final int main_item_searchhistory_h = 2131165218;
        public static final int main_item_searchhistory_img_wh = 2131165219;
        public static final int normal_txt_size = 2131165220;
        public static final int page_preview_height = 2131165277;
        public static final int page_preview_size = 2131165221;
        public static final int page_preview_width = 2131165278;
        public static final int pdf_bottom_height = 2131165222;
        public static final int pdf_loading_tv_size = 2131165279;
        public static final int pdf_seekbar_height = 2131165280;
        public static final int pdf_title_size = 2131165223;
        public static final int pdf_top_height = 2131165224;
        public static final int preview_button_height = 2131165225;
        public static final int preview_button_text_size = 2131165226;
        public static final int preview_image_height_small = 2131165227;
        public static final int preview_image_width_small = 2131165228;
        public static final int public_large = 2131165229;
        public static final int public_margin = 2131165281;
        public static final int public_normal = 2131165230;
        public static final int public_padding = 2131165282;
        public static final int public_small = 2131165231;
        public static final int public_title_height = 2131165232;
        public static final int public_xlarge = 2131165233;
        public static final int public_xsmall = 2131165234;
        public static final int public_xxlarge = 2131165235;
        public static final int public_xxsmall = 2131165236;
        public static final int public_xxxsmall = 2131165237;
        public static final int rank_item_count_tv_w = 2131165238;
        public static final int rank_item_height = 2131165239;
        public static final int search_bar_height = 2131165240;
        public static final int small_txt_size = 2131165241;
        public static final int tabTextSize = 2131165242;
        public static final int title_back_wh = 2131165243;
        public static final int title_btn_wh = 2131165284;
        public static final int title_first_size = 2131165244;
        public static final int title_second_size = 2131165245;
        public static final int tv_size_large = 2131165246;
        public static final int tv_size_normal = 2131165247;
        public static final int tv_size_small = 2131165248;
        public static final int tv_size_title = 2131165249;
        public static final int tv_size_xlarge = 2131165250;
        public static final int tv_size_xsmall = 2131165251;
        public static final int tv_size_xxlarge = 2131165252;
        public static final int tv_size_xxsmall = 2131165253;
        public static final int umeng_socialize_pad_window_height = 2131165285;
        public static final int umeng_socialize_pad_window_width = 2131165286;
        public static final int very_small_txt_size = 2131165254;
        public static final int very_very_small_txt_size = 2131165255;
    }
    
    public static final class styleable{
		public static final int CustomTheme[] = { R.attr.gifMoviewViewStyle,  };
		public static final int CustomTheme_gifMoviewViewStyle = 0;
		public static final int GifMoviewView[] = { R.attr.gif, R.attr.paused };
		public static final int GifMoviewView_gif = 0;
		public static final int GifMoviewView_paused = 1;

      public static final int[] PagerSlidingTabStrip = { R.attr.pstsIndicatorColor,
          R.attr.pstsUnderlineColor, R.attr.pstsDividerColor,
          R.attr.pstsIndicatorHeight, R.attr.pstsUnderlineHeight,
          R.attr.pstsDividerPadding, R.attr.pstsTabPaddingLeftRight,
          R.attr.pstsScrollOffset, R.attr.pstsTabBackground,
          R.attr.pstsShouldExpand, R.attr.pstsTextAllCaps,
          R.attr.tabTextColor, R.attr.tabTextSize , R.attr.textValue,
          2130771985, 2130771986 };
      public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
      public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
      public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
      public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
      public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
      public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
      public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
      public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
      public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
      public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
      public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
      
      public final static int PagerSlidingTabStrip_tabTextColor    = 11;
      public static final int PagerSlidingTabStrip_tabTextSize  =12;
      public static final int PagerSlidingTabStrip_textValue  = 13;

	  public static final int SlideView[] = { R.attr.itemWidth, R.attr.itemHeight, R.attr.totalCount, R.attr.pageSpacing };
	  public static final int SlideView_itemWidth  = 0;
	  public static final int SlideView_itemHeight = 1;
	  public static final int SlideView_totalCount = 2;
	  public static final int SlideView_pageSpacing = 3;
	
	public final static int TwoWayView[] = {
		android.R.attr.scrollbarSize,
		android.R.attr.scrollbarThumbHorizontal,
		android.R.attr.scrollbarThumbVertical,
		android.R.attr.scrollbarTrackHorizontal,
		android.R.attr.scrollbarTrackVertical,
		android.R.attr.scrollbarAlwaysDrawHorizontalTrack,
		android.R.attr.scrollbarAlwaysDrawVerticalTrack,
		android.R.attr.scrollbarStyle,		// 7
		android.R.attr.orientation,
		android.R.attr.id, // 9
		android.R.attr.tag,
		android.R.attr.scrollX, // 11
		android.R.attr.scrollY,
		android.R.attr.background, // 13
		android.R.attr.padding,
		android.R.attr.paddingLeft,
		android.R.attr.paddingTop,
		android.R.attr.paddingRight, // 17
		android.R.attr.paddingBottom, // 18
		android.R.attr.focusable, // 19
		android.R.attr.focusableInTouchMode, // 20
		android.R.attr.visibility,
		android.R.attr.fitsSystemWindows, // 22
		android.R.attr.scrollbars, // 23
		android.R.attr.fadingEdge, // 24
		android.R.attr.fadingEdgeLength, // 25
		android.R.attr.nextFocusLeft,
		android.R.attr.nextFocusRight, // 27
		android.R.attr.nextFocusUp, // 28
		android.R.attr.nextFocusDown, // 29
		android.R.attr.clickable,
		android.R.attr.longClickable, // 31
		android.R.attr.saveEnabled,
		android.R.attr.drawingCacheQuality, // 33
		android.R.attr.duplicateParentState,
		android.R.attr.listSelector, // 35
		android.R.attr.drawSelectorOnTop, // 36
		android.R.attr.choiceMode, // 37
		android.R.attr.minWidth, // 38
		android.R.attr.minHeight,
		android.R.attr.soundEffectsEnabled,
		android.R.attr.keepScreenOn,
		android.R.attr.isScrollContainer,
		android.R.attr.hapticFeedbackEnabled,
		android.R.attr.onClick,
		android.R.attr.contentDescription,
		android.R.attr.scrollbarFadeDuration,
		android.R.attr.scrollbarDefaultDelayBeforeFade,
		android.R.attr.fadeScrollbars,
		android.R.attr.overScrollMode,
		android.R.attr.filterTouchesWhenObscured,
		android.R.attr.alpha, // 51
		android.R.attr.transformPivotX, // 52
		android.R.attr.transformPivotY, // 53
		android.R.attr.translationX, // 54
		android.R.attr.translationY, // 55
		android.R.attr.scaleX, // 56
		android.R.attr.scaleY, // 57
		android.R.attr.rotation, // 58
		android.R.attr.rotationX,
		android.R.attr.rotationY,
		android.R.attr.verticalScrollbarPosition,
		android.R.attr.nextFocusForward,
		android.R.attr.layerType,
		android.R.attr.requiresFadingEdge, // 64
		android.R.attr.textDirection, // 65
		android.R.attr.layoutDirection, // 66
		android.R.attr.paddingStart,
		android.R.attr.paddingEnd, // 68
	};
	
	public final static int TwoWayView_android_scrollbarSize = 0;
	public final static int TwoWayView_android_scrollbarThumbHorizontal = 1;
	public final static int TwoWayView_android_scrollbarThumbVertical = 2;
	public final static int TwoWayView_android_scrollbarTrackHorizontal = 3;
	public final static int TwoWayView_android_scrollbarTrackVertical = 4;
	public final static int TwoWayView_android_scrollbarAlwaysDrawHorizontalTrack = 5;
	public final static int TwoWayView_android_scrollbarAlwaysDrawVerticalTrack = 6;
	public final static int TwoWayView_android_scrollbarStyle = 7;
	public final static int TwoWayView_android_orientation = 8;
	public final static int TwoWayView_android_id = 9;
	public final static int TwoWayView_android_tag = 10;
	public final static int TwoWayView_android_scrollX = 11;
	public final static int TwoWayView_android_scrollY = 12;
	public final static int TwoWayView_android_background = 13;
	public final static int TwoWayView_android_padding = 14;
	public final static int TwoWayView_android_paddingLeft = 15;
	public final static int TwoWayView_android_paddingTop = 16;
	public final static int TwoWayView_android_paddingRight = 17;
	public final static int TwoWayView_android_paddingBottom = 18;
	public final static int TwoWayView_android_focusable = 19;
	public final static int TwoWayView_android_focusableInTouchMode = 20;
	public final static int TwoWayView_android_visibility = 21;
	public final static int TwoWayView_android_fitsSystemWindows = 22;
	public final static int TwoWayView_android_scrollbars = 23;
	public final static int TwoWayView_android_fadingEdge = 24;
	public final static int TwoWayView_android_fadingEdgeLength = 25;
	public final static int TwoWayView_android_nextFocusLeft = 26;
	public final static int TwoWayView_android_nextFocusRight = 27;
	public final static int TwoWayView_android_nextFocusUp = 28;
	public final static int TwoWayView_android_nextFocusDown = 29;
	public final static int TwoWayView_android_clickable = 30;
	public final static int TwoWayView_android_longClickable = 31;
	public final static int TwoWayView_android_saveEnabled = 32;
	public final static int TwoWayView_android_drawingCacheQuality = 33;
	public final static int TwoWayView_android_duplicateParentState = 34;
	public final static int TwoWayView_android_listSelector = 35;
	public final static int TwoWayView_android_drawSelectorOnTop = 36;
	public final static int TwoWayView_android_choiceMode = 37;
	public final static int TwoWayView_android_minWidth = 38;
	public final static int TwoWayView_android_minHeight = 39;
	public final static int TwoWayView_android_soundEffectsEnabled = 40;
	public final static int TwoWayView_android_keepScreenOn = 41;
	public final static int TwoWayView_android_isScrollContainer = 42;
	public final static int TwoWayView_android_hapticFeedbackEnabled = 43;
	public final static int TwoWayView_android_contentDescription = 45;
	public final static int TwoWayView_android_onClick = 44;
	public final static int TwoWayView_android_scrollbarFadeDuration = 46;
	public final static int TwoWayView_android_scrollbarDefaultDelayBeforeFade = 47;
	public final static int TwoWayView_android_fadeScrollbars = 48;
	public final static int TwoWayView_android_overScrollMode = 49;
	public final static int TwoWayView_android_filterTouchesWhenObscured = 50;
	public final static int TwoWayView_android_alpha = 51;
	public final static int TwoWayView_android_transformPivotX = 52;
	public final static int TwoWayView_android_transformPivotY = 53;
	public final static int TwoWayView_android_translationX = 54;
	public final static int TwoWayView_android_translationY = 55;
	public final static int TwoWayView_android_scaleX = 56;
	public final static int TwoWayView_android_scaleY = 57;
	public final static int TwoWayView_android_rotation = 58;
	public final static int TwoWayView_android_rotationX = 59;
	public final static int TwoWayView_android_rotationY = 60;
	public final static int TwoWayView_android_verticalScrollbarPosition = 61;
	public final static int TwoWayView_android_layerType = 63;
	public final static int TwoWayView_android_nextFocusForward = 62;
	public final static int TwoWayView_android_requiresFadingEdge = 64;
	public final static int TwoWayView_android_textDirection = 65;
	public final static int TwoWayView_android_layoutDirection = 66;
	public final static int TwoWayView_android_paddingStart = 67;
	public final static int TwoWayView_android_paddingEnd = 68;
  }
  
}
