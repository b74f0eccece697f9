package ai.whisper.love;

/**
 * Holds only compile-time int constants. Because each field is static final and set from a
 * literal, javac copies the number into any class that reads it. A changed value therefore reaches
 * other classes only after they are recompiled too.
 */
public final class ResourceIds {

    /**
     * Every value in this class rises by exactly one per line, in the order the names are
     * declared. There are 364 constants, covering 2131689866 through 2131690229 with no gap and no
     * repeat (2131690229 - 2131689866 = 363). The names are sorted by character code, where '_'
     * sorts below letters and digits sort below '_'. Inserting a name in its sorted place without
     * renumbering would duplicate a value. Renumbering would instead shift every later constant by
     * one.
     */
    public static final class Drawable3 {
        /**
         * The first value here, 2131689866, and the last, 2131690229, both fit in a signed 32-bit
         * int. The last is 15793418 below Integer.MAX_VALUE, so int arithmetic on these values in
         * this range cannot overflow.
         */
        public static final int app_icon_mine_online_service = 2131689866;
        public static final int app_icon_mine_recharge = 2131689867;
        public static final int app_icon_mine_setting = 2131689868;
        public static final int app_icon_mine_share = 2131689869;
        public static final int app_icon_mine_task_center = 2131689870;
        public static final int app_icon_more = 2131689871;
        public static final int app_icon_my = 2131689872;
        public static final int app_icon_personal_info = 2131689873;
        public static final int app_icon_re_record = 2131689874;
        public static final int app_icon_recharge = 2131689875;
        public static final int app_icon_record_clear = 2131689876;
        public static final int app_icon_record_detail = 2131689877;
        public static final int app_icon_record_reset = 2131689878;
        public static final int app_icon_record_reset_sm = 2131689879;
        public static final int app_icon_record_view = 2131689880;
        public static final int app_icon_record_view_success = 2131689881;
        public static final int app_icon_record_xx_sm = 2131689882;
        public static final int app_icon_reset_record_voice = 2131689883;
        public static final int app_icon_search_gray = 2131689884;
        public static final int app_icon_sex_nan = 2131689885;
        public static final int app_icon_sex_nv = 2131689886;
        public static final int app_icon_time_gray = 2131689887;
        public static final int app_icon_voice_identify = 2131689888;
        /**
         * From here to app_im_custom_message_task the values run 2131689889 to 2131689898, ten
         * consecutive ids in name order.
         */
        public static final int app_im_custom_message_authentication = 2131689889;
        public static final int app_im_custom_message_edit_information = 2131689890;
        public static final int app_im_custom_message_gift = 2131689891;
        /**
         * The digits in this name are only part of the identifier. The value follows the
         * one-per-line sequence like every other entry.
         */
        public static final int app_im_custom_message_gift_108 = 2131689892;
        public static final int app_im_custom_message_heart = 2131689893;
        public static final int app_im_custom_message_incom = 2131689894;
        public static final int app_im_custom_message_moment_buble_left = 2131689895;
        public static final int app_im_custom_message_moment_buble_right = 2131689896;
        public static final int app_im_custom_message_packet = 2131689897;
        public static final int app_im_custom_message_task = 2131689898;
        public static final int app_intimacy_guide_bg = 2131689899;
        public static final int app_item_greet_setting_audio_bg = 2131689900;
        public static final int app_item_greet_setting_audio_bg_checking = 2131689901;
        public static final int app_level_avatar_icon = 2131689902;
        public static final int app_level_call_icon = 2131689903;
        public static final int app_level_dynamic_icon = 2131689904;
        public static final int app_level_match_icon = 2131689905;
        public static final int app_level_photo_icon = 2131689906;
        public static final int app_level_private_chat_icon = 2131689907;
        public static final int app_level_send_gift_icon = 2131689908;
        public static final int app_level_upgrade_title_icon = 2131689909;
        public static final int app_level_video_icon = 2131689910;
        public static final int app_level_voice_icon = 2131689911;
        public static final int app_login_dialog_ic_shuaxin = 2131689912;
        public static final int app_login_froget_sochet = 2131689913;
        public static final int app_login_ic_wx = 2131689914;
        public static final int app_login_input_code_return = 2131689915;
        public static final int app_login_is_agree_no = 2131689916;
        public static final int app_login_is_agree_no_start = 2131689917;
        public static final int app_login_is_agree_ok = 2131689918;
        public static final int app_login_is_agree_ok_start = 2131689919;
        public static final int app_login_on_top_bg = 2131689920;
        public static final int app_login_phone_icon_bg = 2131689921;
        /**
         * The pairs with and without a trailing 2 are separate constants one apart. For example,
         * app_login_sex_nan is 2131689922 and app_login_sex_nan2 is 2131689923.
         */
        public static final int app_login_sex_nan = 2131689922;
        public static final int app_login_sex_nan2 = 2131689923;
        public static final int app_login_sex_nv = 2131689924;
        public static final int app_login_sex_nv2 = 2131689925;
        public static final int app_login_verify_code = 2131689926;
        public static final int app_login_wx_icon = 2131689927;
        public static final int app_main_faxian = 2131689928;
        public static final int app_main_home = 2131689929;
        /**
         * home, home1 and home2 hold 2131689929, 2131689930 and 2131689931. The bare name sorts
         * first because a shorter prefix orders before its extensions.
         */
        public static final int app_main_home1 = 2131689930;
        public static final int app_main_home2 = 2131689931;
        public static final int app_main_invation_friend_dialog_bg_light = 2131689932;
        public static final int app_main_me = 2131689933;
        public static final int app_main_me1 = 2131689934;
        public static final int app_main_me2 = 2131689935;
        public static final int app_main_message = 2131689936;
        public static final int app_main_message1 = 2131689937;
        public static final int app_main_message2 = 2131689938;
        public static final int app_main_mine = 2131689939;
        public static final int app_main_msg = 2131689940;
        public static final int app_main_room_chat = 2131689941;
        public static final int app_main_room_chat1 = 2131689942;
        public static final int app_main_room_chat2 = 2131689943;
        public static final int app_message_chat_user_task_btn_bg = 2131689944;
        public static final int app_message_chat_user_task_close_icon = 2131689945;
        public static final int app_message_chat_user_to_video_link_nan_bg = 2131689946;
        public static final int app_message_chat_user_to_video_link_nv_bg = 2131689947;
        public static final int app_message_dashan_heart = 2131689948;
        public static final int app_message_dashan_heart_bc = 2131689949;
        public static final int app_message_fans = 2131689950;
        public static final int app_message_interaction = 2131689951;
        public static final int app_message_interaction_cover_video = 2131689952;
        public static final int app_message_interaction_like_icon = 2131689953;
        public static final int app_message_interaction_voice = 2131689954;
        public static final int app_message_intimacy_filter_select = 2131689955;
        public static final int app_message_intimacy_filter_select_1 = 2131689956;
        public static final int app_message_intimacy_filter_unselect = 2131689957;
        public static final int app_message_intimacy_filter_unselect_1 = 2131689958;
        public static final int app_message_intimacy_sort = 2131689959;
        public static final int app_message_intimacy_sort_1 = 2131689960;
        public static final int app_message_item_city_icon = 2131689961;
        public static final int app_message_item_female_user_task_all_bg = 2131689962;
        public static final int app_message_item_female_user_task_base_info1 = 2131689963;
        public static final int app_message_item_female_user_task_base_info2 = 2131689964;
        public static final int app_message_item_female_user_task_bg = 2131689965;
        public static final int app_message_item_female_user_task_bg2 = 2131689966;
        public static final int app_message_item_female_user_task_close_icon = 2131689967;
        public static final int app_message_item_female_user_task_finish_icon = 2131689968;
        public static final int app_message_item_female_user_task_photo1 = 2131689969;
        public static final int app_message_item_female_user_task_photo2 = 2131689970;
        public static final int app_message_item_female_user_task_price_bg = 2131689971;
        public static final int app_message_item_female_user_task_price_bg2 = 2131689972;
        public static final int app_message_item_female_user_task_real_person1 = 2131689973;
        public static final int app_message_item_female_user_task_real_person2 = 2131689974;
        public static final int app_message_item_female_user_task_record_voice1 = 2131689975;
        public static final int app_message_item_female_user_task_record_voice2 = 2131689976;
        public static final int app_message_item_female_user_task_red_packet_icon = 2131689977;
        public static final int app_message_item_female_user_task_red_packet_icon2 = 2131689978;
        public static final int app_message_item_female_user_task_register_txt1 = 2131689979;
        public static final int app_message_item_female_user_task_register_txt2 = 2131689980;
        public static final int app_message_item_female_user_task_upload_avatar1 = 2131689981;
        public static final int app_message_item_female_user_task_upload_avatar2 = 2131689982;
        public static final int app_message_square = 2131689983;
        public static final int app_message_tip_bottom_icon = 2131689984;
        public static final int app_message_tip_top_icon = 2131689985;
        public static final int app_message_visitor = 2131689986;
        public static final int app_message_visitor_1 = 2131689987;
        public static final int app_message_visitor_icon = 2131689988;
        public static final int app_message_zhushou_bc = 2131689989;
        public static final int app_message_zhushou_heart = 2131689990;
        public static final int app_message_zhushou_heart_1 = 2131689991;
        public static final int app_min_chat_btn_bg = 2131689992;
        public static final int app_min_my_gift_bag_exchange = 2131689993;
        public static final int app_min_my_grade = 2131689994;
        public static final int app_min_my_guard = 2131689995;
        public static final int app_mine_about_us = 2131689996;
        /**
         * These two names differ by one character and are distinct constants: 2131689997 here and
         * 2131689998 on the next line. Reading one in place of the other yields a different id
         * with no compile error.
         */
        public static final int app_mine_authentcation = 2131689997;
        public static final int app_mine_authentication = 2131689998;
        public static final int app_mine_back = 2131689999;
        public static final int app_mine_black_arrow = 2131690000;
        public static final int app_mine_charm = 2131690001;
        public static final int app_mine_coin_exchange_item_bottom_bg = 2131690002;
        public static final int app_mine_customer = 2131690003;
        public static final int app_mine_dress_mall = 2131690004;
        public static final int app_mine_dress_my_grade = 2131690005;
        public static final int app_mine_dress_vip = 2131690006;
        public static final int app_mine_fan_and_follow_nan = 2131690007;
        public static final int app_mine_fan_and_follow_nv = 2131690008;
        public static final int app_mine_feed_back_add_image_bg_icon = 2131690009;
        public static final int app_mine_focus_open = 2131690010;
        public static final int app_mine_gender_female = 2131690011;
        public static final int app_mine_gender_male = 2131690012;
        public static final int app_mine_grade = 2131690013;
        public static final int app_mine_grey_arrow_black = 2131690014;
        public static final int app_mine_guardian_top_bg = 2131690015;
        public static final int app_mine_invite = 2131690016;
        public static final int app_mine_knapsack = 2131690017;
        public static final int app_mine_love = 2131690018;
        public static final int app_mine_match = 2131690019;
        public static final int app_mine_my_dress_mall = 2131690020;
        public static final int app_mine_my_family = 2131690021;
        public static final int app_mine_myparty = 2131690022;
        public static final int app_mine_myroom = 2131690023;
        public static final int app_mine_phone = 2131690024;
        public static final int app_mine_recharge_coin_bg = 2131690025;
        public static final int app_mine_recharge_icon = 2131690026;
        public static final int app_mine_recommend_us = 2131690027;
        public static final int app_mine_red_packet_arrow = 2131690028;
        public static final int app_mine_selection_icon1 = 2131690029;
        public static final int app_mine_setting = 2131690030;
        public static final int app_mine_setting_info_icon = 2131690031;
        public static final int app_mine_share_app = 2131690032;
        public static final int app_mine_task = 2131690033;
        public static final int app_mine_user_album_bottom = 2131690034;
        public static final int app_mine_user_guard_explain_icon = 2131690035;
        public static final int app_mine_user_guard_explain_icon_why = 2131690036;
        public static final int app_mine_user_person_video_icon = 2131690037;
        public static final int app_mine_user_share_btn_bg = 2131690038;
        public static final int app_mine_user_share_like = 2131690039;
        public static final int app_mine_user_share_pyq = 2131690040;
        public static final int app_mine_user_share_qq = 2131690041;
        /**
         * rank_1, rank_2 and rank_3 are consecutive, so 2131690042 + (n - 1) gives the value for
         * rank n. For example, n = 3 gives 2131690044. A new name sorted between them would end
         * that relation.
         */
        public static final int app_mine_user_share_rank_1 = 2131690042;
        public static final int app_mine_user_share_rank_2 = 2131690043;
        public static final int app_mine_user_share_rank_3 = 2131690044;
        public static final int app_mine_user_share_wx = 2131690045;
        public static final int app_mine_vidow = 2131690046;
        public static final int app_mine_violation_us = 2131690047;
        public static final int app_mine_vip_tag_bg_00 = 2131690048;
        public static final int app_mine_vip_tag_bg_01 = 2131690049;
        public static final int app_mine_wallet = 2131690050;
        public static final int app_mine_wealth = 2131690051;
        public static final int app_mine_write = 2131690052;
        public static final int app_mine_yuying = 2131690053;
        public static final int app_modify_icon_clear = 2131690054;
        public static final int app_modify_pwd_invisible = 2131690055;
        public static final int app_modify_pwd_lock = 2131690056;
        public static final int app_modify_pwd_visible = 2131690057;
        public static final int app_msg_notice_icon = 2131690058;
        public static final int app_my_attention_checked = 2131690059;
        public static final int app_my_level_charmc = 2131690060;
        public static final int app_my_level_question = 2131690061;
        public static final int app_my_level_wealth = 2131690062;
        public static final int app_my_party_delete = 2131690063;
        public static final int app_my_party_item_follow = 2131690064;
        public static final int app_my_self_love = 2131690065;
        public static final int app_my_vip_person_bg = 2131690066;
        public static final int app_my_vip_privilege = 2131690067;
        public static final int app_my_vip_privilege_item_info = 2131690068;
        public static final int app_my_vip_voice_video = 2131690069;
        public static final int app_my_wallet_zhuanshi_info = 2131690070;
        public static final int app_mywallet_dialog_coin = 2131690071;
        public static final int app_mywallet_diamond = 2131690072;
        public static final int app_mywallet_exchange = 2131690073;
        public static final int app_mywallet_liao_coins = 2131690074;
        public static final int app_mywallet_recharge = 2131690075;
        public static final int app_new_user_red_gift_bag_bg = 2131690076;
        public static final int app_new_user_red_gift_bag_top_bg = 2131690077;
        public static final int app_new_user_red_gift_btn_bg = 2131690078;
        public static final int app_no_cot = 2131690079;
        public static final int app_obtain_egg_anime_bg = 2131690080;
        public static final int app_obtain_gift_dialog_btn_bg = 2131690081;
        public static final int app_obtain_gift_dialog_btn_close_icon = 2131690082;
        public static final int app_offline_dot = 2131690083;
        public static final int app_online_bc = 2131690084;
        public static final int app_online_dot = 2131690085;
        public static final int app_outline = 2131690086;
        public static final int app_potao_del = 2131690087;
        public static final int app_private_chat_heart = 2131690088;
        public static final int app_private_heart_beat_icon = 2131690089;
        public static final int app_private_message_call_lock_icon = 2131690090;
        public static final int app_private_message_call_video_icon = 2131690091;
        public static final int app_private_message_call_voice_icon = 2131690092;
        public static final int app_radio_report_check = 2131690093;
        public static final int app_rank_bg = 2131690094;
        public static final int app_rank_user_authentication = 2131690095;
        public static final int app_rank_user_authentication_white = 2131690096;
        public static final int app_rank_user_high_quality_icon = 2131690097;
        public static final int app_rank_user_high_quality_icon_xiangsi = 2131690098;
        public static final int app_rankings_vp_bg = 2131690099;
        public static final int app_ranklist_left = 2131690100;
        public static final int app_ranklist_right = 2131690101;
        public static final int app_real_authentication_example_nan = 2131690102;
        public static final int app_real_authentication_example_nv = 2131690103;
        public static final int app_real_authentication_icon = 2131690104;
        public static final int app_real_authentication_icon2 = 2131690105;
        public static final int app_real_authentication_top_nan = 2131690106;
        public static final int app_real_authentication_top_nv = 2131690107;
        public static final int app_real_user_authentication = 2131690108;
        public static final int app_real_user_authentication_white = 2131690109;
        public static final int app_real_user_authentication_xiangsi = 2131690110;
        public static final int app_recharge_btn = 2131690111;
        public static final int app_recharge_icon_checked = 2131690112;
        public static final int app_recharge_icon_unchecked = 2131690113;
        public static final int app_recharge_icon_wx = 2131690114;
        public static final int app_recharge_icon_zfb = 2131690115;
        public static final int app_recommend_video_apply_icon = 2131690116;
        public static final int app_room_btn_box_open_bg = 2131690117;
        public static final int app_room_clear_quick_txt_icon = 2131690118;
        public static final int app_room_cornucopia = 2131690119;
        /**
         * crown1 to crown3 follow the same pattern: 2131690120 + (n - 1). crown_icon sorts after
         * crown3 because '3' has a lower character code than '_'.
         */
        public static final int app_room_crown1 = 2131690120;
        public static final int app_room_crown2 = 2131690121;
        public static final int app_room_crown3 = 2131690122;
        public static final int app_room_crown_icon = 2131690123;
        public static final int app_room_danmu_bg = 2131690124;
        public static final int app_room_dialog_baomai = 2131690125;
        public static final int app_room_dialog_box_bg = 2131690126;
        public static final int app_room_dialog_box_creat_btn = 2131690127;
        public static final int app_room_dialog_box_item_bg = 2131690128;
        public static final int app_room_dialog_box_open = 2131690129;
        public static final int app_room_dialog_gift = 2131690130;
        public static final int app_room_dialog_gift_send_btn = 2131690131;
        public static final int app_room_dialog_more_operation_counter = 2131690132;
        public static final int app_room_dialog_more_operation_counter_reset = 2131690133;
        public static final int app_room_dialog_more_operation_game_mod = 2131690134;
        public static final int app_room_dialog_more_operation_game_number = 2131690135;
        public static final int app_room_dialog_more_operation_gift_record = 2131690136;
        public static final int app_room_dialog_more_operation_income_record = 2131690137;
        public static final int app_room_dialog_more_operation_mic = 2131690138;
        public static final int app_room_dialog_more_operation_off = 2131690139;
        public static final int app_room_dialog_more_operation_on = 2131690140;
        public static final int app_room_dialog_more_operation_password = 2131690141;
        public static final int app_room_dialog_more_operation_pk_punish = 2131690142;
        public static final int app_room_dialog_more_operation_pk_ready = 2131690143;
        public static final int app_room_dialog_more_operation_pk_start = 2131690144;
        public static final int app_room_dialog_more_operation_screen = 2131690145;
        public static final int app_room_dialog_more_operation_seatting_manager = 2131690146;
        public static final int app_room_dialog_more_operation_setting = 2131690147;
        public static final int app_room_dialog_more_operation_timer = 2131690148;
        public static final int app_room_dialog_more_operation_tips_voice = 2131690149;
        public static final int app_room_dialog_speaker = 2131690150;
        public static final int app_room_dialog_tips_voice = 2131690151;
        public static final int app_room_dialog_user_card_chat = 2131690152;
        public static final int app_room_dialog_user_card_focus = 2131690153;
        public static final int app_room_dialog_user_card_focus1 = 2131690154;
        public static final int app_room_dialog_user_card_home = 2131690155;
        public static final int app_room_dish = 2131690156;
        public static final int app_room_enter_bg = 2131690157;
        public static final int app_room_expression = 2131690158;
        public static final int app_room_expression2 = 2131690159;
        public static final int app_room_family = 2131690160;
        public static final int app_room_game_baner_box = 2131690161;
        public static final int app_room_game_banner_egg = 2131690162;
        public static final int app_room_game_boom_lamp = 2131690163;
        public static final int app_room_game_boom_lamp_bg = 2131690164;
        public static final int app_room_game_box = 2131690165;
        public static final int app_room_game_box_return = 2131690166;
        public static final int app_room_game_egg_gift_exchange_bg = 2131690167;
        public static final int app_room_game_egg_gift_exchange_delet = 2131690168;
        public static final int app_room_game_egg_gift_exchange_icon = 2131690169;
        public static final int app_room_game_eggs_explain = 2131690170;
        public static final int app_room_game_eggs_jackpot = 2131690171;
        public static final int app_room_game_eggs_rule = 2131690172;
        public static final int app_room_game_eggs_rule2 = 2131690173;
        public static final int app_room_game_eggs_today_rank = 2131690174;
        public static final int app_room_game_expression = 2131690175;
        /**
         * number0 through number9 are ten consecutive values, so 2131690176 + n equals the
         * constant for digit n. For example, 2131690176 + 7 = 2131690183, which is number7. The
         * relation holds only while no other name sorts between number0 and number9.
         */
        public static final int app_room_game_guess_number0 = 2131690176;
        public static final int app_room_game_guess_number1 = 2131690177;
        public static final int app_room_game_guess_number2 = 2131690178;
        public static final int app_room_game_guess_number3 = 2131690179;
        public static final int app_room_game_guess_number4 = 2131690180;
        public static final int app_room_game_guess_number5 = 2131690181;
        public static final int app_room_game_guess_number6 = 2131690182;
        public static final int app_room_game_guess_number7 = 2131690183;
        public static final int app_room_game_guess_number8 = 2131690184;
        public static final int app_room_game_guess_number9 = 2131690185;
        public static final int app_room_game_guess_paly_result_bg = 2131690186;
        public static final int app_room_game_guess_play_success_bg = 2131690187;
        public static final int app_room_game_guess_play_success_title = 2131690188;
        public static final int app_room_game_guess_play_success_title_end = 2131690189;
        public static final int app_room_game_guess_play_success_title_faile = 2131690190;
        public static final int app_room_game_guess_play_success_title_ta = 2131690191;
        public static final int app_room_game_guess_play_time_icon = 2131690192;
        public static final int app_room_game_guess_settlement_avatar_frame1_bg = 2131690193;
        public static final int app_room_game_guess_settlement_avatar_frame2_bg = 2131690194;
        public static final int app_room_game_guess_settlement_avatar_frame3_bg = 2131690195;
        public static final int app_room_game_guess_settlement_btn_bg = 2131690196;
        public static final int app_room_game_guess_settlement_is_self_bg = 2131690197;
        public static final int app_room_game_guess_settlement_item_bg = 2131690198;
        public static final int app_room_game_more = 2131690199;
        public static final int app_room_game_play_guess_change_bg = 2131690200;
        public static final int app_room_game_ready_second = 2131690201;
        public static final int app_room_game_ready_start = 2131690202;
        public static final int app_room_game_share = 2131690203;
        public static final int app_room_game_sing_apply = 2131690204;
        public static final int app_room_game_sing_empty = 2131690205;
        public static final int app_room_game_sing_exit_bg = 2131690206;
        public static final int app_room_game_sing_forbbiden = 2131690207;
        public static final int app_room_game_sing_microphone = 2131690208;
        public static final int app_room_game_sing_mode_all_bg = 2131690209;
        public static final int app_room_game_sing_mode_guess_bg = 2131690210;
        public static final int app_room_game_sing_mode_icon = 2131690211;
        public static final int app_room_game_sing_mode_link_bg = 2131690212;
        /**
         * rank1 to rank3 hold 2131690213 to 2131690215, and rank_list1 to rank_list6 follow at
         * 2131690216 to 2131690221. Within each run the value for index n is the run's first value
         * plus (n - 1). For example, rank_list4 is 2131690216 + 3 = 2131690219.
         */
        public static final int app_room_game_sing_rank1 = 2131690213;
        public static final int app_room_game_sing_rank2 = 2131690214;
        public static final int app_room_game_sing_rank3 = 2131690215;
        public static final int app_room_game_sing_rank_list1 = 2131690216;
        public static final int app_room_game_sing_rank_list2 = 2131690217;
        public static final int app_room_game_sing_rank_list3 = 2131690218;
        public static final int app_room_game_sing_rank_list4 = 2131690219;
        public static final int app_room_game_sing_rank_list5 = 2131690220;
        public static final int app_room_game_sing_rank_list6 = 2131690221;
        public static final int app_room_game_sing_ruselt_btn_bg = 2131690222;
        public static final int app_room_game_sing_spot = 2131690223;
        public static final int app_room_game_sing_user_play = 2131690224;
        /**
         * gamea and games sort after game_sing because '_' has a lower character code than 'a' and
         * 's'. These names therefore close the sequence even though they read like earlier
         * entries.
         */
        public static final int app_room_gamea_play_guess_fabulous = 2131690225;
        public static final int app_room_games_box_sign_return = 2131690226;
        public static final int app_room_games_btn = 2131690227;
        public static final int app_room_games_btn1 = 2131690228;
        /**
         * Last constant of the sequence; its value, 2131690229, is the first value plus 363.
         */
        public static final int app_room_games_btn2 = 2131690229;
    }
}
