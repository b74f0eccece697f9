package ai.whisper.love;

/*
 * Resource identifier constants: drawables and a small set of view identifiers.
 */
public final class ResourceIds {

    /**
     * Holds the drawable identifiers. Every field is a compile-time constant, so the Java compiler
     * copies each value into any class that reads it. If a value here changes, classes compiled
     * earlier keep the old number until they are recompiled too.
     */
    public static final class Drawable2 {
        /**
         * Values rise strictly in declaration order, from 2131231243 here to 2131231972 on the
         * last field. A new entry placed out of order still compiles, but the pattern stops being
         * a quick check for mistyped numbers.
         */
        public static final int app_solid_ffe6e2fd_corners_3dp = 2131231243;
        public static final int app_solid_ffe7f2fd_corners_25dp = 2131231244;
        public static final int app_solid_ffe8f3ff_stroke_ff3e9cff_corners_22dp = 2131231245;
        public static final int app_solid_ffea4a89_corners_8dp = 2131231246;
        public static final int app_solid_ffeaefff_corners_7dp = 2131231247;
        public static final int app_solid_ffeeeeee_corners_14dp = 2131231248;
        public static final int app_solid_ffeeeeee_corners_25dp = 2131231249;
        public static final int app_solid_ffef6643_corners_25dp = 2131231250;
        public static final int app_solid_ffef6643_corners_50dp = 2131231251;
        public static final int app_solid_ffefefef_corners_1dp = 2131231252;
        public static final int app_solid_ffefefef_corners_7dp = 2131231253;
        public static final int app_solid_fff0934a_corners_25dp = 2131231254;
        public static final int app_solid_fff1dcc8_corners_25dp = 2131231255;
        public static final int app_solid_fff2f2ff_stroke_ffe2e2ff_corners_14 = 2131231256;
        public static final int app_solid_fff3f4f7_corners_30dp = 2131231257;
        public static final int app_solid_fff3f8fc_corners_15dp = 2131231258;
        public static final int app_solid_fff3f8fc_corners_top_10dp = 2131231259;
        public static final int app_solid_fff3f8fc_corners_top_7dp = 2131231260;
        public static final int app_solid_fff3ff_corners_20dp = 2131231261;
        public static final int app_solid_fff4bb4a_corners_7dp = 2131231262;
        public static final int app_solid_fff4bb4a_corners_top_7dp = 2131231263;
        public static final int app_solid_fff4f4f4_corners_25dp = 2131231264;
        public static final int app_solid_fff5f5f5_corners_10dp = 2131231265;
        public static final int app_solid_fff5f5f5_corners_15dp = 2131231266;
        public static final int app_solid_fff5f5f5_corners_22dp = 2131231267;
        public static final int app_solid_fff5f5f5_corners_left_5dp = 2131231268;
        public static final int app_solid_fff5f5f5_corners_right_5dp = 2131231269;
        public static final int app_solid_fff6523b_corners_3dp = 2131231270;
        public static final int app_solid_fff69c1c_corners_8dp = 2131231271;
        public static final int app_solid_fff7f7fa_stroke_corners_14dp = 2131231272;
        public static final int app_solid_fff8037_corners_top_7dp = 2131231273;
        public static final int app_solid_fff8e8d8_corners_13dp = 2131231274;
        public static final int app_solid_fff8e8d8_stroke_ffae8253_corners_13 = 2131231275;
        public static final int app_solid_fff9f9f9_corners_4dp = 2131231276;
        public static final int app_solid_fffae5ec_corners_top_10dp = 2131231277;
        public static final int app_solid_fffb4f4f_corners_10dp = 2131231278;
        public static final int app_solid_fffb4f4f_corners_7dp = 2131231279;
        public static final int app_solid_fffbf5e2_corners_3dp = 2131231280;
        public static final int app_solid_fffcf1ff_corners_8dp = 2131231281;
        public static final int app_solid_fffdfdfd_corners_11dp = 2131231282;
        public static final int app_solid_fffe6868_corners_2_5dp = 2131231283;
        public static final int app_solid_fffe6868_corners_50dp = 2131231284;
        public static final int app_solid_fffe909a_corners_12dp = 2131231285;
        public static final int app_solid_fffe909a_corners_15dp = 2131231286;
        public static final int app_solid_ffff3030_corners_3dp = 2131231287;
        public static final int app_solid_ffff42c3_corners_9dp = 2131231288;
        public static final int app_solid_ffff5b8c_corners_15dp = 2131231289;
        public static final int app_solid_ffff8ff7_corners_17dp = 2131231290;
        public static final int app_solid_ffff90f8_corners_13dp = 2131231291;
        public static final int app_solid_ffff90f8_corners_14dp = 2131231292;
        public static final int app_solid_ffff90f8_corners_19dp = 2131231293;
        public static final int app_solid_ffff90f8_corners_23dp = 2131231294;
        public static final int app_solid_ffff9600_corners_8dp = 2131231295;
        public static final int app_solid_ffffa200_corners_16dp = 2131231296;
        public static final int app_solid_ffffa200_corners_6dp = 2131231297;
        public static final int app_solid_ffffaa15_corners_3dp = 2131231298;
        public static final int app_solid_ffffbcff_corners_4dp = 2131231299;
        public static final int app_solid_ffffc4d5_corners_15dp = 2131231300;
        public static final int app_solid_ffffd633_corners_22dp = 2131231301;
        public static final int app_solid_ffffe9eb_corners_25dp = 2131231302;
        public static final int app_solid_ffffeafe_corners_7dp = 2131231303;
        public static final int app_solid_fffff1f4_corners_22dp = 2131231304;
        public static final int app_solid_fffff4f9_corners_15dp = 2131231305;
        public static final int app_solid_ffffff_corners_12dp = 2131231306;
        /**
         * This field and the next have distinct values, 2131231307 and 2131231308. They are
         * separate identifiers, not aliases, even though one name is a prefix of the other, so
         * using one in place of the other gives a different resource.
         */
        public static final int app_solid_ffffff_corners_12dp_with_1_st = 2131231307;
        public static final int app_solid_ffffff_corners_12dp_with_1_stroke = 2131231308;
        public static final int app_solid_ffffffff_corners_10dp = 2131231309;
        public static final int app_solid_ffffffff_corners_13dp = 2131231310;
        public static final int app_solid_ffffffff_corners_16dp = 2131231311;
        public static final int app_solid_ffffffff_corners_1_22dp = 2131231312;
        public static final int app_solid_ffffffff_corners_1dp = 2131231313;
        public static final int app_solid_ffffffff_corners_20dp = 2131231314;
        public static final int app_solid_ffffffff_corners_20dp_top = 2131231315;
        public static final int app_solid_ffffffff_corners_22dp = 2131231316;
        public static final int app_solid_ffffffff_corners_32dp = 2131231317;
        public static final int app_solid_ffffffff_corners_3dp = 2131231318;
        public static final int app_solid_ffffffff_corners_5dp = 2131231319;
        public static final int app_solid_ffffffff_corners_6dp = 2131231320;
        public static final int app_solid_ffffffff_corners_8dp = 2131231321;
        public static final int app_solid_ffffffff_corners_top_20dp = 2131231322;
        public static final int app_solid_ffffffff_corners_top_27dp = 2131231323;
        public static final int app_solid_ffffffff_corners_top_5dp = 2131231324;
        public static final int app_solid_item_backgrang_16dp = 2131231325;
        public static final int app_solid_offline_bg_corners_20dp = 2131231326;
        public static final int app_solid_online_bg_corners_20dp = 2131231327;
        public static final int app_solid_online_corners_17dp = 2131231328;
        public static final int app_solid_online_corners_black_17dp = 2131231329;
        public static final int app_solid_online_select_bg_corners_20dp = 2131231330;
        public static final int app_solid_red_50dp = 2131231331;
        public static final int app_solid_transparent_corners_16dp = 2131231332;
        public static final int app_solid_wurao_select_bg_corners_20dp = 2131231333;
        /**
         * The names in this run look alike, but they hold three separate values, 2131231334 to
         * 2131231336. Substituting one for another is not a no-op.
         */
        public static final int app_splash_experience_btn_bg2 = 2131231334;
        public static final int app_splash_experience_btn_bg2_grey = 2131231335;
        public static final int app_splash_experience_btn_bg_grey = 2131231336;
        public static final int app_square_title_selection_bottom = 2131231337;
        public static final int app_square_title_selection_bottom_line = 2131231338;
        public static final int app_status_bg = 2131231339;
        public static final int app_stroke_33242a38_corners_25dp = 2131231340;
        public static final int app_stroke_8007ffec_corners_10dp = 2131231341;
        public static final int app_stroke_80f5f5f5_corners_10dp = 2131231342;
        public static final int app_stroke_80ffffff_corners_9dp = 2131231343;
        public static final int app_stroke_99333333_corners_8dp = 2131231344;
        public static final int app_stroke_bg_ea4290_to_ef9448_17 = 2131231345;
        public static final int app_stroke_cccccc_corners_10dp = 2131231346;
        public static final int app_stroke_coner_fff600ff_corners_5dp = 2131231347;
        public static final int app_stroke_f1eff2_corners_10dp = 2131231348;
        public static final int app_stroke_fen_corners_20dp = 2131231349;
        public static final int app_stroke_ff000000_corners_25dp = 2131231350;
        public static final int app_stroke_ff07ffec_corners_17dp = 2131231351;
        public static final int app_stroke_ff242424_corners_5dp = 2131231352;
        public static final int app_stroke_ff242a38_corners_25dp = 2131231353;
        public static final int app_stroke_ff3e9cff_corners_15dp = 2131231354;
        public static final int app_stroke_ff3e9cff_corners_25dp = 2131231355;
        public static final int app_stroke_ff3e9cff_corners_3dp = 2131231356;
        public static final int app_stroke_ff3e9cff_corners_wid_2_25dp = 2131231357;
        public static final int app_stroke_ff57beff_corners_7dp = 2131231358;
        public static final int app_stroke_ff5c1ba5_corners_10dp = 2131231359;
        public static final int app_stroke_ff6d41ea_corners_5dp = 2131231360;
        public static final int app_stroke_ff777b7e_corners_3dp = 2131231361;
        public static final int app_stroke_ff88bcf3_corners_30dp = 2131231362;
        public static final int app_stroke_ff88bcf3_corners_35dp = 2131231363;
        public static final int app_stroke_ff894deb_corners_40dp = 2131231364;
        public static final int app_stroke_ff95aea1_corners_35dp = 2131231365;
        public static final int app_stroke_ffb1b7c8_corners_25dp = 2131231366;
        public static final int app_stroke_ffb1b7c8_corners_3dp = 2131231367;
        public static final int app_stroke_ffb29b93_corners_35dp = 2131231368;
        public static final int app_stroke_ffb8df_corners_8dp = 2131231369;
        public static final int app_stroke_ffc4c4c4_corners_20dp = 2131231370;
        public static final int app_stroke_ffcccccc_corners_11dp = 2131231371;
        public static final int app_stroke_ffcccccc_corners_12dp = 2131231372;
        public static final int app_stroke_ffcccccc_corners_20dp = 2131231373;
        public static final int app_stroke_ffcccccc_corners_5dp = 2131231374;
        public static final int app_stroke_ffce8ef6_corners_15dp = 2131231375;
        public static final int app_stroke_ffdddddd_corners_8dp = 2131231376;
        public static final int app_stroke_ffdfe1e2_corners_7dp = 2131231377;
        public static final int app_stroke_ffe53ce7_corners_11dp = 2131231378;
        public static final int app_stroke_ffe7f7_corners_10dp = 2131231379;
        public static final int app_stroke_ffea488b_corners_17dp = 2131231380;
        public static final int app_stroke_ffeaef00_corners_35dp = 2131231381;
        public static final int app_stroke_ffee6b6e_corners_25dp = 2131231382;
        public static final int app_stroke_ffeeeeee_corners_22dp = 2131231383;
        public static final int app_stroke_fff5f5f5_corners_5dp = 2131231384;
        public static final int app_stroke_fffdc5ff_corners_5dp = 2131231385;
        public static final int app_stroke_fffe909a_corners_30dp = 2131231386;
        public static final int app_stroke_fffe909a_corners_35dp = 2131231387;
        public static final int app_stroke_ffff00a7_corners_5dp = 2131231388;
        public static final int app_stroke_ffff3030_corners_12dp = 2131231389;
        public static final int app_stroke_ffff37c9_corners_5dp = 2131231390;
        public static final int app_stroke_ffff6fec_corners_17dp = 2131231391;
        public static final int app_stroke_ffff8696_corners_3dp = 2131231392;
        public static final int app_stroke_ffff90f8_corners_11dp = 2131231393;
        public static final int app_stroke_ffff90f8_corners_22dp = 2131231394;
        public static final int app_stroke_ffffb01f_corners_10dp = 2131231395;
        public static final int app_stroke_ffffb80e_corners_5dp = 2131231396;
        public static final int app_stroke_ffffffff_corners_4dp = 2131231397;
        public static final int app_stroke_home_kanzhibo = 2131231398;
        public static final int app_stroke_white_corners_40dp = 2131231399;
        public static final int app_stroke_white_corners_7dp = 2131231400;
        public static final int app_task_center_gif = 2131231401;
        public static final int app_text_color_select = 2131231402;
        public static final int app_trank_first_bc = 2131231403;
        public static final int app_upgrade_dialog_bottom_bg = 2131231404;
        public static final int app_user_album_edit_bg = 2131231405;
        public static final int app_user_avatar_frame_nan = 2131231406;
        public static final int app_user_avatar_frame_nv = 2131231407;
        public static final int app_user_avatar_white_circle = 2131231408;
        public static final int app_user_edit_voice_seekbar = 2131231409;
        public static final int app_user_first_quick_word_bg = 2131231410;
        public static final int app_user_home_back_bg = 2131231411;
        public static final int app_user_home_banner_indicator_bg = 2131231412;
        public static final int app_user_home_fcous_bg_false = 2131231413;
        public static final int app_user_home_focus_bg = 2131231414;
        public static final int app_user_home_focus_icon = 2131231415;
        /**
         * This is a different identifier from user_home_focus_txt further down (2131231416 against
         * 2131231967). The names share a suffix but the values are unrelated.
         */
        public static final int app_user_home_focus_txt = 2131231416;
        /**
         * The run skips 2131231417 between the previous field and this one. No field here holds
         * the skipped value, so a lookup by that number finds no name in this class.
         */
        public static final int app_user_home_lin_bg = 2131231418;
        public static final int app_user_home_location_bg = 2131231419;
        public static final int app_user_home_room_icon = 2131231420;
        public static final int app_user_home_send_gift_bg = 2131231421;
        public static final int app_user_home_sex_bg = 2131231422;
        public static final int app_user_home_sex_bg_new = 2131231423;
        public static final int app_user_home_sex_nan_bg = 2131231424;
        public static final int app_user_home_sign_bg = 2131231425;
        public static final int app_user_home_sign_bg2 = 2131231426;
        public static final int app_user_home_sign_bg3 = 2131231427;
        public static final int app_user_home_sign_bg4 = 2131231428;
        public static final int app_user_home_text_selector = 2131231429;
        public static final int app_user_home_user_voice_bg = 2131231430;
        public static final int app_user_home_user_voice_bg_new = 2131231431;
        public static final int app_user_home_voice_identify_stop_wave1 = 2131231432;
        public static final int app_user_home_voice_identify_stop_wave2 = 2131231433;
        public static final int app_user_home_voice_identify_stop_wave3 = 2131231434;
        public static final int app_user_home_voice_player_animater = 2131231435;
        public static final int app_user_image_preview_photo_likes_bg = 2131231436;
        public static final int app_user_intimatel_dialog_atavar_bg = 2131231437;
        public static final int app_user_medal_wall_dialog_bg = 2131231438;
        public static final int app_user_medal_wall_dialog_bottom_bg = 2131231439;
        public static final int app_user_medal_wall_item_bg = 2131231440;
        public static final int app_user_mine_avatar_frage = 2131231441;
        public static final int app_user_mine_cancellation_checkle = 2131231442;
        public static final int app_user_mine_edit_user_sign_bg = 2131231443;
        public static final int app_user_sex_selection_bg = 2131231444;
        public static final int app_user_sex_selection_icon = 2131231445;
        public static final int app_user_sex_selection_txt = 2131231446;
        public static final int app_user_share_table_bg_selection = 2131231447;
        public static final int app_user_voice_identify_top_bg = 2131231448;
        public static final int app_vector = 2131231449;
        public static final int app_vidow_speed = 2131231450;
        public static final int app_vip_goods_tag_bg = 2131231451;
        public static final int app_voice_animation = 2131231452;
        public static final int app_voice_bg = 2131231453;
        public static final int app_voice_dynamic_open_anim = 2131231454;
        public static final int app_voice_dynamic_open_anim1 = 2131231455;
        public static final int app_voice_dynamic_open_anim2 = 2131231456;
        public static final int app_voice_dynamic_open_anim3 = 2131231457;
        public static final int app_voice_dynamic_open_anim4 = 2131231458;
        public static final int app_voice_dynamic_open_anim5 = 2131231459;
        public static final int app_voice_dynamic_open_anim6 = 2131231460;
        public static final int app_voice_dynamic_open_anim7 = 2131231461;
        public static final int app_voice_dynamic_open_anim8 = 2131231462;
        public static final int app_voice_open_purple_anim = 2131231463;
        public static final int app_voice_open_purple_anim1 = 2131231464;
        public static final int app_voice_open_purple_anim2 = 2131231465;
        public static final int app_voice_open_purple_anim3 = 2131231466;
        public static final int app_voice_open_purple_anim4 = 2131231467;
        public static final int app_voice_open_purple_anim5 = 2131231468;
        public static final int app_voice_open_purple_anim6 = 2131231469;
        public static final int app_voice_open_purple_anim7 = 2131231470;
        public static final int app_voice_open_purple_anim8 = 2131231471;
        public static final int app_weight = 2131231472;
        public static final int app_wurao_dot = 2131231473;
        public static final int app_zhiye = 2131231474;
        /**
         * Another gap: 2131231475 lies between app_zhiye and this field and has no name here. The
         * jumps get larger from this point on, with steps of 15, 5 and more, so the spacing of
         * values is not a guide to which names should exist.
         */
        public static final int auth_submit_button = 2131231476;
        public static final int bg_jx_f7dcb3 = 2131231491;
        public static final int bg_vip_cot = 2131231496;
        public static final int bg_vip_item = 2131231497;
        public static final int bg_vip_item_select = 2131231498;
        public static final int biaoqing = 2131231500;
        public static final int btn_bg_select = 2131231507;
        public static final int btn_chongxin = 2131231512;
        public static final int btn_queding = 2131231513;
        public static final int button_gradient = 2131231518;
        public static final int call_yuyin_105 = 2131231519;
        public static final int confirm_button_gradient = 2131231528;
        public static final int d_jieting = 2131231530;
        public static final int d_weijie = 2131231531;
        public static final int date_selector_background = 2131231532;
        public static final int discount_tag_background = 2131231543;
        public static final int douyin = 2131231544;
        public static final int edittext_auth_background = 2131231546;
        public static final int edittext_background = 2131231547;
        public static final int history_button_background = 2131231556;
        public static final int home_shape_discover_tab_all_right_angle_bg = 2131231557;
        public static final int home_shape_discover_tab_top_radius_bg = 2131231558;
        public static final int huifang = 2131231559;
        public static final int ic_about_us = 2131231560;
        public static final int ic_account_setting = 2131231561;
        public static final int ic_auth_phone = 2131231564;
        public static final int ic_beibao = 2131231567;
        public static final int ic_bofang = 2131231568;
        public static final int ic_guanfang = 2131231579;
        public static final int ic_heimingdan = 2131231580;
        public static final int ic_history = 2131231581;
        public static final int ic_home_online = 2131231582;
        public static final int ic_huancun = 2131231583;
        public static final int ic_huiyuanzhongxin = 2131231584;
        public static final int ic_id = 2131231585;
        public static final int ic_meiyan = 2131231599;
        public static final int ic_msg_zhexian = 2131231604;
        public static final int ic_now = 2131231609;
        public static final int ic_play_v = 2131231611;
        public static final int ic_quanyi = 2131231612;
        public static final int ic_safe = 2131231613;
        public static final int ic_set_wechat = 2131231617;
        public static final int ic_shoucang = 2131231618;
        public static final int ic_shouye_renwu = 2131231619;
        public static final int ic_sousuo = 2131231620;
        public static final int ic_task = 2131231621;
        public static final int ic_tianmi = 2131231622;
        public static final int ic_title_safe = 2131231623;
        public static final int ic_tongzhi = 2131231624;
        public static final int ic_upload_add = 2131231625;
        public static final int ic_upload_img = 2131231626;
        public static final int ic_vip_card = 2131231628;
        public static final int ic_wechat_white = 2131231640;
        public static final int ic_weichengnian = 2131231641;
        public static final int ic_wode_dashan = 2131231642;
        public static final int ic_wode_fangke = 2131231643;
        public static final int ic_wode_fenxiang = 2131231644;
        public static final int ic_wode_renzheng = 2131231645;
        public static final int ic_wode_shezhi = 2131231646;
        public static final int ic_wode_tuichu = 2131231647;
        public static final int ic_zhangdan = 2131231650;
        public static final int id_card_upload_background = 2131231653;
        public static final int image_upload_background = 2131231654;
        public static final int invite_action_button_orange = 2131231660;
        public static final int invite_action_button_purple = 2131231661;
        public static final int invite_main_button = 2131231662;
        public static final int item_app_dynamic_list_voice_layout = 2131231663;
        public static final int juxing_fen_corners_20dp = 2131231664;
        public static final int mima_buxianshi = 2131231699;
        public static final int mima_xianshi = 2131231700;
        public static final int mine_account_bg = 2131231701;
        public static final int pengyouquan = 2131231767;
        public static final int qq = 2131231854;
        public static final int random_name_button = 2131231855;
        public static final int recharge_confirm_button = 2131231860;
        public static final int recharge_content_background = 2131231861;
        public static final int recharge_item_background = 2131231862;
        public static final int recharge_price_button = 2131231863;
        public static final int rectangle_border_gray_5dp = 2131231865;
        public static final int seting_item_bg = 2131231871;
        public static final int sex_selector_background = 2131231872;
        public static final int sex_tab_selector = 2131231873;
        public static final int shape_circle_blue_2_icon = 2131231875;
        public static final int shape_circle_red_2_icon = 2131231876;
        public static final int shape_round_edge_50e2e2e2_30dp_bg = 2131231878;
        public static final int shape_round_edge_auth_bg = 2131231879;
        public static final int shape_round_edge_black_30dp_bg = 2131231880;
        public static final int shape_round_edge_e2e2e2_30dp_bg = 2131231881;
        public static final int shape_round_edge_white_10dp_bg = 2131231882;
        public static final int shape_round_home_top_table1 = 2131231883;
        public static final int shape_round_home_top_table2 = 2131231884;
        public static final int shape_round_home_top_table3 = 2131231885;
        public static final int tab_background = 2131231902;
        public static final int tab_selector = 2131231903;
        public static final int tingzhibofang = 2131231913;
        public static final int tingzhiluzhi = 2131231914;
        /**
         * Although its name resembles app_user_home_focus_txt, this value is its own. The two must
         * not be merged into one constant, or any code that tells them apart would break.
         */
        public static final int user_home_focus_txt = 2131231967;
        /**
         * This is the largest drawable value, 2131231972. Every ViewIds value is larger still, so
         * the two groups do not overlap.
         */
        public static final int video_call_105 = 2131231972;
    }

    /**
     * Holds the view identifiers. Like the drawable constants, they are inlined into callers at
     * compile time, so a changed value only reaches code that is recompiled.
     */
    public static final class ViewIds {
        /**
         * Values rise in declaration order but skip numbers: 2131296391 and 2131296392 come before
         * acv_notice, and 2131296394 to 2131296396 come before addr. Those skipped values have no
         * name in this class.
         */
        public static final int actionbar = 2131296390;
        public static final int acv_notice = 2131296393;
        public static final int addr = 2131296397;
        /**
         * From here the values run without gaps, 2131296404 to 2131296406. The last two fields
         * differ only by a trailing digit, yet they hold separate values.
         */
        public static final int app_framelayout = 2131296404;
        public static final int app_imageview = 2131296405;
        public static final int app_imageview2 = 2131296406;
    }
}
