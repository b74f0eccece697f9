package ai.whisper.love;

// Generated resource ID constants, grouped by resource type in nested classes.
final public class ResourceIds {

    /**
     * Holds drawable IDs as public static final ints, so the class needs no instance. The compiler
     * inlines each value into every class that reads it. If a value changes, code compiled against
     * the old value keeps using it until it is recompiled. Because they are constants, these
     * fields can also be used as switch case labels. That only works while every value in the
     * class stays distinct, and in this class no two fields share a value.
     */
    public static final class Drawable3 {

        /**
         * Declaration order does not follow value order. This first run (2131690581 to 2131690673)
         * is declared above the app_room run but holds higher values. The two together are one
         * sequence ordered by name. app_voice_dynamic_play_start is 2131690580, and app_void_open
         * here continues at 2131690581. Do not read an ID's position from its line in this file.
         */
        public static final int app_void_open = 2131690581;

        public static final int app_voide_bc = 2131690582;

        public static final int app_w_setting = 2131690583;

        public static final int app_w_tuichu = 2131690584;

        public static final int app_wall_call_customer = 2131690585;

        public static final int app_wechat_setting_arrow = 2131690586;

        public static final int app_wechat_setting_wechat = 2131690587;

        public static final int app_weight = 2131690588;

        public static final int app_zhiye = 2131690589;

        /**
         * Values jump from 2131690589 to 2131690628 here, with no field for the IDs in between.
         * Code that walks a numeric range across this point would reach values this class never
         * names.
         */
        public static final int bg_login = 2131690628;

        public static final int community_psd_bar_arrow_white = 2131690636;

        public static final int community_psd_bar_black_arrow_icon = 2131690637;

        public static final int community_psd_cp_zone_icon_setting = 2131690638;

        public static final int community_psd_dynamic_message_clear_icon = 2131690639;

        public static final int community_psd_dynamic_push = 2131690640;

        /**
         * dialog_exit_u_bg at 2131690641 is followed by home_gift_table at 2131690663. Like the
         * jump above, this is a gap, and a neighbour's ID cannot be computed by adding one.
         */
        public static final int dialog_exit_u_bg = 2131690641;

        public static final int home_gift_table = 2131690663;

        public static final int home_video_call_table = 2131690664;

        public static final int ic_add_image = 2131690665;

        public static final int ic_adress = 2131690666;

        public static final int ic_auth = 2131690667;

        public static final int ic_auth_real = 2131690668;

        public static final int ic_back = 2131690669;

        /**
         * 2131690670 is skipped between ic_back (2131690669) and ic_cb (2131690671). Even inside a
         * run that looks consecutive, one missing value breaks offset arithmetic.
         */
        public static final int ic_cb = 2131690671;

        public static final int ic_cb_count = 2131690672;

        public static final int ic_chongzhi = 2131690673;

        /**
         * The app_room fields run without gaps from 2131690230 up to 2131690580 at
         * app_voice_dynamic_play_start. Their values rise in the sort order of their names, so
         * adding, removing or renaming a resource shifts the value of every field after it in that
         * order.
         */
        public static final int app_room_games_btn3 = 2131690230;

        public static final int app_room_games_btn_hammer = 2131690231;

        public static final int app_room_games_egg_add = 2131690232;

        public static final int app_room_games_egg_copper_buy_hammer = 2131690233;

        public static final int app_room_games_egg_copper_hammer = 2131690234;

        public static final int app_room_games_egg_golden_buy_hammer = 2131690235;

        public static final int app_room_games_egg_golden_hammer = 2131690236;

        public static final int app_room_games_egg_reduce = 2131690237;

        public static final int app_room_games_egg_silver_buy_hammer = 2131690238;

        public static final int app_room_games_egg_silver_hammer = 2131690239;

        public static final int app_room_games_eggs_crash_rusult = 2131690240;

        public static final int app_room_games_skip = 2131690241;

        public static final int app_room_games_skip2 = 2131690242;

        public static final int app_room_gift = 2131690243;

        public static final int app_room_gift_banner_bg = 2131690244;

        public static final int app_room_gift_exchange_seekbar = 2131690245;

        public static final int app_room_gift_lottery_bei = 2131690246;

        /**
         * The ten lottery digit images are contiguous, num_0 = 2131690247 up to num_9 =
         * 2131690256. In this file, app_room_gift_lottery_num_0 + d gives digit d for d from 0 to
         * 9. For example, 2131690247 + 7 = 2131690254, which is num_7. An index outside 0..9 lands
         * on a different resource, such as 2131690257 (lucky_send_quan), rather than failing.
         */
        public static final int app_room_gift_lottery_num_0 = 2131690247;

        public static final int app_room_gift_lottery_num_1 = 2131690248;

        public static final int app_room_gift_lottery_num_2 = 2131690249;

        public static final int app_room_gift_lottery_num_3 = 2131690250;

        public static final int app_room_gift_lottery_num_4 = 2131690251;

        public static final int app_room_gift_lottery_num_5 = 2131690252;

        public static final int app_room_gift_lottery_num_6 = 2131690253;

        public static final int app_room_gift_lottery_num_7 = 2131690254;

        public static final int app_room_gift_lottery_num_8 = 2131690255;

        public static final int app_room_gift_lottery_num_9 = 2131690256;

        public static final int app_room_gift_lucky_send_quan = 2131690257;

        public static final int app_room_gift_num_add = 2131690258;

        public static final int app_room_gift_num_reduce = 2131690259;

        public static final int app_room_gift_num_total = 2131690260;

        /**
         * The gift count digits 0 to 9 are contiguous at 2131690261..2131690270, so number_0 + d
         * picks digit d. number_x follows directly at 2131690271, and number_0 + 10 yields that
         * image rather than an error. Pick it by name instead of by offset.
         */
        public static final int app_room_gift_number_0 = 2131690261;

        public static final int app_room_gift_number_1 = 2131690262;

        public static final int app_room_gift_number_2 = 2131690263;

        public static final int app_room_gift_number_3 = 2131690264;

        public static final int app_room_gift_number_4 = 2131690265;

        public static final int app_room_gift_number_5 = 2131690266;

        public static final int app_room_gift_number_6 = 2131690267;

        public static final int app_room_gift_number_7 = 2131690268;

        public static final int app_room_gift_number_8 = 2131690269;

        public static final int app_room_gift_number_9 = 2131690270;

        /**
         * number_x sits one past digit 9 only because its name sorts after "number_9". A new
         * resource whose name sorts between them would take 2131690271 and push number_x up.
         */
        public static final int app_room_gift_number_x = 2131690271;

        public static final int app_room_golden_egg_type_bg = 2131690272;

        public static final int app_room_golden_eggs_add = 2131690273;

        public static final int app_room_golden_eggs_facure_gift = 2131690274;

        public static final int app_room_golden_eggs_hammer = 2131690275;

        public static final int app_room_golden_eggs_hammer_num = 2131690276;

        public static final int app_room_grey_arrow_black = 2131690277;

        public static final int app_room_guess__ready_btn_bg = 2131690278;

        public static final int app_room_guess_btn_bg = 2131690279;

        public static final int app_room_guess_game_state_bg = 2131690280;

        public static final int app_room_guess_new_message = 2131690281;

        public static final int app_room_guess_play_tip_icon = 2131690282;

        public static final int app_room_guess_result_add_score_icon = 2131690283;

        public static final int app_room_heart = 2131690284;

        public static final int app_room_hot = 2131690285;

        public static final int app_room_icon_next = 2131690286;

        public static final int app_room_icon_speaker = 2131690287;

        public static final int app_room_incom_bg = 2131690288;

        public static final int app_room_income_date = 2131690289;

        public static final int app_room_last_gift_bg = 2131690290;

        public static final int app_room_last_gift_tip = 2131690291;

        public static final int app_room_letter = 2131690292;

        public static final int app_room_liaobi_icon = 2131690293;

        public static final int app_room_lucky_record_btn = 2131690294;

        public static final int app_room_lucky_send_gift_icon = 2131690295;

        public static final int app_room_lucky_send_gift_link_click = 2131690296;

        /**
         * The link icons 0 to 9 are contiguous at 2131690297..2131690306, so link_icon_0 + d works
         * for a single digit d. Here the names sort in numeric order only because each index is a
         * single digit. A link_icon_10 would sort between _1 and _2 and renumber everything from
         * _2 upward.
         */
        public static final int app_room_lucky_send_gift_link_icon_0 = 2131690297;

        public static final int app_room_lucky_send_gift_link_icon_1 = 2131690298;

        public static final int app_room_lucky_send_gift_link_icon_2 = 2131690299;

        public static final int app_room_lucky_send_gift_link_icon_3 = 2131690300;

        public static final int app_room_lucky_send_gift_link_icon_4 = 2131690301;

        public static final int app_room_lucky_send_gift_link_icon_5 = 2131690302;

        public static final int app_room_lucky_send_gift_link_icon_6 = 2131690303;

        public static final int app_room_lucky_send_gift_link_icon_7 = 2131690304;

        public static final int app_room_lucky_send_gift_link_icon_8 = 2131690305;

        public static final int app_room_lucky_send_gift_link_icon_9 = 2131690306;

        public static final int app_room_maike = 2131690307;

        public static final int app_room_maike2 = 2131690308;

        public static final int app_room_maike2_game = 2131690309;

        public static final int app_room_maike3 = 2131690310;

        public static final int app_room_maike_game = 2131690311;

        public static final int app_room_maike_game2 = 2131690312;

        public static final int app_room_maike_game3 = 2131690313;

        public static final int app_room_menu_express_game = 2131690314;

        public static final int app_room_more = 2131690315;

        public static final int app_room_more_game = 2131690316;

        public static final int app_room_more_new_message = 2131690317;

        public static final int app_room_music = 2131690318;

        public static final int app_room_music_add_music = 2131690319;

        public static final int app_room_music_circle = 2131690320;

        public static final int app_room_music_close = 2131690321;

        public static final int app_room_music_freedom = 2131690322;

        public static final int app_room_music_horn = 2131690323;

        public static final int app_room_music_horn1 = 2131690324;

        public static final int app_room_music_last = 2131690325;

        public static final int app_room_music_last1 = 2131690326;

        public static final int app_room_music_list = 2131690327;

        public static final int app_room_music_next = 2131690328;

        public static final int app_room_music_next1 = 2131690329;

        public static final int app_room_music_seekbar = 2131690330;

        public static final int app_room_music_single = 2131690331;

        public static final int app_room_music_start = 2131690332;

        public static final int app_room_music_stop = 2131690333;

        public static final int app_room_new_message = 2131690334;

        public static final int app_room_next = 2131690335;

        public static final int app_room_notice = 2131690336;

        public static final int app_room_notice_next = 2131690337;

        public static final int app_room_online_seat = 2131690338;

        public static final int app_room_oom_next2 = 2131690339;

        public static final int app_room_other = 2131690340;

        public static final int app_room_pk_center = 2131690341;

        public static final int app_room_pk_center2 = 2131690342;

        public static final int app_room_pk_draw_blue = 2131690343;

        public static final int app_room_pk_draw_red = 2131690344;

        public static final int app_room_pk_left = 2131690345;

        public static final int app_room_pk_left_icon = 2131690346;

        public static final int app_room_pk_lose_blue = 2131690347;

        public static final int app_room_pk_lose_red = 2131690348;

        public static final int app_room_pk_punish = 2131690349;

        public static final int app_room_pk_right = 2131690350;

        public static final int app_room_pk_right_icon = 2131690351;

        public static final int app_room_pk_time = 2131690352;

        public static final int app_room_pk_time2 = 2131690353;

        public static final int app_room_pk_win_blue = 2131690354;

        public static final int app_room_pk_win_red = 2131690355;

        /**
         * The room rank badges 1 to 3 are contiguous (2131690356..2131690358), so app_room_rank_1
         * + (rank - 1) picks a badge. Rank 4 would give 2131690359, which is app_room_rank_crown1,
         * not a badge.
         */
        public static final int app_room_rank_1 = 2131690356;

        public static final int app_room_rank_2 = 2131690357;

        public static final int app_room_rank_3 = 2131690358;

        /**
         * The crowns 1 to 3 follow the rank badges directly at 2131690359..2131690361. The same
         * offset rule applies, with the same overflow: crown1 + 3 = 2131690362, app_room_report.
         */
        public static final int app_room_rank_crown1 = 2131690359;

        public static final int app_room_rank_crown2 = 2131690360;

        public static final int app_room_rank_crown3 = 2131690361;

        public static final int app_room_report = 2131690362;

        public static final int app_room_return = 2131690363;

        public static final int app_room_room_lock = 2131690364;

        public static final int app_room_room_notice = 2131690365;

        public static final int app_room_scan_add = 2131690366;

        public static final int app_room_score_bg = 2131690367;

        public static final int app_room_seat = 2131690368;

        public static final int app_room_seat_boss_ic = 2131690369;

        public static final int app_room_seat_ic = 2131690370;

        public static final int app_room_seat_lock_ic = 2131690371;

        public static final int app_room_seat_mic_ban = 2131690372;

        public static final int app_room_seat_mic_off = 2131690373;

        public static final int app_room_send_dialog_bg = 2131690374;

        public static final int app_room_sing_count_down_bg = 2131690375;

        public static final int app_room_sing_defail = 2131690376;

        public static final int app_room_sing_gift = 2131690377;

        public static final int app_room_sing_lrc_state_bg = 2131690378;

        public static final int app_room_sing_maike = 2131690379;

        public static final int app_room_sing_next_anim1 = 2131690380;

        public static final int app_room_sing_next_anim2 = 2131690381;

        public static final int app_room_sing_next_anim3 = 2131690382;

        public static final int app_room_sing_next_item = 2131690383;

        public static final int app_room_sing_next_tab2 = 2131690384;

        public static final int app_room_sing_no_sing = 2131690385;

        public static final int app_room_sing_record_list_title = 2131690386;

        public static final int app_room_sing_succ_bg = 2131690387;

        public static final int app_room_sing_tip = 2131690388;

        public static final int app_room_sing_user_state_bg = 2131690389;

        public static final int app_room_speak = 2131690390;

        public static final int app_room_speak2 = 2131690391;

        public static final int app_room_time = 2131690392;

        public static final int app_room_time_bg = 2131690393;

        public static final int app_room_time_select = 2131690394;

        public static final int app_room_time_select2 = 2131690395;

        public static final int app_room_tips_use = 2131690396;

        public static final int app_room_tips_voice = 2131690397;

        public static final int app_room_title_tip_icon = 2131690398;

        public static final int app_room_topic_select = 2131690399;

        public static final int app_room_user_card_name_bg = 2131690400;

        public static final int app_room_user_header_qiuzhan = 2131690401;

        public static final int app_room_user_task = 2131690402;

        public static final int app_room_voice1 = 2131690403;

        public static final int app_room_voice2 = 2131690404;

        public static final int app_room_zhuanshi_big = 2131690405;

        public static final int app_self_phone = 2131690406;

        public static final int app_send_bg_bonder = 2131690407;

        public static final int app_send_gift_line_bg = 2131690408;

        public static final int app_send_gift_more_spec = 2131690409;

        public static final int app_send_gift_more_spec2 = 2131690410;

        public static final int app_send_way_1 = 2131690411;

        public static final int app_sex_checked_nan_false = 2131690412;

        public static final int app_sex_checked_nan_true = 2131690413;

        public static final int app_sex_checked_nv_false = 2131690414;

        public static final int app_sex_checked_nv_true = 2131690415;

        public static final int app_share_wx_friend = 2131690416;

        public static final int app_sign_dialog_close_icon = 2131690417;

        public static final int app_sign_in_bg = 2131690418;

        public static final int app_sign_success_bg = 2131690419;

        public static final int app_sing_in_gift_bg = 2131690420;

        public static final int app_today_star_moren = 2131690421;

        public static final int app_trank_top1 = 2131690422;

        public static final int app_trank_top2 = 2131690423;

        public static final int app_trank_top3 = 2131690424;

        public static final int app_tx_moren = 2131690425;

        public static final int app_upgrade_dialog_bg = 2131690426;

        public static final int app_user_album_add_image = 2131690427;

        public static final int app_user_album_edit_delete_icon = 2131690428;

        public static final int app_user_album_edit_delete_icon2 = 2131690429;

        public static final int app_user_album_heart_likes_icon = 2131690430;

        public static final int app_user_album_open_right_icon = 2131690431;

        public static final int app_user_edi_void_task_bgt = 2131690432;

        public static final int app_user_guard_avatar_frame = 2131690433;

        public static final int app_user_guard_empty_bg = 2131690434;

        public static final int app_user_guard_empty_icon = 2131690435;

        public static final int app_user_guard_explain_bg = 2131690436;

        public static final int app_user_guard_explain_bg_hot = 2131690437;

        public static final int app_user_guard_item_rank_num = 2131690438;

        public static final int app_user_guard_top_btn = 2131690439;

        public static final int app_user_home_add_album_and_dynamic_icon = 2131690440;

        public static final int app_user_home_album_icon = 2131690441;

        public static final int app_user_home_authentication_real = 2131690442;

        public static final int app_user_home_authentication_real2 = 2131690443;

        public static final int app_user_home_call = 2131690444;

        public static final int app_user_home_dynamic_icon = 2131690445;

        public static final int app_user_home_fcous_icon = 2131690446;

        public static final int app_user_home_fcous_icon_xiangsi = 2131690447;

        public static final int app_user_home_focus_bg_icon = 2131690448;

        public static final int app_user_home_gift = 2131690449;

        public static final int app_user_home_guard_bg = 2131690450;

        public static final int app_user_home_guard_dialog_line = 2131690451;

        public static final int app_user_home_guard_mo_ren = 2131690452;

        public static final int app_user_home_heart = 2131690453;

        public static final int app_user_home_heart_user = 2131690454;

        public static final int app_user_home_icon_edit = 2131690455;

        public static final int app_user_home_is_video = 2131690456;

        public static final int app_user_home_location_icon = 2131690457;

        public static final int app_user_home_personality_sign = 2131690458;

        public static final int app_user_home_phone = 2131690459;

        public static final int app_user_home_phone2 = 2131690460;

        public static final int app_user_home_private_letter = 2131690461;

        public static final int app_user_home_real_person = 2131690462;

        public static final int app_user_home_red_gift_icon = 2131690463;

        public static final int app_user_home_task_red_packet_icon = 2131690464;

        public static final int app_user_home_user_base_info = 2131690465;

        public static final int app_user_home_user_sign_icon = 2131690466;

        public static final int app_user_home_user_sign_txt_bg = 2131690467;

        public static final int app_user_home_video = 2131690468;

        public static final int app_user_home_video_link = 2131690469;

        public static final int app_user_home_video_link2 = 2131690470;

        public static final int app_user_home_vip = 2131690471;

        public static final int app_user_home_voice_identify_animation = 2131690472;

        public static final int app_user_home_voice_identify_start = 2131690473;

        public static final int app_user_home_voice_identify_stop = 2131690474;

        public static final int app_user_home_voice_identify_stop_likes_gray_icon = 2131690475;

        public static final int app_user_home_voice_identify_stop_likes_red_icon = 2131690476;

        public static final int app_user_home_voice_identify_stop_small = 2131690477;

        public static final int app_user_home_voice_link = 2131690478;

        public static final int app_user_home_voice_link2 = 2131690479;

        public static final int app_user_home_wechat = 2131690480;

        public static final int app_user_information_edit_add_sign_icon = 2131690481;

        public static final int app_user_invitaition_share_dialog_bg = 2131690482;

        public static final int app_user_level_dialog_aperture = 2131690483;

        public static final int app_user_level_dialog_bg = 2131690484;

        public static final int app_user_level_dialog_charm_bg = 2131690485;

        public static final int app_user_level_dialog_charm_frame_bg = 2131690486;

        public static final int app_user_level_dialog_charm_level_icon = 2131690487;

        public static final int app_user_medal_wall_dialog_aperture = 2131690488;

        public static final int app_user_medal_wall_dialog_close = 2131690489;

        public static final int app_user_message_floating_bg = 2131690490;

        public static final int app_user_mine_album_likes_icon = 2131690491;

        public static final int app_user_mine_cancellation_chekel = 2131690492;

        public static final int app_user_mine_cancellation_chekel2 = 2131690493;

        public static final int app_user_mine_center_card_bg = 2131690494;

        public static final int app_user_mine_medal_wall_line_icon = 2131690495;

        public static final int app_user_mine_medal_wall_top_bg = 2131690496;

        public static final int app_user_mine_task_center_top_banner = 2131690497;

        public static final int app_user_mine_task_reward_red_icon = 2131690498;

        public static final int app_user_mine_task_reward_red_icon_1 = 2131690499;

        public static final int app_user_obtain_reward_succeful_bg_liao = 2131690500;

        public static final int app_user_often_word_dialog_title = 2131690501;

        public static final int app_user_often_word_dialog_word_delete = 2131690502;

        public static final int app_user_often_word_dialog_word_send = 2131690503;

        public static final int app_user_private_chat_intimate_dialog_bg = 2131690504;

        public static final int app_user_private_chat_intimate_dialog_bottom_title = 2131690505;

        public static final int app_user_private_chat_intimate_dialog_center_user_tip_bg = 2131690506;

        public static final int app_user_private_chat_intimate_dialog_top_user_icon = 2131690507;

        /**
         * The user rank crowns are a separate set from the app_room crowns, at
         * 2131690508..2131690510. Code that picks a crown must decide which set it means, because
         * the two sets never share values.
         */
        public static final int app_user_rank_crown1 = 2131690508;

        public static final int app_user_rank_crown2 = 2131690509;

        public static final int app_user_rank_crown3 = 2131690510;

        public static final int app_user_rank_item_bg = 2131690511;

        public static final int app_user_rank_list_voice_bg = 2131690512;

        public static final int app_user_rank_list_voice_stop_bg = 2131690513;

        public static final int app_user_rank_list_voice_wave = 2131690514;

        public static final int app_user_red_gift_bag_bg = 2131690515;

        public static final int app_user_selection_icon_no = 2131690516;

        public static final int app_user_selection_icon_ok = 2131690517;

        public static final int app_user_share_table_bg_no_selection = 2131690518;

        public static final int app_user_sign_item_bottom_txt_bg = 2131690519;

        public static final int app_user_sign_item_fg = 2131690520;

        public static final int app_vector = 2131690521;

        public static final int app_violation_user_end_image_icon = 2131690522;

        public static final int app_vip_center_open_icon_nan = 2131690523;

        public static final int app_vip_center_open_icon_nan_vip = 2131690524;

        /**
         * The VIP level values follow the text order of the names, not the level number: level0,
         * level1, level10 through level19, level2, level20 and so on. So app_vip_level0 + N is
         * right only for N = 0 and N = 1. For example, 2131690525 + 2 = 2131690527, which is
         * app_vip_level10, not level2. Map a level number to its field by name, for instance with
         * an explicit array or a switch. Levels run from 0 to 48, with no field for 49 or above.
         * The next value, 2131690574, is app_voice_chat_hang_up.
         */
        public static final int app_vip_level0 = 2131690525;

        public static final int app_vip_level1 = 2131690526;

        /**
         * level10 directly follows level1 (2131690526 then 2131690527) because "level10" sorts
         * before "level2". This is where numeric offsets stop matching level numbers.
         */
        public static final int app_vip_level10 = 2131690527;

        public static final int app_vip_level11 = 2131690528;

        public static final int app_vip_level12 = 2131690529;

        public static final int app_vip_level13 = 2131690530;

        public static final int app_vip_level14 = 2131690531;

        public static final int app_vip_level15 = 2131690532;

        public static final int app_vip_level16 = 2131690533;

        public static final int app_vip_level17 = 2131690534;

        public static final int app_vip_level18 = 2131690535;

        public static final int app_vip_level19 = 2131690536;

        /**
         * level2 is 2131690537, ten values above level1, because level10..level19 sort between
         * them. Each single-digit level from 2 to 9 sits after its own block of two-digit levels.
         * For example, level3 is 2131690548 and level9 is 2131690573.
         */
        public static final int app_vip_level2 = 2131690537;

        public static final int app_vip_level20 = 2131690538;

        public static final int app_vip_level21 = 2131690539;

        public static final int app_vip_level22 = 2131690540;

        public static final int app_vip_level23 = 2131690541;

        public static final int app_vip_level24 = 2131690542;

        public static final int app_vip_level25 = 2131690543;

        public static final int app_vip_level26 = 2131690544;

        public static final int app_vip_level27 = 2131690545;

        public static final int app_vip_level28 = 2131690546;

        public static final int app_vip_level29 = 2131690547;

        public static final int app_vip_level3 = 2131690548;

        public static final int app_vip_level30 = 2131690549;

        public static final int app_vip_level31 = 2131690550;

        public static final int app_vip_level32 = 2131690551;

        public static final int app_vip_level33 = 2131690552;

        public static final int app_vip_level34 = 2131690553;

        public static final int app_vip_level35 = 2131690554;

        public static final int app_vip_level36 = 2131690555;

        public static final int app_vip_level37 = 2131690556;

        public static final int app_vip_level38 = 2131690557;

        public static final int app_vip_level39 = 2131690558;

        public static final int app_vip_level4 = 2131690559;

        public static final int app_vip_level40 = 2131690560;

        public static final int app_vip_level41 = 2131690561;

        public static final int app_vip_level42 = 2131690562;

        public static final int app_vip_level43 = 2131690563;

        public static final int app_vip_level44 = 2131690564;

        public static final int app_vip_level45 = 2131690565;

        public static final int app_vip_level46 = 2131690566;

        public static final int app_vip_level47 = 2131690567;

        public static final int app_vip_level48 = 2131690568;

        /**
         * level5 through level9 are contiguous at 2131690569..2131690573 only because no two-digit
         * level sorts between them. Adding level50 or above would change that.
         */
        public static final int app_vip_level5 = 2131690569;

        public static final int app_vip_level6 = 2131690570;

        public static final int app_vip_level7 = 2131690571;

        public static final int app_vip_level8 = 2131690572;

        public static final int app_vip_level9 = 2131690573;

        public static final int app_voice_chat_hang_up = 2131690574;

        public static final int app_voice_chat_mute = 2131690575;

        public static final int app_voice_chat_mute2 = 2131690576;

        public static final int app_voice_chat_on_speakerphone = 2131690577;

        public static final int app_voice_chat_on_speakerphone2 = 2131690578;

        public static final int app_voice_chat_on_videophone = 2131690579;

        /**
         * This is the last value of the app_room run, 2131690580. The run continues, still in name
         * order, at app_void_open = 2131690581 near the top of this class.
         */
        public static final int app_voice_dynamic_play_start = 2131690580;
    }
}
