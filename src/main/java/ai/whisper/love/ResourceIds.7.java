package ai.whisper.love;

/**
 * Holds integer identifiers grouped by kind in nested classes. Every field is a compile-time
 * constant, so javac copies the value into each class that reads it. After changing a value,
 * recompile every class that uses it, or that class keeps the old number.
 */
public final class ResourceIds {
    /**
     * View identifiers, one int per name. Because these are constant expressions, they can be used
     * as switch case labels and in annotation arguments. A non-constant initializer would break
     * such uses at compile time.
     */
    public static final class ViewIds {
        /**
         * Values rise strictly from top to bottom, and every value in this class is distinct. A
         * duplicate here would make two names indistinguishable to any code that compares against
         * them or switches on them.
         */
        public static final int share_img_qr = 2131298198;
        public static final int share_total = 2131298199;
        /**
         * Neighbouring values are not always one apart. share_img_qr and share_total differ by 1
         * (2131298198 to 2131298199), but share_total to single_text jumps by 9 (to 2131298208).
         * Never compute one identifier from another by adding an offset; always refer to the named
         * field.
         */
        public static final int single_text = 2131298208;
        public static final int sliding_tab_layout = 2131298211;
        public static final int srl_refresh = 2131298236;
        public static final int ssl_scroll = 2131298238;
        public static final int svga_confirm = 2131298263;
        public static final int svga_home = 2131298264;
        public static final int svga_iv_box_effect = 2131298265;
        public static final int svga_iv_diamond = 2131298266;
        public static final int svga_iv_egg = 2131298267;
        public static final int svga_iv_face_mask_effect = 2131298268;
        public static final int svga_iv_normal_effect = 2131298269;
        public static final int svga_iv_send_gift_bg = 2131298270;
        public static final int svgaiv_effect = 2131298271;
        public static final int sys_jinbi = 2131298275;
        public static final int sys_zuanshi = 2131298276;
        public static final int tab_layout = 2131298278;
        public static final int tab_segment = 2131298279;
        public static final int text_view = 2131298309;
        public static final int third_iv = 2131298319;
        public static final int third_layout = 2131298320;
        public static final int third_line_view = 2131298321;
        public static final int third_title = 2131298322;
        public static final int time = 2131298324;
        public static final int tip_price = 2131298328;
        public static final int tips_iv = 2131298329;
        public static final int title = 2131298330;
        public static final int title_container = 2131298333;
        public static final int title_one = 2131298334;
        /**
         * Names are ordered by plain character code, not by case-insensitive alphabet. 'S' (83)
         * sorts before '_' (95), so toShapeBtn (2131298338) comes before to_cz_ll (2131298339).
         * Keep this rule when inserting a name, so that value order and name order stay aligned.
         */
        public static final int toShapeBtn = 2131298338;
        public static final int to_cz_ll = 2131298339;
        public static final int to_oneseft_home = 2131298340;
        /**
         * 'd' (100) sorts after '_' (95), so todayText and today_not_tips follow to_oneseft_home
         * even though they share the "to" prefix.
         */
        public static final int todayText = 2131298344;
        public static final int today_not_tips = 2131298345;
        public static final int toggle_btn_match = 2131298348;
        public static final int toggle_btn_reseting = 2131298349;
        public static final int toggle_btn_show_my_level = 2131298350;
        public static final int toggle_btn_show_my_medal = 2131298351;
        public static final int toggle_btn_show_my_position = 2131298352;
        public static final int toggle_dynamic_like_private_notice = 2131298353;
        public static final int toggle_guard = 2131298354;
        public static final int toggle_lahei = 2131298355;
        public static final int toggle_matchmaker = 2131298356;
        public static final int toggle_new_message = 2131298357;
        public static final int toggle_recommend = 2131298358;
        public static final int toggle_shock_notice = 2131298359;
        public static final int toggle_top_message = 2131298360;
        public static final int toggle_voice = 2131298361;
        public static final int toggle_voice_video_call_custom = 2131298362;
        public static final int toggle_voice_video_call_sound = 2131298363;
        public static final int toggle_voice_video_notice = 2131298364;
        public static final int toggle_voice_video_sound = 2131298365;
        public static final int totalText = 2131298371;
        public static final int trank_top2 = 2131298376;
        public static final int trank_top3 = 2131298377;
        public static final int tv = 2131298390;
        /**
         * Digits sort before '_', so tv_1, tv_10, tv_1314 and tv_188 come before tv_1_a. The order
         * is by character, not by numeric value: tv_1314 (2131298398) sits below tv_188
         * (2131298399) even though 1314 is larger than 188.
         */
        public static final int tv_1 = 2131298396;
        public static final int tv_10 = 2131298397;
        public static final int tv_1314 = 2131298398;
        public static final int tv_188 = 2131298399;
        public static final int tv_1_a = 2131298400;
        public static final int tv_520 = 2131298401;
        public static final int tv_66 = 2131298402;
        public static final int tv_99 = 2131298403;
        public static final int tv_999 = 2131298404;
        public static final int tv_accept_appointment = 2131298408;
        public static final int tv_add_my_sign = 2131298410;
        public static final int tv_add_text = 2131298411;
        public static final int tv_add_word = 2131298412;
        public static final int tv_age = 2131298413;
        public static final int tv_agree = 2131298414;
        public static final int tv_ai_tip = 2131298415;
        public static final int tv_all_box = 2131298416;
        public static final int tv_all_comment = 2131298417;
        public static final int tv_app_version = 2131298418;
        public static final int tv_apply_info = 2131298419;
        public static final int tv_at = 2131298420;
        public static final int tv_authentication_empty = 2131298421;
        public static final int tv_authentication_name = 2131298422;
        public static final int tv_authentication_reward = 2131298423;
        public static final int tv_authentication_state_title = 2131298424;
        public static final int tv_authentication_tip = 2131298425;
        public static final int tv_authentication_title = 2131298426;
        public static final int tv_authentication_title2 = 2131298427;
        public static final int tv_backpack = 2131298428;
        public static final int tv_balance = 2131298429;
        public static final int tv_base_info = 2131298430;
        public static final int tv_base_info_title = 2131298431;
        public static final int tv_base_task = 2131298432;
        public static final int tv_birthday = 2131298433;
        public static final int tv_body = 2131298434;
        public static final int tv_bottom_recharge_tip = 2131298435;
        public static final int tv_bottom_task = 2131298436;
        public static final int tv_bottom_task_operate = 2131298437;
        public static final int tv_bottom_tip = 2131298438;
        public static final int tv_box_state = 2131298439;
        public static final int tv_box_title = 2131298440;
        public static final int tv_btn_txt = 2131298441;
        public static final int tv_cache_size = 2131298442;
        public static final int tv_call_refuse = 2131298443;
        public static final int tv_camera = 2131298444;
        public static final int tv_can_open = 2131298445;
        public static final int tv_can_withdrawal = 2131298446;
        public static final int tv_can_withdrawal_p = 2131298447;
        public static final int tv_cancel = 2131298448;
        public static final int tv_center_title = 2131298449;
        public static final int tv_changan = 2131298450;
        public static final int tv_change_receiver = 2131298451;
        public static final int tv_channel = 2131298452;
        public static final int tv_charm = 2131298453;
        public static final int tv_charm_part = 2131298454;
        public static final int tv_chat = 2131298455;
        public static final int tv_checking = 2131298456;
        /**
         * The value skips from 2131298456 to 2131298458 here. Gaps like this carry no meaning in
         * this class, so code must not treat a missing number as a sentinel or as a free slot.
         */
        public static final int tv_choose_gitf = 2131298458;
        public static final int tv_close_party = 2131298459;
        public static final int tv_clube = 2131298460;
        public static final int tv_code = 2131298461;
        public static final int tv_code_name = 2131298462;
        public static final int tv_coin = 2131298463;
        public static final int tv_coin_introduce = 2131298464;
        public static final int tv_coin_liao = 2131298465;
        public static final int tv_comment = 2131298466;
        public static final int tv_comment_num = 2131298467;
        public static final int tv_comment_reply = 2131298468;
        public static final int tv_comment_txt = 2131298469;
        public static final int tv_common_functions = 2131298470;
        public static final int tv_confirm = 2131298471;
        public static final int tv_confirm_content = 2131298472;
        public static final int tv_confirm_tip = 2131298473;
        public static final int tv_content = 2131298474;
        public static final int tv_context = 2131298475;
        public static final int tv_contribution1 = 2131298476;
        public static final int tv_contribution2 = 2131298477;
        public static final int tv_contribution3 = 2131298478;
        public static final int tv_contribution_num = 2131298479;
        public static final int tv_contribution_title = 2131298480;
        public static final int tv_corporate_name = 2131298481;
        public static final int tv_count = 2131298482;
        public static final int tv_countdown = 2131298483;
        public static final int tv_countdown_prefix = 2131298484;
        public static final int tv_countdown_suffix = 2131298485;
        public static final int tv_create_family = 2131298486;
        public static final int tv_day = 2131298487;
        public static final int tv_delete = 2131298488;
        public static final int tv_delete_album = 2131298489;
        public static final int tv_desc = 2131298490;
        public static final int tv_diamond = 2131298491;
        public static final int tv_diamond_context = 2131298492;
        public static final int tv_diamond_desc = 2131298493;
        public static final int tv_diamond_num = 2131298494;
        public static final int tv_discount = 2131298495;
        public static final int tv_discount_tip = 2131298496;
        public static final int tv_dress_name = 2131298497;
        public static final int tv_dress_price = 2131298498;
        public static final int tv_dress_state = 2131298499;
        public static final int tv_duihuane = 2131298500;
        public static final int tv_duration = 2131298501;
        public static final int tv_dynamic_adress = 2131298502;
        public static final int tv_dynamic_time = 2131298503;
        public static final int tv_dynamic_txt = 2131298504;
        public static final int tv_dynamic_voice = 2131298505;
        public static final int tv_edit = 2131298506;
        public static final int tv_education = 2131298508;
        public static final int tv_emotion_state = 2131298509;
        public static final int tv_et_num = 2131298511;
        public static final int tv_exchange_date = 2131298512;
        public static final int tv_exchange_num = 2131298513;
        public static final int tv_exchange_patriarch = 2131298514;
        public static final int tv_exchange_price = 2131298515;
        public static final int tv_exchange_title = 2131298516;
        public static final int tv_exchange_total = 2131298517;
        public static final int tv_exchange_type = 2131298518;
        public static final int tv_exit_party = 2131298519;
        public static final int tv_explain = 2131298520;
        public static final int tv_explain_no_goods = 2131298521;
        public static final int tv_fans = 2131298522;
        public static final int tv_fans_num = 2131298523;
        public static final int tv_fensi = 2131298524;
        public static final int tv_focus = 2131298525;
        public static final int tv_focus_info = 2131298526;
        public static final int tv_focus_num = 2131298527;
        public static final int tv_follow = 2131298529;
        public static final int tv_follow_user = 2131298530;
        public static final int tv_friend_circle = 2131298531;
        public static final int tv_game = 2131298532;
        public static final int tv_game_explain = 2131298533;
        public static final int tv_gender = 2131298534;
        public static final int tv_get_diamond = 2131298535;
        public static final int tv_get_verify_code = 2131298536;
        public static final int tv_gif_name = 2131298538;
        public static final int tv_gift = 2131298539;
        public static final int tv_gift_explain = 2131298540;
        public static final int tv_gift_name = 2131298541;
        public static final int tv_gift_name_num = 2131298542;
        public static final int tv_gift_num = 2131298543;
        public static final int tv_gift_num_select = 2131298544;
        public static final int tv_gift_price = 2131298545;
        public static final int tv_gift_wall_title = 2131298546;
        public static final int tv_good_desc = 2131298547;
        public static final int tv_good_name = 2131298548;
        public static final int tv_greet = 2131298549;
        public static final int tv_greet_operate = 2131298550;
        public static final int tv_greet_tip = 2131298551;
        public static final int tv_guanzhu = 2131298553;
        public static final int tv_guanzu = 2131298554;
        public static final int tv_guard_info = 2131298555;
        public static final int tv_guard_level = 2131298556;
        public static final int tv_guard_me = 2131298557;
        public static final int tv_guard_name = 2131298558;
        public static final int tv_guard_user_empty = 2131298559;
        public static final int tv_guide = 2131298560;
        public static final int tv_had_add = 2131298561;
        public static final int tv_hammer = 2131298562;
        public static final int tv_hammer_num = 2131298563;
        public static final int tv_hammer_price = 2131298564;
        public static final int tv_hangup = 2131298565;
        public static final int tv_have_car = 2131298566;
        public static final int tv_have_drink = 2131298567;
        public static final int tv_have_residence = 2131298568;
        public static final int tv_have_smoking = 2131298569;
        public static final int tv_heart = 2131298570;
        public static final int tv_heart_beat_type = 2131298571;
        public static final int tv_heart_num = 2131298572;
        public static final int tv_height = 2131298573;
        public static final int tv_high_quality = 2131298574;
        public static final int tv_hometown = 2131298575;
        public static final int tv_i_know = 2131298576;
        public static final int tv_id = 2131298577;
        public static final int tv_image = 2131298578;
        public static final int tv_income = 2131298580;
        public static final int tv_index_1 = 2131298582;
        public static final int tv_index_2 = 2131298583;
        public static final int tv_index_3 = 2131298584;
        public static final int tv_info = 2131298585;
        public static final int tv_inner_monologue = 2131298586;
        public static final int tv_input_explain = 2131298587;
        public static final int tv_interaction_unread_num = 2131298588;
        public static final int tv_intimacy = 2131298589;
        public static final int tv_intimacy_title = 2131298590;
        public static final int tv_intimate_info = 2131298591;
        public static final int tv_intimate_level = 2131298592;
        public static final int tv_intimate_name = 2131298593;
        public static final int tv_intimate_num = 2131298594;
        public static final int tv_introduction = 2131298595;
        /**
         * The name is used exactly as spelled. Renaming a field changes the symbol every caller
         * refers to, so all callers must change with it; the value alone does not tie a caller to
         * a field.
         */
        public static final int tv_is_ertified = 2131298596;
        public static final int tv_is_group = 2131298597;
        public static final int tv_is_new_user = 2131298598;
        public static final int tv_item_title_00 = 2131298599;
        public static final int tv_item_title_01 = 2131298600;
        public static final int tv_item_title_02 = 2131298601;
        public static final int tv_join_block = 2131298602;
        public static final int tv_kandongtai = 2131298604;
        public static final int tv_kf = 2131298605;
        public static final int tv_label_1 = 2131298606;
        public static final int tv_label_2 = 2131298607;
        public static final int tv_label_3 = 2131298608;
        public static final int tv_lack_wealth = 2131298609;
        public static final int tv_last_message = 2131298610;
        public static final int tv_letter_end = 2131298611;
        public static final int tv_letter_price = 2131298612;
        public static final int tv_letter_sum = 2131298613;
        public static final int tv_letter_time = 2131298614;
        public static final int tv_level = 2131298615;
        public static final int tv_level_desc = 2131298616;
        public static final int tv_level_num = 2131298617;
        public static final int tv_level_tip = 2131298618;
        public static final int tv_liao_coin_num = 2131298619;
        public static final int tv_light = 2131298620;
        public static final int tv_likes = 2131298621;
        public static final int tv_likes_num = 2131298622;
        public static final int tv_likes_voice = 2131298623;
        public static final int tv_link = 2131298624;
        public static final int tv_link_custom = 2131298625;
        public static final int tv_link_custom_txt = 2131298626;
        public static final int tv_link_state = 2131298627;
        public static final int tv_link_time = 2131298628;
        public static final int tv_link_time1 = 2131298629;
        public static final int tv_live_situation = 2131298630;
        public static final int tv_location = 2131298631;
        public static final int tv_login = 2131298632;
        public static final int tv_login_account = 2131298633;
        public static final int tv_login_user_agreement = 2131298634;
        public static final int tv_login_user_privacy = 2131298635;
        public static final int tv_match_record_content = 2131298637;
        public static final int tv_match_record_name = 2131298638;
        public static final int tv_match_record_time = 2131298639;
        public static final int tv_match_voice_and_video = 2131298640;
        public static final int tv_medal_desc = 2131298641;
        public static final int tv_medal_name = 2131298642;
        public static final int tv_medal_next = 2131298643;
        public static final int tv_medal_title = 2131298644;
        public static final int tv_message = 2131298646;
        public static final int tv_message_num = 2131298647;
        public static final int tv_message_time = 2131298648;
        public static final int tv_message_title = 2131298649;
        public static final int tv_monologue_task = 2131298650;
        public static final int tv_month = 2131298651;
        public static final int tv_more_info_task = 2131298652;
        public static final int tv_moren_gift = 2131298653;
        public static final int tv_msg_notice_content = 2131298654;
        public static final int tv_mute = 2131298658;
        public static final int tv_my_body = 2131298659;
        public static final int tv_my_create_box = 2131298660;
        public static final int tv_my_guard = 2131298661;
        public static final int tv_my_party = 2131298662;
        public static final int tv_my_try_open = 2131298663;
        public static final int tv_name = 2131298664;
        public static final int tv_new_user = 2131298665;
        public static final int tv_nickname = 2131298666;
        public static final int tv_no_agree = 2131298667;
        public static final int tv_no_discount = 2131298668;
        public static final int tv_no_speaking = 2131298669;
        public static final int tv_notice = 2131298670;
        public static final int tv_notice_content = 2131298671;
        public static final int tv_notice_time = 2131298672;
        public static final int tv_notification_open = 2131298673;
        public static final int tv_num = 2131298674;
        public static final int tv_num1 = 2131298675;
        public static final int tv_num2 = 2131298676;
        public static final int tv_occupation = 2131298677;
        public static final int tv_online_status = 2131298678;
        public static final int tv_open_box = 2131298679;
        public static final int tv_open_num = 2131298680;
        public static final int tv_open_price = 2131298681;
        public static final int tv_open_vip = 2131298682;
        public static final int tv_operation = 2131298683;
        public static final int tv_origin_price = 2131298684;
        public static final int tv_original_price = 2131298685;
        public static final int tv_other_charge = 2131298686;
        public static final int tv_other_id = 2131298687;
        public static final int tv_other_state = 2131298688;
        public static final int tv_other_user_name1 = 2131298689;
        public static final int tv_other_user_name2 = 2131298690;
        public static final int tv_other_user_name3 = 2131298691;
        public static final int tv_out_member = 2131298692;
        public static final int tv_personality_sign = 2131298694;
        public static final int tv_phone = 2131298695;
        public static final int tv_phone_auth_reward = 2131298696;
        public static final int tv_phone_auth_title = 2131298697;
        public static final int tv_photo_title = 2131298698;
        public static final int tv_play_context = 2131298699;
        public static final int tv_price = 2131298700;
        public static final int tv_private_chat = 2131298701;
        public static final int tv_progress = 2131298702;
        public static final int tv_pwd_set = 2131298704;
        public static final int tv_qq = 2131298705;
        public static final int tv_qq_bind = 2131298706;
        public static final int tv_quxiao = 2131298707;
        public static final int tv_qzone = 2131298708;
        public static final int tv_rank_num = 2131298709;
        public static final int tv_real_authentication_reward = 2131298710;
        public static final int tv_real_authentication_title = 2131298711;
        public static final int tv_real_person = 2131298712;
        public static final int tv_reason = 2131298713;
        public static final int tv_receiver_name = 2131298714;
        public static final int tv_recharge = 2131298715;
        public static final int tv_recharge_setting_explain = 2131298716;
        public static final int tv_recharge_tip = 2131298717;
        public static final int tv_recommend = 2131298718;
        public static final int tv_recommend_avatarc = 2131298719;
        public static final int tv_recommend_dynamic = 2131298720;
        public static final int tv_recommend_photo = 2131298721;
        public static final int tv_recommend_video = 2131298722;
        public static final int tv_recommend_voice = 2131298723;
        public static final int tv_record_time = 2131298724;
        public static final int tv_record_title = 2131298725;
        public static final int tv_record_voice_explain = 2131298726;
        public static final int tv_refresh_name = 2131298727;
        public static final int tv_region = 2131298728;
        public static final int tv_remain = 2131298729;
        public static final int tv_reply = 2131298730;
        public static final int tv_report = 2131298731;
        public static final int tv_restart_play = 2131298732;
        public static final int tv_result = 2131298733;
        public static final int tv_reward = 2131298734;
        public static final int tv_reward_context = 2131298735;
        public static final int tv_reward_name = 2131298736;
        public static final int tv_reward_num = 2131298737;
        public static final int tv_same_city = 2131298738;
        public static final int tv_save = 2131298739;
        public static final int tv_select_icon = 2131298740;
        public static final int tv_selected = 2131298741;
        public static final int tv_send = 2131298742;
        public static final int tv_send_gift = 2131298743;
        public static final int tv_send_way = 2131298744;
        public static final int tv_sender_name = 2131298745;
        public static final int tv_set = 2131298746;
        public static final int tv_set_mode = 2131298747;
        public static final int tv_set_title = 2131298748;
        public static final int tv_sex = 2131298749;
        public static final int tv_share = 2131298750;
        public static final int tv_shurutongji = 2131298751;
        public static final int tv_sign_day = 2131298753;
        public static final int tv_small_lottery_num = 2131298754;
        public static final int tv_small_txt_num = 2131298755;
        public static final int tv_speaker = 2131298756;
        public static final int tv_square = 2131298757;
        public static final int tv_square_tip = 2131298758;
        public static final int tv_start_record_context = 2131298760;
        public static final int tv_state = 2131298761;
        public static final int tv_state_tip = 2131298762;
        public static final int tv_state_tip2 = 2131298763;
        public static final int tv_sub_comment_txt = 2131298764;
        public static final int tv_sub_reply = 2131298765;
        public static final int tv_sub_time = 2131298766;
        public static final int tv_sub_user_name = 2131298767;
        public static final int tv_submit_context = 2131298768;
        public static final int tv_system_message = 2131298769;
        public static final int tv_system_notice = 2131298770;
        public static final int tv_tag = 2131298771;
        public static final int tv_task_name = 2131298773;
        public static final int tv_task_red_packet = 2131298774;
        public static final int tv_task_reward = 2131298775;
        public static final int tv_task_title = 2131298776;
        public static final int tv_text = 2131298777;
        public static final int tv_thumbs_num = 2131298778;
        public static final int tv_thumbs_up = 2131298779;
        public static final int tv_time = 2131298780;
        public static final int tv_tip = 2131298782;
        public static final int tv_tip_content = 2131298783;
        public static final int tv_tip_title = 2131298785;
        public static final int tv_tips_name = 2131298786;
        public static final int tv_title = 2131298787;
        public static final int tv_title_normal = 2131298788;
        public static final int tv_title_txt = 2131298789;
        public static final int tv_tmp = 2131298790;
        public static final int tv_to_recharge = 2131298791;
        public static final int tv_to_user_home = 2131298792;
        public static final int tv_to_voice_record = 2131298793;
        public static final int tv_today = 2131298794;
        public static final int tv_today_exp = 2131298795;
        public static final int tv_today_invitation_num = 2131298796;
        public static final int tv_top = 2131298797;
        public static final int tv_top_explain1 = 2131298798;
        public static final int tv_top_explain2 = 2131298799;
        public static final int tv_top_explain3 = 2131298800;
        public static final int tv_top_nickname = 2131298801;
        public static final int tv_top_title = 2131298802;
        public static final int tv_total_exp = 2131298803;
        public static final int tv_total_liaobi = 2131298804;
        public static final int tv_total_num = 2131298805;
        public static final int tv_trial_marriage = 2131298806;
        /**
         * The mixed-case name sorts among lower-case names by the same character-code rule. 'I' in
         * tvIncome comes after the '_' in tv_ only through the shared tv_ prefix; the next
         * character decides, and 't' follows 'r' in tv_trial_marriage.
         */
        public static final int tv_tvIncome = 2131298807;
        public static final int tv_txt_num = 2131298808;
        public static final int tv_type_title = 2131298809;
        public static final int tv_u_name = 2131298810;
        public static final int tv_unread = 2131298811;
        public static final int tv_update_context = 2131298812;
        public static final int tv_upgrade_title = 2131298813;
        public static final int tv_upload_progress = 2131298814;
        public static final int tv_use_gift = 2131298815;
        public static final int tv_user_age = 2131298816;
        public static final int tv_user_authentication = 2131298817;
        public static final int tv_user_avatar_task = 2131298818;
    }
}
