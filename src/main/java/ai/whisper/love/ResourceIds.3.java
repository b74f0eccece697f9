package ai.whisper.love;

/**
 * Holds integer resource ids and nothing else. The class is final and has no instance members, so
 * it is only read through its static fields.
 */
public final class ResourceIds {
    /**
     * Every constant is a compile-time constant, so Java copies the literal into each class that
     * reads it at that class's compile time. A changed value here does not reach callers already
     * compiled against the old one until they are recompiled. Every value in this class is
     * distinct, and two names with one value could not be told apart by value.
     */
    public static final class AppDrawable {

        /**
         * Constants are ordered by name as text, and values rise by one in that same order. That
         * places level17 at 2131230894, ahead of level2, so a level number cannot be turned into
         * an id by adding it to a base value.
         */
        public static final int app_charm_level17=2131230894;
        public static final int app_charm_level18=2131230895;
        public static final int app_charm_level19=2131230896;
        /**
         * This is the text order at work: level19 is 2131230896, level2 is 2131230897 and level20
         * is 2131230898. Code that needs level n has to map n to the named constant instead of
         * doing arithmetic on ids.
         */
        public static final int app_charm_level2=2131230897;
        public static final int app_charm_level20=2131230898;
        public static final int app_charm_level21=2131230899;
        public static final int app_charm_level22=2131230900;
        public static final int app_charm_level23=2131230901;
        public static final int app_charm_level24=2131230902;
        public static final int app_charm_level25=2131230903;
        public static final int app_charm_level26=2131230904;
        public static final int app_charm_level27=2131230905;
        public static final int app_charm_level28=2131230906;
        public static final int app_charm_level29=2131230907;
        /**
         * level3 follows level29 for the same reason. Each single-digit level sits after the last
         * two-digit level that starts with the same digit.
         */
        public static final int app_charm_level3=2131230908;
        public static final int app_charm_level30=2131230909;
        public static final int app_charm_level31=2131230910;
        public static final int app_charm_level32=2131230911;
        public static final int app_charm_level33=2131230912;
        public static final int app_charm_level34=2131230913;
        public static final int app_charm_level35=2131230914;
        public static final int app_charm_level36=2131230915;
        public static final int app_charm_level37=2131230916;
        public static final int app_charm_level38=2131230917;
        public static final int app_charm_level39=2131230918;
        public static final int app_charm_level4=2131230919;
        public static final int app_charm_level40=2131230920;
        public static final int app_charm_level41=2131230921;
        public static final int app_charm_level42=2131230922;
        public static final int app_charm_level43=2131230923;
        public static final int app_charm_level44=2131230924;
        public static final int app_charm_level45=2131230925;
        public static final int app_charm_level46=2131230926;
        public static final int app_charm_level47=2131230927;
        public static final int app_charm_level48=2131230928;
        public static final int app_charm_level49=2131230929;
        public static final int app_charm_level5=2131230930;
        public static final int app_charm_level50=2131230931;
        public static final int app_charm_level51=2131230932;
        public static final int app_charm_level52=2131230933;
        public static final int app_charm_level53=2131230934;
        /**
         * level54 is the highest level number here, yet level6 to level9 come after it and take
         * larger values, up to 2131230939 for level9.
         */
        public static final int app_charm_level54=2131230935;
        public static final int app_charm_level6=2131230936;
        public static final int app_charm_level7=2131230937;
        public static final int app_charm_level8=2131230938;
        /**
         * The next constant continues at 2131230940, so there is no free value between the level
         * constants and the rest. A new name placed anywhere in this sorted run would need a value
         * that is already taken.
         */
        public static final int app_charm_level9=2131230939;
        /**
         * The ids continue unbroken from 2131230894 up to 2131231002, which is 109 constants for
         * 109 values.
         */
        public static final int app_chat_input_gift=2131230940;
        public static final int app_chat_input_video=2131230941;
        public static final int app_chat_input_zhaopian=2131230942;
        public static final int app_circle=2131230943;
        public static final int app_club_create_club_btn_bg=2131230944;
        public static final int app_club_message_notice_item_bg=2131230945;
        public static final int app_common_dialog_cancel_btn_bg=2131230946;
        public static final int app_copy_btn_bg=2131230947;
        public static final int app_copy_btn_bg_blue=2131230948;
        public static final int app_create_family_input_name_bg=2131230949;
        public static final int app_dialog_checkbox_selector=2131230950;
        public static final int app_dialog_clear_cache_bg=2131230951;
        public static final int app_dialog_limited_time_offer_recharge_confirm_bg=2131230952;
        public static final int app_dialog_limited_time_offer_recharge_item_bg_selected=2131230953;
        public static final int app_dialog_limited_time_offer_recharge_item_bg_unselected=2131230954;
        public static final int app_dialog_user_guard_framge_bg=2131230955;
        public static final int app_dialog_wechat_certify_btn_bg=2131230956;
        public static final int app_dollar=2131230957;
        public static final int app_exchange_card_bag_bg=2131230958;
        public static final int app_exchange_card_bag_input_bg=2131230959;
        public static final int app_exchange_top_bg_a47efe_to_f49eef=2131230960;
        public static final int app_family_apply_list_item_agree_btn_bg=2131230961;
        public static final int app_family_detail_visitor_btn_bg=2131230962;
        public static final int app_family_home_empty_create_family_empty_btn_bg=2131230963;
        public static final int app_feedback_et_bg=2131230964;
        public static final int app_find_dot_normal=2131230965;
        public static final int app_find_dot_selected=2131230966;
        public static final int app_find_menu_gift_bg=2131230967;
        public static final int app_find_menu_gift_bg2=2131230968;
        public static final int app_find_menu_switch=2131230969;
        public static final int app_greet_setting_tab_selector_center=2131230970;
        public static final int app_greet_setting_tab_selector_left=2131230971;
        public static final int app_greet_setting_tab_selector_right=2131230972;
        public static final int app_height=2131230973;
        public static final int app_home_family_action_bar_create_btn_bg=2131230974;
        public static final int app_home_family_item_join_btn_bg=2131230975;
        public static final int app_home_family_item_join_btn_bg2=2131230976;
        public static final int app_home_friend_bg=2131230977;
        public static final int app_home_greet=2131230978;
        public static final int app_home_menu_rank=2131230979;
        public static final int app_home_menu_rank_top=2131230980;
        public static final int app_home_menu_rank_txt=2131230981;
        public static final int app_home_rank_bg_018af9_to_0485fd=2131230982;
        public static final int app_home_rank_list_bar_bg=2131230983;
        public static final int app_home_search_user_btn_bg=2131230984;
        public static final int app_home_selection_bottom_line=2131230985;
        public static final int app_home_user_banner_bg=2131230986;
        public static final int app_home_user_gift_item_bg=2131230987;
        /**
         * Frames _0 to _8 take consecutive values 2131230988 to 2131230996 in frame order, because
         * single-digit suffixes sort the same as numbers. Stepping through frames by adding an
         * index to the value of _0 depends on this. A frame named _9 would keep the order, but one
         * named _10 would sort between _1 and _2.
         */
        public static final int app_home_user_item_voice_swave_0=2131230988;
        public static final int app_home_user_item_voice_swave_1=2131230989;
        public static final int app_home_user_item_voice_swave_2=2131230990;
        public static final int app_home_user_item_voice_swave_3=2131230991;
        public static final int app_home_user_item_voice_swave_4=2131230992;
        public static final int app_home_user_item_voice_swave_5=2131230993;
        public static final int app_home_user_item_voice_swave_6=2131230994;
        public static final int app_home_user_item_voice_swave_7=2131230995;
        public static final int app_home_user_item_voice_swave_8=2131230996;
        public static final int app_home_user_list_heart_gif=2131230997;
        public static final int app_home_user_video_icon=2131230998;
        public static final int app_home_voice_open_anim=2131230999;
        public static final int app_ic_addr_icon=2131231000;
        public static final int app_ic_aixin_hongbao=2131231001;
        public static final int app_ic_aixin_hongbao_32=2131231002;
        /**
         * Values jump from 2131231002 to 2131231004 here. Similar jumps of two come before
         * app_ic_new_user, app_ic_no, app_ic_send_msg and app_ic_sys_img, so a count of constants
         * does not give the span of values.
         */
        public static final int app_ic_facos_btn_bg=2131231004;
        public static final int app_ic_gaoxing=2131231005;
        public static final int app_ic_gonggao=2131231006;
        public static final int app_ic_kefu=2131231007;
        public static final int app_ic_maikefeng=2131231008;
        /**
         * app_ic_maikefeng is 2131231008 and this is 2131231010, with no constant in between
         * holding 2131231009.
         */
        public static final int app_ic_new_user=2131231010;
        public static final int app_ic_no=2131231012;
        public static final int app_ic_ok=2131231013;
        /**
         * app_ic_ok is 2131231013 and this is 2131231015, so 2131231014 is not held by any
         * constant here.
         */
        public static final int app_ic_send_msg=2131231015;
        public static final int app_ic_share_save=2131231016;
        public static final int app_ic_sys_img=2131231018;
        public static final int app_ic_tianmi=2131231019;
        /**
         * From here to the end, values run without a break from 2131231020 to 2131231242: 223
         * constants for 223 values.
         */
        public static final int app_ic_to_cz_start=2131231020;
        public static final int app_ic_tongzhilingdang=2131231021;
        public static final int app_ic_xiangji=2131231022;
        public static final int app_ic_zhekou=2131231023;
        public static final int app_icon_exchange_liaobi_detail_btn_bg=2131231024;
        public static final int app_im_custom_message_video_bg=2131231025;
        public static final int app_im_custom_messge_text_bg=2131231026;
        public static final int app_img__audit_ing=2131231027;
        public static final int app_income_withdrawal_btn_bg=2131231028;
        public static final int app_item_message_interaction_txt_bg=2131231029;
        public static final int app_iv_bfu_select=2131231030;
        public static final int app_login_code_input_item_bg=2131231031;
        public static final int app_login_code_input_item_bg_already=2131231032;
        public static final int app_login_cursor_color=2131231033;
        public static final int app_login_dialog_verify_code_input=2131231034;
        public static final int app_login_phone_login_btn_bg=2131231035;
        public static final int app_login_set_nan_bg=2131231036;
        public static final int app_login_set_nv_bg=2131231037;
        public static final int app_login_sex_checked_bg=2131231038;
        public static final int app_login_sex_checked_nan_bg=2131231039;
        public static final int app_login_sex_checked_nan_icon=2131231040;
        public static final int app_login_sex_checked_nan_txt=2131231041;
        public static final int app_login_sex_checked_new_bg=2131231042;
        public static final int app_login_sex_checked_nv_icon=2131231043;
        public static final int app_login_sex_checked_txt=2131231044;
        public static final int app_lucky_dot_normal=2131231045;
        public static final int app_lucky_dot_selected=2131231046;
        public static final int app_main_tab_menu_room_chat=2131231047;
        public static final int app_main_tab_menu_text=2131231048;
        public static final int app_message_bg_88bcf3_to_77aee9=2131231049;
        public static final int app_message_item_female_user_task_red_packet_icon=2131231050;
        public static final int app_message_item_love_1=2131231051;
        public static final int app_message_love=2131231052;
        public static final int app_message_love_1=2131231053;
        public static final int app_message_love_2=2131231054;
        public static final int app_message_love_3=2131231055;
        public static final int app_message_love_4=2131231056;
        public static final int app_message_open=2131231057;
        public static final int app_message_open_1=2131231058;
        public static final int app_mine_bg=2131231059;
        public static final int app_mine_dress_top_bg=2131231060;
        public static final int app_mine_dress_up_item_selection=2131231061;
        public static final int app_mine_fragment_fan_and_attention_bg=2131231062;
        public static final int app_mine_fragment_fan_and_attention_bg_12=2131231063;
        public static final int app_mine_recharge_center_item_bg=2131231064;
        public static final int app_mine_recharge_center_item_bg2=2131231065;
        public static final int app_mine_recharge_center_item_btn_bg=2131231066;
        public static final int app_mine_task_red_gif=2131231067;
        public static final int app_mine_upload_progress_bg=2131231068;
        public static final int app_mine_upload_video_progress_bar=2131231069;
        public static final int app_mine_user_icon=2131231070;
        public static final int app_mine_visitor_user_num_oval_bg=2131231071;
        public static final int app_mine_voice_setting_checked=2131231072;
        public static final int app_my_level_progress_charm=2131231073;
        public static final int app_my_level_progress_wealth=2131231074;
        public static final int app_my_level_progressbar_charm_bar=2131231075;
        public static final int app_my_level_progressbar_wealth_bar=2131231076;
        public static final int app_my_party_view=2131231077;
        public static final int app_my_progress_color_blue=2131231078;
        public static final int app_my_progress_color_ce8ef6=2131231079;
        public static final int app_my_self_love=2131231080;
        public static final int app_my_vip_bg=2131231081;
        public static final int app_my_vip_goods_item_bg=2131231082;
        public static final int app_mywallet_exchange_dialog_input=2131231083;
        public static final int app_new_btn2_bg=2131231084;
        public static final int app_new_btn_bg=2131231085;
        public static final int app_new_btn_bg_gray=2131231086;
        public static final int app_new_input_frage_bg=2131231087;
        public static final int app_new_input_frage_bg2=2131231088;
        public static final int app_obtain_hammer_egg_animater=2131231089;
        public static final int app_obtain_hammer_egg_animater_1=2131231090;
        public static final int app_privacy_dialog_agree=2131231091;
        public static final int app_privacy_dialog_disagree=2131231092;
        public static final int app_progress_color_blue=2131231093;
        public static final int app_progress_color_ce8ef6=2131231094;
        public static final int app_radio_button_report_check=2131231095;
        public static final int app_radio_button_report_un_check=2131231096;
        public static final int app_rank_list_menu_selection_bg=2131231097;
        public static final int app_rank_list_ruer_context_bg=2131231098;
        public static final int app_rank_list_top_avatar_2=2131231099;
        public static final int app_rank_list_top_avatar_3=2131231100;
        public static final int app_rank_user_item_voice_anim=2131231101;
        /**
         * The four wave frames run from 2131231102 to 2131231105 in suffix order. Adding 0 to 3 to
         * the value of swave1 reaches them only while the suffixes stay single digits.
         */
        public static final int app_rank_user_item_voice_swave1=2131231102;
        public static final int app_rank_user_item_voice_swave2=2131231103;
        public static final int app_rank_user_item_voice_swave3=2131231104;
        public static final int app_rank_user_item_voice_swave4=2131231105;
        public static final int app_rankings_charm_selection_line=2131231106;
        public static final int app_rankings_charm_txt=2131231107;
        public static final int app_rankings_title_text_selector=2131231108;
        public static final int app_rankings_wealth_charm_bg=2131231109;
        public static final int app_rankings_wealth_selection_line=2131231110;
        public static final int app_rankings_wealth_txt=2131231111;
        public static final int app_red_dot=2131231112;
        public static final int app_report_et_bg=2131231113;
        public static final int app_room_anchor_seat_bg=2131231114;
        public static final int app_room_anchor_seat_txt=2131231115;
        public static final int app_room_box_gift_biamkung=2131231116;
        public static final int app_room_broadcaster_seat_bg=2131231117;
        public static final int app_room_broadcaster_seat_boss_bg=2131231118;
        public static final int app_room_btn_box_bg=2131231119;
        public static final int app_room_chat_txt_bg=2131231120;
        public static final int app_room_ff90f8_selection=2131231121;
        public static final int app_room_game_sing_mode_selection_bg=2131231122;
        public static final int app_room_game_sing_mode_selection_txt=2131231123;
        public static final int app_room_gift_exchange_seekbar=2131231124;
        public static final int app_room_gift_exchange_seekbar_btn=2131231125;
        public static final int app_room_gift_exchange_seekbar_icon=2131231126;
        public static final int app_room_gift_link_onclick_bg=2131231127;
        public static final int app_room_gift_seat_selection=2131231128;
        public static final int app_room_guess_bg=2131231129;
        public static final int app_room_host_seat_bg=2131231130;
        public static final int app_room_menu_express=2131231131;
        public static final int app_room_menu_gift_bg=2131231132;
        public static final int app_room_menu_gift_seat_bg=2131231133;
        public static final int app_room_menu_gift_seat_txt=2131231134;
        public static final int app_room_menu_hammer_color=2131231135;
        public static final int app_room_menu_rank=2131231136;
        public static final int app_room_menu_rank_txt=2131231137;
        public static final int app_room_menu_speak=2131231138;
        public static final int app_room_menu_speaker=2131231139;
        public static final int app_room_menu_voice=2131231140;
        public static final int app_room_music_open_selection=2131231141;
        public static final int app_room_music_seekbar=2131231142;
        public static final int app_room_music_seekbar_icon=2131231143;
        public static final int app_room_sing_next_anim=2131231144;
        public static final int app_room_text_color_selection=2131231145;
        public static final int app_room_text_music_selection=2131231146;
        public static final int app_room_time_selection=2131231147;
        public static final int app_room_tips_voice_selection=2131231148;
        public static final int app_round_corner_aa73fc=2131231149;
        public static final int app_selector_radio_check=2131231150;
        public static final int app_send_gift_choose_spec=2131231151;
        public static final int app_send_gift_dialog_recharge_btn_bg=2131231152;
        public static final int app_send_gift_dialog_user_selection_bg=2131231153;
        public static final int app_send_gift_num_input_dialog_et_bg=2131231154;
        public static final int app_send_gift_send=2131231155;
        public static final int app_setting_bg=2131231156;
        public static final int app_setting_btn_bg=2131231157;
        public static final int app_share_popup_bg=2131231158;
        public static final int app_solid_145ab6ff_corners_15dp=2131231159;
        public static final int app_solid_1a000000_corners_25dp=2131231160;
        public static final int app_solid_1a020202_corners_25dp=2131231161;
        public static final int app_solid_1a242a38_corners_3dp=2131231162;
        public static final int app_solid_1a5ab0f3_corners_14dp=2131231163;
        public static final int app_solid_1aa98bff_corners_14dp=2131231164;
        public static final int app_solid_1affa200_corners_17dp=2131231165;
        public static final int app_solid_1affffff_corners_10dp=2131231166;
        public static final int app_solid_1affffff_corners_12dp=2131231167;
        public static final int app_solid_1affffff_corners_14dp_left=2131231168;
        public static final int app_solid_1affffff_corners_14dp_right=2131231169;
        public static final int app_solid_1affffff_corners_17dp=2131231170;
        public static final int app_solid_1affffff_corners_25dp=2131231171;
        public static final int app_solid_1affffff_corners_2_10dp=2131231172;
        public static final int app_solid_33ffffff_corners=2131231173;
        public static final int app_solid_33ffffff_corners_25dp=2131231174;
        public static final int app_solid_33ffffff_corners_7dp=2131231175;
        public static final int app_solid_3d181716_corners_3dp=2131231176;
        public static final int app_solid_4a860020_corners_11dp=2131231177;
        public static final int app_solid_4a860020_corners_5dp=2131231178;
        public static final int app_solid_4a860020_corners_stroke_5dp=2131231179;
        public static final int app_solid_4d000000_corners_11dp=2131231180;
        public static final int app_solid_4d000000_corners_9dp=2131231181;
        public static final int app_solid_4dffffff_corners_16dp=2131231182;
        public static final int app_solid_5eb1b1b1_corners_22dp=2131231183;
        public static final int app_solid_66ffffff_corners_7dp=2131231184;
        public static final int app_solid_80000000_corners_19dp=2131231185;
        public static final int app_solid_80000000_corners_7dp=2131231186;
        public static final int app_solid_80000000_stroke_ffea00ff_corners_5dp=2131231187;
        public static final int app_solid_99000000_corners_0dp=2131231188;
        public static final int app_solid_99000000_corners_15dp=2131231189;
        public static final int app_solid_99000000_corners_7dp=2131231190;
        public static final int app_solid_99000000_corners__left_14dp=2131231191;
        public static final int app_solid_99060606_stroke_ffffc1c1_corners_10dp=2131231192;
        public static final int app_solid_999a9a9a_corners_5dp=2131231193;
        public static final int app_solid_b2000000_corners_top_10dp=2131231194;
        public static final int app_solid_b3000000_corners_5dp=2131231195;
        public static final int app_solid_cc000000_corners_10dp=2131231196;
        public static final int app_solid_corners_dashan_16dp=2131231197;
        public static final int app_solid_e6000000_corners_10dp=2131231198;
        public static final int app_solid_e625232e_corners_top_10dp=2131231199;
        public static final int app_solid_f2ffffff_corners_top_10dp=2131231200;
        public static final int app_solid_faf99fc_corners_4dp=2131231201;
        public static final int app_solid_ff000000_corners_7dp=2131231202;
        public static final int app_solid_ff07ffec_corners_17dp=2131231203;
        public static final int app_solid_ff07ffec_corners_8dp=2131231204;
        public static final int app_solid_ff14ab38_corners_10dp=2131231205;
        public static final int app_solid_ff343434_corners_6dp=2131231206;
        public static final int app_solid_ff3dd9c9_corners_10dp=2131231207;
        public static final int app_solid_ff3e9cff_corners_15dp=2131231208;
        public static final int app_solid_ff3e9cff_corners_22dp=2131231209;
        public static final int app_solid_ff3e9cff_corners_25dp=2131231210;
        public static final int app_solid_ff3e9cff_corners_7dp=2131231211;
        public static final int app_solid_ff419afa_corners_15dp=2131231212;
        public static final int app_solid_ff419afc_corners_15dp=2131231213;
        public static final int app_solid_ff419afc_corners_3dp=2131231214;
        public static final int app_solid_ff57beff_corners_15dp=2131231215;
        public static final int app_solid_ff57beff_corners_bot_7dp=2131231216;
        public static final int app_solid_ff5ab0f3_corners_15dp=2131231217;
        public static final int app_solid_ff5b40ff_rectangle_corners_15dp=2131231218;
        public static final int app_solid_ff88bcf3_corners_13dp=2131231219;
        public static final int app_solid_ff88bcf3_corners_15dp=2131231220;
        public static final int app_solid_ff88bcf3_corners_bottom_13dp=2131231221;
        public static final int app_solid_ff919eb2_corners_10dp=2131231222;
        public static final int app_solid_ffb1b7c8_corners_25dp=2131231223;
        public static final int app_solid_ffb997ff_corners_17dp=2131231224;
        public static final int app_solid_ffbc9cff_corners_top_10dp=2131231225;
        public static final int app_solid_ffc21ce1_corners_23dp=2131231226;
        public static final int app_solid_ffce8ef6_corners_15dp=2131231227;
        public static final int app_solid_ffce8ef6_corners_22dp=2131231228;
        public static final int app_solid_ffcee5ff_corners_7dp=2131231229;
        public static final int app_solid_ffd5aa87_corners_23dp=2131231230;
        public static final int app_solid_ffd6d6d6_corners_25dp=2131231231;
        public static final int app_solid_ffdadfea_corners_22dp=2131231232;
        public static final int app_solid_ffdadfea_corners_7dp=2131231233;
        public static final int app_solid_ffdddddd_corners_15dp=2131231234;
        public static final int app_solid_ffdedede_corners_11dp=2131231235;
        public static final int app_solid_ffdf8eff_corners_3dp=2131231236;
        public static final int app_solid_ffe19c2f_corners_7dp=2131231237;
        public static final int app_solid_ffe50606_corners_25dp=2131231238;
        public static final int app_solid_ffe53ce7_corners_11dp=2131231239;
        public static final int app_solid_ffe53ce7_corners_15dp=2131231240;
        public static final int app_solid_ffe53ce7_corners_20dp=2131231241;
        /**
         * This is the highest value in the class. Across the whole run, 2131231242 minus
         * 2131230894 gives 348, a span of 349 values. There are 344 constants, and the five
         * skipped values are the jumps noted above.
         */
        public static final int app_solid_ffe5eef7_corners_10dp=2131231242;
    }
}
