package ai.whisper.love;

/**
 * Holder for int constants, reached only through the two nested classes; the outer class declares
 * no fields of its own. Every field below is public static final with a literal initializer, which
 * makes it a compile-time constant. javac copies the value into every class that reads it, so a
 * changed value takes effect in a caller only after that caller is recompiled too.
 */
public final class ResourceIds {
  /**
   * Values here rise strictly from top to bottom, from 2131492909 to 2131493611, but not in steps
   * of one. That is 307 values wide, yet this class holds far fewer fields. Code must not derive
   * one of these ids from another by adding an offset; read the named field instead.
   */
  public static final class Layout2 {
    /**
     * Because each field is a compile-time constant, it can serve as a case label in a switch over
     * an int. Two fields with equal values in one switch would fail to compile, and no two fields
     * in this class share a value.
     */
    public static final int act_app = 2131492909;

    public static final int act_auth = 2131492910;

    public static final int act_auth_backup = 2131492911;

    public static final int act_auth_real = 2131492912;

    public static final int act_auth_real_shoudong = 2131492913;

    public static final int act_auth_real_shoudong_backup = 2131492914;

    public static final int act_beibaoliebiao = 2131492915;

    public static final int act_bind_phone = 2131492916;

    public static final int act_cb_mingxil = 2131492917;

    public static final int act_dashan_setting = 2131492918;

    public static final int act_dashan_setting_txt = 2131492919;

    public static final int act_dongtai_fabu = 2131492920;

    public static final int act_fangke_list = 2131492921;

    public static final int act_fm_search = 2131492922;

    public static final int act_heimingdan = 2131492923;

    public static final int act_jubao = 2131492924;

    public static final int act_level = 2131492925;

    public static final int act_login = 2131492926;

    public static final int act_recharge = 2131492927;

    public static final int act_reset_pw = 2131492928;

    public static final int act_setting = 2131492929;

    public static final int act_setting_account = 2131492930;

    public static final int act_shouhu = 2131492931;

    public static final int act_user_home = 2131492932;

    public static final int act_user_home_bak = 2131492933;

    public static final int act_vip = 2131492934;

    public static final int act_vip_backup = 2131492935;

    public static final int act_wangjimima = 2131492936;

    public static final int act_weigui = 2131492937;

    public static final int act_weixinshezhi = 2131492938;

    public static final int activity_about_us = 2131492939;

    public static final int activity_apply_list = 2131492940;

    public static final int activity_bag_detail = 2131492941;

    /**
     * First break in the sequence: 2131492951 - 2131492941 = 10, so the nine values between
     * activity_bag_detail and activity_setting_option belong to no field of this class. Code that
     * steps through the ids one at a time would land on values that have no name here.
     */
    public static final int activity_setting_option = 2131492951;

    public static final int activity_shape_invite = 2131492952;

    public static final int activity_shape_invite2 = 2131492953;

    /**
     * Jumps by 3 from activity_shape_invite2 (2131492953 to 2131492956), then by 3 again to
     * app_activity_bindcode (2131492959). From that point the values run in steps of one through
     * app_widget_room_gift_show.
     */
    public static final int activity_test = 2131492956;

    public static final int app_activity_bindcode = 2131492959;

    public static final int app_activity_cancellation = 2131492960;

    public static final int app_activity_coin_exchange = 2131492961;

    public static final int app_activity_common_share_friends = 2131492962;

    public static final int app_activity_custom_image_preview_photo = 2131492963;

    public static final int app_activity_dynamic_detail = 2131492964;

    public static final int app_activity_dynamic_record_voice = 2131492965;

    public static final int app_activity_edit_information = 2131492966;

    public static final int app_activity_fans_follow = 2131492967;

    public static final int app_activity_feedback = 2131492968;

    public static final int app_activity_find_party_modify = 2131492969;

    public static final int app_activity_greet_converstaions = 2131492970;

    public static final int app_activity_home_famify = 2131492971;

    public static final int app_activity_item_course_card = 2131492972;

    public static final int app_activity_knapsack_gift_exchange = 2131492973;

    public static final int app_activity_liao_coin_exchange_detail = 2131492974;

    public static final int app_activity_login_set_sex = 2131492975;

    public static final int app_activity_match_record = 2131492976;

    public static final int app_activity_message_help = 2131492977;

    public static final int app_activity_message_interaction = 2131492978;

    public static final int app_activity_message_notice = 2131492979;

    public static final int app_activity_modify_nickname = 2131492980;

    public static final int app_activity_modiry_user_sign = 2131492981;

    public static final int app_activity_my_authentication = 2131492982;

    public static final int app_activity_my_vip_goods_item = 2131492983;

    public static final int app_activity_my_vip_goods_item_backup = 2131492984;

    public static final int app_activity_my_vip_privilege_item = 2131492985;

    public static final int app_activity_my_vip_privilege_item_backup = 2131492986;

    public static final int app_activity_my_wallet = 2131492987;

    public static final int app_activity_new_message_settings = 2131492988;

    public static final int app_activity_notification_settings = 2131492989;

    public static final int app_activity_private_chat = 2131492990;

    public static final int app_activity_rank_list = 2131492991;

    public static final int app_activity_rank_list_ruler = 2131492992;

    public static final int app_activity_recharge_setting = 2131492993;

    public static final int app_activity_room_golden_egg = 2131492994;

    public static final int app_activity_set_pwd = 2131492995;

    public static final int app_activity_set_youth_mode_pwd = 2131492996;

    public static final int app_activity_square_chat = 2131492997;

    public static final int app_activity_square_user_list = 2131492998;

    public static final int app_activity_user_album_edit = 2131492999;

    public static final int app_activity_user_base_information = 2131493000;

    public static final int app_activity_user_dynamic = 2131493001;

    public static final int app_activity_user_guard = 2131493002;

    public static final int app_activity_user_medal_wall = 2131493003;

    public static final int app_activity_user_screen = 2131493004;

    public static final int app_activity_video_match = 2131493005;

    public static final int app_activity_visitor_list_empty_nan = 2131493006;

    public static final int app_activity_voice_chat = 2131493007;

    public static final int app_activity_voice_identify = 2131493008;

    public static final int app_activity_voice_match = 2131493009;

    public static final int app_activity_voice_submit = 2131493010;

    public static final int app_activity_web = 2131493011;

    public static final int app_activity_youth_mode = 2131493012;

    public static final int app_block_empty = 2131493013;

    public static final int app_block_item_message = 2131493014;

    public static final int app_dialog_apply_join_family = 2131493015;

    public static final int app_dialog_auto_greet_intro = 2131493016;

    public static final int app_dialog_auto_greet_restrict = 2131493017;

    public static final int app_dialog_bind_code = 2131493018;

    public static final int app_dialog_bind_phone = 2131493019;

    public static final int app_dialog_call_voice_and_video = 2131493020;

    public static final int app_dialog_coin_exchange = 2131493021;

    public static final int app_dialog_common = 2131493022;

    public static final int app_dialog_common_double_choice = 2131493023;

    public static final int app_dialog_common_gift_send_tips = 2131493024;

    public static final int app_dialog_common_radio_list = 2131493025;

    public static final int app_dialog_common_tie_tips = 2131493026;

    public static final int app_dialog_common_tip = 2131493027;

    public static final int app_dialog_common_white = 2131493028;

    public static final int app_dialog_confirm_cancel_limited_time_offer_recharge = 2131493029;

    public static final int app_dialog_discount_recharge = 2131493030;

    public static final int app_dialog_discount_recharge_goods_item = 2131493031;

    public static final int app_dialog_dynamic_text = 2131493032;

    public static final int app_dialog_effect_heartbeat = 2131493033;

    public static final int app_dialog_effect_svga = 2131493034;

    public static final int app_dialog_exchange_card_gift_bag = 2131493035;

    public static final int app_dialog_exchange_card_gift_bag_success = 2131493036;

    public static final int app_dialog_exit_discount_recharge = 2131493037;

    public static final int app_dialog_exit_first_recharge = 2131493038;

    public static final int app_dialog_exit_intimacy = 2131493039;

    public static final int app_dialog_exit_unread = 2131493040;

    public static final int app_dialog_exit_user = 2131493041;

    public static final int app_dialog_family_notice = 2131493042;

    public static final int app_dialog_find_party_share = 2131493043;

    public static final int app_dialog_find_phone_weixin = 2131493044;

    public static final int app_dialog_gift_num_input = 2131493045;

    public static final int app_dialog_greet_setting_add_audio = 2131493046;

    public static final int app_dialog_greet_setting_add_text = 2131493047;

    public static final int app_dialog_guide = 2131493048;

    public static final int app_dialog_knapsack_gift_exchange = 2131493049;

    public static final int app_dialog_limited_time_offer_recharge = 2131493050;

    public static final int app_dialog_limited_time_offer_recharge_item = 2131493051;

    public static final int app_dialog_login_code = 2131493052;

    public static final int app_dialog_lucky_gift_explain = 2131493053;

    public static final int app_dialog_main_invatation_friend = 2131493054;

    public static final int app_dialog_message_tip = 2131493055;

    public static final int app_dialog_mine_recharge = 2131493056;

    public static final int app_dialog_mo_liao_gift = 2131493057;

    public static final int app_dialog_my_input = 2131493058;

    public static final int app_dialog_new_user_gift_bag = 2131493059;

    public static final int app_dialog_obtain_gift = 2131493060;

    public static final int app_dialog_recharge_channle_selection = 2131493061;

    public static final int app_dialog_recommend_video_apply = 2131493062;

    public static final int app_dialog_record_tips_voice = 2131493063;

    public static final int app_dialog_room_games_buy_hammer = 2131493064;

    public static final int app_dialog_room_games_eggs_play_explain = 2131493065;

    public static final int app_dialog_room_games_golden_eggs = 2131493066;

    public static final int app_dialog_room_games_golden_eggs_carsh_result = 2131493067;

    public static final int app_dialog_room_games_golden_eggs_today_rank = 2131493068;

    public static final int app_dialog_room_games_prize_reward = 2131493069;

    public static final int app_dialog_room_games_treasure_box = 2131493070;

    public static final int app_dialog_room_games_treasure_box_created = 2131493071;

    public static final int app_dialog_room_games_treasure_box_notice = 2131493072;

    public static final int app_dialog_room_games_treasure_box_record = 2131493073;

    public static final int app_dialog_room_gift = 2131493074;

    public static final int app_dialog_send_gift = 2131493075;

    public static final int app_dialog_show_gift_detail = 2131493076;

    public static final int app_dialog_square_rule_explain = 2131493077;

    public static final int app_dialog_user_guard = 2131493078;

    public static final int app_dialog_user_intimacy_info = 2131493079;

    public static final int app_dialog_user_level = 2131493080;

    public static final int app_dialog_user_medal_wall = 2131493081;

    public static final int app_dialog_user_mine_share = 2131493082;

    public static final int app_dialog_user_mine_share_rule_explain = 2131493083;

    public static final int app_dialog_user_obtain_medal = 2131493084;

    public static final int app_dialog_user_often_word = 2131493085;

    public static final int app_dialog_user_sign_success = 2131493086;

    public static final int app_dialog_user_task_obtain_reward = 2131493087;

    public static final int app_dialog_user_task_obtain_reward_successful = 2131493088;

    public static final int app_dialog_user_up_level = 2131493089;

    public static final int app_dialog_vip_intro = 2131493090;

    public static final int app_dialog_vip_intro_item = 2131493091;

    public static final int app_dialog_voice_prompt = 2131493092;

    public static final int app_dialog_wechat_certify = 2131493093;

    public static final int app_dialog_wechat_invited = 2131493094;

    public static final int app_dialog_wechat_set = 2131493095;

    public static final int app_dialog_wechat_tip = 2131493096;

    public static final int app_dialog_wechat_video_call = 2131493097;

    public static final int app_dialog_wechat_watch_report = 2131493098;

    public static final int app_floating_button_home = 2131493099;

    public static final int app_floating_button_main = 2131493100;

    public static final int app_fragment_custom_image_photo_layout = 2131493101;

    public static final int app_fragment_family_rank_list = 2131493102;

    public static final int app_fragment_fans_follow = 2131493103;

    public static final int app_fragment_float_video_window = 2131493104;

    public static final int app_fragment_float_window = 2131493105;

    public static final int app_fragment_guardian = 2131493106;

    public static final int app_fragment_item_dynamic = 2131493107;

    public static final int app_fragment_item_message_help = 2131493108;

    public static final int app_fragment_rank_list = 2131493109;

    public static final int app_fragment_rank_list_item = 2131493110;

    public static final int app_fragment_rankings = 2131493111;

    public static final int app_fragment_recommend_city = 2131493112;

    public static final int app_fragment_recommend_city_a = 2131493113;

    public static final int app_fragment_square_user_list = 2131493114;

    public static final int app_fragment_user_data = 2131493115;

    public static final int app_fragment_user_dyamic = 2131493116;

    public static final int app_fragment_user_home_data = 2131493117;

    public static final int app_fragment_user_share = 2131493118;

    public static final int app_fragment_world = 2131493119;

    public static final int app_fragment_world_chat = 2131493120;

    public static final int app_gv_filter_image = 2131493121;

    public static final int app_home_rank_list = 2131493122;

    public static final int app_home_rank_list2 = 2131493123;

    public static final int app_home_rank_list_header = 2131493124;

    public static final int app_im_comment_or_like_item = 2131493125;

    public static final int app_im_default_text_item = 2131493126;

    public static final int app_im_gift_item = 2131493127;

    public static final int app_im_group_gift_sent_item = 2131493128;

    public static final int app_im_image_item = 2131493129;

    public static final int app_im_no_image_comment_item = 2131493130;

    public static final int app_im_system_html_text_item = 2131493131;

    public static final int app_im_task_reward_item = 2131493132;

    public static final int app_im_text_item = 2131493133;

    public static final int app_im_un_supported_text_item = 2131493134;

    public static final int app_im_un_supported_tip_item = 2131493135;

    public static final int app_im_user_card_virtual_item = 2131493136;

    public static final int app_im_user_card_virtual_item_image = 2131493137;

    public static final int app_include_banner_dot = 2131493138;

    public static final int app_include_find_dot = 2131493139;

    public static final int app_include_list_user_level = 2131493140;

    public static final int app_include_lucky_dot = 2131493141;

    public static final int app_include_room_gift_double_btn = 2131493142;

    public static final int app_include_user_level = 2131493143;

    public static final int app_item_apply_list = 2131493144;

    public static final int app_item_backpack = 2131493145;

    public static final int app_item_coin_detail = 2131493146;

    public static final int app_item_coin_exchange = 2131493147;

    public static final int app_item_coin_exchange_detail = 2131493148;

    public static final int app_item_common_radio_list = 2131493149;

    public static final int app_item_dialog_recharge = 2131493150;

    public static final int app_item_dialog_recharge_channels = 2131493151;

    public static final int app_item_dynamic = 2131493152;

    public static final int app_item_dynamic_detail = 2131493153;

    public static final int app_item_dynamic_detail_header = 2131493154;

    public static final int app_item_dynamic_detail_sub = 2131493155;

    public static final int app_item_dynamic_dongtai = 2131493156;

    public static final int app_item_dynamic_image = 2131493157;

    public static final int app_item_dynamic_likes_user_list = 2131493158;

    public static final int app_item_fans_follow = 2131493159;

    public static final int app_item_find_gift = 2131493160;

    public static final int app_item_find_share_friends = 2131493161;

    public static final int app_item_gift_wall = 2131493162;

    public static final int app_item_greet_setting_audio = 2131493163;

    public static final int app_item_greet_setting_image = 2131493164;

    public static final int app_item_greet_setting_text = 2131493165;

    public static final int app_item_header_message_converstaion = 2131493166;

    public static final int app_item_home_task_banner = 2131493167;

    public static final int app_item_home_user_info = 2131493168;

    public static final int app_item_home_user_info_new = 2131493169;

    public static final int app_item_lucky_gift_explain = 2131493170;

    public static final int app_item_match_record = 2131493171;

    public static final int app_item_message = 2131493172;

    public static final int app_item_message_fans = 2131493173;

    public static final int app_item_message_female_user_task = 2131493174;

    public static final int app_item_message_interaction = 2131493175;

    public static final int app_item_message_notice = 2131493176;

    public static final int app_item_mine_dress_up = 2131493177;

    public static final int app_item_mine_user_guard_empty = 2131493178;

    public static final int app_item_mine_user_task_header = 2131493179;

    public static final int app_item_msg_notice = 2131493180;

    public static final int app_item_my_contact_search = 2131493181;

    public static final int app_item_recharge = 2131493182;

    public static final int app_item_recycler_view = 2131493183;

    public static final int app_item_room_games_box = 2131493184;

    public static final int app_item_room_games_box_gift = 2131493185;

    public static final int app_item_room_games_box_record = 2131493186;

    public static final int app_item_room_games_egg_rank_list = 2131493187;

    public static final int app_item_room_games_reward_record = 2131493188;

    public static final int app_item_room_gift_exchange = 2131493189;

    public static final int app_item_room_golden_egg = 2131493190;

    public static final int app_item_send_gift = 2131493191;

    public static final int app_item_square_user_list = 2131493192;

    public static final int app_item_square_user_list_selection_user = 2131493193;

    public static final int app_item_talk_home_header = 2131493194;

    public static final int app_item_user_album_image = 2131493195;

    public static final int app_item_user_edit_sign_txt = 2131493196;

    public static final int app_item_user_guard = 2131493197;

    public static final int app_item_user_guard_empty = 2131493198;

    public static final int app_item_user_home_banner_image = 2131493199;

    public static final int app_item_user_home_banner_video = 2131493200;

    public static final int app_item_user_intimatel_info = 2131493201;

    public static final int app_item_user_medal_wall = 2131493202;

    public static final int app_item_user_often_word = 2131493203;

    public static final int app_item_user_share = 2131493204;

    public static final int app_item_user_share_empty = 2131493205;

    public static final int app_item_user_share_header = 2131493206;

    public static final int app_item_user_sign_in = 2131493207;

    public static final int app_item_violation_user = 2131493208;

    public static final int app_item_visitor_user = 2131493209;

    public static final int app_message_adapter_sticker_item = 2131493210;

    public static final int app_my_backpack_empty = 2131493211;

    public static final int app_pager_navigator_layout = 2131493212;

    public static final int app_pager_navigator_layout_no_scroll = 2131493213;

    public static final int app_popup_group_chat_user_menu = 2131493214;

    public static final int app_recyclerview_empty = 2131493215;

    public static final int app_recyclerview_empty2 = 2131493216;

    public static final int app_recyclerview_fans_and_follow = 2131493217;

    public static final int app_systom_notice_empty = 2131493218;

    public static final int app_tab_item = 2131493219;

    public static final int app_top_family_chat_rank = 2131493220;

    public static final int app_user_message_floating_main = 2131493221;

    public static final int app_user_uploud_video = 2131493222;

    public static final int app_video_layout = 2131493223;

    public static final int app_violation_empty = 2131493224;

    public static final int app_widget_custom_actionbar = 2131493225;

    public static final int app_widget_family_member_user_list = 2131493226;

    public static final int app_widget_family_member_user_list_opreate = 2131493227;

    public static final int app_widget_family_rank_empty = 2131493228;

    public static final int app_widget_first_recharge_discount_countdown_view = 2131493229;

    public static final int app_widget_gender_pop = 2131493230;

    public static final int app_widget_intimacy_guide = 2131493231;

    public static final int app_widget_item_family_member_user_list = 2131493232;

    public static final int app_widget_my_vip_privilege_desc_popup = 2131493233;

    public static final int app_widget_popup_msg_rm_opt = 2131493234;

    public static final int app_widget_popup_user_home = 2131493235;

    public static final int app_widget_private_chat_title = 2131493236;

    public static final int app_widget_room_gift_item = 2131493237;

    public static final int app_widget_room_gift_show = 2131493238;

    /**
     * Contiguous run ends here: app_widget_room_gift_show is 2131493238 and this field is
     * 2131493242, a step of 4.
     */
    public static final int call_d_jieting = 2131493242;

    /**
     * Gap of 20 after call_d_jieting (2131493262 - 2131493242). The d_ fields that follow then
     * take the five consecutive values 2131493262 to 2131493266.
     */
    public static final int d_privacy_policy = 2131493262;

    public static final int d_tianmizhi = 2131493263;

    public static final int d_usb_seecure_tip = 2131493264;

    public static final int d_wcn_mode = 2131493265;

    public static final int d_zhuangtai = 2131493266;

    /**
     * Another gap, of 18 (2131493284 - 2131493266). The values are not recomputed when fields are
     * added or removed nearby, so an insertion must take a value no other field already holds.
     */
    public static final int dialog_app_update = 2131493284;

    public static final int dialog_exit_tips = 2131493285;

    public static final int dialog_header_edit_tip = 2131493286;

    public static final int dialog_qiandao = 2131493287;

    public static final int dt_no_cot = 2131493288;

    public static final int f_user_album_edit = 2131493289;

    public static final int f_user_dynamic = 2131493290;

    /**
     * Single skipped value: f_user_dynamic is 2131493290 and this field is 2131493292.
     */
    public static final int fm_dashan_setting_audio = 2131493292;

    public static final int fm_faxian = 2131493293;

    public static final int fm_fensiguanzhu = 2131493294;

    public static final int fm_greet_setting_image = 2131493295;

    public static final int fm_item_msg = 2131493296;

    public static final int fm_msg = 2131493297;

    public static final int fm_shouye = 2131493298;

    public static final int fm_wode = 2131493299;

    public static final int fm_wode_backup = 2131493300;

    /**
     * Gap of 14 after fm_wode_backup (2131493314 - 2131493300). From here to the end of the class
     * the steps grow uneven; the widest is 68, from w_video_play_view (2131493542) to
     * yaoqingliebiao (2131493610).
     */
    public static final int fragment_sample = 2131493314;

    public static final int gift_num_select = 2131493317;

    public static final int haoyou = 2131493334;

    public static final int im_call_state_item = 2131493335;

    public static final int item_mine_option_layout = 2131493351;

    public static final int item_mine_u_task = 2131493352;

    public static final int item_setting_option_layout = 2131493353;

    public static final int item_user_dynamic_image = 2131493358;

    public static final int item_user_information_layout = 2131493359;

    public static final int item_user_information_tag_layout = 2131493360;

    public static final int tormeria_preview = 2131493390;

    public static final int notice_view = 2131493435;

    public static final int popup_clear_all_msg_layout = 2131493489;

    public static final int popup_greet_setting_del = 2131493490;

    public static final int tasks_act = 2131493507;

    public static final int video_chat_view = 2131493522;

    public static final int w_room_treasure_box_popup = 2131493540;

    public static final int w_share_pop = 2131493541;

    public static final int w_video_play_view = 2131493542;

    public static final int yaoqingliebiao = 2131493610;

    /**
     * Last and largest value in this class. Every value in Drawable3 starts above it: 2131689472 -
     * 2131493611 = 195861. So within the values shown, an int from one class never equals an int
     * from the other.
     */
    public static final int yonghubiaoqian = 2131493611;
  }

  /**
   * Second group of constants, on a range of its own that begins at 2131689472. Unlike Layout2,
   * these 21 fields hold 21 consecutive values with no gaps, from 2131689472 to 2131689492.
   */
  public static final class Drawable3 {
    /**
     * The ids follow field order, not any numbering within the names. This field is the first
     * value of the range, and the next field is one more.
     */
    public static final int anchor_room_user_nan = 2131689472;

    public static final int anchor_room_user_nv = 2131689473;

    public static final int announcement_bg_5 = 2131689474;

    /**
     * Suffix 0 with no app_ prefix; the numbered app_ fields that follow continue the run at
     * 2131689476.
     */
    public static final int announcement_icon_0 = 2131689475;

    public static final int app_announcement_icon_1 = 2131689476;

    public static final int app_announcement_icon_2 = 2131689477;

    /**
     * The name jumps from _2 to _4, yet the value is exactly one more than app_announcement_icon_2
     * (2131689478 vs 2131689477). A number in a name says nothing about the offset of its id.
     * Removing or adding a field would not shift the values of its neighbours, since each one is
     * written out as a literal.
     */
    public static final int app_announcement_icon_4 = 2131689478;

    public static final int app_announcement_icon_5 = 2131689479;

    public static final int app_announcement_icon_6 = 2131689480;

    /**
     * The sequence carries on without a break across the change of name prefix, from
     * app_announcement_icon_6 (2131689480) to this field (2131689481).
     */
    public static final int app_authentication_icon_btn_bg = 2131689481;

    public static final int app_authentication_icon_wait_bg = 2131689482;

    public static final int app_authentication_tip = 2131689483;

    public static final int app_auto_greet_info = 2131689484;

    public static final int app_auto_greet_info_1 = 2131689485;

    public static final int app_auto_greet_intro_btn_bg_1 = 2131689486;

    public static final int app_auto_greet_intro_setting_bg = 2131689487;

    public static final int app_auto_greet_intro_star = 2131689488;

    public static final int app_auto_greet_restrict_btn_bg_black = 2131689489;

    public static final int app_auto_greet_restrict_call_notify = 2131689490;

    public static final int app_auto_greet_restrict_call_refuse = 2131689491;

    /**
     * Last value of the Drawable3 range: 2131689492 - 2131689472 = 20, which with the first value
     * gives the 21 fields of this class. A value added after it would be the first one outside the
     * current contiguous run.
     */
    public static final int app_auto_greet_restrict_certify = 2131689492;
  }
}
