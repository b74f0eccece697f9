package ai.whisper.love;

/**
 * Holds integer resource identifiers grouped in nested classes. Every field is a static final int
 * with a constant initializer, so the Java compiler copies each value into any class that reads
 * it. Changing a number here has no effect on already compiled callers until they are rebuilt.
 * Because the fields are compile-time constants, they can also serve as switch case labels.
 */
public final class ResourceIds {

    /**
     * Entries are listed in ascending name order, compared character by character rather than by
     * numeric suffix. Their values rise by exactly one per entry with no gaps. The 373 fields run
     * from 2131689493 to 2131689865, and 2131689865 - 2131689493 = 372. The numbers must stay in
     * step with the resource table they index. An insertion or removal without renumbering shifts
     * every later name onto its neighbour's resource.
     */
    public static final class Drawable3 {
        /**
         * Each value is unique within this class. Two names sharing a number would always resolve
         * to the same resource and could never show different images.
         */
        public static final int app_auto_greet_restrict_real_person = 2131689493;
        public static final int app_auto_greet_restrict_unread = 2131689494;
        public static final int app_auto_greet_restrict_withdraw = 2131689495;
        public static final int app_auto_greet_setting = 2131689496;
        public static final int app_auto_greet_start = 2131689497;
        public static final int app_auto_greet_stop = 2131689498;
        public static final int app_banner_moren = 2131689499;
        public static final int app_beauty_camera_normal = 2131689500;
        public static final int app_bg_kdt = 2131689501;
        public static final int app_bg_kzb = 2131689502;
        public static final int app_bg_quchongzhi = 2131689503;
        public static final int app_bg_sppp = 2131689504;
        public static final int app_bg_yuyinpipei = 2131689505;
        public static final int app_bind_phone_code = 2131689506;
        public static final int app_bind_phone_icon = 2131689507;
        public static final int app_birthday = 2131689508;
        public static final int app_call_match_avatar_aperture = 2131689509;
        public static final int app_call_match_avatar_bg = 2131689510;
        public static final int app_call_match_bg = 2131689511;
        public static final int app_call_match_bg_ball = 2131689512;
        public static final int app_call_match_bg_ball2 = 2131689513;
        public static final int app_call_match_btn_bg = 2131689514;
        public static final int app_call_match_btn_bg_start = 2131689515;
        public static final int app_call_match_video_icon = 2131689516;
        public static final int app_call_match_voice_icon = 2131689517;
        public static final int app_call_video_switch_remote = 2131689518;
        public static final int app_call_video_switch_remote_select = 2131689519;
        public static final int app_camera_normal = 2131689520;
        public static final int app_chat_input_album = 2131689521;
        public static final int app_chat_input_call = 2131689522;
        public static final int app_chat_input_call_free = 2131689523;
        public static final int app_chat_input_camera = 2131689524;
        public static final int app_chat_input_emoji = 2131689525;
        public static final int app_chat_input_gift_discount = 2131689526;
        public static final int app_chat_input_gift_new = 2131689527;
        public static final int app_chat_input_wechat = 2131689528;
        public static final int app_chat_input_wechat_view = 2131689529;
        public static final int app_clear_notice_message = 2131689530;
        public static final int app_close_dialog_icon = 2131689531;
        public static final int app_club_info_icon = 2131689532;
        public static final int app_conversation_pot = 2131689533;
        public static final int app_create_family_empty_cover_icon = 2131689534;
        public static final int app_custom_other_hang_up = 2131689535;
        public static final int app_custom_other_hang_up_audio = 2131689536;
        public static final int app_custom_self_hang_up = 2131689537;
        public static final int app_custom_self_hang_up_video = 2131689538;
        public static final int app_default_club = 2131689539;
        public static final int app_dialog_bind_phone_bg = 2131689540;
        public static final int app_dialog_check_selected = 2131689541;
        public static final int app_dialog_check_unselected = 2131689542;
        public static final int app_dialog_close = 2131689543;
        public static final int app_dialog_discount_recharge_arrow = 2131689544;
        public static final int app_dialog_discount_recharge_bg = 2131689545;
        public static final int app_dialog_discount_recharge_diamond = 2131689546;
        public static final int app_dialog_discount_recharge_item_diamond = 2131689547;
        public static final int app_dialog_discount_recharge_item_tag = 2131689548;
        public static final int app_dialog_exchange_card_bg = 2131689549;
        public static final int app_dialog_exchange_card_explain_bg = 2131689550;
        public static final int app_dialog_exchange_card_explain_icon = 2131689551;
        public static final int app_dialog_exit_first_recharge_bg = 2131689552;
        public static final int app_dialog_exit_first_recharge_confirm = 2131689553;
        public static final int app_dialog_exit_first_recharge_countdown = 2131689554;
        public static final int app_dialog_exit_task_bg = 2131689555;
        public static final int app_dialog_exit_user_confirm_call = 2131689556;
        public static final int app_dialog_exit_user_confirm_message = 2131689557;
        public static final int app_dialog_liao_bi = 2131689558;
        public static final int app_dialog_limited_time_offer_recharge_close = 2131689559;
        public static final int app_dialog_lucky_gift_explain = 2131689560;
        public static final int app_dialog_mine_recharge_bg = 2131689561;
        public static final int app_dialog_mine_recharge_item_more = 2131689562;
        public static final int app_dialog_mine_recharge_item_selection_bg = 2131689563;
        public static final int app_dialog_mine_recharge_item_selection_bg2 = 2131689564;
        public static final int app_dialog_vip_intro_bg = 2131689565;
        public static final int app_dialog_vip_intro_chat_free = 2131689566;
        public static final int app_dialog_vip_intro_chat_free_new = 2131689567;
        public static final int app_dialog_vip_intro_recharge_discount = 2131689568;
        public static final int app_dialog_vip_intro_recharge_discount_new = 2131689569;
        public static final int app_dialog_vip_intro_recommend = 2131689570;
        public static final int app_dialog_vip_intro_recommend_new = 2131689571;
        public static final int app_dialog_vip_intro_video_free = 2131689572;
        public static final int app_dialog_vip_intro_video_free_new = 2131689573;
        public static final int app_dialog_vip_intro_view_visitor = 2131689574;
        public static final int app_dialog_vip_intro_view_visitor_new = 2131689575;
        public static final int app_dialog_vip_intro_vip_mark = 2131689576;
        public static final int app_dialog_vip_intro_vip_mark_new = 2131689577;
        public static final int app_dialog_warning = 2131689578;
        public static final int app_dialog_zuan_shi = 2131689579;
        public static final int app_dollar = 2131689580;
        public static final int app_dynamic_age_sex_nan = 2131689581;
        public static final int app_dynamic_age_sex_nv = 2131689582;
        public static final int app_dynamic_btn_video_icon = 2131689583;
        public static final int app_dynamic_comment_icon = 2131689584;
        public static final int app_dynamic_detail_heart_icon = 2131689585;
        public static final int app_dynamic_detail_input_icon = 2131689586;
        public static final int app_dynamic_detail_more_icon = 2131689587;
        public static final int app_dynamic_detail_recommend_icon = 2131689588;
        public static final int app_dynamic_detail_words_icon = 2131689589;
        public static final int app_dynamic_home_create_btn_bg = 2131689590;
        public static final int app_dynamic_likes_gray = 2131689591;
        public static final int app_dynamic_likes_red = 2131689592;
        public static final int app_dynamic_notice_voice_bg = 2131689593;
        public static final int app_dynamic_pot_and_pot = 2131689594;
        public static final int app_dynamic_record_voice_top_icon = 2131689595;
        public static final int app_dynamic_release_right_btn_bg = 2131689596;
        public static final int app_dynamic_release_selection_album_bright = 2131689597;
        public static final int app_dynamic_release_selection_album_gray = 2131689598;
        public static final int app_dynamic_release_selection_voice_bright = 2131689599;
        public static final int app_dynamic_release_selection_voice_gray = 2131689600;
        public static final int app_dynamic_release_video_icon = 2131689601;
        public static final int app_dynamic_release_video_icon_close = 2131689602;
        public static final int app_dynamic_release_video_play_icon = 2131689603;
        public static final int app_dynamic_release_voice_bg = 2131689604;
        public static final int app_dynamic_release_voice_play = 2131689605;
        public static final int app_dynamic_user_comment_icon = 2131689606;
        public static final int app_edit_info_camaer = 2131689607;
        public static final int app_edit_my_info = 2131689608;
        public static final int app_edite_user_perrson_video_icon = 2131689609;
        public static final int app_family_chat_bar_rank_empty = 2131689610;
        public static final int app_family_chat_bar_rank_user = 2131689611;
        public static final int app_family_detail_avatar_frage = 2131689612;
        public static final int app_family_detail_exp_bg = 2131689613;
        public static final int app_family_detail_patriarch_icon = 2131689614;
        public static final int app_family_detail_share_icon = 2131689615;
        public static final int app_family_detail_sign_icon = 2131689616;
        public static final int app_family_home_item_member_num_icon = 2131689617;
        public static final int app_family_home_top_banner = 2131689618;
        public static final int app_family_home_top_search = 2131689619;
        public static final int app_family_info_member_empty_icon = 2131689620;
        public static final int app_family_info_member_fu_icon = 2131689621;
        public static final int app_family_info_member_owner_icon = 2131689622;
        /**
         * Family level icons follow string order, not numeric order. level1 is 2131689623, level10
         * is 2131689624 and level2 is 2131689634. Arithmetic such as level1 + (n - 1) is therefore
         * right only for n = 1. Any level number has to be mapped to its id through the named
         * fields themselves.
         */
        public static final int app_family_level1 = 2131689623;
        /**
         * Every level from 10 to 19 sits between level1 and level2, and level20 to level29 sit
         * between level2 and level3. Each level name's position is fixed by its text, so a new
         * level65 would fall after level64 and before level7, shifting level7 onward.
         */
        public static final int app_family_level10 = 2131689624;
        public static final int app_family_level11 = 2131689625;
        public static final int app_family_level12 = 2131689626;
        public static final int app_family_level13 = 2131689627;
        public static final int app_family_level14 = 2131689628;
        public static final int app_family_level15 = 2131689629;
        public static final int app_family_level16 = 2131689630;
        public static final int app_family_level17 = 2131689631;
        public static final int app_family_level18 = 2131689632;
        public static final int app_family_level19 = 2131689633;
        /**
         * level2 comes after level10 through level19, eleven ids past level1 (2131689634 -
         * 2131689623 = 11). level3 follows level29 in the same way.
         */
        public static final int app_family_level2 = 2131689634;
        public static final int app_family_level20 = 2131689635;
        public static final int app_family_level21 = 2131689636;
        public static final int app_family_level22 = 2131689637;
        public static final int app_family_level23 = 2131689638;
        public static final int app_family_level24 = 2131689639;
        public static final int app_family_level25 = 2131689640;
        public static final int app_family_level26 = 2131689641;
        public static final int app_family_level27 = 2131689642;
        public static final int app_family_level28 = 2131689643;
        public static final int app_family_level29 = 2131689644;
        public static final int app_family_level3 = 2131689645;
        public static final int app_family_level30 = 2131689646;
        public static final int app_family_level31 = 2131689647;
        public static final int app_family_level32 = 2131689648;
        public static final int app_family_level33 = 2131689649;
        public static final int app_family_level34 = 2131689650;
        public static final int app_family_level35 = 2131689651;
        public static final int app_family_level36 = 2131689652;
        public static final int app_family_level37 = 2131689653;
        public static final int app_family_level38 = 2131689654;
        public static final int app_family_level39 = 2131689655;
        public static final int app_family_level4 = 2131689656;
        public static final int app_family_level40 = 2131689657;
        public static final int app_family_level41 = 2131689658;
        public static final int app_family_level42 = 2131689659;
        public static final int app_family_level43 = 2131689660;
        public static final int app_family_level44 = 2131689661;
        public static final int app_family_level45 = 2131689662;
        public static final int app_family_level46 = 2131689663;
        public static final int app_family_level47 = 2131689664;
        public static final int app_family_level48 = 2131689665;
        public static final int app_family_level49 = 2131689666;
        public static final int app_family_level5 = 2131689667;
        public static final int app_family_level50 = 2131689668;
        public static final int app_family_level51 = 2131689669;
        public static final int app_family_level52 = 2131689670;
        public static final int app_family_level53 = 2131689671;
        public static final int app_family_level54 = 2131689672;
        public static final int app_family_level55 = 2131689673;
        public static final int app_family_level56 = 2131689674;
        public static final int app_family_level57 = 2131689675;
        public static final int app_family_level58 = 2131689676;
        public static final int app_family_level59 = 2131689677;
        public static final int app_family_level6 = 2131689678;
        public static final int app_family_level60 = 2131689679;
        public static final int app_family_level61 = 2131689680;
        public static final int app_family_level62 = 2131689681;
        public static final int app_family_level63 = 2131689682;
        public static final int app_family_level64 = 2131689683;
        public static final int app_family_level7 = 2131689684;
        /**
         * level8 is 2131689685 and level9 is 2131689686. The single-digit levels 2 to 9 each start
         * a block of ten or more, except level7, level8 and level9, which follow level64, level7
         * and level8 directly.
         */
        public static final int app_family_level8 = 2131689685;
        public static final int app_family_level9 = 2131689686;
        /**
         * level_no_show sorts after every level name, so it sits right after level9 at 2131689687,
         * not after level64 at 2131689683.
         */
        public static final int app_family_level_no_show = 2131689687;
        public static final int app_family_member_list_sort_icon = 2131689688;
        /**
         * The two-digit suffixes keep this pair in numeric order: _00 is 2131689689 and _01 is
         * 2131689690.
         */
        public static final int app_family_rank_heart_00 = 2131689689;
        public static final int app_family_rank_heart_01 = 2131689690;
        /**
         * Suffixes 1 to 3 are single digits, so frame1 + (r - 1) gives frame r for r from 1 to 3
         * (2131689691 to 2131689693). A name ending in 10 or higher would sort between frame1 and
         * frame2 and break that arithmetic.
         */
        public static final int app_family_rank_list_user_avatar_frame1 = 2131689691;
        public static final int app_family_rank_list_user_avatar_frame2 = 2131689692;
        public static final int app_family_rank_list_user_avatar_frame3 = 2131689693;
        public static final int app_family_rank_list_user_heart_icon = 2131689694;
        public static final int app_family_rank_list_user_int_num_bg = 2131689695;
        /**
         * The unsuffixed name comes first, then the 2 and 3 suffixes at 2131689696, 2131689697 and
         * 2131689698. The frame set at 2131689699 starts its numbering at frame1 instead.
         */
        public static final int app_family_rank_list_user_love_corwn = 2131689696;
        public static final int app_family_rank_list_user_love_corwn2 = 2131689697;
        public static final int app_family_rank_list_user_love_corwn3 = 2131689698;
        public static final int app_family_rank_list_user_love_frame1 = 2131689699;
        public static final int app_family_rank_list_user_love_frame_bottom1 = 2131689700;
        public static final int app_family_rank_list_user_love_frame_bottom2 = 2131689701;
        public static final int app_family_role_manager = 2131689702;
        public static final int app_family_role_owner = 2131689703;
        public static final int app_fan_and_follow_empty = 2131689704;
        public static final int app_find_active_edit = 2131689705;
        public static final int app_find_close_party = 2131689706;
        public static final int app_find_exit_party = 2131689707;
        public static final int app_find_man_location_icon = 2131689708;
        public static final int app_find_nearby_nan = 2131689709;
        public static final int app_find_nearby_nv = 2131689710;
        public static final int app_find_party_cancel = 2131689711;
        public static final int app_find_party_share_clube = 2131689712;
        public static final int app_find_party_share_friend = 2131689713;
        public static final int app_find_party_share_guanzu = 2131689714;
        public static final int app_find_party_share_qq = 2131689715;
        public static final int app_find_party_share_qzone = 2131689716;
        public static final int app_find_party_share_weixin = 2131689717;
        public static final int app_find_party_state_old = 2131689718;
        public static final int app_find_report = 2131689719;
        public static final int app_find_sign_add = 2131689720;
        public static final int app_find_wheat = 2131689721;
        public static final int app_find_world_banner_moren = 2131689722;
        public static final int app_find_zhuanshi = 2131689723;
        public static final int app_find_zhuanshi_small = 2131689724;
        public static final int app_first_recharge_dialog_close_icon = 2131689725;
        public static final int app_frame = 2131689726;
        public static final int app_game_no_1 = 2131689727;
        public static final int app_game_recommend_room_close_btn = 2131689728;
        public static final int app_gift_detail_dialog_bg = 2131689729;
        public static final int app_gift_detail_dialog_zhuanshi_icon = 2131689730;
        public static final int app_gift_effect_box_card_back = 2131689731;
        public static final int app_gift_effect_box_card_front = 2131689732;
        public static final int app_golden_egg_bottom_bg = 2131689733;
        public static final int app_golden_egg_return = 2131689734;
        public static final int app_golden_egg_week_reward = 2131689735;
        public static final int app_greet_setting_add_text_btn_bg = 2131689736;
        public static final int app_greet_setting_add_text_btn_bg_1 = 2131689737;
        public static final int app_greet_setting_checking = 2131689738;
        public static final int app_greet_setting_info = 2131689739;
        public static final int app_greet_setting_question = 2131689740;
        public static final int app_header_error_avatar_nan = 2131689741;
        public static final int app_header_error_avatar_nv = 2131689742;
        public static final int app_header_ok_avatar_colse = 2131689743;
        public static final int app_height = 2131689744;
        public static final int app_home_anchor_sex_nan = 2131689745;
        public static final int app_home_anchor_sex_nv = 2131689746;
        public static final int app_home_banner_bg = 2131689747;
        public static final int app_home_charm_bg = 2131689748;
        public static final int app_home_dynamic_user_sex_nan = 2131689749;
        public static final int app_home_dynamic_user_sex_nv = 2131689750;
        public static final int app_home_exit_room = 2131689751;
        public static final int app_home_fate_voice = 2131689752;
        public static final int app_home_friend_bg_star = 2131689753;
        public static final int app_home_link_mic_icon = 2131689754;
        public static final int app_home_mo_liao_search = 2131689755;
        public static final int app_home_my_room = 2131689756;
        public static final int app_home_rank_bg = 2131689757;
        public static final int app_home_rank_charm_icon = 2131689758;
        /**
         * Crowns 1 to 3 are consecutive at 2131689759, 2131689760 and 2131689761, so corwn1 + (r -
         * 1) holds for r from 1 to 3. r = 4 lands on rank_list at 2131689762.
         */
        public static final int app_home_rank_corwn1 = 2131689759;
        public static final int app_home_rank_corwn2 = 2131689760;
        public static final int app_home_rank_corwn3 = 2131689761;
        public static final int app_home_rank_list = 2131689762;
        public static final int app_home_rank_new_icon = 2131689763;
        public static final int app_home_rank_next = 2131689764;
        public static final int app_home_rank_wealth_icon = 2131689765;
        public static final int app_home_real_user_authentication = 2131689766;
        public static final int app_home_search_icon = 2131689767;
        public static final int app_home_star_bg = 2131689768;
        public static final int app_home_star_bg2 = 2131689769;
        public static final int app_home_star_bg3 = 2131689770;
        /**
         * Digits 0 to 9 occupy 2131689771 through 2131689780 in digit order, so icon0 + d gives
         * the icon for digit d when 0 <= d <= 9. d = 10 lands on icon_dian at 2131689781 and d =
         * 11 on obtain_icon at 2131689782, and neither of these is a digit.
         */
        public static final int app_home_task_number_icon0 = 2131689771;
        /**
         * Adding a tenth-place digit such as icon10 would sort between icon1 and icon2 and move
         * icon2 through icon9, plus everything after them, up by one.
         */
        public static final int app_home_task_number_icon1 = 2131689772;
        public static final int app_home_task_number_icon2 = 2131689773;
        public static final int app_home_task_number_icon3 = 2131689774;
        public static final int app_home_task_number_icon4 = 2131689775;
        public static final int app_home_task_number_icon5 = 2131689776;
        public static final int app_home_task_number_icon6 = 2131689777;
        public static final int app_home_task_number_icon7 = 2131689778;
        public static final int app_home_task_number_icon8 = 2131689779;
        public static final int app_home_task_number_icon9 = 2131689780;
        /**
         * Sorts directly after icon9 because an underscore follows every digit in character order.
         * It is the only non-digit entry in the run 2131689771 to 2131689781.
         */
        public static final int app_home_task_number_icon_dian = 2131689781;
        public static final int app_home_task_obtain_icon = 2131689782;
        public static final int app_home_task_red_bg = 2131689783;
        public static final int app_home_task_red_txt_avatar = 2131689784;
        public static final int app_home_task_red_txt_base_info = 2131689785;
        public static final int app_home_task_red_txt_heart_speaker = 2131689786;
        public static final int app_home_task_red_txt_more_info = 2131689787;
        public static final int app_home_task_red_txt_photo = 2131689788;
        public static final int app_home_task_red_txt_real_name = 2131689789;
        public static final int app_home_task_red_txt_real_person = 2131689790;
        public static final int app_home_task_red_txt_voice = 2131689791;
        public static final int app_home_task_yuan_icon = 2131689792;
        public static final int app_home_task_zuan_icon = 2131689793;
        public static final int app_home_top_task_red_package_icon = 2131689794;
        public static final int app_home_type_moren = 2131689795;
        public static final int app_home_user_authentication = 2131689796;
        public static final int app_home_user_authentication_white = 2131689797;
        public static final int app_home_user_item_voice_swave_play = 2131689798;
        public static final int app_home_user_item_voice_top_bg = 2131689799;
        public static final int app_home_user_item_voice_wave_stop = 2131689800;
        public static final int app_home_user_list_bg = 2131689801;
        public static final int app_home_user_list_bg2 = 2131689802;
        public static final int app_home_user_list_heart = 2131689803;
        public static final int app_home_user_list_letter = 2131689804;
        public static final int app_home_user_message_widget_bg = 2131689805;
        public static final int app_home_user_person_video_icon = 2131689806;
        public static final int app_home_user_task_get_reward_close_icon = 2131689807;
        public static final int app_home_user_task_get_reward_title_bg = 2131689808;
        public static final int app_home_user_task_red_packet_get_icon = 2131689809;
        public static final int app_home_user_task_red_packet_get_icon_experience = 2131689810;
        public static final int app_home_user_vip = 2131689811;
        public static final int app_home_video_match = 2131689812;
        public static final int app_home_video_match_bg = 2131689813;
        public static final int app_home_video_matching_icon_1 = 2131689814;
        public static final int app_home_vip_1 = 2131689815;
        public static final int app_home_voice_match_bg = 2131689816;
        public static final int app_home_voice_office = 2131689817;
        public static final int app_home_wealth_rank_list_bg = 2131689818;
        public static final int app_ic_add_image = 2131689819;
        public static final int app_ic_add_image2 = 2131689820;
        public static final int app_ic_btn_search_1 = 2131689821;
        public static final int app_ic_delete_menu = 2131689822;
        public static final int app_ic_fbdt = 2131689823;
        public static final int app_ic_float_window = 2131689824;
        public static final int app_ic_kefu = 2131689825;
        public static final int app_ic_loading = 2131689826;
        public static final int app_ic_next_msg = 2131689827;
        public static final int app_ic_popup_arrow = 2131689828;
        public static final int app_ic_wechat_logo = 2131689829;
        public static final int app_icon_chat_edit_club = 2131689830;
        public static final int app_icon_clear = 2131689831;
        public static final int app_icon_edit = 2131689832;
        public static final int app_icon_find_next = 2131689833;
        public static final int app_icon_find_switch_true = 2131689834;
        public static final int app_icon_gift_select_bg = 2131689835;
        public static final int app_icon_guanzu = 2131689836;
        public static final int app_icon_home_search = 2131689837;
        /**
         * Same layout as the task number icons. Digits 0 to 9 map to 2131689838 through
         * 2131689847, so num0 + d is valid only for 0 <= d <= 9. Negative d or d above 9 picks up
         * an unrelated neighbour, for example d = 11 gives left_return_black at 2131689849.
         */
        public static final int app_icon_led_num0 = 2131689838;
        public static final int app_icon_led_num1 = 2131689839;
        public static final int app_icon_led_num2 = 2131689840;
        /**
         * The run num0 to num9 stays in numeric order only while every suffix is a single digit. A
         * num10 entry would sort between num1 and num2 and shift num2 through num9 up by one.
         */
        public static final int app_icon_led_num3 = 2131689841;
        public static final int app_icon_led_num4 = 2131689842;
        public static final int app_icon_led_num5 = 2131689843;
        public static final int app_icon_led_num6 = 2131689844;
        public static final int app_icon_led_num7 = 2131689845;
        public static final int app_icon_led_num8 = 2131689846;
        public static final int app_icon_led_num9 = 2131689847;
        /**
         * Placed right after num9 at 2131689848, so it is num0 + 10. Code that treats 10 as a
         * digit index gets this icon instead of failing.
         */
        public static final int app_icon_led_num_dian = 2131689848;
        public static final int app_icon_left_return_black = 2131689849;
        public static final int app_icon_left_return_white = 2131689850;
        public static final int app_icon_liaobi_coin = 2131689851;
        public static final int app_icon_location_gray = 2131689852;
        public static final int app_icon_location_nearby = 2131689853;
        public static final int app_icon_min_attention = 2131689854;
        public static final int app_icon_mine_authentication = 2131689855;
        public static final int app_icon_mine_beauty_settings = 2131689856;
        public static final int app_icon_mine_fan_and_attention_left = 2131689857;
        public static final int app_icon_mine_fan_and_attention_right = 2131689858;
        public static final int app_icon_mine_fans = 2131689859;
        public static final int app_icon_mine_fragment_edit_material = 2131689860;
        public static final int app_icon_mine_fragment_no_vip_bg = 2131689861;
        public static final int app_icon_mine_fragment_no_vip_pic = 2131689862;
        public static final int app_icon_mine_framgent_open_vip_arrow = 2131689863;
        public static final int app_icon_mine_income = 2131689864;
        public static final int app_icon_mine_my_guard = 2131689865;
    }
}
