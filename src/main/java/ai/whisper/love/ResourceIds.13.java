package ai.whisper.love;

/**
 * Generated resource id constants for drawables, raw resources and strings.
 */
public final class ResourceIds {

    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Java copies the number into each class that reads it, so a changed value only reaches
     * callers that are compiled again against it. The same property lets these ids serve as switch
     * case labels. Each value follows the Android resource id packing of one package byte, one
     * type byte and two entry bytes. Adding or removing resources can renumber them, so they
     * should not be stored or sent outside the running build. Within each nested class, a name
     * that sorts later in plain character order always has a larger value.
     */
    public static final class Strings {

        /**
         * Worked example of the packing: 2131886108 is 0x7F12001C. That gives package byte 0x7F,
         * type byte 0x12 and entry 0x001C, which is 28. Every string id below stays within
         * 0x7F12xxxx, up to 2131886371 = 0x7F120123. Each value is the id to pass to a lookup such
         * as Context.getString, never the text itself.
         */
        public static final int about_us = 2131886108;
        public static final int about_us_privacy_customer = 2131886109;
        /**
         * The jump from 2131886109 to 2131886124 shows the string entries are not dense. No
         * constant here can be reached by adding an offset to its neighbour. This field holds the
         * id of a string resource, so the base URL exists only after resolving it through
         * Resources at run time.
         */
        public static final int api_base_url = 2131886124;
        public static final int app_about_us_sweet_circle = 2131886125;
        public static final int app_about_us_time = 2131886126;
        public static final int app_about_us_version = 2131886127;
        public static final int app_account_bound = 2131886128;
        public static final int app_account_cancellation_account = 2131886129;
        public static final int app_account_phone_bind = 2131886130;
        public static final int app_account_pwd = 2131886131;
        public static final int app_account_qq_bind = 2131886132;
        public static final int app_account_setting_content = 2131886133;
        public static final int app_account_setting_prompt = 2131886134;
        public static final int app_account_title = 2131886135;
        public static final int app_account_unbound = 2131886136;
        public static final int app_account_wechat_bind = 2131886137;

        public static final int app_activity_authentication_center = 2131886138;
        public static final int app_activity_authentication_center_tip_context = 2131886139;
        public static final int app_activity_block_user_list_empty = 2131886140;

        public static final int app_activity_cancellation = 2131886141;
        public static final int app_activity_cancellation_agree_context = 2131886142;
        public static final int app_activity_cancellation_dialog_context = 2131886143;
        public static final int app_activity_cancellation_dialog_title = 2131886144;
        public static final int app_activity_cancellation_toasty_cancellation = 2131886145;
        public static final int app_activity_cancellation_toasty_context = 2131886146;
        public static final int app_activity_channel_title_dialog_title = 2131886147;
        public static final int app_activity_channel_title_dialog_title_cancel = 2131886148;
        public static final int app_activity_channel_title_dialog_title_confirm = 2131886149;
        public static final int app_activity_channel_title_selection_channel = 2131886150;
        public static final int app_activity_coin_exchange = 2131886151;
        public static final int app_activity_coin_exchange_dialog_title = 2131886152;
        public static final int app_activity_coin_exchange_dialog_title_context = 2131886153;
        public static final int app_activity_coin_exchange_dialog_toasty = 2131886154;
        public static final int app_activity_custom_image_preview_photo = 2131886155;
        public static final int app_activity_dynamic_detail = 2131886156;
        public static final int app_activity_dynamic_detail_all_comment = 2131886157;
        public static final int app_activity_dynamic_detail_all_likes = 2131886158;
        public static final int app_activity_dynamic_detail_reply = 2131886159;
        public static final int app_activity_dynamic_detail_reply_context_input = 2131886160;

        public static final int app_activity_dynamic_list_comment = 2131886161;
        public static final int app_activity_dynamic_list_comment_empty = 2131886162;
        public static final int app_activity_dynamic_list_delete = 2131886163;
        public static final int app_activity_dynamic_list_like = 2131886164;
        public static final int app_activity_dynamic_list_like_toasty = 2131886165;
        public static final int app_activity_dynamic_list_like_value = 2131886166;
        public static final int app_activity_dynamic_list_reply = 2131886167;
        public static final int app_activity_dynamic_list_reply_empty = 2131886168;
        public static final int app_activity_dynamic_list_reply_user = 2131886169;
        public static final int app_activity_dynamic_list_report = 2131886170;
        public static final int app_activity_dynamic_list_voice_time = 2131886171;

        public static final int app_activity_dynamic_preview = 2131886172;

        public static final int app_activity_dynamic_record_voice_explain = 2131886173;

        public static final int app_activity_dynamic_record_voice_play = 2131886174;
        public static final int app_activity_dynamic_record_voice_restart = 2131886175;

        public static final int app_activity_dynamic_record_voice_start = 2131886176;
        public static final int app_activity_dynamic_record_voice_stop = 2131886177;
        public static final int app_activity_dynamic_record_voice_submit = 2131886178;
        public static final int app_activity_dynamic_record_voice_submit_time_short = 2131886179;
        public static final int app_activity_dynamic_release_btn = 2131886180;

        public static final int app_activity_dynamic_release_exit_context = 2131886181;

        public static final int app_activity_dynamic_release_exit_title = 2131886182;
        public static final int app_activity_dynamic_release_hint = 2131886183;
        public static final int app_activity_dynamic_release_null_release = 2131886184;
        public static final int app_activity_dynamic_release_ok = 2131886185;
        public static final int app_activity_dynamic_release_record_voice_play = 2131886186;

        public static final int app_activity_dynamic_release_selection_num = 2131886187;
        public static final int app_activity_dynamic_release_title = 2131886188;
        public static final int app_activity_dynamic_release_video_size = 2131886189;
        public static final int app_activity_dynamic_release_video_sound = 2131886190;
        public static final int app_activity_family_apply_list = 2131886191;
        public static final int app_activity_family_chat = 2131886192;
        public static final int app_activity_family_chat_welcome = 2131886193;
        public static final int app_activity_family_create = 2131886194;
        public static final int app_activity_family_create_cover_empty = 2131886195;
        public static final int app_activity_family_create_limit = 2131886196;
        public static final int app_activity_family_create_name_empty = 2131886197;
        public static final int app_activity_family_detail = 2131886198;
        public static final int app_activity_family_detail_apply_family = 2131886199;
        public static final int app_activity_family_detail_family_exp = 2131886200;
        public static final int app_activity_family_detail_family_id = 2131886201;
        public static final int app_activity_family_detail_family_member_empty = 2131886202;
        public static final int app_activity_family_detail_family_member_title = 2131886203;
        public static final int app_activity_family_detail_family_toasty = 2131886204;
        public static final int app_activity_family_detail_join_family = 2131886205;
        public static final int app_activity_family_detail_right_btn_txt2 = 2131886206;
        public static final int app_activity_family_home = 2131886207;
        public static final int app_activity_family_home_create_btn_txt = 2131886208;
        public static final int app_activity_family_home_item_exp_num = 2131886209;
        public static final int app_activity_family_home_item_state_btn = 2131886210;
        public static final int app_activity_family_home_item_state_btn2 = 2131886211;
        public static final int app_activity_family_home_member_empty = 2131886212;
        public static final int app_activity_family_home_owner = 2131886213;
        public static final int app_activity_family_member_rank = 2131886214;
        public static final int app_activity_family_member_user = 2131886215;
        public static final int app_activity_family_mute = 2131886216;
        public static final int app_activity_family_search = 2131886217;
        public static final int app_activity_family_search_hint = 2131886218;
        public static final int app_activity_family_send_gift_user_list = 2131886219;
        public static final int app_activity_family_set_manager = 2131886220;
        public static final int app_activity_family_setting = 2131886221;
        public static final int app_activity_family_unmute = 2131886222;
        public static final int app_activity_family_unset_manager = 2131886223;

        public static final int app_activity_feedback_contact = 2131886224;
        public static final int app_activity_feedback_contact_hint = 2131886225;
        public static final int app_activity_feedback_report_hint = 2131886226;
        public static final int app_activity_feedback_success = 2131886227;

        public static final int app_activity_feedback_toasty_num = 2131886228;
        public static final int app_activity_feedback_toasty_num2 = 2131886229;
        public static final int app_activity_feedback_type = 2131886230;
        public static final int app_activity_feedback_type_account = 2131886231;
        public static final int app_activity_feedback_type_certify = 2131886232;
        public static final int app_activity_feedback_type_cheat = 2131886233;
        public static final int app_activity_feedback_type_diamond = 2131886234;
        public static final int app_activity_feedback_type_liao_bi = 2131886235;
        public static final int app_activity_feedback_type_other = 2131886236;
        public static final int app_activity_feedback_type_recharge = 2131886237;
        public static final int app_activity_feedback_type_report = 2131886238;
        public static final int app_activity_feedback_type_tip = 2131886239;

        /**
         * The feedback type ids run from 2131886231 (account) to 2131886240 (withdraw) in name
         * order, with other first-level names mixed in. If a server code or list position picks
         * among them, map each case to its constant explicitly.
         */
        public static final int app_activity_feedback_type_withdraw = 2131886240;
        public static final int app_activity_feedback_upload_image = 2131886241;
        public static final int app_activity_feedback_upload_image_tip = 2131886242;
        public static final int app_activity_guardian = 2131886243;
        public static final int app_activity_guardian_day = 2131886244;
        public static final int app_activity_guardian_explain = 2131886245;
        public static final int app_activity_guardian_guard = 2131886246;
        public static final int app_activity_guardian_guardian_me = 2131886247;

        public static final int app_activity_guardian_my_guardian = 2131886248;
        public static final int app_activity_guardian_no = 2131886249;
        public static final int app_activity_guardian_no_self = 2131886250;
        public static final int app_activity_home_rank_list_ruler = 2131886251;
        public static final int app_activity_home_rank_list_ruler_context = 2131886252;
        public static final int app_activity_home_rank_list_ruler_context2 = 2131886253;
        public static final int app_activity_home_rank_list_ruler_context3 = 2131886254;
        public static final int app_activity_home_rank_list_ruler_title = 2131886255;
        public static final int app_activity_home_rank_list_ruler_title2 = 2131886256;
        public static final int app_activity_home_rank_list_ruler_title3 = 2131886257;
        public static final int app_activity_icon_exchange_exchange_detail = 2131886258;
        public static final int app_activity_icon_exchange_liaobi_detail = 2131886259;

        public static final int app_activity_icon_exchange_liaobi_num_title = 2131886260;
        public static final int app_activity_icon_exchange_rv_num_title = 2131886261;
        public static final int app_activity_match_real_authentication_dialog_context = 2131886262;
        public static final int app_activity_match_voice_dialog_context = 2131886263;
        public static final int app_activity_message_tip_btn = 2131886264;
        public static final int app_activity_modify_selection_your_sign = 2131886265;
        public static final int app_activity_modify_user_sign = 2131886266;
        public static final int app_activity_my_vip_center = 2131886267;
        public static final int app_activity_my_vip_confirm_buy = 2131886268;
        public static final int app_activity_my_vip_confirm_recharge = 2131886269;
        public static final int app_activity_my_vip_explain = 2131886270;
        public static final int app_activity_my_vip_goods_price_intro = 2131886271;
        public static final int app_activity_my_vip_goods_title = 2131886272;
        public static final int app_activity_my_vip_not_vip = 2131886273;
        public static final int app_activity_my_vip_privilege = 2131886274;
        public static final int app_activity_my_vip_recommend_goods_intro = 2131886275;
        public static final int app_activity_my_vip_vip_lifelong = 2131886276;
        public static final int app_activity_my_vip_vip_time = 2131886277;
        public static final int app_activity_real_authentication_dialog_context = 2131886278;
        public static final int app_activity_real_authentication_title_context = 2131886279;
        public static final int app_activity_recharge_setting = 2131886280;
        public static final int app_activity_recharge_setting_explain = 2131886281;

        public static final int app_activity_recharge_setting_explain_context = 2131886282;
        public static final int app_activity_recharge_setting_greeting = 2131886283;
        public static final int app_activity_recharge_setting_is_open_match = 2131886284;
        public static final int app_activity_recharge_setting_letter_price = 2131886285;
        public static final int app_activity_recharge_setting_letter_price_title = 2131886286;
        public static final int app_activity_recharge_setting_please_input_price = 2131886287;
        public static final int app_activity_recharge_setting_please_input_sign = 2131886288;
        public static final int app_activity_recharge_setting_show_input_out = 2131886289;
        public static final int app_activity_recharge_setting_show_input_out_ratting = 2131886290;
        public static final int app_activity_recharge_setting_show_input_price = 2131886291;
        public static final int app_activity_recharge_setting_show_input_price_null = 2131886292;
        public static final int app_activity_recharge_setting_show_input_section = 2131886293;
        public static final int app_activity_recharge_setting_show_input_voice = 2131886294;
        public static final int app_activity_recharge_setting_video_price = 2131886295;
        public static final int app_activity_recharge_setting_video_price_title = 2131886296;
        public static final int app_activity_recharge_setting_voice_price = 2131886297;
        public static final int app_activity_recharge_setting_voice_price_title = 2131886298;
        public static final int app_activity_recharge_setting_wechat_not_set = 2131886299;
        public static final int app_activity_recharge_setting_wechat_price = 2131886300;
        public static final int app_activity_recharge_setting_wechat_set = 2131886301;
        public static final int app_activity_square_chat = 2131886302;
        public static final int app_activity_square_chat_user_list = 2131886303;
        public static final int app_activity_user_album_edit = 2131886304;
        public static final int app_activity_user_album_edit_btn_update_image = 2131886305;
        public static final int app_activity_user_album_edit_delete_explain = 2131886306;
        public static final int app_activity_user_album_edit_delete_explain2 = 2131886307;
        public static final int app_activity_user_album_edit_delete_explain3 = 2131886308;
        public static final int app_activity_user_album_edit_delete_tip = 2131886309;
        public static final int app_activity_user_album_edit_delete_tip2 = 2131886310;
        public static final int app_activity_user_album_edit_other = 2131886311;
        public static final int app_activity_user_album_edit_self = 2131886312;
        public static final int app_activity_user_base_information = 2131886313;
        public static final int app_activity_user_base_information_title = 2131886314;
        public static final int app_activity_user_coin_exchange_detail = 2131886315;
        public static final int app_activity_user_guardian = 2131886316;
        public static final int app_activity_user_home_activity = 2131886317;
        public static final int app_activity_user_medal_wall = 2131886318;
        public static final int app_activity_user_medal_wall_get_num = 2131886319;
        public static final int app_activity_user_medal_wall_other = 2131886320;
        public static final int app_activity_user_medal_wall_self = 2131886321;
        /**
         * The three info ids are adjacent only because their names sort next to each other. Code
         * that needs them by index should hold an explicit array of these constants rather than
         * compute the first id plus the index.
         */
        public static final int app_activity_user_share_info_0 = 2131886322;
        public static final int app_activity_user_share_info_1 = 2131886323;
        public static final int app_activity_user_share_info_2 = 2131886324;
        public static final int app_activity_user_share_invitation = 2131886325;
        public static final int app_activity_user_share_join_tip = 2131886326;
        public static final int app_activity_user_share_my_code = 2131886327;
        public static final int app_activity_user_share_num_today = 2131886328;
        public static final int app_activity_user_share_num_total = 2131886329;
        public static final int app_activity_user_share_reward = 2131886330;
        public static final int app_activity_user_share_rule = 2131886331;
        public static final int app_activity_user_share_tip = 2131886332;
        /**
         * Same rule as the info ids above: titles 0 to 2 are consecutive only by name order, so
         * pick them through an explicit array, not by arithmetic on the first id.
         */
        public static final int app_activity_user_share_title_0 = 2131886333;
        public static final int app_activity_user_share_title_1 = 2131886334;
        public static final int app_activity_user_share_title_2 = 2131886335;
        public static final int app_activity_user_share_unit = 2131886336;
        public static final int app_activity_user_task_countdown = 2131886337;
        public static final int app_activity_user_task_progress = 2131886338;
        public static final int app_activity_user_task_progress_week = 2131886339;
        public static final int app_activity_user_task_title_daily = 2131886340;
        public static final int app_activity_user_task_title_once = 2131886341;
        public static final int app_activity_user_task_title_weekly = 2131886342;
        public static final int app_activity_user_visitor_focus_prefix = 2131886343;
        public static final int app_activity_user_visitor_focus_suffix = 2131886344;
        public static final int app_activity_user_visitor_open_vip_prefix = 2131886345;
        public static final int app_activity_user_visitor_open_vip_suffix = 2131886346;
        public static final int app_activity_user_visitor_visit_prefix = 2131886347;
        public static final int app_activity_user_visitor_visit_suffix = 2131886348;
        public static final int app_activity_video_player_title = 2131886349;
        public static final int app_activity_violation_user_list = 2131886350;
        public static final int app_activity_violation_user_list_empty = 2131886351;
        public static final int app_activity_violation_user_list_rule = 2131886352;
        public static final int app_activity_wechat_buy_list = 2131886353;
        public static final int app_activity_wechat_info_paragraph_00 = 2131886354;
        public static final int app_activity_wechat_info_paragraph_00_suffix = 2131886355;
        public static final int app_activity_wechat_info_paragraph_01 = 2131886356;
        public static final int app_activity_wechat_info_paragraph_02 = 2131886357;
        public static final int app_activity_wechat_info_paragraph_title_00 = 2131886358;
        public static final int app_activity_wechat_info_paragraph_title_01 = 2131886359;
        public static final int app_activity_wechat_info_paragraph_title_02 = 2131886360;
        public static final int app_activity_wechat_info_title = 2131886361;
        public static final int app_activity_wechat_setting_price = 2131886362;
        public static final int app_activity_wechat_setting_title = 2131886363;
        public static final int app_activity_wechat_wechat = 2131886364;
        /**
         * app_app_ names come after every app_activity_ name and before app_apply_. In character
         * order the underscore (0x5F) sorts below the letter l (0x6C), which fixes these three
         * blocks in this sequence.
         */
        public static final int app_app_apply_dialog_rm_block_list_title = 2131886365;
        public static final int app_app_apply_dialog_rm_block_tips = 2131886366;
        public static final int app_app_apply_dialog_rm_yingsheng_list_title = 2131886367;
        public static final int app_app_apply_dialog_rm_yingsheng_tips = 2131886368;
        public static final int app_app_apply_dialog_rm_yingsheng_tips_2 = 2131886369;
        public static final int app_app_root_warn_tips = 2131886370;
        public static final int app_apply_dialog_join_block = 2131886371;
    }

    /**
     * Raw ids use type byte 0x12 minus one, 0x11. 2131820544 is 0x7F110000, entry 0, and the next
     * is entry 1. They never overlap the 0x7F12 string ids, so one int can be told apart by its
     * type byte alone.
     */
    public static final class raw {

        public static final int app_sound_call_direct_bg = 2131820544;
        public static final int app_sound_message = 2131820545;
    }

    /**
     * Every drawable id here carries type byte 0x0F. For example, 2131690675 is 0x7F0F04B3, entry
     * 1203, so none of these ids can equal a string or raw id. The run is not contiguous:
     * ic_filter at 2131690684 jumps to ic_gift at 2131690716. A range check between the first and
     * last constant therefore does not prove that an id is one of those named here.
     */
    public static final class Drawable3 {

        public static final int ic_coin = 2131690675;
        public static final int ic_dashan = 2131690676;
        public static final int ic_del_m = 2131690677;
        public static final int ic_dengji = 2131690678;
        public static final int ic_dongtai = 2131690679;
        public static final int ic_doudou = 2131690680;
        public static final int ic_doudou_48 = 2131690681;
        public static final int ic_doudou_backup = 2131690682;
        public static final int ic_emotion = 2131690683;
        public static final int ic_filter = 2131690684;

        /**
         * ic_gift follows ic_filter with a gap of 32 values. Ids between two listed constants are
         * not guaranteed to name anything in this class.
         */
        public static final int ic_gift = 2131690716;

        public static final int ic_heart_gift = 2131690726;
        public static final int ic_hi = 2131690727;

        public static final int ic_holidays = 2131690728;
        public static final int ic_home = 2131690729;
        public static final int ic_hongbao = 2131690730;
        public static final int ic_kefu = 2131690731;
        public static final int ic_keti = 2131690732;

        public static final int ic_lajitong_pang = 2131690733;
        public static final int ic_launcher = 2131690734;
        public static final int ic_like = 2131690735;

        /**
         * Here the values jump from 2131690735 to 2131690788. The listed drawables are a sparse
         * selection, not a continuous block.
         */
        public static final int ic_mine_backpack = 2131690788;
        public static final int ic_mine_collect = 2131690789;
        public static final int ic_mine_dynamic = 2131690790;
        public static final int ic_mine_notes = 2131690791;
        public static final int ic_mine_server = 2131690792;
        public static final int ic_mine_task = 2131690793;
        public static final int ic_mine_vip = 2131690794;
        public static final int ic_no_vip = 2131690795;
        public static final int ic_search = 2131690807;
        public static final int ic_send_msg = 2131690808;
        public static final int ic_shipin = 2131690809;
        public static final int ic_shouru = 2131690810;
        public static final int ic_signature = 2131690811;
        public static final int ic_sy_liwu = 2131690812;
        public static final int ic_tag = 2131690813;

        public static final int ic_task = 2131690814;

        public static final int ic_today = 2131690825;
        public static final int ic_vip_people = 2131690838;
        public static final int ic_vip_vip = 2131690839;
        public static final int ic_vip_visitor = 2131690840;
        public static final int ic_wd_guanzhu = 2131690849;
        public static final int ic_wode_copy = 2131690850;
        public static final int ic_wode_renzheng = 2131690851;
        public static final int ic_wode_xiugai = 2131690852;
        public static final int ic_xz_no = 2131690853;
        public static final int ic_yu_e = 2131690854;
        public static final int id_card_examples = 2131690855;
        public static final int img = 2131690856;

        public static final int live_psd_gift_exchange_add_icon = 2131690857;
        public static final int liwuxqbg = 2131690858;
        /**
         * These ids follow the character order of the names, not the numeric suffix. That is why
         * flow10 through flow16 (2131690869 to 2131690875) sit between flow1 (2131690868) and
         * flow2 (2131690876). Adding n - 1 to the flow1 id does not give flow n: flow1 + 1 is
         * flow10, and flow1 + 8 is flow2. To walk these in numeric order, list the sixteen
         * constants explicitly in the wanted sequence.
         */
        public static final int nearbubble_login_flow1 = 2131690868;
        public static final int nearbubble_login_flow10 = 2131690869;
        public static final int nearbubble_login_flow11 = 2131690870;
        public static final int nearbubble_login_flow12 = 2131690871;
        public static final int nearbubble_login_flow13 = 2131690872;
        public static final int nearbubble_login_flow14 = 2131690873;
        public static final int nearbubble_login_flow15 = 2131690874;
        public static final int nearbubble_login_flow16 = 2131690875;
        public static final int nearbubble_login_flow2 = 2131690876;
        public static final int nearbubble_login_flow3 = 2131690877;
        public static final int nearbubble_login_flow4 = 2131690878;
        public static final int nearbubble_login_flow5 = 2131690879;
        public static final int nearbubble_login_flow6 = 2131690880;
        public static final int nearbubble_login_flow7 = 2131690881;
        public static final int nearbubble_login_flow8 = 2131690882;
        public static final int nearbubble_login_flow9 = 2131690883;

        /**
         * level1 to level3 and line_level1 to line_level3 form two separate runs. The id after
         * new_people_level3 is line_level1, so counting past the end of one run silently lands in
         * the other.
         */
        public static final int psd_attribute_new_people = 2131690902;
        public static final int psd_attribute_new_people_level1 = 2131690903;
        public static final int psd_attribute_new_people_level2 = 2131690904;
        public static final int psd_attribute_new_people_level3 = 2131690905;
        public static final int psd_attribute_new_people_line_level1 = 2131690906;
        public static final int psd_attribute_new_people_line_level2 = 2131690907;
        public static final int psd_attribute_new_people_line_level3 = 2131690908;
        public static final int psd_wechat_qr_code_bg = 2131690909;
        public static final int songli = 2131690910;

        public static final int tanchuanbg = 2131690913;

        public static final int task_reward_icon_cb = 2131690914;

        public static final int user_psd_certify_example_bg = 2131690916;
        public static final int user_psd_certify_example_icon = 2131690917;
        public static final int user_psd_certify_power_1_icon = 2131690918;
        public static final int user_psd_certify_power_2_icon = 2131690919;
        public static final int user_psd_certify_power_3_icon = 2131690920;
        public static final int user_psd_certify_power_4_icon = 2131690921;
        public static final int user_psd_certify_upload_bg = 2131690922;
        public static final int user_psd_certify_upload_icon = 2131690923;

        /**
         * playing_1 to playing_3 are consecutive only because no other name sorts between them. If
         * they are cycled through, keep the three constants in an explicit list instead of
         * stepping from the first id.
         */
        public static final int user_psd_homepage_voice_playing_1 = 2131690924;
        public static final int user_psd_homepage_voice_playing_2 = 2131690925;
        public static final int user_psd_homepage_voice_playing_3 = 2131690926;
        public static final int user_psd_real_certified_second_card_back_default = 2131690927;
        public static final int user_psd_real_certified_second_card_back_example = 2131690928;
        public static final int user_psd_real_certified_second_card_front_default = 2131690929;
        public static final int user_psd_real_certified_second_card_front_example = 2131690930;
        public static final int wo_auth = 2131690931;

        public static final int wo_beibao = 2131690932;
        public static final int wo_share = 2131690933;
        public static final int wo_shouhu = 2131690934;
        public static final int wo_task = 2131690935;
        public static final int wode_vip = 2131690936;
    }
}
