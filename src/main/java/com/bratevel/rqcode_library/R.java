package com.bratevel.rqcode_library;

public final class R {
	public static final class attr {
		public static final int gif = 2130771969;
		public static final int gifMoviewViewStyle = 2130771968;
		public static final int paused = 2130771970;
	}

	public static final class color {
		public static final int dialog_alpha = 2131296267;
		public static final int dialog_content_color = 2131296268;
		public static final int dialog_white = 2131296269;
		public static final int green = 2131296277;
		public static final int rq_possible_result_points = 2131296319;
		public static final int rq_result_view = 2131296320;
		public static final int rq_viewfinder_mask = 2131296321;
		public static final int white = 2131296340;
	}

	public static final class dimen {
		public static final int tv_size_normal = 2131165247;
	}

	public static final class drawable {
		public static final int button_bg = 2130837514;
		public static final int bratevel_green_corner = 2130837538;
		public static final int bratevel_green_stoker_appbg = 2130837539;
		public static final int load = 2130837651;
		public static final int mo_close = 2130837657;
		public static final int mo_scanner_back_img = 2130837658;
		public static final int mo_scanner_light = 2130837659;
		public static final int refresh = 2130837667;
		public static final int scanline = 2130837669;
	}

	public static final class id {
		public static final int at_bottom_ll = 2131361847;
		public static final int at_help_btn = 2131361846;
		public static final int at_scan_btn = 2131361841;
		public static final int at_textview = 2131361845;
		public static final int auto_focus = 2131361792;
		public static final int decode = 2131361793;
		public static final int decode_failed = 2131361794;
		public static final int decode_succeeded = 2131361795;
		public static final int encode_failed = 2131361796;
		public static final int encode_succeeded = 2131361797;
		public static final int launch_product_query = 2131361798;
		public static final int loading_bar = 2131362043;
		public static final int mo_refresh_iv = 2131361848;
		public static final int mo_scanner_back = 2131361839;
		public static final int mo_scanner_close = 2131361849;
		public static final int mo_scanner_edit_company_number = 2131361844;
		public static final int mo_scanner_light = 2131361840;
		public static final int mo_scanner_preview_view = 2131361837;
		public static final int mo_scanner_tv_commit = 2131361843;
		public static final int mo_scanner_view_bottom = 2131361842;
		public static final int mo_scanner_viewfinder_view = 2131361838;
		public static final int quit = 2131361799;
		public static final int restart_preview = 2131361800;
		public static final int return_scan_result = 2131361801;
		public static final int search_book_contents_failed = 2131361802;
		public static final int search_book_contents_succeeded = 2131361803;
		public static final int toast_tv = 2131362089;
		public static final int view_btn = 2131362087;
		public static final int view_left_btn = 2131362085;
		public static final int view_right_btn = 2131362086;
		public static final int view_title_tv = 2131362078;
	}

	public static final class layout {
		public static final int activity_rq_scan = 2130968583;
		public static final int activity_rq_scan_help = 0x7f040008;
		public static final int activity_rq_scan_yyd_company_card = 2130968585;
		public static final int bratevel_popupwindow_load = 2130968632;
		public static final int bratevel_view_public_dialog = 2130968645;
		public static final int bratevel_view_public_dialog_one_btn = 2130968646;
		public static final int bratevel_view_toast = 2130968648;
	}

	public static final class raw {
		public static final int mo_scanner_beep = 2131099648;
	}

	public static final class styleable {
		public static final int[] CustomTheme = { 0x7f010000 };
		public static final int CustomTheme_gifMoviewViewStyle = 0;
		public static final int[] GifMoviewView = { 0x7f010001, 0x7f010002 };
		public static final int GifMoviewView_gif = 0;
		public static final int GifMoviewView_paused = 1;
	}

	public static final class style {
		public static final int Widget_GifMoviewView = 2131492869;
		public static final int pop_dialog = 2131492872;
		public static final int public_dialog = 2131492873;
	}
}
