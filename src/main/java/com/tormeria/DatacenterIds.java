/*
 * Declares a fixed table of int identifiers, one per named message key, inside the nested
 * StringIds class. Nothing here computes, validates or looks anything up; other code reads the
 * constants directly.
 */
package com.tormeria;

public final class DatacenterIds {
    /**
     * Holds 123 static final int constants whose values run consecutively from 2131888298 to
     * 2131888420, one higher than the constant above, in the order their names sort
     * alphabetically. Each is a compile-time constant, so the compiler copies its value into any
     * code that reads it, and a changed value only reaches callers once they are recompiled.
     * Because all values are distinct constants, any of them can serve as case labels in one
     * switch without clashing.
     */
    public static final class StringIds {
        /**
         * First constant of the table; each later value is 2131888298 plus its position counted
         * from zero here. For example, datacenter_http_code_failed is at position 19, giving
         * 2131888298 + 19 = 2131888317, and the last constant, at position 122, is 2131888420.
         */
        public static final int datacenter_authentication_canceled = 2131888298;
        public static final int datacenter_authentication_failed = 2131888299;
        public static final int datacenter_db_operate_failed = 2131888300;
        public static final int datacenter_download_wrong_content_type = 2131888301;
        public static final int datacenter_get_group_base_info_failed = 2131888302;
        public static final int datacenter_get_user_base_info_failed = 2131888303;
        public static final int datacenter_get_user_extend_info_failed = 2131888304;
        public static final int datacenter_gift_not_found = 2131888305;
        public static final int datacenter_gift_send_error_num = 2131888306;
        public static final int datacenter_goods_config_error = 2131888307;
        public static final int datacenter_goods_not_found = 2131888308;
        /**
         * The http group starts here: http_canceled, then 31 constants with the http_code prefix,
         * then http_net_error and http_response_format_error, together taking 2131888309 through
         * 2131888342.
         */
        public static final int datacenter_http_canceled = 2131888309;
        public static final int datacenter_http_code_account_already_linked_to_phone = 2131888310;
        public static final int datacenter_http_code_account_already_linked_to_third = 2131888311;
        public static final int datacenter_http_code_account_unavailable = 2131888312;
        public static final int datacenter_http_code_apple_iap_failed = 2131888313;
        public static final int datacenter_http_code_auth_code_error = 2131888314;
        public static final int datacenter_http_code_auth_code_send_failed = 2131888315;
        public static final int datacenter_http_code_captcha_error = 2131888316;
        public static final int datacenter_http_code_failed = 2131888317;
        public static final int datacenter_http_code_fried_already_exist = 2131888318;
        public static final int datacenter_http_code_fried_apply_already_exist = 2131888319;
        public static final int datacenter_http_code_header_error = 2131888320;
        public static final int datacenter_http_code_kick = 2131888321;
        public static final int datacenter_http_code_name_or_id_invalid = 2131888322;
        public static final int datacenter_http_code_need_captcha = 2131888323;
        public static final int datacenter_http_code_need_verify = 2131888324;
        public static final int datacenter_http_code_not_enough_money = 2131888325;
        public static final int datacenter_http_code_not_found = 2131888326;
        public static final int datacenter_http_code_params_error = 2131888327;
        public static final int datacenter_http_code_params_not_found = 2131888328;
        public static final int datacenter_http_code_phone_number_in_use = 2131888329;
        public static final int datacenter_http_code_phone_number_not_exist = 2131888330;
        public static final int datacenter_http_code_phone_number_wrong = 2131888331;
        public static final int datacenter_http_code_room_need_password = 2131888332;
        public static final int datacenter_http_code_room_no_permission = 2131888333;
        public static final int datacenter_http_code_room_not_open = 2131888334;
        public static final int datacenter_http_code_room_wrong_password = 2131888335;
        public static final int datacenter_http_code_server_error = 2131888336;
        public static final int datacenter_http_code_third_account_in_use = 2131888337;
        public static final int datacenter_http_code_token_expired = 2131888338;
        public static final int datacenter_http_code_token_not_exist = 2131888339;
        public static final int datacenter_http_code_unsupported_type = 2131888340;
        /**
         * These two follow all the http_code names rather than sitting beside http_canceled,
         * because "net" and "response" sort after "code" alphabetically.
         */
        public static final int datacenter_http_net_error = 2131888341;
        public static final int datacenter_http_response_format_error = 2131888342;
        /**
         * Ten constants share the join_ prefix, from join_recommend_room_failed at 2131888343 to
         * join_room_failed_serving at 2131888352; eight of them extend join_room_failed with a
         * further suffix.
         */
        public static final int datacenter_join_recommend_room_failed = 2131888343;
        public static final int datacenter_join_room_failed = 2131888344;
        public static final int datacenter_join_room_failed_closed = 2131888345;
        public static final int datacenter_join_room_failed_in_call = 2131888346;
        public static final int datacenter_join_room_failed_in_match_room = 2131888347;
        public static final int datacenter_join_room_failed_matching = 2131888348;
        public static final int datacenter_join_room_failed_need_mode = 2131888349;
        public static final int datacenter_join_room_failed_room_game_id_error = 2131888350;
        public static final int datacenter_join_room_failed_room_mode_error = 2131888351;
        public static final int datacenter_join_room_failed_serving = 2131888352;
        /**
         * The three match_ constants take 2131888353 to 2131888355.
         */
        public static final int datacenter_match_get_room_info_failed = 2131888353;
        public static final int datacenter_match_match_state_error = 2131888354;
        public static final int datacenter_match_server_state_error = 2131888355;
        /**
         * Names with the mo_liao prefix run from here to 2131888374, 19 constants in all; they
         * sort before moment because the underscore character orders before the letter m.
         */
        public static final int datacenter_mo_liao_call_failed_in_voice_room = 2131888356;
        public static final int datacenter_mo_liao_chat_price_setting_free = 2131888357;
        public static final int datacenter_mo_liao_chat_price_setting_price = 2131888358;
        public static final int datacenter_mo_liao_chat_price_setting_price_unchoosable = 2131888359;
        public static final int datacenter_mo_liao_chat_price_setting_rating_price_unchoosable = 2131888360;
        public static final int datacenter_mo_liao_serve_agree_failed_invalid_order = 2131888361;
        public static final int datacenter_mo_liao_task_receive_reward_desc_diamond = 2131888362;
        public static final int datacenter_mo_liao_task_receive_reward_desc_rmb = 2131888363;
        public static final int datacenter_mo_liao_task_register_activity_name = 2131888364;
        public static final int datacenter_mo_liao_task_reward_desc_completed = 2131888365;
        public static final int datacenter_mo_liao_task_reward_desc_fixed_diamond = 2131888366;
        public static final int datacenter_mo_liao_task_reward_desc_fixed_rmb = 2131888367;
        public static final int datacenter_mo_liao_task_reward_desc_per_minutes_diamond = 2131888368;
        public static final int datacenter_mo_liao_task_reward_desc_per_minutes_rmb = 2131888369;
        public static final int datacenter_mo_liao_task_reward_desc_random_diamond = 2131888370;
        public static final int datacenter_mo_liao_task_reward_desc_random_rmb = 2131888371;
        public static final int datacenter_mo_liao_task_reward_desc_sign = 2131888372;
        public static final int datacenter_mo_liao_task_sign_content = 2131888373;
        public static final int datacenter_mo_liao_task_sign_title = 2131888374;
        /**
         * The moment, mqtt and need_set_sex entries fill 2131888375 to 2131888378 between the
         * mo_liao and notify groups.
         */
        public static final int datacenter_moment_content_deleted = 2131888375;
        public static final int datacenter_mqtt_connect_canceled = 2131888376;
        public static final int datacenter_mqtt_send_fail = 2131888377;
        public static final int datacenter_need_set_sex = 2131888378;
        /**
         * The notify_ constants span 2131888379 to 2131888397, 19 values; notify_prefix,
         * notify_suffix and notify_title come last among them because of alphabetical order.
         */
        public static final int datacenter_notify_box_open_failed = 2131888379;
        public static final int datacenter_notify_box_open_success = 2131888380;
        public static final int datacenter_notify_club_apply_refused = 2131888381;
        public static final int datacenter_notify_club_be_removed = 2131888382;
        public static final int datacenter_notify_club_dismissed = 2131888383;
        public static final int datacenter_notify_club_invite_refused = 2131888384;
        public static final int datacenter_notify_club_member_quit = 2131888385;
        public static final int datacenter_notify_guild_apply_agree = 2131888386;
        public static final int datacenter_notify_guild_apply_received = 2131888387;
        public static final int datacenter_notify_guild_apply_refused = 2131888388;
        public static final int datacenter_notify_guild_be_removed = 2131888389;
        public static final int datacenter_notify_mo_liao_visit = 2131888390;
        public static final int datacenter_notify_mo_liao_visit_vip = 2131888391;
        public static final int datacenter_notify_party_apply_agree = 2131888392;
        public static final int datacenter_notify_party_apply_received = 2131888393;
        public static final int datacenter_notify_party_canceled = 2131888394;
        public static final int datacenter_notify_prefix = 2131888395;
        public static final int datacenter_notify_suffix = 2131888396;
        public static final int datacenter_notify_title = 2131888397;
        /**
         * Six parse_ constants follow, from 2131888398 to 2131888403.
         */
        public static final int datacenter_parse_charm_level_error = 2131888398;
        public static final int datacenter_parse_dress_config_failed = 2131888399;
        public static final int datacenter_parse_gift_config_failed = 2131888400;
        public static final int datacenter_parse_goods_failed = 2131888401;
        public static final int datacenter_parse_hammer_config_failed = 2131888402;
        public static final int datacenter_parse_level_error = 2131888403;
        public static final int datacenter_rename_tmp_file_failed = 2131888404;
        /**
         * The room_ group holds eleven constants, 2131888405 to 2131888415, with guess and sing
         * entries interleaved by alphabetical order.
         */
        public static final int datacenter_room_column_all = 2131888405;
        public static final int datacenter_room_guess_like_error_no_gift_id = 2131888406;
        public static final int datacenter_room_guess_like_error_no_player = 2131888407;
        public static final int datacenter_room_guess_switch_mic_error_not_on_seat = 2131888408;
        public static final int datacenter_room_not_exist = 2131888409;
        public static final int datacenter_room_sing_audio_identify_failed = 2131888410;
        public static final int datacenter_room_sing_like_error_no_gift_id = 2131888411;
        public static final int datacenter_room_sing_like_error_no_singer = 2131888412;
        public static final int datacenter_room_sing_submit_error_repeat = 2131888413;
        public static final int datacenter_room_sing_switch_mic_error_not_on_seat = 2131888414;
        public static final int datacenter_room_sing_switch_mic_error_wrong_state = 2131888415;
        /**
         * The remaining five constants, 2131888416 to 2131888420, close the table; a value added
         * after them would have to be 2131888421 to keep the run without gaps.
         */
        public static final int datacenter_save_file_failed = 2131888416;
        public static final int datacenter_tmp_file_exist = 2131888417;
        public static final int datacenter_unknown_gift = 2131888418;
        public static final int datacenter_unsupported_dress_type = 2131888419;
        public static final int datacenter_user_not_exist = 2131888420;
    }
}
