package ai.whisper.love;

/**
 * Holder for integer ids grouped by kind in nested classes. The class is final, so it cannot be
 * subclassed. Every field is a static final int set from a literal, which makes it a compile-time
 * constant that javac copies into each class that reads it. Changing a value here therefore has no
 * effect on already compiled callers until they are rebuilt too.
 */
public final class ResourceIds {

    /**
     * String ids. Names are in ascending alphabetical order, and each value is exactly one more
     * than the value above it. The block runs from 2131886372 to 2131886707, which is 336 ids with
     * no gaps and no repeats, one per name.
     */
    public static final class Strings {

        /**
         * First and lowest id in the block. Every later id is this value plus the field's position
         * below it. For example, app_apply_s_txt is 9 lines further down and holds 2131886381,
         * which is 2131886372 + 9.
         */
        public static final int app_apply_dialog_join_block_title = 2131886372;
        public static final int app_apply_dialog_rm_block_title = 2131886373;
        public static final int app_apply_dialog_rm_yingsheng_title = 2131886374;
        public static final int app_apply_join_block = 2131886375;
        public static final int app_apply_m_txt = 2131886376;
        public static final int app_apply_member_clear_msg = 2131886377;
        public static final int app_apply_r_tips_txt = 2131886378;
        public static final int app_apply_root_txt = 2131886379;
        public static final int app_apply_root_warn_title = 2131886380;
        public static final int app_apply_s_txt = 2131886381;
        public static final int app_apply_u_txt = 2131886382;
        /**
         * Ids keep running without a break from the app_apply_ names into the app_authentication_
         * names. The numbering follows the overall alphabetical order, not the grouping by prefix.
         */
        public static final int app_authentication_bindcode_type = 2131886383;
        public static final int app_authentication_certificate_num = 2131886384;
        public static final int app_authentication_certificate_type = 2131886385;
        public static final int app_authentication_fail = 2131886386;
        public static final int app_authentication_identity_card = 2131886387;
        public static final int app_authentication_input_right_id = 2131886388;
        public static final int app_authentication_next = 2131886389;
        public static final int app_authentication_post_success = 2131886390;
        public static final int app_authentication_put_certi_num = 2131886391;
        public static final int app_authentication_put_realname = 2131886392;
        public static final int app_authentication_realname = 2131886393;
        public static final int app_authentication_success = 2131886394;
        public static final int app_authentication_tip = 2131886395;
        public static final int app_authentication_tip_prefix = 2131886396;
        public static final int app_authentication_tip_suffix = 2131886397;
        public static final int app_authentication_wait = 2131886398;
        public static final int app_auto_greet_stop_confirm = 2131886399;
        public static final int app_auto_greet_stop_reason = 2131886400;
        public static final int app_auto_greet_stop_reason_call_notify_closed = 2131886401;
        public static final int app_auto_greet_stop_reason_certify = 2131886402;
        public static final int app_auto_greet_stop_reason_real_person = 2131886403;
        public static final int app_auto_greet_stop_reason_refuse_call_num = 2131886404;
        public static final int app_auto_greet_stop_reason_unread_message_num = 2131886405;
        public static final int app_auto_greet_stop_title = 2131886406;
        public static final int app_beauty_preview = 2131886407;
        public static final int app_bind_phone_bind_success = 2131886408;
        public static final int app_bind_phone_change_success = 2131886409;
        public static final int app_bind_phone_get_code = 2131886410;
        public static final int app_bind_phone_input_code = 2131886411;
        public static final int app_bind_phone_input_correct_phone = 2131886412;
        public static final int app_bind_phone_input_phone = 2131886413;
        public static final int app_bind_phone_input_verification = 2131886414;
        public static final int app_bind_phone_title = 2131886415;
        public static final int app_bindcode_info = 2131886416;
        public static final int app_call_canceled = 2131886417;
        public static final int app_call_direct_refused = 2131886418;
        public static final int app_call_price_tips = 2131886419;
        public static final int app_call_price_tips_cot = 2131886420;
        public static final int app_call_price_tips_free = 2131886421;
        public static final int app_call_price_tips_pay = 2131886422;
        public static final int app_call_recommend_joining = 2131886423;
        public static final int app_call_recommend_refused = 2131886424;
        public static final int app_call_room_dialog_hangup_cancel = 2131886425;
        public static final int app_call_room_dialog_hangup_confirm = 2131886426;
        public static final int app_call_room_dialog_hangup_content = 2131886427;
        public static final int app_call_room_dialog_not_enough_money = 2131886428;
        public static final int app_call_room_dialog_not_enough_money_confirm = 2131886429;
        public static final int app_call_room_not_enough_money = 2131886430;
        public static final int app_call_room_other_close_room = 2131886431;
        public static final int app_call_room_other_join_room_failed = 2131886432;
        public static final int app_call_room_other_not_enough_money = 2131886433;
        public static final int app_call_room_other_not_join = 2131886434;
        public static final int app_call_room_porn = 2131886435;
        public static final int app_call_room_porn_tips = 2131886436;
        public static final int app_call_room_waiting = 2131886437;
        public static final int app_chat_custom_quick_word = 2131886438;
        public static final int app_chat_gift_discount = 2131886439;
        public static final int app_chat_gift_received = 2131886440;
        public static final int app_club_gift = 2131886441;
        public static final int app_coin_detail_item_remain = 2131886442;
        public static final int app_coin_detail_item_time = 2131886443;
        public static final int app_coin_detail_title_cb = 2131886444;
        public static final int app_coin_detail_title_cd = 2131886445;
        /**
         * The app_common_ names take one contiguous run, from 2131886446 here to 2131886522 at
         * app_common_voice_play_failed, which is 77 ids.
         */
        public static final int app_common_accept = 2131886446;
        public static final int app_common_add = 2131886447;
        public static final int app_common_add_photo = 2131886448;
        public static final int app_common_add_success = 2131886449;
        public static final int app_common_agreed = 2131886450;
        public static final int app_common_all = 2131886451;
        public static final int app_common_app_not_installed = 2131886452;
        public static final int app_common_auditing = 2131886453;
        public static final int app_common_busy = 2131886454;
        public static final int app_common_cancel = 2131886455;
        public static final int app_common_certified = 2131886456;
        public static final int app_common_choose = 2131886457;
        public static final int app_common_coin_unknown = 2131886458;
        public static final int app_common_completed = 2131886459;
        public static final int app_common_confirm = 2131886460;
        public static final int app_common_copy_success = 2131886461;
        public static final int app_common_copy_wechat_success = 2131886462;
        public static final int app_common_customer_kefu = 2131886463;
        public static final int app_common_customer_service = 2131886464;
        /**
         * Two separate ids that differ only by the trailing 2 in the name. They are adjacent, so
         * the suffixed name sorts directly after the plain one.
         */
        public static final int app_common_date_format = 2131886465;
        public static final int app_common_date_format2 = 2131886466;
        public static final int app_common_delete = 2131886467;
        public static final int app_common_delete_all = 2131886468;
        public static final int app_common_delete_all_no_read = 2131886469;
        public static final int app_common_dialog_title = 2131886470;
        public static final int app_common_diamond = 2131886471;
        public static final int app_common_done_real_name = 2131886472;
        public static final int app_common_done_real_person = 2131886473;
        public static final int app_common_empty_tip = 2131886474;
        public static final int app_common_exit_app = 2131886475;
        public static final int app_common_expired = 2131886476;
        public static final int app_common_fail = 2131886477;
        public static final int app_common_female = 2131886478;
        public static final int app_common_format_age = 2131886479;
        public static final int app_common_gift_analysis_error = 2131886480;
        public static final int app_common_gift_unknown = 2131886481;
        public static final int app_common_go_certify = 2131886482;
        public static final int app_common_heartbeat_success = 2131886483;
        public static final int app_common_ignore = 2131886484;
        public static final int app_common_ignored = 2131886485;
        public static final int app_common_input_context = 2131886486;
        public static final int app_common_input_sensitive_word = 2131886487;
        public static final int app_common_invite_success = 2131886488;
        public static final int app_common_known = 2131886489;
        public static final int app_common_liao_bi = 2131886490;
        public static final int app_common_male = 2131886491;
        public static final int app_common_member_remove = 2131886492;
        public static final int app_common_modify = 2131886493;
        public static final int app_common_not_certified = 2131886494;
        public static final int app_common_ok = 2131886495;
        public static final int app_common_online_service = 2131886496;
        public static final int app_common_operate_success = 2131886497;
        public static final int app_common_recharge = 2131886498;
        public static final int app_common_recharge_error_wrong_type = 2131886499;
        public static final int app_common_recharge_success = 2131886500;
        public static final int app_common_recharging = 2131886501;
        public static final int app_common_recommend = 2131886502;
        public static final int app_common_remove_success = 2131886503;
        public static final int app_common_resolve_video_thumb_failed = 2131886504;
        public static final int app_common_retry = 2131886505;
        public static final int app_common_rmb = 2131886506;
        public static final int app_common_save = 2131886507;
        public static final int app_common_send_back = 2131886508;
        public static final int app_common_setting = 2131886509;
        public static final int app_common_share = 2131886510;
        public static final int app_common_share_people = 2131886511;
        public static final int app_common_submit = 2131886512;
        public static final int app_common_submit_success = 2131886513;
        public static final int app_common_tie_dialog_title = 2131886514;
        public static final int app_common_to_close = 2131886515;
        public static final int app_common_today_not_show = 2131886516;
        public static final int app_common_todo = 2131886517;
        public static final int app_common_top = 2131886518;
        public static final int app_common_untop = 2131886519;
        public static final int app_common_video_module_not_init = 2131886520;
        public static final int app_common_voice_module_not_init = 2131886521;
        public static final int app_common_voice_play_failed = 2131886522;
        /**
         * The app_dialog_ names, with the app_delete_dl_context_tips entry just before them, run
         * from here to the end of the block. The numbering stays unbroken across this change of
         * prefix too.
         */
        public static final int app_delete_dl_context_tips = 2131886523;
        public static final int app_dialog_apply_join_family_tip_exist = 2131886524;
        public static final int app_dialog_apply_join_family_tip_success = 2131886525;
        public static final int app_dialog_auto_greet_intro_content1 = 2131886526;
        public static final int app_dialog_auto_greet_intro_content2 = 2131886527;
        public static final int app_dialog_auto_greet_intro_setting = 2131886528;
        public static final int app_dialog_auto_greet_intro_tip1 = 2131886529;
        public static final int app_dialog_auto_greet_intro_tip2 = 2131886530;
        public static final int app_dialog_auto_greet_intro_title = 2131886531;
        public static final int app_dialog_auto_greet_restrict_explain_call_notify = 2131886532;
        public static final int app_dialog_auto_greet_restrict_explain_call_refuse = 2131886533;
        public static final int app_dialog_auto_greet_restrict_explain_new_rs_limit = 2131886534;
        public static final int app_dialog_auto_greet_restrict_explain_new_rs_limit_tips = 2131886535;
        public static final int app_dialog_auto_greet_restrict_explain_unread = 2131886536;
        public static final int app_dialog_auto_greet_restrict_explain_unread1 = 2131886537;
        public static final int app_dialog_auto_greet_restrict_explain_withdraw = 2131886538;
        public static final int app_dialog_auto_greet_restrict_open = 2131886539;
        public static final int app_dialog_auto_greet_restrict_opened = 2131886540;
        public static final int app_dialog_auto_greet_restrict_refuse = 2131886541;
        public static final int app_dialog_auto_greet_restrict_reply = 2131886542;
        public static final int app_dialog_auto_greet_restrict_title = 2131886543;
        public static final int app_dialog_auto_greet_restrict_withdraw = 2131886544;
        public static final int app_dialog_auto_greet_word_confirm = 2131886545;
        public static final int app_dialog_auto_greet_word_content = 2131886546;
        public static final int app_dialog_auto_greet_word_title = 2131886547;
        public static final int app_dialog_call_video = 2131886548;
        public static final int app_dialog_call_voice = 2131886549;
        public static final int app_dialog_certify_content = 2131886550;
        public static final int app_dialog_certify_title = 2131886551;
        public static final int app_dialog_common_buy_hammer = 2131886552;
        public static final int app_dialog_common_buy_hammer_context = 2131886553;
        public static final int app_dialog_common_hammer = 2131886554;
        public static final int app_dialog_common_hammer_to_submit = 2131886555;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_cancel = 2131886556;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_confirm = 2131886557;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_content = 2131886558;
        public static final int app_dialog_confirm_cancel_limited_time_offer_recharge_title = 2131886559;
        public static final int app_dialog_discount_recharge_diamond = 2131886560;
        public static final int app_dialog_discount_recharge_goods_discount = 2131886561;
        public static final int app_dialog_discount_recharge_goods_origin_price = 2131886562;
        public static final int app_dialog_discount_recharge_goods_price = 2131886563;
        public static final int app_dialog_discount_recharge_no_discount = 2131886564;
        public static final int app_dialog_discount_recharge_no_discount1 = 2131886565;
        public static final int app_dialog_discount_recharge_tag = 2131886566;
        public static final int app_dialog_exit_discount_recharge_confirm = 2131886567;
        public static final int app_dialog_exit_discount_recharge_content = 2131886568;
        public static final int app_dialog_exit_discount_recharge_title = 2131886569;
        public static final int app_dialog_exit_first_recharge_cancel = 2131886570;
        public static final int app_dialog_exit_first_recharge_confirm = 2131886571;
        public static final int app_dialog_exit_first_recharge_content = 2131886572;
        public static final int app_dialog_exit_first_recharge_content_prefix = 2131886573;
        public static final int app_dialog_exit_first_recharge_countdown_prefix = 2131886574;
        public static final int app_dialog_exit_first_recharge_countdown_suffix = 2131886575;
        public static final int app_dialog_exit_first_recharge_title = 2131886576;
        public static final int app_dialog_exit_first_recharge_title_prefix = 2131886577;
        public static final int app_dialog_exit_first_recharge_title_suffix = 2131886578;
        public static final int app_dialog_exit_intimacy_cancel = 2131886579;
        public static final int app_dialog_exit_intimacy_confirm = 2131886580;
        public static final int app_dialog_exit_intimacy_content = 2131886581;
        public static final int app_dialog_exit_task_cancel = 2131886582;
        public static final int app_dialog_exit_task_confirm = 2131886583;
        public static final int app_dialog_exit_task_content = 2131886584;
        public static final int app_dialog_exit_task_content_prefix = 2131886585;
        public static final int app_dialog_exit_user_cancel = 2131886586;
        public static final int app_dialog_exit_user_confirm_call = 2131886587;
        public static final int app_dialog_exit_user_confirm_message = 2131886588;
        public static final int app_dialog_exit_user_content_call = 2131886589;
        public static final int app_dialog_exit_user_content_message_female = 2131886590;
        public static final int app_dialog_exit_user_content_message_male = 2131886591;
        public static final int app_dialog_first_recharge_gift_bag_context = 2131886592;
        public static final int app_dialog_first_recharge_gift_bag_title = 2131886593;
        public static final int app_dialog_first_recharge_gift_bag_title2 = 2131886594;
        public static final int app_dialog_greet_setting_add_audio_idle_tip = 2131886595;
        public static final int app_dialog_greet_setting_add_audio_max_title = 2131886596;
        public static final int app_dialog_greet_setting_add_audio_recording_tip = 2131886597;
        public static final int app_dialog_greet_setting_add_audio_title = 2131886598;
        public static final int app_dialog_greet_setting_add_image_max_title = 2131886599;
        public static final int app_dialog_greet_setting_add_max_content = 2131886600;
        public static final int app_dialog_greet_setting_add_text_confirm = 2131886601;
        public static final int app_dialog_greet_setting_add_text_empty = 2131886602;
        public static final int app_dialog_greet_setting_add_text_hint = 2131886603;
        public static final int app_dialog_greet_setting_add_text_max_title = 2131886604;
        public static final int app_dialog_greet_setting_add_text_title = 2131886605;
        public static final int app_dialog_greet_setting_intro_content = 2131886606;
        public static final int app_dialog_greet_setting_intro_title = 2131886607;
        public static final int app_dialog_header_edit_tip_content = 2131886608;
        public static final int app_dialog_invitation_reward_content = 2131886609;
        public static final int app_dialog_invitation_reward_title = 2131886610;
        public static final int app_dialog_limited_time_offer_recharge_confirm = 2131886611;
        public static final int app_dialog_limited_time_offer_recharge_countdown_end = 2131886612;
        public static final int app_dialog_limited_time_offer_recharge_countdown_suffix = 2131886613;
        public static final int app_dialog_limited_time_offer_recharge_info = 2131886614;
        public static final int app_dialog_limited_time_offer_recharge_item_origin_price = 2131886615;
        public static final int app_dialog_limited_time_offer_recharge_item_price = 2131886616;
        public static final int app_dialog_limited_time_offer_recharge_item_price_prefix = 2131886617;
        public static final int app_dialog_limited_time_offer_recharge_item_tag = 2131886618;
        public static final int app_dialog_limited_time_offer_recharge_title = 2131886619;
        public static final int app_dialog_new_user_gift_bag_receive_success = 2131886620;
        public static final int app_dialog_obtain_hammer_title_confirm = 2131886621;
        public static final int app_dialog_obtain_hammer_title_context = 2131886622;
        public static final int app_dialog_obtain_hammer_title_explain = 2131886623;
        public static final int app_dialog_obtain_hammer_title_tips = 2131886624;
        public static final int app_dialog_obtain_hammer_title_tips_hammer = 2131886625;
        public static final int app_dialog_obtain_hammer_title_tips_hammer2 = 2131886626;
        public static final int app_dialog_obtain_hammer_title_tips_hammer3 = 2131886627;
        public static final int app_dialog_obtain_medal_tip = 2131886628;
        public static final int app_dialog_real_authentication_confirm_cancel = 2131886629;
        public static final int app_dialog_real_authentication_confirm_confirm = 2131886630;
        public static final int app_dialog_real_authentication_confirm_content = 2131886631;
        public static final int app_dialog_real_authentication_confirm_title = 2131886632;
        public static final int app_dialog_recommend_video_apply_tip = 2131886633;
        public static final int app_dialog_recommend_video_apply_title = 2131886634;
        public static final int app_dialog_retry_send_message = 2131886635;
        public static final int app_dialog_room_game_play_guess_title = 2131886636;
        public static final int app_dialog_send_gift_backpack = 2131886637;
        public static final int app_dialog_send_gift_discount = 2131886638;
        public static final int app_dialog_send_gift_discount_tip = 2131886639;
        public static final int app_dialog_send_gift_gift = 2131886640;
        public static final int app_dialog_send_gift_gift_lucky = 2131886641;
        public static final int app_dialog_send_gift_interesting = 2131886642;
        public static final int app_dialog_send_gift_lucky_explain = 2131886643;
        public static final int app_dialog_send_gift_num_input = 2131886644;
        public static final int app_dialog_send_gift_num_input_toasty = 2131886645;
        public static final int app_dialog_send_gift_num_input_toasty_num0 = 2131886646;
        public static final int app_dialog_send_gift_permanent = 2131886647;
        /**
         * These names end in a number that is part of the name. They are ordered as text, not by
         * the number, which is why 10 and 1314 come before 188, and 66 comes after 520. The ids
         * still rise by one per line in that text order.
         */
        public static final int app_dialog_send_gift_popup_1 = 2131886648;
        public static final int app_dialog_send_gift_popup_10 = 2131886649;
        public static final int app_dialog_send_gift_popup_1314 = 2131886650;
        public static final int app_dialog_send_gift_popup_188 = 2131886651;
        public static final int app_dialog_send_gift_popup_520 = 2131886652;
        public static final int app_dialog_send_gift_popup_66 = 2131886653;
        public static final int app_dialog_send_gift_popup_99 = 2131886654;
        public static final int app_dialog_send_gift_popup_999 = 2131886655;
        public static final int app_dialog_send_gift_popup_other = 2131886656;
        public static final int app_dialog_send_gift_send = 2131886657;
        public static final int app_dialog_send_gift_submit = 2131886658;
        public static final int app_dialog_send_gift_target_tip = 2131886659;
        public static final int app_dialog_send_gift_target_tip_multi = 2131886660;
        public static final int app_dialog_send_gift_target_tip_single = 2131886661;
        public static final int app_dialog_send_gift_tips = 2131886662;
        public static final int app_dialog_send_gift_tips_bak = 2131886663;
        public static final int app_dialog_send_gift_tips_title = 2131886664;
        public static final int app_dialog_send_special_backpack = 2131886665;
        public static final int app_dialog_setting_punish = 2131886666;
        public static final int app_dialog_show_gift_detail_confirm_tip = 2131886667;
        public static final int app_dialog_show_gift_detail_price_diamond = 2131886668;
        public static final int app_dialog_show_gift_detail_price_intimacy = 2131886669;
        public static final int app_dialog_sign_success_explain = 2131886670;
        public static final int app_dialog_sign_success_title = 2131886671;
        public static final int app_dialog_sign_success_txt_btn = 2131886672;
        public static final int app_dialog_square_ruler_explain = 2131886673;
        public static final int app_dialog_tianmi_level_up_info = 2131886674;
        public static final int app_dialog_today_first_recharge_btn = 2131886675;
        public static final int app_dialog_upgrade_cancel = 2131886676;
        public static final int app_dialog_upgrade_confirm = 2131886677;
        public static final int app_dialog_upgrade_title = 2131886678;
        public static final int app_dialog_upload_user_video = 2131886679;
        public static final int app_dialog_upload_user_video_err = 2131886680;
        public static final int app_dialog_upload_user_video_size_tip_toasty = 2131886681;
        public static final int app_dialog_upload_user_video_tip_toasty = 2131886682;
        public static final int app_dialog_upload_user_video_toasty_empty = 2131886683;
        public static final int app_dialog_user_album_save_context = 2131886684;
        public static final int app_dialog_user_album_save_toasty = 2131886685;
        public static final int app_dialog_user_complete_reward_diamond = 2131886686;
        public static final int app_dialog_user_complete_reward_liao_bi = 2131886687;
        public static final int app_dialog_user_guard_btn_text1 = 2131886688;
        public static final int app_dialog_user_guard_btn_text2 = 2131886689;
        public static final int app_dialog_user_guard_btn_text3 = 2131886690;
        public static final int app_dialog_user_guard_desc_text1 = 2131886691;
        public static final int app_dialog_user_guard_desc_text2 = 2131886692;
        public static final int app_dialog_user_guard_desc_text3 = 2131886693;
        public static final int app_dialog_user_guard_guard = 2131886694;
        public static final int app_dialog_user_guard_tip_text1 = 2131886695;
        public static final int app_dialog_user_guard_tip_text2 = 2131886696;
        /**
         * Names with a two-digit suffix such as _00 sort by the suffix text. Here _02_female and
         * _02_male get two consecutive ids between _01 and _03.
         */
        public static final int app_dialog_user_intimacy_info_improve_00 = 2131886697;
        public static final int app_dialog_user_intimacy_info_improve_01 = 2131886698;
        public static final int app_dialog_user_intimacy_info_improve_02_female = 2131886699;
        public static final int app_dialog_user_intimacy_info_improve_02_male = 2131886700;
        public static final int app_dialog_user_intimacy_info_improve_03 = 2131886701;
        public static final int app_dialog_user_intimacy_info_improve_title = 2131886702;
        public static final int app_dialog_user_intimacy_info_item_intimacy = 2131886703;
        public static final int app_dialog_user_intimacy_info_item_level = 2131886704;
        public static final int app_dialog_user_intimacy_info_item_title_00 = 2131886705;
        public static final int app_dialog_user_intimacy_info_item_title_01 = 2131886706;
        /**
         * Last and highest id in the block: 2131886372 + 335. A name added anywhere but the end of
         * the sorted order would break the one-step sequence for every name after it.
         */
        public static final int app_dialog_user_intimacy_info_item_title_02 = 2131886707;

    }
}
