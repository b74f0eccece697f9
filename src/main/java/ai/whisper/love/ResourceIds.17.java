package ai.whisper.love;

// Resource ID constants for strings, styles, styleable attributes and XML resources.
public final class ResourceIds {

  /**
   * String ids rise with the ASCII order of the names, so the list order and the values must stay
   * in step. Every field in these classes is a compile-time constant, so javac copies its value
   * into each class that reads it. A changed value therefore reaches callers only after they are
   * recompiled too. Ids from all nested classes share the type int, so passing a Styles id where a
   * Strings id is expected still compiles. It then resolves the wrong resource or throws
   * Resources.NotFoundException.
   */
  public static final class Strings {
    public static final int app_room_guess_tip_wait_other_sit_down = 2131887748;
    public static final int app_room_guess_tip_wait_result_end = 2131887749;
    public static final int app_room_guild = 2131887750;
    public static final int app_room_host_seat_name = 2131887751;
    public static final int app_room_income = 2131887752;
    public static final int app_room_last_week_income = 2131887753;
    public static final int app_room_manager = 2131887754;
    public static final int app_room_manager_add = 2131887755;
    public static final int app_room_music = 2131887756;
    public static final int app_room_music_add = 2131887757;
    public static final int app_room_music_add_all = 2131887758;
    public static final int app_room_music_add_music = 2131887759;
    public static final int app_room_music_item = 2131887760;
    public static final int app_room_music_play_list = 2131887761;
    public static final int app_room_music_start_scan = 2131887762;
    public static final int app_room_new_message = 2131887763;
    public static final int app_room_notice = 2131887764;
    public static final int app_room_notice_edit = 2131887765;
    public static final int app_room_notice_text_num = 2131887766;
    public static final int app_room_online_num = 2131887767;
    public static final int app_room_online_user = 2131887768;
    public static final int app_room_personal_letter = 2131887769;
    public static final int app_room_pick_up_task = 2131887770;
    public static final int app_room_pick_up_task_num = 2131887771;
    public static final int app_room_pick_up_task_num2 = 2131887772;
    public static final int app_room_pk_punishment = 2131887773;
    public static final int app_room_pk_punishment1 = 2131887774;
    public static final int app_room_pk_state_closing = 2131887775;
    public static final int app_room_pk_state_pk = 2131887776;
    public static final int app_room_pk_state_punish = 2131887777;
    public static final int app_room_pk_state_ready = 2131887778;
    public static final int app_room_please_recharge = 2131887779;
    public static final int app_room_please_recharge_context = 2131887780;
    public static final int app_room_popup_seat_boss = 2131887781;
    public static final int app_room_popup_seat_boss_cancel = 2131887782;
    public static final int app_room_popup_seat_change = 2131887783;
    public static final int app_room_popup_seat_hold = 2131887784;
    public static final int app_room_popup_seat_lock = 2131887785;
    public static final int app_room_popup_seat_unlock = 2131887786;
    public static final int app_room_popup_seat_use = 2131887787;
    public static final int app_room_query = 2131887788;
    public static final int app_room_query_income = 2131887789;
    public static final int app_room_rank_list_item_tian_id = 2131887790;
    public static final int app_room_rank_list_item_tian_name = 2131887791;
    public static final int app_room_rank_list_title = 2131887792;
    public static final int app_room_rank_list_title_tod = 2131887793;
    public static final int app_room_rank_list_title_yes = 2131887794;
    public static final int app_room_recently_send_gift_success = 2131887795;
    public static final int app_room_reporty = 2131887796;
    public static final int app_room_room = 2131887797;
    public static final int app_room_select_date = 2131887798;
    public static final int app_room_send = 2131887799;
    public static final int app_room_send_gift_all_mic = 2131887800;
    public static final int app_room_send_gift_success = 2131887801;
    public static final int app_room_send_gift_user = 2131887802;
    public static final int app_room_send_gift_user_gift = 2131887803;
    public static final int app_room_send_lucky_to = 2131887804;
    public static final int app_room_send_message = 2131887805;
    /**
     * The capital F is part of the name, and field names are case-sensitive. A reference to
     * app_room_send_message_forbidden would not compile against this class.
     */
    public static final int app_room_send_message_Forbidden = 2131887806;
    public static final int app_room_send_user_all_mic = 2131887807;
    public static final int app_room_setting = 2131887808;
    public static final int app_room_setting_background = 2131887809;
    public static final int app_room_setting_bg_preview = 2131887810;
    public static final int app_room_setting_context = 2131887811;
    public static final int app_room_setting_cover = 2131887812;
    public static final int app_room_setting_mic_rank = 2131887813;
    public static final int app_room_setting_password = 2131887814;
    public static final int app_room_setting_slogan = 2131887815;
    public static final int app_room_sing_song_title = 2131887816;
    public static final int app_room_sing_tip_ready = 2131887817;
    public static final int app_room_sing_tip_rush = 2131887818;
    public static final int app_room_sing_tip_singing = 2131887819;
    public static final int app_room_sing_tip_sit_down = 2131887820;
    public static final int app_room_sing_tip_submitting = 2131887821;
    public static final int app_room_sing_tip_wait_other_ready = 2131887822;
    public static final int app_room_sing_tip_wait_other_sit_down = 2131887823;
    public static final int app_room_sing_tip_wait_result_end = 2131887824;
    public static final int app_room_start_time = 2131887825;
    public static final int app_room_this_week_rank = 2131887826;
    /**
     * Names sort as text, not as numbers. minu10 (2131887827) comes before minu3 (2131887830), so
     * id order does not follow the trailing digits. Pick each entry by name, never by an offset
     * from another id.
     */
    public static final int app_room_time_minu10 = 2131887827;
    public static final int app_room_time_minu15 = 2131887828;
    public static final int app_room_time_minu20 = 2131887829;
    public static final int app_room_time_minu3 = 2131887830;
    public static final int app_room_time_minu30 = 2131887831;
    public static final int app_room_time_minu5 = 2131887832;
    public static final int app_room_tip_counter_not_open = 2131887833;
    public static final int app_room_tip_host_seat_no_authority = 2131887834;
    public static final int app_room_tip_in_black_list = 2131887835;
    public static final int app_room_tip_mic_apply_success = 2131887836;
    public static final int app_room_tip_room_closed = 2131887837;
    public static final int app_room_tip_room_collection = 2131887838;
    public static final int app_room_tip_room_kicked = 2131887839;
    public static final int app_room_tip_room_leave_mic = 2131887840;
    public static final int app_room_tip_room_not_exist = 2131887841;
    public static final int app_room_tip_room_send_text_quick = 2131887842;
    public static final int app_room_tip_room_up_mic = 2131887843;
    public static final int app_room_tips_voice = 2131887844;
    public static final int app_room_toasty_punish = 2131887845;
    public static final int app_room_today_income = 2131887846;
    public static final int app_room_today_rank = 2131887847;
    public static final int app_room_user_card_forbidden_mic = 2131887848;
    public static final int app_room_user_card_forbidden_send_massage = 2131887849;
    public static final int app_room_user_enter_room = 2131887850;
    public static final int app_room_user_server_enter_room = 2131887851;
    public static final int app_room_user_server_enter_welcome = 2131887852;
    public static final int app_room_user_server_enter_welcome_last = 2131887853;
    /**
     * The double underscore sorts before a letter ('_' is 0x5F, 'c' is 0x63), which is why
     * task__ok precedes task_context. Every reference must spell it with both underscores.
     */
    public static final int app_room_user_task__ok = 2131887854;
    public static final int app_room_user_task_context = 2131887855;
    /**
     * The same text ordering places context10 and context11 between context and context2. These
     * ids cannot be computed as a base id plus the trailing number.
     */
    public static final int app_room_user_task_context10 = 2131887856;
    public static final int app_room_user_task_context11 = 2131887857;
    public static final int app_room_user_task_context2 = 2131887858;
    public static final int app_room_user_task_context4 = 2131887859;
    public static final int app_room_user_task_context5 = 2131887860;
    public static final int app_room_user_task_context6 = 2131887861;
    public static final int app_room_user_task_context7 = 2131887862;
    public static final int app_room_user_task_context8 = 2131887863;
    public static final int app_room_user_task_context9 = 2131887864;
    public static final int app_room_user_task_ok2 = 2131887865;
    public static final int app_room_user_task_title = 2131887866;
    public static final int app_room_user_task_title2 = 2131887867;
    public static final int app_room_wealth_rank = 2131887868;
    public static final int app_room_yestoday_income = 2131887869;
    public static final int app_room_yingsheng_list = 2131887870;
    public static final int app_search_follow = 2131887871;
    public static final int app_search_search = 2131887872;
    public static final int app_set_wx = 2131887873;
    public static final int app_share_content = 2131887874;
    public static final int app_share_qq_friend = 2131887875;
    public static final int app_share_qq_zone = 2131887876;
    public static final int app_share_success = 2131887877;
    public static final int app_share_title = 2131887878;
    public static final int app_share_wx_circle = 2131887879;
    public static final int app_share_wx_friend = 2131887880;
    public static final int app_show_my_level = 2131887881;
    public static final int app_show_my_medal = 2131887882;
    public static final int app_show_my_position = 2131887883;
    public static final int app_slogan = 2131887884;
    public static final int app_splash_analysis_error = 2131887885;
    public static final int app_splash_configure_error = 2131887886;
    public static final int app_splash_edition_error = 2131887887;
    public static final int app_splash_experience = 2131887888;
    public static final int app_teen = 2131887889;
    public static final int app_teen_close = 2131887890;
    public static final int app_teen_close_failed = 2131887891;
    public static final int app_teen_confirm_pwd = 2131887892;
    public static final int app_teen_explain = 2131887893;
    public static final int app_teen_explain_notice = 2131887894;
    public static final int app_teen_open_failed = 2131887895;
    public static final int app_teen_password_confirm_failed = 2131887896;
    public static final int app_teen_please_again_setting_pwd = 2131887897;
    public static final int app_teen_please_input_setting_pwd = 2131887898;
    public static final int app_teen_please_setting = 2131887899;
    public static final int app_teen_please_setting_pwd = 2131887900;
    public static final int app_teen_pwd_title = 2131887901;
    public static final int app_tie_read_tips = 2131887902;
    public static final int app_time_util_00 = 2131887903;
    public static final int app_tone_default_name = 2131887904;
    public static final int app_user_home_age_certified_already_all = 2131887905;
    public static final int app_user_home_age_empty = 2131887906;
    public static final int app_user_home_album_num = 2131887907;
    public static final int app_user_home_chat_ta = 2131887908;
    public static final int app_user_home_city_beijing = 2131887909;
    public static final int app_user_home_city_chongqing = 2131887910;
    public static final int app_user_home_city_shanghai = 2131887911;
    public static final int app_user_home_city_tianjin = 2131887912;
    public static final int app_user_home_data = 2131887913;
    public static final int app_user_home_dynamic = 2131887914;
    public static final int app_user_home_dynamic_num = 2131887915;
    public static final int app_user_home_fans_num = 2131887916;
    public static final int app_user_home_gift_wall = 2131887917;
    public static final int app_user_home_guard_female = 2131887918;
    public static final int app_user_home_guard_first = 2131887919;
    public static final int app_user_home_guard_male = 2131887920;
    public static final int app_user_home_medal_num = 2131887921;
    public static final int app_user_home_private_letter = 2131887922;
    public static final int app_user_home_room_age = 2131887923;
    public static final int app_user_home_room_city_no = 2131887924;
    public static final int app_user_home_room_location = 2131887925;
    public static final int app_user_home_room_location1 = 2131887926;
    public static final int app_user_home_room_location2 = 2131887927;
    public static final int app_user_home_room_look_more = 2131887928;
    public static final int app_user_home_room_look_no = 2131887929;
    public static final int app_user_home_room_manager = 2131887930;
    public static final int app_user_home_room_name = 2131887931;
    public static final int app_user_home_room_owner = 2131887932;
    public static final int app_user_home_send_gift = 2131887933;
    public static final int app_user_home_sign_data = 2131887934;
    public static final int app_user_home_sign_no = 2131887935;
    public static final int app_user_home_ta_room = 2131887936;
    public static final int app_user_home_title = 2131887937;
    public static final int app_user_home_user_age = 2131887938;
    public static final int app_user_home_user_authentication_info = 2131887939;
    public static final int app_user_home_user_authentication_info_name = 2131887940;
    public static final int app_user_home_user_authentication_info_name2 = 2131887941;
    public static final int app_user_home_user_authentication_info_phone = 2131887942;
    public static final int app_user_home_user_authentication_info_real_person = 2131887943;
    public static final int app_user_home_user_authentication_info_real_person2 = 2131887944;
    public static final int app_user_home_user_body = 2131887945;
    public static final int app_user_home_user_certified = 2131887946;
    public static final int app_user_home_user_charm_part = 2131887947;
    public static final int app_user_home_user_city = 2131887948;
    public static final int app_user_home_user_data_base_info = 2131887949;
    public static final int app_user_home_user_data_heart_beat = 2131887950;
    public static final int app_user_home_user_data_personality_sign = 2131887951;
    public static final int app_user_home_user_data_received = 2131887952;
    public static final int app_user_home_user_data_sign = 2131887953;
    public static final int app_user_home_user_education = 2131887954;
    public static final int app_user_home_user_get_heart_num = 2131887955;
    public static final int app_user_home_user_get_likes_num = 2131887956;
    public static final int app_user_home_user_heart = 2131887957;
    public static final int app_user_home_user_height = 2131887958;
    public static final int app_user_home_user_hometown = 2131887959;
    public static final int app_user_home_user_job = 2131887960;
    public static final int app_user_home_user_link_voice_and_video = 2131887961;
    public static final int app_user_home_user_link_voice_and_video2 = 2131887962;
    public static final int app_user_home_user_link_voice_and_video2_cancel = 2131887963;
    public static final int app_user_home_user_link_voice_and_video2_confirm = 2131887964;
    public static final int app_user_home_user_location = 2131887965;
    public static final int app_user_home_user_love_state = 2131887966;
    public static final int app_user_home_user_remark = 2131887967;
    public static final int app_user_home_user_task_pick_red = 2131887968;
    public static final int app_user_home_user_voice_likes_toasty = 2131887969;
    public static final int app_user_home_user_weight = 2131887970;
    public static final int app_user_home_user_year_income = 2131887971;
    public static final int app_user_home_video_link = 2131887972;
    public static final int app_user_home_voice_link = 2131887973;
    public static final int app_user_info_num_liked = 2131887974;
    public static final int app_user_info_personal_album = 2131887975;
    public static final int app_user_info_personal_edit = 2131887976;
    public static final int app_user_info_personal_edit_finish = 2131887977;
    public static final int app_user_info_personal_edit_long_click = 2131887978;
    public static final int app_user_info_personal_info = 2131887979;
    public static final int app_user_my_dynamic = 2131887980;
    public static final int app_user_report_context = 2131887981;
    public static final int app_user_report_context_detail = 2131887982;
    public static final int app_user_report_context_detail_hint = 2131887983;
    public static final int app_user_report_context_required = 2131887984;
    public static final int app_user_report_load_voucher = 2131887985;
    public static final int app_user_report_load_voucher_max = 2131887986;
    public static final int app_user_report_reason = 2131887987;
    public static final int app_user_report_select = 2131887988;
    public static final int app_user_report_submit = 2131887989;
    public static final int app_user_report_title = 2131887990;
    public static final int app_user_report_type = 2131887991;
    public static final int app_user_report_type_1 = 2131887992;
    public static final int app_user_report_type_2 = 2131887993;
    public static final int app_user_report_type_3 = 2131887994;
    public static final int app_user_report_type_4 = 2131887995;
    public static final int app_user_report_type_5 = 2131887996;
    public static final int app_user_report_type_6 = 2131887997;
    public static final int app_user_report_type_7 = 2131887998;
    public static final int app_user_report_type_8 = 2131887999;
    public static final int app_user_report_type_selection = 2131888000;
    public static final int app_user_report_type_single = 2131888001;
    public static final int app_user_upload_video_confirm = 2131888002;
    public static final int app_user_upload_video_rechoose = 2131888003;
    public static final int app_user_upload_video_reupload = 2131888004;
    public static final int app_util_download_save_img_util_fail = 2131888005;
    public static final int app_util_download_save_img_util_success = 2131888006;
    public static final int app_util_download_save_video_util_fail = 2131888007;
    public static final int app_util_download_save_video_util_success = 2131888008;
    public static final int app_util_music_up_load_manager_permission = 2131888009;
    public static final int app_util_music_up_load_no = 2131888010;
    public static final int app_util_music_up_loading = 2131888011;
    public static final int app_util_music_up_no_room = 2131888012;
    public static final int app_util_music_up_read_file_fail = 2131888013;
    public static final int app_util_share_fail = 2131888014;
    public static final int app_util_time_am = 2131888015;
    public static final int app_util_time_day = 2131888016;
    public static final int app_util_time_day_before = 2131888017;
    public static final int app_util_time_format = 2131888018;
    public static final int app_util_time_hour = 2131888019;
    public static final int app_util_time_hour_before = 2131888020;
    public static final int app_util_time_minu = 2131888021;
    public static final int app_util_time_minu_after = 2131888022;
    public static final int app_util_time_minu_before = 2131888023;
    public static final int app_util_time_month = 2131888024;
    public static final int app_util_time_pm = 2131888025;
    public static final int app_util_time_year = 2131888026;
    public static final int app_util_time_yesterday = 2131888027;
    public static final int app_vip_free_call_txt = 2131888028;
    public static final int app_vip_is_vip_txt = 2131888029;
    public static final int app_voice_dialog_prompt_confirm = 2131888030;
    public static final int app_voice_dialog_prompt_content_female = 2131888031;
    public static final int app_voice_dialog_prompt_content_male = 2131888032;
    public static final int app_voice_dialog_prompt_title = 2131888033;
    public static final int app_voice_dialog_prompt_wait = 2131888034;
    public static final int app_voice_identify = 2131888035;
    public static final int app_voice_identify_permission = 2131888036;
    public static final int app_voice_identify_record_time_too_short = 2131888037;
    public static final int app_voice_identify_title = 2131888038;
    public static final int app_web = 2131888039;
    public static final int app_web_choose_file = 2131888040;
    public static final int app_wechat_copy_success = 2131888041;
    public static final int app_wechat_invite_success = 2131888042;
    /**
     * Within this group the suffixes _00, _01 and _02 keep the same digit count, so they sort in
     * step with their ids, 2131888043 to 2131888045. That only holds while the suffix width stays
     * fixed; compare the minu entries.
     */
    public static final int app_widget_announcement_create_club_template_00 = 2131888043;
    public static final int app_widget_announcement_create_club_template_01 = 2131888044;
    public static final int app_widget_announcement_create_club_template_02 = 2131888045;
    public static final int app_widget_announcement_egg_reward_template_00 = 2131888046;
    public static final int app_widget_announcement_egg_reward_template_01 = 2131888047;
    public static final int app_widget_announcement_egg_reward_template_02 = 2131888048;
    public static final int app_widget_announcement_game_box_created_template_00 = 2131888049;
    public static final int app_widget_announcement_lucky_gift_pond_reward_template_00 = 2131888050;
    public static final int app_widget_announcement_lucky_gift_pond_reward_template_01 = 2131888051;
    public static final int app_widget_announcement_lucky_gift_pond_reward_template_02 = 2131888052;
    public static final int app_widget_announcement_lucky_gift_reward_template_00 = 2131888053;
    public static final int app_widget_announcement_lucky_gift_reward_template_01 = 2131888054;
    public static final int app_widget_announcement_lucky_gift_reward_template_02 = 2131888055;
    public static final int app_widget_announcement_room_gift_sent_template_00 = 2131888056;
    public static final int app_widget_announcement_room_gift_sent_template_01 = 2131888057;
    public static final int app_widget_first_recharge_discount_countdown_view_content_suffix = 2131888058;
    public static final int app_withdraw_forbidden = 2131888059;
    public static final int app_world_chat_join = 2131888060;
    public static final int app_world_chat_name = 2131888061;
    public static final int app_world_chat_rule = 2131888062;
    public static final int app_world_chat_rule_title = 2131888063;
    public static final int ask_focus_cacel = 2131888065;
    public static final int bind_code_image_material = 2131888203;
    public static final int bind_code_info = 2131888204;
    public static final int bind_code_input_hint = 2131888205;
    public static final int bind_code_tab_invite = 2131888206;
    public static final int bind_code_tab_superior = 2131888207;
    public static final int bind_code_title = 2131888208;
    public static final int config_url = 2131888282;
    public static final int confirm_sex = 2131888283;
    public static final int fangke_jilu = 2131888471;
    public static final int focus_cancel = 2131888479;
    public static final int focus_to = 2131888480;
    public static final int focused = 2131888481;
    public static final int greet_setting_add_audio = 2131888501;
    public static final int greet_setting_add_image = 2131888502;
    public static final int greet_setting_add_text = 2131888503;
    public static final int greet_setting_tab_audio = 2131888504;
    public static final int greet_setting_tab_image = 2131888505;
    public static final int greet_setting_tab_text = 2131888506;
    public static final int greet_setting_tip_format = 2131888507;
    public static final int hello_blank_fragment = 2131888526;
    public static final int login_user_agreement_tv = 2131888585;
    public static final int privacy_policy_dialog_agree = 2131888847;
    public static final int privacy_policy_title = 2131888848;
    public static final int renwujiangli = 2131888885;
    public static final int tv_phone_auth_title = 2131888994;
    public static final int us_privacy_policy = 2131889012;
    public static final int us_user_agreement = 2131889013;
    public static final int why_to_auth = 2131889021;
    public static final int xingbie_xuanze = 2131889030;
  }

  /**
   * Style ids lie above the string ids here (2131951630 and up versus 2131889030 at most), so the
   * two sets do not overlap. A value copied between the classes would name a resource of the other
   * kind.
   */
  public static final class Styles {
    /**
     * AppTheme and app_theme (2131952908) are separate styles with separate ids. Uppercase names
     * sort ahead of lowercase ones ('A' is 0x41, 'a' is 0x61). That is why AppTheme, BVFEN and the
     * ButtonView entries take the lowest values in this class.
     */
    public static final int AppTheme = 2131951630;
    public static final int BVFEN = 2131951634;
    public static final int ButtonViewBase = 2131951934;
    public static final int ButtonViewBlue = 2131951935;
    public static final int ButtonViewGray = 2131951936;
    public static final int ButtonViewGreen = 2131951937;
    public static final int app_actionbar = 2131952901;
    public static final int app_dialog_animation_left = 2131952902;
    public static final int app_dialog_txt_animation = 2131952903;
    public static final int app_pop_gender_anim_style = 2131952904;
    public static final int app_room_single_chat_theme = 2131952905;
    public static final int app_start_theme = 2131952906;
    public static final int app_tab_menu_item = 2131952907;
    public static final int app_theme = 2131952908;
    public static final int app_theme_preview = 2131952909;
    public static final int app_theme_preview_fullscreen = 2131952910;
  }

  /**
   * Index constants come first, then the arrays they index into. Unlike the other nested classes,
   * the int fields here are small positions, and only the array elements are attribute ids.
   */
  public static final class Styleable {
    /**
     * Each index is a position inside the int[] with the same prefix, not a resource id. After
     * obtainStyledAttributes, the TypedArray getters take these positions. For example,
     * app_GradientTextView_app_gradient_text = 3 selects app_GradientTextView[3], which is
     * 2130968693.
     */
    public static final int app_GradientTextView_app_gradient_bold = 0;
    public static final int app_GradientTextView_app_gradient_end_color = 1;
    public static final int app_GradientTextView_app_gradient_start_color = 2;
    public static final int app_GradientTextView_app_gradient_text = 3;
    /**
     * Positions follow the alphabetical order of the attribute names: bar_width 0, bg_color 1,
     * progress_color 2, sweep_angle 3, view_start_angle 4. These match the ascending ids
     * 2130968688, 2130968689, 2130968694, 2130968697 and 2130968698 in app_circle_bar_view.
     */
    public static final int app_circle_bar_view_app_bar_width = 0;
    public static final int app_circle_bar_view_app_bg_color = 1;
    public static final int app_circle_bar_view_app_progress_color = 2;
    public static final int app_circle_bar_view_app_sweep_angle = 3;
    public static final int app_circle_bar_view_app_view_start_angle = 4;
    /**
     * This array has only two entries: drawable at 0 and height at 1, matching 2130968695 and
     * 2130968696 in app_sticky_scroll_view. An index of 2 or more falls outside it.
     */
    public static final int app_sticky_scroll_view_app_stuck_shadow_drawable = 0;
    public static final int app_sticky_scroll_view_app_stuck_shadow_height = 1;
    /**
     * Each array lists attribute ids in ascending order, and the index constants above depend on
     * that order. Theme.obtainStyledAttributes expects its attrs array sorted ascending. A new id
     * must go in its sorted position, and every index after it must move up by one.
     */
    public static final int[] app_GradientTextView = {2130968690, 2130968691, 2130968692, 2130968693};
    /**
     * Indices restart at 0 for every array, so each index only means something with its own array.
     * Reading app_circle_bar_view_app_sweep_angle (3) from app_GradientTextView yields 2130968693
     * instead of 2130968697. The compiler cannot catch this because both are plain ints.
     */
    public static final int[] app_circle_bar_view = {2130968688, 2130968689, 2130968694, 2130968697, 2130968698};
    public static final int[] app_sticky_scroll_view = {2130968695, 2130968696};
  }

  /**
   * This is the only XML resource id, and it sits above every string and style id listed. Like the
   * others, it is inlined into callers at compile time.
   */
  public static final class Xml {
    public static final int app_network = 2132082688;
  }
}
