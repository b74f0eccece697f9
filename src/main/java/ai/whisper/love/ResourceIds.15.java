package ai.whisper.love;

/**
 * Holds only integer identifiers. It has no methods and no state, and every member is a
 * compile-time constant, so reading one never runs any code in this class.
 */
public final class ResourceIds {

    /**
     * The values are consecutive: each entry is one more than the entry above it, running from
     * 2131886708 to 2131887062. That gives 355 distinct values, with no gaps and no two names
     * sharing a value. Entries are listed in name order, so an entry's value follows from its
     * position: the entry n places below the first (counting from zero) holds 2131886708 + n.
     */
    public static final class Strings {
        /**
         * These are static final int fields with constant initializers, so Java copies the literal
         * into every class that reads them when that class is compiled. If a value here changes,
         * code already compiled against the old value keeps using it until that code is rebuilt
         * too. Because they are compile-time constants, these fields can also serve as switch case
         * labels. Since no two values are equal, any set of them used as labels never collides.
         */
        public static final int app_dialog_user_intimacy_info_level = 2131886708;
        public static final int app_dialog_user_intimacy_info_num = 2131886709;
        public static final int app_dialog_user_intimacy_info_up_level_tip = 2131886710;
        public static final int app_dialog_user_level_charm_level = 2131886711;
        public static final int app_dialog_user_level_charm_title = 2131886712;
        public static final int app_dialog_user_level_up_charm = 2131886713;
        public static final int app_dialog_user_level_up_wealth = 2131886714;
        public static final int app_dialog_user_level_wealth_level = 2131886715;
        public static final int app_dialog_user_level_wealth_title = 2131886716;
        public static final int app_dialog_user_mine_share_ruler_explain = 2131886717;
        public static final int app_dialog_user_task_obtain_reward_liao = 2131886718;
        public static final int app_dialog_user_task_obtain_reward_rmb = 2131886719;
        public static final int app_dialog_user_task_obtain_reward_zhuanshi = 2131886720;
        public static final int app_dialog_video_call_refuse_tip_confirm_female = 2131886721;
        public static final int app_dialog_video_call_refuse_tip_confirm_male = 2131886722;
        public static final int app_dialog_video_call_refuse_tip_content = 2131886723;
        public static final int app_dialog_video_call_refuse_tip_warning = 2131886724;
        public static final int app_dialog_vip_intro_info = 2131886725;
        public static final int app_dialog_vip_intro_open = 2131886726;
        public static final int app_dialog_vip_intro_title = 2131886727;
        public static final int app_dialog_wechat_buy_confirm = 2131886728;
        public static final int app_dialog_wechat_buy_content = 2131886729;
        public static final int app_dialog_wechat_certify_content = 2131886730;
        public static final int app_dialog_wechat_invite_content = 2131886731;
        public static final int app_dialog_wechat_invited_confirm = 2131886732;
        public static final int app_dialog_wechat_invited_content = 2131886733;
        public static final int app_dialog_wechat_invited_title = 2131886734;
        public static final int app_dialog_wechat_set_price_prompt = 2131886735;
        public static final int app_dialog_wechat_set_tip_price_error = 2131886736;
        /**
         * This entry and the one below it are separate identifiers, 2131886736 and 2131886737,
         * even though their names differ only by the trailing 1. Code that refers to one never
         * receives the other.
         */
        public static final int app_dialog_wechat_set_tip_price_error1 = 2131886737;
        public static final int app_dialog_wechat_set_tip_wechat_error = 2131886738;
        public static final int app_dialog_wechat_set_title = 2131886739;
        public static final int app_dialog_wechat_set_wechat_prompt = 2131886740;
        public static final int app_dialog_wechat_video_call_content = 2131886741;
        public static final int app_dialog_wechat_video_call_interaction_time = 2131886742;
        public static final int app_dialog_wechat_video_call_price = 2131886743;
        public static final int app_dialog_wechat_watch_content = 2131886744;
        public static final int app_dialog_wechat_watch_copy = 2131886745;
        public static final int app_dialog_wechat_watch_report_report = 2131886746;
        public static final int app_edit_info_home_intro = 2131886747;
        public static final int app_edit_info_home_wall = 2131886748;
        public static final int app_edit_info_other_words = 2131886749;
        public static final int app_edit_info_please_input_voice = 2131886750;
        public static final int app_edit_info_please_input_voice_limit = 2131886751;
        public static final int app_edit_info_start = 2131886752;
        public static final int app_edit_info_video_idt = 2131886753;
        public static final int app_edit_info_voice_idt = 2131886754;
        public static final int app_edit_submit_again = 2131886755;
        public static final int app_edit_submit_finish = 2131886756;
        public static final int app_edit_submit_ok = 2131886757;
        public static final int app_edit_submit_play = 2131886758;
        /**
         * The double underscore is part of the name as written. References must spell it the same
         * way, or the name will not resolve at compile time.
         */
        public static final int app_empty_rv__no_content = 2131886759;
        public static final int app_exchange_diamonds = 2131886760;
        public static final int app_exchange_empty_code_tip = 2131886761;
        public static final int app_exchange_novice = 2131886762;
        public static final int app_exchange_welfare = 2131886763;
        public static final int app_family_allow_visitor_chat = 2131886764;
        public static final int app_family_apply_ignore_tip = 2131886765;
        public static final int app_family_apply_no_authority = 2131886766;
        public static final int app_family_apply_title = 2131886767;
        public static final int app_family_desc = 2131886768;
        public static final int app_family_details_apply_join = 2131886769;
        public static final int app_family_details_apply_success = 2131886770;
        public static final int app_family_details_family_desc = 2131886771;
        public static final int app_family_details_members_num = 2131886772;
        public static final int app_family_dismiss = 2131886773;
        public static final int app_family_dismiss_tip = 2131886774;
        public static final int app_family_exp_today_value = 2131886775;
        public static final int app_family_exp_total_value = 2131886776;
        public static final int app_family_forbidden_visitor_chat = 2131886777;
        public static final int app_family_member_list = 2131886778;
        public static final int app_family_members_apply_list = 2131886779;
        public static final int app_family_members_title = 2131886780;
        public static final int app_family_members_title_context = 2131886781;
        public static final int app_family_mute = 2131886782;
        public static final int app_family_mute_tip = 2131886783;
        public static final int app_family_name = 2131886784;
        public static final int app_family_public = 2131886785;
        public static final int app_family_public_tip = 2131886786;
        public static final int app_family_quit_tip = 2131886787;
        public static final int app_family_quited = 2131886788;
        public static final int app_family_send_gift_confirm = 2131886789;
        public static final int app_family_send_gift_list = 2131886790;
        public static final int app_family_transfer = 2131886791;
        public static final int app_family_transfer_limit = 2131886792;
        public static final int app_family_transfer_tip = 2131886793;
        public static final int app_family_unpublic_tip = 2131886794;
        public static final int app_fans_dynamic_interaction_message = 2131886795;
        public static final int app_fans_dynamic_interaction_message_comment_delete = 2131886796;
        public static final int app_fans_dynamic_interaction_message_create_comment = 2131886797;
        public static final int app_fans_dynamic_interaction_message_create_my_comment = 2131886798;
        public static final int app_fans_dynamic_interaction_message_create_reply = 2131886799;
        public static final int app_fans_dynamic_interaction_message_create_reply_no = 2131886800;
        public static final int app_fans_dynamic_interaction_message_dynamic_delete = 2131886801;
        public static final int app_fans_dynamic_interaction_message_like = 2131886802;
        public static final int app_fans_follow_chum = 2131886803;
        public static final int app_fans_follow_fans = 2131886804;
        public static final int app_fans_follow_fans_value = 2131886805;
        public static final int app_fans_follow_follow = 2131886806;
        public static final int app_fans_follow_follow_value = 2131886807;
        public static final int app_fans_follow_title = 2131886808;
        public static final int app_fans_notice_sure_clear_msg = 2131886809;
        public static final int app_fans_notice_title = 2131886810;
        public static final int app_find_common_select_people = 2131886811;
        public static final int app_find_mine_share_qq = 2131886812;
        public static final int app_find_no_more_reduce = 2131886813;
        /**
         * Entries ending in _1, here and elsewhere, are ordinary separate names. In name order
         * each sits directly after its base name, so its value is exactly one more: 2131886813
         * here versus 2131886814.
         */
        public static final int app_find_no_more_reduce_1 = 2131886814;
        public static final int app_find_party_context = 2131886815;
        public static final int app_find_party_share_clube = 2131886816;
        public static final int app_find_party_share_friend = 2131886817;
        public static final int app_find_party_share_guanzu = 2131886818;
        public static final int app_find_party_share_link = 2131886819;
        public static final int app_find_party_share_qq = 2131886820;
        public static final int app_find_party_share_qzone = 2131886821;
        public static final int app_find_party_share_save = 2131886822;
        public static final int app_find_party_share_weixin = 2131886823;
        public static final int app_find_party_share_wx = 2131886824;
        public static final int app_find_party_title = 2131886825;
        public static final int app_find_phone_number = 2131886826;
        public static final int app_find_select_gift = 2131886827;
        public static final int app_find_small_my_world = 2131886828;
        public static final int app_find_update_title = 2131886829;
        public static final int app_find_weixin_number = 2131886830;
        /**
         * Checkpoint for the consecutive run. This entry is 123 places below the first, and
         * 2131886708 + 123 = 2131886831, which matches the value on this line.
         */
        public static final int app_fragment_home = 2131886831;
        public static final int app_fragment_home_dynamic = 2131886832;
        public static final int app_fragment_home_look_more = 2131886833;
        public static final int app_fragment_home_small_world = 2131886834;
        public static final int app_fragment_home_yuliao = 2131886835;
        public static final int app_gift_pond_name_1 = 2131886836;
        public static final int app_gift_pond_name_2 = 2131886837;
        public static final int app_gift_pond_name_3 = 2131886838;
        public static final int app_gift_pond_name_4 = 2131886839;
        public static final int app_gift_pond_name_get = 2131886840;
        public static final int app_gift_today_not_tips = 2131886841;
        public static final int app_greet_conversations = 2131886842;
        public static final int app_greet_setting = 2131886843;
        public static final int app_greet_setting_add_image_tip_content = 2131886844;
        public static final int app_greet_setting_add_image_tip_title = 2131886845;
        public static final int app_greet_setting_tip_audio = 2131886846;
        public static final int app_greet_setting_tip_image = 2131886847;
        public static final int app_group_gift_send_can_not_send_self = 2131886848;
        public static final int app_group_gift_send_continue = 2131886849;
        public static final int app_group_gift_send_send = 2131886850;
        public static final int app_home_auto_greet = 2131886851;
        public static final int app_home_auto_greet_greeting = 2131886852;
        public static final int app_home_auto_greet_idle = 2131886853;
        public static final int app_home_auto_greet_idle_1 = 2131886854;
        public static final int app_home_auto_greet_idle_close = 2131886855;
        public static final int app_home_auto_greet_idle_open = 2131886856;
        public static final int app_home_bottom_task_content_daily = 2131886857;
        public static final int app_home_bottom_task_content_once = 2131886858;
        public static final int app_home_bottom_task_content_weekly = 2131886859;
        public static final int app_home_bottom_task_operate_detail = 2131886860;
        public static final int app_home_bottom_task_operate_receive = 2131886861;
        public static final int app_home_fill = 2131886862;
        public static final int app_home_look_friend = 2131886863;
        public static final int app_home_nearby = 2131886864;
        public static final int app_home_person_yemian = 2131886865;
        public static final int app_home_private_letter = 2131886866;
        public static final int app_home_rank_charm_txt = 2131886867;
        public static final int app_home_rank_header_intimacy_value = 2131886868;
        public static final int app_home_rank_item_charm_title = 2131886869;
        public static final int app_home_rank_item_charm_value = 2131886870;
        public static final int app_home_rank_item_charm_value_1 = 2131886871;
        public static final int app_home_rank_item_intimacy_title = 2131886872;
        public static final int app_home_rank_item_intimacy_value = 2131886873;
        public static final int app_home_rank_item_wealth_title = 2131886874;
        public static final int app_home_rank_item_wealth_value = 2131886875;
        public static final int app_home_rank_item_wealth_value_1 = 2131886876;
        public static final int app_home_rank_last_rank = 2131886877;
        public static final int app_home_rank_list_month_star = 2131886878;
        public static final int app_home_rank_list_title_charm = 2131886879;
        public static final int app_home_rank_list_title_friend = 2131886880;
        public static final int app_home_rank_list_title_intimacy = 2131886881;
        public static final int app_home_rank_list_title_month = 2131886882;
        public static final int app_home_rank_list_title_room = 2131886883;
        public static final int app_home_rank_list_title_today = 2131886884;
        public static final int app_home_rank_list_title_wealth = 2131886885;
        public static final int app_home_rank_list_title_week = 2131886886;
        public static final int app_home_rank_list_today_star = 2131886887;
        public static final int app_home_rank_list_week_star = 2131886888;
        public static final int app_home_rank_list_yesterday = 2131886889;
        public static final int app_home_rank_num_2 = 2131886890;
        public static final int app_home_rank_num_3 = 2131886891;
        public static final int app_home_rank_wealth_txt = 2131886892;
        public static final int app_home_room_game_online_number = 2131886893;
        /**
         * The mixed case in onAudience is part of the name. Java identifiers are case sensitive,
         * so a reference has to match it letter for letter.
         */
        public static final int app_home_room_game_online_number_onAudience = 2131886894;
        public static final int app_home_room_game_online_number_seats = 2131886895;
        public static final int app_home_room_play_and_guess = 2131886896;
        public static final int app_home_room_user_sign_null = 2131886897;
        public static final int app_home_title_follow = 2131886898;
        public static final int app_home_title_heart = 2131886899;
        public static final int app_home_title_heart_1 = 2131886900;
        public static final int app_home_title_message = 2131886901;
        public static final int app_home_title_message_friends = 2131886902;
        public static final int app_home_title_new_user = 2131886903;
        public static final int app_home_title_same_city = 2131886904;
        public static final int app_home_today_recommend_room_game = 2131886905;
        public static final int app_home_today_recommend_room_guess = 2131886906;
        public static final int app_home_today_recommend_room_online_number = 2131886907;
        public static final int app_home_today_recommend_room_you_guess = 2131886908;
        public static final int app_home_today_star = 2131886909;
        public static final int app_home_user_screen = 2131886910;
        public static final int app_home_user_screen_age = 2131886911;
        public static final int app_home_user_screen_age_all = 2131886912;
        public static final int app_home_user_screen_age_please_selection = 2131886913;
        public static final int app_home_user_screen_city = 2131886914;
        public static final int app_home_user_screen_err = 2131886915;
        public static final int app_home_user_screen_gender = 2131886916;
        public static final int app_home_user_screen_hint = 2131886917;
        public static final int app_home_user_task = 2131886918;
        public static final int app_home_user_task_user_level = 2131886919;
        public static final int app_home_user_task_user_task_achievement = 2131886920;
        public static final int app_home_user_task_user_task_day = 2131886921;
        public static final int app_home_user_task_user_task_get_title = 2131886922;
        public static final int app_home_user_task_user_task_week = 2131886923;
        public static final int app_home_video_match = 2131886924;
        public static final int app_home_vip = 2131886925;
        public static final int app_ic_pic_tips = 2131886926;
        public static final int app_id_pic_1 = 2131886927;
        public static final int app_id_pic_2 = 2131886928;
        public static final int app_im_custom_message_call_cancel = 2131886929;
        public static final int app_im_custom_message_call_cancel_other = 2131886930;
        public static final int app_im_custom_message_call_finish = 2131886931;
        public static final int app_im_custom_message_call_refuse = 2131886932;
        public static final int app_im_custom_message_call_refuse_other = 2131886933;
        public static final int app_im_custom_message_call_time_out = 2131886934;
        public static final int app_im_custom_message_certification_reward = 2131886935;
        public static final int app_im_custom_message_certification_right_now = 2131886936;
        public static final int app_im_custom_message_comment_just_now = 2131886937;
        public static final int app_im_custom_message_complete_answer_soon = 2131886938;
        public static final int app_im_custom_message_complete_information = 2131886939;
        public static final int app_im_custom_message_end_with_happy = 2131886940;
        public static final int app_im_custom_message_get_more = 2131886941;
        public static final int app_im_custom_message_gift_heart_gift = 2131886942;
        public static final int app_im_custom_message_gift_receive_gift = 2131886943;
        public static final int app_im_custom_message_gift_send_gift = 2131886944;
        public static final int app_im_custom_message_income_hint = 2131886945;
        public static final int app_im_custom_message_inv_real_person = 2131886946;
        public static final int app_im_custom_message_like_just_now = 2131886947;
        public static final int app_im_custom_message_look_income = 2131886948;
        public static final int app_im_custom_message_mission = 2131886949;
        public static final int app_im_custom_message_mute = 2131886950;
        public static final int app_im_custom_message_or = 2131886951;
        public static final int app_im_custom_message_pay_out_price = 2131886952;
        public static final int app_im_custom_message_receive_gift_female = 2131886953;
        public static final int app_im_custom_message_receive_gift_male = 2131886954;
        public static final int app_im_custom_message_recharge = 2131886955;
        public static final int app_im_custom_message_send_gift = 2131886956;
        public static final int app_im_custom_message_send_gift_to_her = 2131886957;
        public static final int app_im_custom_message_task_certification_reward = 2131886958;
        public static final int app_im_custom_message_task_reward = 2131886959;
        public static final int app_im_custom_message_task_right_now = 2131886960;
        public static final int app_im_custom_message_unmute = 2131886961;
        public static final int app_im_custom_message_waring_hint = 2131886962;
        public static final int app_im_message_brief_audio = 2131886963;
        public static final int app_im_message_brief_group_gift_sent = 2131886964;
        public static final int app_im_message_brief_illegal = 2131886965;
        public static final int app_im_message_brief_image = 2131886966;
        public static final int app_im_message_brief_mo_liao_fate = 2131886967;
        public static final int app_im_message_brief_mo_liao_fate_reward = 2131886968;
        public static final int app_im_message_brief_mo_liao_fate_reward_send_back = 2131886969;
        public static final int app_im_message_brief_mo_liao_fate_success = 2131886970;
        public static final int app_im_message_brief_mo_liao_greet_other = 2131886971;
        public static final int app_im_message_brief_mo_liao_greet_reward = 2131886972;
        public static final int app_im_message_brief_mo_liao_greet_reward_send_back = 2131886973;
        public static final int app_im_message_brief_mo_liao_greet_self = 2131886974;
        public static final int app_im_message_brief_mo_liao_im_call_audio = 2131886975;
        public static final int app_im_message_brief_mo_liao_im_call_video = 2131886976;
        public static final int app_im_message_brief_mo_liao_im_comment_moment = 2131886977;
        public static final int app_im_message_brief_mo_liao_im_gift_received = 2131886978;
        public static final int app_im_message_brief_mo_liao_im_income = 2131886979;
        public static final int app_im_message_brief_mo_liao_im_like_moment = 2131886980;
        public static final int app_im_message_brief_mo_liao_im_pay = 2131886981;
        public static final int app_im_message_brief_mo_liao_im_task_reward = 2131886982;
        public static final int app_im_message_brief_mo_liao_pay_send_back = 2131886983;
        public static final int app_im_message_brief_personal_send_gift = 2131886984;
        public static final int app_im_message_brief_share_user = 2131886985;
        public static final int app_im_message_brief_share_voice_room = 2131886986;
        public static final int app_im_message_brief_sticker = 2131886987;
        public static final int app_im_message_brief_unknown = 2131886988;
        public static final int app_im_message_brief_video = 2131886989;
        public static final int app_im_send_failed_at_user_unknown = 2131886990;
        public static final int app_im_send_failed_forbidden = 2131886991;
        public static final int app_im_send_failed_greet_limited = 2131886992;
        public static final int app_im_send_failed_in_block = 2131886993;
        public static final int app_im_send_failed_need_real_name = 2131886994;
        public static final int app_im_send_failed_need_real_person = 2131886995;
        public static final int app_im_send_failed_need_real_person_or_voice_identify = 2131886996;
        public static final int app_im_send_failed_need_set_wx = 2131886997;
        public static final int app_im_send_failed_unread_limited = 2131886998;
        public static final int app_im_send_failed_video_call_refused_limited = 2131886999;
        /**
         * Checkpoint for the consecutive run. This entry is 292 places below the first, and
         * 2131886708 + 292 = 2131887000, which matches the value on this line.
         */
        public static final int app_intimacy_guide_content = 2131887000;
        public static final int app_jubao_tips = 2131887001;
        public static final int app_liao_coin_exchange_detail_title = 2131887002;
        public static final int app_liaobi_total = 2131887003;
        public static final int app_license_dialog_cancel = 2131887004;
        public static final int app_license_dialog_confirm = 2131887005;
        public static final int app_license_dialog_content = 2131887006;
        public static final int app_license_dialog_title = 2131887007;
        public static final int app_login_account = 2131887008;
        public static final int app_login_account_password_login = 2131887009;
        public static final int app_login_again_back = 2131887010;
        public static final int app_login_agree_license = 2131887011;
        public static final int app_login_and = 2131887012;
        public static final int app_login_by_verify = 2131887013;
        public static final int app_login_code = 2131887014;
        public static final int app_login_code_again_ctv = 2131887015;
        public static final int app_login_code_send_success = 2131887016;
        public static final int app_login_code_send_tip = 2131887017;
        public static final int app_login_code_verify = 2131887018;
        public static final int app_login_dialog_bind_code = 2131887019;
        public static final int app_login_dialog_cancel = 2131887020;
        public static final int app_login_dialog_determine = 2131887021;
        public static final int app_login_dialog_image_verify = 2131887022;
        public static final int app_login_dialog_please_enter = 2131887023;
        public static final int app_login_dialog_please_enter_phone = 2131887024;
        public static final int app_login_failed = 2131887025;
        public static final int app_login_forbidden_content = 2131887026;
        public static final int app_login_forbidden_content_with_time = 2131887027;
        public static final int app_login_forbidden_reason = 2131887028;
        public static final int app_login_forget_password = 2131887029;
        public static final int app_login_forget_password_title = 2131887030;
        public static final int app_login_hello = 2131887031;
        public static final int app_login_input_num = 2131887032;
        public static final int app_login_input_search = 2131887033;
        public static final int app_login_introduction = 2131887034;
        public static final int app_login_kefu_1 = 2131887035;
        public static final int app_login_kefu_2 = 2131887036;
        public static final int app_login_login = 2131887037;
        public static final int app_login_login_password = 2131887038;
        public static final int app_login_login_phone = 2131887039;
        public static final int app_login_mobile_wrong = 2131887040;
        public static final int app_login_password = 2131887041;
        public static final int app_login_password_new = 2131887042;
        public static final int app_login_password_wrong = 2131887043;
        public static final int app_login_phone_code_verify = 2131887044;
        public static final int app_login_please_code = 2131887045;
        public static final int app_login_please_nikename = 2131887046;
        public static final int app_login_please_password = 2131887047;
        public static final int app_login_reset_password_success = 2131887048;
        public static final int app_login_set_sex = 2131887049;
        public static final int app_login_set_sex_dialog_context = 2131887050;
        public static final int app_login_set_sex_intput_invitation_code = 2131887051;
        public static final int app_login_set_sex_jingao = 2131887052;
        public static final int app_login_set_sex_nan = 2131887053;
        public static final int app_login_set_sex_nv = 2131887054;
        public static final int app_login_set_sex_set_avatar = 2131887055;
        public static final int app_login_set_sex_set_invitation_code_error = 2131887056;
        public static final int app_login_set_sex_set_nick_name = 2131887057;
        public static final int app_login_set_sex_set_nick_name_title = 2131887058;
        public static final int app_login_set_sex_set_your_birthday = 2131887059;
        public static final int app_login_set_sex_set_your_date = 2131887060;
        public static final int app_login_set_sex_set_your_date_err = 2131887061;
        /**
         * This is the last and largest value, 354 places below the first: 2131886708 + 354 =
         * 2131887062. It is 15596585 below Integer.MAX_VALUE (2147483647), so every literal here
         * is a valid int without a suffix or cast. If a new name is inserted in name order while
         * the run stays consecutive, every entry below it has to be renumbered, and each
         * renumbered value falls under the recompilation rule described at the first entry.
         */
        public static final int app_login_set_sex_set_your_date_title = 2131887062;
    }

}
