package ai.whisper.love;

/**
 * The class holds only the nested ViewIds table. It declares no state and no methods, so every use
 * is a static read such as ResourceIds.ViewIds.iv_refresh.
 */
public final class ResourceIds {

    /**
     * Each field is public static final int with a literal initializer, so Java treats it as a
     * constant variable. Classes that read it copy the number in when they compile. Changing a
     * value here has no effect on callers until they are recompiled too.
     */
    public static final class ViewIds {
        /**
         * The run from iv_real_name through iv_xuanfu has no gaps. Its 94 names take 2131297332 to
         * 2131297425 (2131297425 - 2131297332 = 93), so each value here is exactly one more than
         * the line above.
         */
        public static final int iv_real_name = 2131297332;
        public static final int iv_real_person = 2131297333;
        public static final int iv_real_person_nan = 2131297334;
        public static final int iv_real_person_nv = 2131297335;
        public static final int iv_real_phone_ok = 2131297336;
        public static final int iv_recommend_avatar = 2131297337;
        public static final int iv_recommend_dynamic = 2131297338;
        public static final int iv_recommend_photo = 2131297339;
        public static final int iv_recommend_video = 2131297340;
        public static final int iv_recommend_voice = 2131297341;
        public static final int iv_record_ok = 2131297342;
        public static final int iv_record_play = 2131297343;
        public static final int iv_record_view = 2131297344;
        public static final int iv_red_packet = 2131297345;
        public static final int iv_red_txt = 2131297346;
        public static final int iv_refresh = 2131297347;
        public static final int iv_rerecord = 2131297348;
        public static final int iv_reset_record = 2131297349;
        public static final int iv_restart_record = 2131297350;
        public static final int iv_return = 2131297351;
        public static final int iv_room_bg = 2131297352;
        /**
         * iv_room_bg, iv_room_bg1 and iv_room_bg2 are three distinct constants (2131297352,
         * 2131297353, 2131297354). A check against one does not match the others.
         */
        public static final int iv_room_bg1 = 2131297353;
        public static final int iv_room_bg2 = 2131297354;
        public static final int iv_search_clean = 2131297355;
        public static final int iv_select = 2131297356;
        public static final int iv_select_icon = 2131297357;
        public static final int iv_self_avatar = 2131297358;
        public static final int iv_send_gift = 2131297359;
        public static final int iv_send_word = 2131297360;
        public static final int iv_sender_avatar = 2131297361;
        public static final int iv_set_pwd = 2131297362;
        public static final int iv_setting = 2131297363;
        public static final int iv_share_app = 2131297364;
        public static final int iv_shi = 2131297365;
        public static final int iv_speaker = 2131297366;
        public static final int iv_sppp = 2131297367;
        public static final int iv_square = 2131297368;
        public static final int iv_square_arrow = 2131297369;
        public static final int iv_star = 2131297370;
        public static final int iv_start = 2131297371;
        public static final int iv_start_record = 2131297372;
        public static final int iv_sticker = 2131297373;
        public static final int iv_stop = 2131297374;
        public static final int iv_sub_avatar = 2131297375;
        public static final int iv_submit = 2131297376;
        public static final int iv_submit_record = 2131297377;
        public static final int iv_switch_remote_video = 2131297378;
        public static final int iv_system = 2131297379;
        public static final int iv_tag = 2131297380;
        public static final int iv_tag_right = 2131297381;
        public static final int iv_task_bg = 2131297382;
        public static final int iv_title = 2131297383;
        public static final int iv_top_bg = 2131297384;
        public static final int iv_top_bg_2 = 2131297385;
        public static final int iv_top_user_frame = 2131297386;
        public static final int iv_txt = 2131297387;
        public static final int iv_type_icon = 2131297388;
        public static final int iv_upgrade_title_icon1 = 2131297389;
        public static final int iv_upgrade_title_icon2 = 2131297390;
        public static final int iv_user_avatar = 2131297391;
        public static final int iv_user_avatar1 = 2131297392;
        public static final int iv_user_avatar2 = 2131297393;
        public static final int iv_user_avatar3 = 2131297394;
        public static final int iv_user_avatar_nan = 2131297395;
        public static final int iv_user_avatar_nv = 2131297396;
        public static final int iv_user_charm = 2131297397;
        public static final int iv_user_crown1 = 2131297398;
        public static final int iv_user_crown2 = 2131297399;
        public static final int iv_user_crown3 = 2131297400;
        public static final int iv_user_frame = 2131297401;
        public static final int iv_user_header = 2131297402;
        public static final int iv_user_level = 2131297403;
        public static final int iv_user_medal_icon = 2131297404;
        public static final int iv_user_num_icon = 2131297405;
        public static final int iv_user_task_close = 2131297406;
        public static final int iv_user_title_icon = 2131297407;
        public static final int iv_user_video = 2131297408;
        public static final int iv_video = 2131297409;
        public static final int iv_video_arrow = 2131297410;
        public static final int iv_video_clear = 2131297411;
        public static final int iv_video_cover = 2131297412;
        public static final int iv_video_icon = 2131297413;
        public static final int iv_vip = 2131297414;
        public static final int iv_vip_tag = 2131297415;
        public static final int iv_visitor = 2131297416;
        public static final int iv_visitor_arrow = 2131297417;
        public static final int iv_voice_clear = 2131297418;
        public static final int iv_voice_top = 2131297419;
        public static final int iv_voice_video_call = 2131297420;
        public static final int iv_wealth_level = 2131297421;
        public static final int iv_wealth_more = 2131297422;
        public static final int iv_wechat = 2131297423;
        public static final int iv_wechat_bind = 2131297424;
        public static final int iv_xuanfu = 2131297425;
        /**
         * ix_rwzx (2131297426), jb_ic and jb_kt still step by one from iv_xuanfu.
         */
        public static final int ix_rwzx = 2131297426;
        public static final int jb_ic = 2131297427;
        public static final int jb_kt = 2131297428;
        /**
         * The values jump here from 2131297428 to 2131297431, and no field in this class holds
         * 2131297429 or 2131297430. Deriving one constant from another by adding an offset does
         * not work across this point.
         */
        public static final int jubaoleibie = 2131297431;
        /**
         * kefu skips two more values (2131297431 to 2131297434).
         */
        public static final int kefu = 2131297434;
        public static final int l_ll = 2131297435;
        /**
         * From l_ll to lin_1 the values jump by 14 (2131297435 to 2131297449).
         */
        public static final int lin_1 = 2131297449;
        public static final int lin_1_a = 2131297450;
        public static final int line1 = 2131297452;
        /**
         * linearLayout1 sorts before linear_header_container because 'L' (76) is below '_' (95) in
         * ASCII. Its value is one lower to match.
         */
        public static final int linearLayout1 = 2131297455;
        public static final int linear_header_container = 2131297456;
        public static final int list = 2131297457;
        /**
         * ll_3 and ll_4 come before ll_about_us because digits sort before letters. Their values,
         * 2131297462 and 2131297463, keep that order.
         */
        public static final int ll_3 = 2131297462;
        public static final int ll_4 = 2131297463;
        public static final int ll_about_us = 2131297464;
        public static final int ll_accept_appointment = 2131297465;
        public static final int ll_account = 2131297466;
        public static final int ll_active_title = 2131297467;
        public static final int ll_add_hammer = 2131297468;
        public static final int ll_agree = 2131297469;
        public static final int ll_agreement = 2131297470;
        public static final int ll_authentication = 2131297472;
        public static final int ll_avatar = 2131297473;
        public static final int ll_b_bottom = 2131297474;
        public static final int ll_b_list = 2131297475;
        public static final int ll_balance = 2131297478;
        public static final int ll_beauty_setting = 2131297479;
        public static final int ll_bg = 2131297480;
        public static final int ll_birthday = 2131297481;
        public static final int ll_block_mode = 2131297482;
        public static final int ll_body = 2131297483;
        public static final int ll_bot_bg = 2131297484;
        public static final int ll_bottom = 2131297485;
        public static final int ll_bottom_bg = 2131297486;
        public static final int ll_bottom_btn = 2131297487;
        public static final int ll_bottom_context = 2131297488;
        public static final int ll_bottom_input = 2131297489;
        public static final int ll_bottom_menu = 2131297490;
        public static final int ll_bottom_task = 2131297491;
        public static final int ll_bq = 2131297492;
        public static final int ll_btns = 2131297493;
        public static final int ll_cancel = 2131297494;
        public static final int ll_cancellation_account = 2131297495;
        public static final int ll_certification = 2131297496;
        public static final int ll_changan = 2131297497;
        public static final int ll_channel = 2131297498;
        public static final int ll_charge_setting = 2131297499;
        public static final int ll_charm = 2131297500;
        public static final int ll_charm_part = 2131297501;
        public static final int ll_clear_cache = 2131297502;
        public static final int ll_code = 2131297503;
        public static final int ll_confirm = 2131297504;
        public static final int ll_crash_egg = 2131297507;
        public static final int ll_create_dynamic = 2131297508;
        public static final int ll_customer = 2131297509;
        public static final int ll_detail_setting = 2131297510;
        public static final int ll_diamond = 2131297511;
        public static final int ll_diamond_and_income = 2131297512;
        public static final int ll_diamond_num = 2131297513;
        public static final int ll_dot = 2131297514;
        public static final int ll_dot_backpack = 2131297515;
        public static final int ll_edit_info = 2131297516;
        public static final int ll_education = 2131297517;
        public static final int ll_emotion_state = 2131297518;
        public static final int ll_et = 2131297519;
        public static final int ll_exchange = 2131297520;
        public static final int ll_exit = 2131297521;
        public static final int ll_fans = 2131297522;
        public static final int ll_fans_and_focus = 2131297523;
        public static final int ll_female = 2131297524;
        public static final int ll_female_user_task = 2131297525;
        public static final int ll_focus = 2131297526;
        public static final int ll_follow = 2131297527;
        public static final int ll_follow1 = 2131297528;
        public static final int ll_games = 2131297529;
        public static final int ll_gender = 2131297530;
        public static final int ll_gender_pop_layout = 2131297531;
        public static final int ll_gift = 2131297532;
        public static final int ll_gift_new_num = 2131297533;
        public static final int ll_gift_now_num = 2131297534;
        public static final int ll_greet = 2131297535;
        public static final int ll_have_car = 2131297536;
        public static final int ll_have_drink = 2131297537;
        public static final int ll_have_residence = 2131297538;
        public static final int ll_have_smoking = 2131297539;
        public static final int ll_heart = 2131297540;
        public static final int ll_heart_beat = 2131297541;
        public static final int ll_heart_beat_type = 2131297542;
        public static final int ll_height = 2131297543;
        public static final int ll_hint_search = 2131297544;
        public static final int ll_home_data = 2131297545;
        public static final int ll_home_notify = 2131297546;
        public static final int ll_home_pipei = 2131297547;
        public static final int ll_home_top = 2131297548;
        public static final int ll_hometown = 2131297549;
        public static final int ll_inner_monologue = 2131297551;
        public static final int ll_input_context = 2131297552;
        public static final int ll_intimacy = 2131297554;
        public static final int ll_invite_my_friend = 2131297555;
        public static final int ll_item = 2131297556;
        public static final int ll_item_fans_follow = 2131297557;
        public static final int ll_item_task = 2131297558;
        public static final int ll_join = 2131297559;
        public static final int ll_kandongtai = 2131297560;
        public static final int ll_kefu_img = 2131297561;
        public static final int ll_kefu_right = 2131297562;
        public static final int ll_letter_end = 2131297563;
        public static final int ll_letter_price = 2131297564;
        public static final int ll_letter_sum = 2131297565;
        public static final int ll_letter_time = 2131297566;
        public static final int ll_likes = 2131297567;
        public static final int ll_live_situation = 2131297568;
        public static final int ll_login_agreement = 2131297569;
        public static final int ll_login_pwd = 2131297570;
        public static final int ll_lottery_num = 2131297571;
        public static final int ll_male = 2131297572;
        public static final int ll_match_record = 2131297573;
        public static final int ll_middle = 2131297574;
        public static final int ll_more_info = 2131297575;
        public static final int ll_my = 2131297576;
        public static final int ll_my_gift_exchange = 2131297577;
        public static final int ll_my_grade = 2131297578;
        public static final int ll_my_guard = 2131297579;
        public static final int ll_my_knapsack = 2131297580;
        public static final int ll_my_task = 2131297581;
        public static final int ll_name = 2131297582;
        public static final int ll_new_message = 2131297583;
        public static final int ll_nickname = 2131297584;
        public static final int ll_no_discount = 2131297585;
        public static final int ll_no_vip = 2131297586;
        public static final int ll_normal = 2131297587;
        public static final int ll_notification = 2131297588;
        public static final int ll_num = 2131297589;
        public static final int ll_occupation = 2131297590;
        public static final int ll_on_seats = 2131297591;
        public static final int ll_one = 2131297592;
        public static final int ll_online = 2131297593;
        public static final int ll_open_box = 2131297594;
        public static final int ll_other_num = 2131297595;
        public static final int ll_personality_sign = 2131297596;
        public static final int ll_phone_bind = 2131297597;
        public static final int ll_pot = 2131297598;
        public static final int ll_qq_bind = 2131297599;
        public static final int ll_qq_friend = 2131297600;
        public static final int ll_qq_zone = 2131297601;
        public static final int ll_quchongzhi = 2131297602;
        public static final int ll_re_record = 2131297604;
        public static final int ll_real_person = 2131297605;
        public static final int ll_recharge = 2131297606;
        public static final int ll_recommend_us = 2131297607;
        public static final int ll_record_play = 2131297608;
        public static final int ll_record_submit = 2131297609;
        public static final int ll_record_voice = 2131297610;
        public static final int ll_red_num = 2131297611;
        public static final int ll_refresh = 2131297612;
        public static final int ll_region = 2131297613;
        public static final int ll_renwuzhongxin = 2131297614;
        public static final int ll_right = 2131297615;
        public static final int ll_room_operation = 2131297616;
        public static final int ll_root = 2131297617;
        public static final int ll_screen_gender = 2131297618;
        public static final int ll_select = 2131297619;
        public static final int ll_send_gift = 2131297621;
        public static final int ll_sepcial = 2131297622;
        public static final int ll_set = 2131297623;
        public static final int ll_setting = 2131297624;
        public static final int ll_share = 2131297625;
        public static final int ll_share_app = 2131297626;
        public static final int ll_share_img = 2131297627;
        public static final int ll_share_pop_layout = 2131297628;
        public static final int ll_sppp = 2131297629;
        public static final int ll_square_send_user = 2131297630;
        public static final int ll_submit_voice = 2131297631;
        /**
         * ll_sx comes after ll_submit_voice because 'x' sorts after 'u'. The two values are
         * adjacent (2131297631, 2131297632).
         */
        public static final int ll_sx = 2131297632;
        public static final int ll_test = 2131297633;
        public static final int ll_title = 2131297634;
        public static final int ll_title_heart = 2131297635;
        public static final int ll_title_normal = 2131297636;
        public static final int ll_title_right = 2131297637;
        public static final int ll_top = 2131297639;
        public static final int ll_top_bg = 2131297640;
        public static final int ll_top_operation = 2131297641;
        public static final int ll_trial_marriage = 2131297642;
        public static final int ll_two = 2131297643;
        public static final int ll_user = 2131297644;
        public static final int ll_user_age = 2131297645;
        public static final int ll_user_authentication = 2131297646;
        public static final int ll_user_base_info = 2131297647;
        public static final int ll_user_base_zl = 2131297648;
        public static final int ll_user_city = 2131297649;
        public static final int ll_user_home = 2131297650;
        public static final int ll_user_info = 2131297651;
        public static final int ll_user_item = 2131297652;
        public static final int ll_user_operation = 2131297653;
        public static final int ll_user_remark_txt = 2131297654;
        public static final int ll_user_sign_txt = 2131297655;
        public static final int ll_verssion = 2131297656;
        public static final int ll_video = 2131297657;
        public static final int ll_video_price = 2131297658;
        public static final int ll_violation_user = 2131297659;
        public static final int ll_vip_combo = 2131297660;
        public static final int ll_vip_privilege = 2131297661;
        public static final int ll_visitor = 2131297662;
        public static final int ll_voice = 2131297663;
        public static final int ll_voice_price = 2131297664;
        public static final int ll_wealth = 2131297665;
        public static final int ll_wealth_and_charm = 2131297666;
        public static final int ll_wechat_bind = 2131297667;
        public static final int ll_wechat_price = 2131297668;
        public static final int ll_weight = 2131297669;
        public static final int ll_wurao = 2131297670;
        public static final int ll_wx_circle = 2131297671;
        public static final int ll_wx_friend = 2131297672;
        public static final int ll_xy = 2131297673;
        public static final int ll_year_income = 2131297674;
        public static final int ll_youth_mode = 2131297675;
        public static final int ll_zhangdan = 2131297676;
        /**
         * llc_share follows ll_zhangdan because '_' (95) sorts below 'c' (99). Its value is one
         * higher (2131297676 to 2131297677).
         */
        public static final int llc_share = 2131297677;
        public static final int loading = 2131297683;
        public static final int local_video_view = 2131297689;
        public static final int login_bg = 2131297690;
        public static final int login_type_select = 2131297691;
        /**
         * ltAddDot and main are two apart (2131297693, 2131297695). They are not neighbours in
         * number even though they are neighbours in this list.
         */
        public static final int ltAddDot = 2131297693;
        public static final int main = 2131297695;
        public static final int main_tag_text = 2131297696;
        public static final int mark_image = 2131297698;
        public static final int md_title = 2131297737;
        public static final int mhbc_control = 2131297752;
        public static final int mine_option_rv = 2131297755;
        public static final int msg = 2131297780;
        public static final int msg_body_tv = 2131297781;
        public static final int muf = 2131297811;
        public static final int new_rs_txt = 2131297825;
        public static final int new_rs_txt_tips = 2131297826;
        public static final int nsv_content = 2131297842;
        public static final int nsv_v1 = 2131297843;
        public static final int onlne_tv = 2131297885;
        public static final int openVip = 2131297886;
        public static final int optionRv = 2131297901;
        public static final int other_gift_txt = 2131297907;
        public static final int pb_wealth = 2131297933;
        public static final int photoView = 2131297937;
        public static final int price_info = 2131297970;
        public static final int pw_loading = 2131297975;
        /**
         * rb_1 through rb_9 are consecutive: rb_n equals 2131297978 + n for n from 1 to 9. For
         * example, rb_5 = 2131297978 + 5 = 2131297983. The pattern stops at 9, because the next
         * value, 2131297988, belongs to rb_audio, not a tenth numbered button.
         */
        public static final int rb_1 = 2131297979;
        public static final int rb_2 = 2131297980;
        public static final int rb_3 = 2131297981;
        public static final int rb_4 = 2131297982;
        public static final int rb_5 = 2131297983;
        public static final int rb_6 = 2131297984;
        public static final int rb_7 = 2131297985;
        public static final int rb_8 = 2131297986;
        public static final int rb_9 = 2131297987;
        public static final int rb_audio = 2131297988;
        /**
         * rb_nan and rb_nv are adjacent values (2131297989, 2131297990) and differ from every
         * numbered rb_ field.
         */
        public static final int rb_nan = 2131297989;
        public static final int rb_nv = 2131297990;
        public static final int rb_text = 2131297991;
        public static final int re_call = 2131297992;
        public static final int re_upload_text = 2131297993;
        public static final int recall_ll = 2131297994;
        public static final int recycler = 2131298001;
        public static final int rg_all = 2131298007;
        public static final int rg_sex = 2131298008;
        public static final int rg_tab = 2131298009;
        public static final int rg_top_title = 2131298010;
        /**
         * rgi_gift1 to rgi_gift3 are consecutive (2131298011 to 2131298013), and rgs_gift takes
         * the next value, 2131298014.
         */
        public static final int rgi_gift1 = 2131298011;
        public static final int rgi_gift2 = 2131298012;
        public static final int rgi_gift3 = 2131298013;
        public static final int rgs_gift = 2131298014;
        public static final int rl_aperture = 2131298028;
        public static final int rl_avatar = 2131298029;
        public static final int rl_code = 2131298030;
        public static final int rl_content = 2131298031;
        public static final int rl_date = 2131298032;
        public static final int rl_diamond_detail = 2131298033;
        public static final int rl_explain = 2131298034;
        public static final int rl_fans = 2131298035;
        public static final int rl_fans_and_focus = 2131298036;
        public static final int rl_follow = 2131298037;
        public static final int rl_gift = 2131298038;
        public static final int rl_gift_icon = 2131298039;
        public static final int rl_guard_me = 2131298040;
        public static final int rl_home = 2131298041;
        public static final int rl_indicator_and_voice = 2131298042;
        public static final int rl_input_password = 2131298043;
        public static final int rl_input_verify = 2131298044;
        public static final int rl_item_root = 2131298045;
        public static final int rl_liaobi_total = 2131298046;
        public static final int rl_my_guard = 2131298047;
        public static final int rl_new_password = 2131298048;
        public static final int rl_open_box = 2131298049;
        public static final int rl_original_price = 2131298050;
        public static final int rl_phone_frame = 2131298051;
        public static final int rl_tag_left = 2131298053;
        public static final int rl_title = 2131298054;
        public static final int rl_top = 2131298055;
        public static final int rl_user = 2131298056;
        public static final int rm_opt_ll = 2131298057;
        /**
         * rootView sorts before root_id because 'V' (86) is below '_' (95). The values follow:
         * 2131298058, then 2131298060.
         */
        public static final int rootView = 2131298058;
        public static final int root_id = 2131298060;
        /**
         * The rrv_ fields form one unbroken block from 2131298068 to 2131298077, ten names in all.
         */
        public static final int rrv_avatar = 2131298068;
        public static final int rrv_avatar_left = 2131298069;
        public static final int rrv_avatar_right = 2131298070;
        public static final int rrv_bg = 2131298071;
        public static final int rrv_content = 2131298072;
        public static final int rrv_cover = 2131298073;
        public static final int rrv_cover_nan = 2131298074;
        public static final int rrv_cover_nv = 2131298075;
        public static final int rrv_other_avatar = 2131298076;
        public static final int rrv_video = 2131298077;
        /**
         * The rv_ block starts one after rrv_video, at 2131298078. rv_gift is 2131298093, two
         * above rv_fans_follow (2131298091). rv_user is 2131298125, three above rv_sub_comment
         * (2131298122). Only these two steps in the block are larger than one.
         */
        public static final int rv_album_img = 2131298078;
        public static final int rv_backpack = 2131298079;
        public static final int rv_box = 2131298080;
        public static final int rv_coin_detail = 2131298081;
        public static final int rv_content = 2131298082;
        public static final int rv_conversation = 2131298083;
        public static final int rv_detail = 2131298084;
        public static final int rv_dynamic = 2131298085;
        public static final int rv_dynamic_img = 2131298086;
        public static final int rv_egg_rank = 2131298087;
        public static final int rv_exchange = 2131298088;
        public static final int rv_family = 2131298089;
        public static final int rv_family_rank = 2131298090;
        public static final int rv_fans_follow = 2131298091;
        public static final int rv_gift = 2131298093;
        public static final int rv_gift_result = 2131298094;
        public static final int rv_good = 2131298095;
        public static final int rv_goods = 2131298096;
        public static final int rv_guard = 2131298097;
        public static final int rv_had_sign = 2131298098;
        public static final int rv_interaction = 2131298099;
        public static final int rv_item = 2131298100;
        public static final int rv_levels = 2131298101;
        public static final int rv_list = 2131298102;
        public static final int rv_match_record = 2131298103;
        public static final int rv_medal = 2131298104;
        public static final int rv_member = 2131298105;
        public static final int rv_notice = 2131298106;
        public static final int rv_people = 2131298107;
        public static final int rv_personality_sign = 2131298108;
        public static final int rv_photo = 2131298109;
        public static final int rv_privilege = 2131298110;
        public static final int rv_rank = 2131298111;
        public static final int rv_recharge = 2131298112;
        public static final int rv_recharge_channel = 2131298113;
        public static final int rv_record = 2131298114;
        public static final int rv_red_gift = 2131298115;
        public static final int rv_reward_record = 2131298116;
        public static final int rv_seat_user = 2131298117;
        public static final int rv_select_gift = 2131298118;
        public static final int rv_selection_user = 2131298119;
        public static final int rv_sign = 2131298120;
        public static final int rv_sign_day = 2131298121;
        public static final int rv_sub_comment = 2131298122;
        public static final int rv_user = 2131298125;
        public static final int rv_user_base_info = 2131298126;
        public static final int rv_user_list = 2131298127;
        public static final int rv_user_task = 2131298128;
        public static final int rv_violation = 2131298129;
        public static final int rv_word = 2131298130;
        public static final int sacv_notice = 2131298139;
        public static final int sanfangdenglv = 2131298140;
        public static final int save_btn = 2131298141;
        public static final int sb_progress = 2131298145;
        public static final int sc_agree = 2131298146;
        public static final int scroll_view = 2131298156;
        public static final int search_list = 2131298169;
        public static final int second_iv = 2131298177;
        public static final int second_layout = 2131298178;
        public static final int second_title = 2131298179;
        public static final int second_view = 2131298180;
        public static final int self_gift_txt = 2131298192;
        public static final int shape_btn = 2131298196;
        /**
         * This is the highest value in the table, 2131298197. It is 865 above the lowest,
         * iv_real_name (2131298197 - 2131297332 = 865). It sits 16185450 below Integer.MAX_VALUE
         * (2147483647), so every value here is positive. Comparing or sorting them as plain ints
         * behaves without sign surprises.
         */
        public static final int share_img = 2131298197;
    }
}
