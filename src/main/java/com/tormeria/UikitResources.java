/*
 * Holds integer resource IDs for the uikit module, grouped by resource kind into nested classes.
 * Styleable adds arrays and index constants for reading custom view attributes. Nothing here
 * computes anything; each constant is a fixed value passed where a resource ID is expected. The
 * Styleable arrays repeat Attr values, and each Styleable index is a position in one of those
 * arrays, so Attr, the arrays and the indices must change together.
 */
package com.tormeria;

public final class UikitResources {

	/**
	 * IDs for the dialog enter and exit animations.
	 */
	public static final class Anim {
		public static final int uikit_dialog_enter = 0x7f010083;
		public static final int uikit_dialog_exit = 0x7f010084;
	}

	/**
	 * Thirty-four attribute IDs with consecutive values. Each one appears in exactly one Styleable
	 * array, and the five arrays together hold 11, 5, 5, 2 and 11 of them.
	 */
	public static final class Attr {
		public static final int uikit_bottom_line_height = 0x7f040984;

		public static final int uikit_bottom_line_normal_color = 0x7f040985;

		public static final int uikit_bottom_line_selected_color = 0x7f040986;

		public static final int uikit_clockwise = 0x7f040987;

		public static final int uikit_color = 0x7f040988;

		public static final int uikit_cursor_color = 0x7f040989;

		public static final int uikit_cursor_duration = 0x7f04098a;

		public static final int uikit_cursor_width = 0x7f04098b;

		public static final int uikit_duration = 0x7f04098c;

		public static final int uikit_figures = 0x7f04098d;

		public static final int uikit_init_radius_ratio = 0x7f04098e;

		public static final int uikit_input_regex = 0x7f04098f;

		public static final int uikit_interval = 0x7f040990;

		public static final int uikit_item_background = 0x7f040991;

		public static final int uikit_item_background_already = 0x7f040992;

		public static final int uikit_matProg_barColor = 0x7f040993;

		public static final int uikit_matProg_barRounded = 0x7f040994;

		public static final int uikit_matProg_barSpinCycleTime = 0x7f040995;

		public static final int uikit_matProg_barWidth = 0x7f040996;

		public static final int uikit_matProg_circleRadius = 0x7f040997;

		public static final int uikit_matProg_fillRadius = 0x7f040998;

		public static final int uikit_matProg_linearProgress = 0x7f040999;

		public static final int uikit_matProg_progressIndeterminate = 0x7f04099a;

		public static final int uikit_matProg_rimColor = 0x7f04099b;

		public static final int uikit_matProg_rimWidth = 0x7f04099c;

		public static final int uikit_matProg_spinSpeed = 0x7f04099d;

		public static final int uikit_progress = 0x7f04099e;

		public static final int uikit_progress_background = 0x7f04099f;

		public static final int uikit_progress_duration = 0x7f0409a0;

		public static final int uikit_regex_type = 0x7f0409a1;

		public static final int uikit_reverse = 0x7f0409a2;

		public static final int uikit_selected_background_color = 0x7f0409a3;

		public static final int uikit_stroke_width = 0x7f0409a4;

		public static final int uikit_ver_code_margin = 0x7f0409a5;
	}

	/**
	 * Color IDs for the module's theme colors and window background.
	 */
	public static final class Color2 {

		public static final int uikit_color_accent = 0x7f060494;

		public static final int uikit_color_primary = 0x7f060495;

		public static final int uikit_color_primary_dark = 0x7f060496;

		public static final int uikit_window_background_color = 0x7f060497;
	}

	/**
	 * Drawable IDs. Names such as solid_80000000_corners_7dp spell out the fill and corner size
	 * that the name states.
	 */
	public static final class Drawable2 {
		public static final int uikit_bg_round_rect_white = 0x7f0804d6;

		public static final int uikit_ic_input_delete = 0x7f0804d7;

		public static final int uikit_ic_password_off = 0x7f0804d8;

		public static final int uikit_ic_password_on = 0x7f0804d9;

		public static final int uikit_menu_selector = 0x7f0804da;

		public static final int uikit_solid_80000000_corners_7dp = 0x7f0804db;

		public static final int uikit_solid_ffffffff_corners_top_0dp = 0x7f0804dc;

		public static final int uikit_solid_ffffffff_corners_top_10dp = 0x7f0804dd;

		public static final int uikit_solid_ffffffff_corners_top_1_10dp = 0x7f0804de;
	}

	/**
	 * View IDs. Several have short generic names such as title, message, positive and negative, so
	 * code should refer to them through this class.
	 */
	public static final class Id {
		public static final int chinese = 0x7f090179;

		public static final int column_line = 0x7f0901cd;

		public static final int count = 0x7f0901ff;

		public static final int english = 0x7f09024a;

		public static final int fl_root = 0x7f0902a4;

		public static final int image = 0x7f09034d;

		public static final int message = 0x7f0905ce;

		public static final int mobile = 0x7f0905e0;

		public static final int name = 0x7f090617;

		public static final int negative = 0x7f09061f;

		public static final int nonnull = 0x7f090628;

		public static final int positive = 0x7f0906ad;

		public static final int rv_title = 0x7f09074b;

		public static final int title = 0x7f09081a;

		public static final int tv_cancel = 0x7f090890;

		public static final int tv_title = 0x7f0909e3;

		public static final int txv_video = 0x7f090a4c;

		public static final int uikit_image_util_view_tag_custom_target = 0x7f090a50;
	}

	/**
	 * Layout IDs for the common dialog, its list-selection variant and row, a loading popup and a
	 * video play widget.
	 */
	public static final class Layout2 {
		public static final int uikit_dialog_common = 0x7f0c028c;

		public static final int uikit_dialog_common_list_selection = 0x7f0c028d;

		public static final int uikit_item_common_list_selection = 0x7f0c028e;

		public static final int uikit_popup_loading = 0x7f0c028f;

		public static final int uikit_widget_video_play_view = 0x7f0c0290;
	}

	/**
	 * String IDs shared by the module's dialogs for cancel, confirm and a generic failure message.
	 */
	public static final class StringRes {
		public static final int uikit_common_cancel = 0x7f120b6e;
		public static final int uikit_common_confirm = 0x7f120b6f;
		public static final int uikit_common_operate_failed = 0x7f120b70;
	}

	/**
	 * Style IDs for the common dialog and its animation.
	 */
	public static final class Style {
		public static final int uikit_common_dialog = 0x7f130526;
		public static final int uikit_dialog_animation = 0x7f130527;
	}

	/**
	 * Each index constant is named after an array plus an attribute, and its value is that
	 * attribute's position in the array. Each array lists its Attr values in ascending order, so
	 * reordering an array without renumbering its indices makes lookups read the wrong attribute.
	 */
	public static final class Styleable {

		/**
		 * For example, uikit_ProgressWheel_uikit_matProg_rimColor is 8, and entry 8 of
		 * uikit_ProgressWheel holds the same value as Attr.uikit_matProg_rimColor.
		 */
		public static final int uikit_ProgressWheel_uikit_matProg_barColor = 0;

		public static final int uikit_ProgressWheel_uikit_matProg_barRounded = 1;

		public static final int uikit_ProgressWheel_uikit_matProg_barSpinCycleTime = 2;

		public static final int uikit_ProgressWheel_uikit_matProg_barWidth = 3;

		public static final int uikit_ProgressWheel_uikit_matProg_circleRadius = 4;

		public static final int uikit_ProgressWheel_uikit_matProg_fillRadius = 5;

		public static final int uikit_ProgressWheel_uikit_matProg_linearProgress = 6;

		public static final int uikit_ProgressWheel_uikit_matProg_progressIndeterminate = 7;

		public static final int uikit_ProgressWheel_uikit_matProg_rimColor = 8;

		public static final int uikit_ProgressWheel_uikit_matProg_rimWidth = 9;

		public static final int uikit_ProgressWheel_uikit_matProg_spinSpeed = 10;

		/**
		 * reverse is index 4 even though Attr.uikit_regex_type falls between progress_duration and
		 * reverse in value. That attribute belongs to the regex array, so it takes no slot here.
		 */
		public static final int uikit_circle_progress_uikit_clockwise = 0;

		public static final int uikit_circle_progress_uikit_progress = 1;

		public static final int uikit_circle_progress_uikit_progress_background = 2;

		public static final int uikit_circle_progress_uikit_progress_duration = 3;

		public static final int uikit_circle_progress_uikit_reverse = 4;

		/**
		 * interval is 3 because Attr.uikit_interval is the fourth entry of uikit_circle_wave.
		 */
		public static final int uikit_circle_wave_uikit_color = 0;

		public static final int uikit_circle_wave_uikit_duration = 1;

		public static final int uikit_circle_wave_uikit_init_radius_ratio = 2;

		public static final int uikit_circle_wave_uikit_interval = 3;

		public static final int uikit_circle_wave_uikit_stroke_width = 4;

		/**
		 * Two entries only: input_regex at 0 and regex_type at 1.
		 */
		public static final int uikit_regex_edit_text_uikit_input_regex = 0;

		public static final int uikit_regex_edit_text_uikit_regex_type = 1;

		/**
		 * Eleven indices, 0 to 10, covering the verification code field's line, cursor, background
		 * and margin attributes in array order.
		 */
		public static final int uikit_verification_code_edit_text_uikit_bottom_line_height = 0;

		public static final int uikit_verification_code_edit_text_uikit_bottom_line_normal_color = 1;

		public static final int uikit_verification_code_edit_text_uikit_bottom_line_selected_color = 2;

		public static final int uikit_verification_code_edit_text_uikit_cursor_color = 3;

		public static final int uikit_verification_code_edit_text_uikit_cursor_duration = 4;

		public static final int uikit_verification_code_edit_text_uikit_cursor_width = 5;

		public static final int uikit_verification_code_edit_text_uikit_figures = 6;

		public static final int uikit_verification_code_edit_text_uikit_item_background = 7;

		public static final int uikit_verification_code_edit_text_uikit_item_background_already = 8;

		public static final int uikit_verification_code_edit_text_uikit_selected_background_color = 9;

		public static final int uikit_verification_code_edit_text_uikit_ver_code_margin = 10;

		/**
		 * Eleven consecutive Attr values, the only array with no gaps, matching indices 0 to 10
		 * above.
		 */
		public static final int[] uikit_ProgressWheel = {
				0x7f040993, 0x7f040994, 0x7f040995, 0x7f040996,
				0x7f040997, 0x7f040998, 0x7f040999, 0x7f04099a,
				0x7f04099b, 0x7f04099c, 0x7f04099d
		};

		/**
		 * Five entries for the circle progress attributes, indexed 0 to 4.
		 */
		public static final int[] uikit_circle_progress = {
				0x7f040987, 0x7f04099e, 0x7f04099f, 0x7f0409a0,
				0x7f0409a2
		};

		/**
		 * Five entries for the circle wave attributes, indexed 0 to 4.
		 */
		public static final int[] uikit_circle_wave = {
				0x7f040988, 0x7f04098c, 0x7f04098e, 0x7f040990,
				0x7f0409a4
		};

		/**
		 * Holds Attr.uikit_input_regex then Attr.uikit_regex_type.
		 */
		public static final int[] uikit_regex_edit_text = {
				0x7f04098f, 0x7f0409a1
		};

		/**
		 * Eleven entries. The gaps between values are attributes that belong to the other arrays.
		 */
		public static final int[] uikit_verification_code_edit_text = {
				0x7f040984, 0x7f040985, 0x7f040986, 0x7f040989,
				0x7f04098a, 0x7f04098b, 0x7f04098d, 0x7f040991,
				0x7f040992, 0x7f0409a3, 0x7f0409a5
		};
	}
}
