package ai.whisper.love;

// Resource identifier constants. The nested ViewIds class lists the integer ids of views used by the app.
public final class ResourceIds {

    /**
     * Holds view ids as compile-time int constants, so javac copies each value into every class
     * that reads it, and a changed value takes effect only after all users are recompiled. Being
     * constants, they can also serve as switch case labels, and no two may share a value or those
     * labels would fail to compile. As shown, the values strictly rise from top to bottom, so no
     * two are equal. Lookups that pass one of these ids only find a view if the value matches the
     * id the layouts themselves carry. The class is final and has only static members, so it is
     * never subclassed and needs no instance.
     */
    public static final class ViewIds {
        // 2131296407
        public static final int app_imageview_2 = 2131296407;
        // 2131296408
        public static final int app_include_user_level = 2131296408;
        // 2131296409
        public static final int app_linearlayout = 2131296409;
        // 2131296410
        public static final int app_tag_view_disposable = 2131296410;
        // 2131296411
        public static final int app_textview = 2131296411;
        // 2131296412
        public static final int app_textview2 = 2131296412;
        // 2131296413
        public static final int app_textview_2 = 2131296413;
        // 2131296455
        public static final int bezierBannerView = 2131296455;
        // 2131296457
        public static final int bind_other = 2131296457;
        // 2131296458
        public static final int bjxc = 2131296458;
        // 2131296460
        public static final int block_actionbar = 2131296460;
        // 2131296461
        public static final int block_refresh = 2131296461;
        // 2131296462
        public static final int block_rv_violation = 2131296462;
        // 2131296463
        public static final int block_vw_status = 2131296463;
        // 2131296465
        public static final int bn_games = 2131296465;
        // 2131296466
        public static final int bn_world = 2131296466;
        // 2131296482
        public static final int botttom_txt1 = 2131296482;
        // 2131296483
        public static final int botttom_txt2 = 2131296483;
        // 2131296484
        public static final int botttom_txt3 = 2131296484;
        // 2131296487
        public static final int box_check_agree = 2131296487;
        // 2131296488
        public static final int bt_ht = 2131296488;
        // 2131296496
        public static final int btnVideo = 2131296496;
        // 2131296497
        public static final int btn_about_us = 2131296497;
        // 2131296500
        public static final int btn_add = 2131296500;
        // 2131296501
        public static final int btn_agree = 2131296501;
        // 2131296502
        public static final int btn_all = 2131296502;
        // 2131296503
        public static final int btn_all_wheat = 2131296503;
        // 2131296504
        public static final int btn_authentication = 2131296504;
        // 2131296505
        public static final int btn_backpack_item = 2131296505;
        // 2131296506
        public static final int btn_buy = 2131296506;
        // 2131296507
        public static final int btn_call_notify = 2131296507;
        // 2131296508
        public static final int btn_call_refuse = 2131296508;
        // 2131296509
        public static final int btn_cancel = 2131296509;
        // 2131296510
        public static final int btn_cancel_match = 2131296510;
        // 2131296511
        public static final int btn_certify = 2131296511;
        // 2131296512
        public static final int btn_chat = 2131296512;
        // 2131296513
        public static final int btn_coin_exchange = 2131296513;
        // 2131296515
        public static final int btn_confirm = 2131296515;
        // 2131296516
        public static final int btn_context = 2131296516;
        // 2131296517
        public static final int btn_copper_hammer = 2131296517;
        // 2131296518
        public static final int btn_eggs_explain = 2131296518;
        // 2131296519
        public static final int btn_eggs_record = 2131296519;
        // 2131296520
        public static final int btn_eggs_reward = 2131296520;
        // 2131296521
        public static final int btn_eggs_today_rank = 2131296521;
        // 2131296522
        public static final int btn_encapsulation = 2131296522;
        // 2131296523
        public static final int btn_female = 2131296523;
        // 2131296524
        public static final int btn_follow_user_room = 2131296524;
        // 2131296525
        public static final int btn_gift_item = 2131296525;
        // 2131296526
        public static final int btn_golden_hammer = 2131296526;
        // 2131296527
        public static final int btn_guard_ta = 2131296527;
        // 2131296530
        public static final int btn_hundred = 2131296530;
        // 2131296531
        public static final int btn_interesting_item = 2131296531;
        // 2131296532
        public static final int btn_join = 2131296532;
        // 2131296533
        public static final int btn_liaobi_detail = 2131296533;
        // 2131296534
        public static final int btn_logout = 2131296534;
        // 2131296536
        public static final int btn_male = 2131296536;
        // 2131296537
        public static final int btn_match = 2131296537;
        // 2131296539
        public static final int btn_more = 2131296539;
        // 2131296542
        public static final int btn_next = 2131296542;
        // 2131296543
        public static final int btn_no_agree = 2131296543;
        // 2131296544
        public static final int btn_ok = 2131296544;
        // 2131296545
        public static final int btn_once = 2131296545;
        // 2131296546
        public static final int btn_open = 2131296546;
        // 2131296547
        public static final int btn_permanent_item = 2131296547;
        // 2131296548
        public static final int btn_phone = 2131296548;
        // 2131296550
        public static final int btn_privacy_policy = 2131296550;
        // 2131296551
        public static final int btn_real_name = 2131296551;
        // 2131296552
        public static final int btn_real_person = 2131296552;
        // 2131296553
        public static final int btn_recharge = 2131296553;
        // 2131296554
        public static final int btn_release = 2131296554;
        // 2131296555
        public static final int btn_reset = 2131296555;
        // 2131296556
        public static final int btn_search = 2131296556;
        // 2131296557
        public static final int btn_select_box_type = 2131296557;
        // 2131296558
        public static final int btn_sign = 2131296558;
        // 2131296559
        public static final int btn_silver_hammer = 2131296559;
        // 2131296560
        public static final int btn_skip = 2131296560;
        // 2131296561
        public static final int btn_speak_send = 2131296561;
        // 2131296562
        public static final int btn_switch_camera = 2131296562;
        // 2131296564
        public static final int btn_ten = 2131296564;
        // 2131296566
        public static final int btn_title1 = 2131296566;
        // 2131296567
        public static final int btn_title2 = 2131296567;
        // 2131296568
        public static final int btn_to_game = 2131296568;
        // 2131296569
        public static final int btn_to_phone_auth = 2131296569;
        // 2131296570
        public static final int btn_to_real_authentication = 2131296570;
        // 2131296571
        public static final int btn_unread = 2131296571;
        // 2131296572
        public static final int btn_user_agreement = 2131296572;
        // 2131296573
        public static final int btn_weixin = 2131296573;
        // 2131296574
        public static final int btn_withdraw = 2131296574;
        // 2131296575
        public static final int btn_withdrawal = 2131296575;
        // 2131296594
        public static final int cancel = 2131296594;
        // 2131296599
        public static final int card_view = 2131296599;
        // 2131296600
        public static final int cav_announcement = 2131296600;
        // 2131296602
        public static final int cb_today_not_show = 2131296602;
        // 2131296603
        public static final int ccv_video_cover = 2131296603;
        // 2131296621
        public static final int chat_tips_tv = 2131296621;
        // 2131296630
        public static final int chengbi_btn = 2131296630;
        // 2131296631
        public static final int chengdou_btn = 2131296631;
        // 2131296635
        public static final int chum_unread = 2131296635;
        // 2131296636
        public static final int chum_unread_text = 2131296636;
        // 2131296639
        public static final int circle_indicator = 2131296639;
        // 2131296641
        public static final int cl_action_bar = 2131296641;
        // 2131296642
        public static final int cl_bar = 2131296642;
        // 2131296643
        public static final int cl_bottom = 2131296643;
        // 2131296644
        public static final int cl_call_notify = 2131296644;
        // 2131296645
        public static final int cl_call_refuse = 2131296645;
        // 2131296646
        public static final int cl_can_withdrawal = 2131296646;
        // 2131296647
        public static final int cl_certify = 2131296647;
        // 2131296648
        public static final int cl_chat = 2131296648;
        // 2131296649
        public static final int cl_common_functions = 2131296649;
        // 2131296650
        public static final int cl_content = 2131296650;
        // 2131296651
        public static final int cl_crash_egg = 2131296651;
        // 2131296652
        public static final int cl_custom_root = 2131296652;
        // 2131296653
        public static final int cl_discount = 2131296653;
        // 2131296654
        public static final int cl_dynamic_context = 2131296654;
        // 2131296655
        public static final int cl_dynamic_type = 2131296655;
        // 2131296656
        public static final int cl_face_mask_effect_avatar = 2131296656;
        // 2131296657
        public static final int cl_gift = 2131296657;
        // 2131296658
        public static final int cl_greet = 2131296658;
        // 2131296659
        public static final int cl_greet1 = 2131296659;
        // 2131296660
        public static final int cl_greet_msg = 2131296660;
        // 2131296661
        public static final int cl_head = 2131296661;
        // 2131296662
        public static final int cl_home = 2131296662;
        // 2131296663
        public static final int cl_idle = 2131296663;
        // 2131296664
        public static final int cl_img_kefu = 2131296664;
        // 2131296665
        public static final int cl_level = 2131296665;
        // 2131296666
        public static final int cl_lottery = 2131296666;
        // 2131296667
        public static final int cl_my_diamond = 2131296667;
        // 2131296668
        public static final int cl_my_income = 2131296668;
        // 2131296669
        public static final int cl_new_rs_limit = 2131296669;
        // 2131296670
        public static final int cl_notice = 2131296670;
        // 2131296671
        public static final int cl_notification = 2131296671;
        // 2131296672
        public static final int cl_online_customer = 2131296672;
        // 2131296673
        public static final int cl_personality_video = 2131296673;
        // 2131296674
        public static final int cl_real_person = 2131296674;
        // 2131296675
        public static final int cl_record = 2131296675;
        // 2131296676
        public static final int cl_root = 2131296676;
        // 2131296677
        public static final int cl_send_gift = 2131296677;
        // 2131296678
        public static final int cl_send_view = 2131296678;
        // 2131296679
        public static final int cl_small_lottery = 2131296679;
        // 2131296680
        public static final int cl_square = 2131296680;
        // 2131296681
        public static final int cl_submit = 2131296681;
        // 2131296682
        public static final int cl_task = 2131296682;
        // 2131296683
        public static final int cl_title = 2131296683;
        // 2131296684
        public static final int cl_top = 2131296684;
        // 2131296685
        public static final int cl_unread = 2131296685;
        // 2131296686
        public static final int cl_user = 2131296686;
        // 2131296687
        public static final int cl_user_avatar = 2131296687;
        // 2131296688
        public static final int cl_video_matching = 2131296688;
        // 2131296689
        public static final int cl_vip = 2131296689;
        // 2131296690
        public static final int cl_visitor = 2131296690;
        // 2131296691
        public static final int cl_voice_identify = 2131296691;
        // 2131296692
        public static final int cl_withdraw = 2131296692;
        // 2131296693
        public static final int cl_withdrawal = 2131296693;
        // 2131296694
        public static final int cl_withdrawal_a = 2131296694;
        // 2131296696
        public static final int clear_all_msg = 2131296696;
        // 2131296703
        public static final int clv = 2131296703;
        // 2131296704
        public static final int clv_avatar = 2131296704;
        // 2131296705
        public static final int clv_avatar1 = 2131296705;
        // 2131296706
        public static final int clv_avatar2 = 2131296706;
        // 2131296707
        public static final int clv_avatar3 = 2131296707;
        // 2131296708
        public static final int clv_bar = 2131296708;
        // 2131296709
        public static final int clv_guard_avatar = 2131296709;
        // 2131296710
        public static final int clv_other_avatar1 = 2131296710;
        // 2131296711
        public static final int clv_other_avatar2 = 2131296711;
        // 2131296712
        public static final int clv_other_avatar3 = 2131296712;
        // 2131296713
        public static final int clv_sub_avatar = 2131296713;
        // 2131296714
        public static final int clv_user_avatar = 2131296714;
        // 2131296728
        public static final int confirm = 2131296728;
        // 2131296740
        public static final int content = 2131296740;
        // 2131296757
        public static final int conversation_sub_title = 2131296757;
        // 2131296760
        public static final int conversation_title = 2131296760;
        // 2131296765
        public static final int copy_uid = 2131296765;
        // 2131296771
        public static final int ctv_code = 2131296771;
        // 2131296775
        public static final int cv_avatar = 2131296775;
        // 2131296776
        public static final int cv_can_withdrawal = 2131296776;
        // 2131296777
        public static final int cv_liao = 2131296777;
        // 2131296778
        public static final int cv_phone_auth = 2131296778;
        // 2131296779
        public static final int cv_real_person_authentication = 2131296779;
        // 2131296780
        public static final int cv_user_authentication = 2131296780;
        // 2131296821
        public static final int dv_discount = 2131296821;
        // 2131296822
        public static final int dv_gift_discount = 2131296822;
        // 2131296847
        public static final int es = 2131296847;
        // 2131296849
        public static final int et_certificates_num = 2131296849;
        // 2131296850
        public static final int et_code = 2131296850;
        // 2131296851
        public static final int et_confirm_newpwd = 2131296851;
        // 2131296852
        public static final int et_confirm_pwd = 2131296852;
        // 2131296853
        public static final int et_content = 2131296853;
        // 2131296854
        public static final int et_exchange_num = 2131296854;
        // 2131296855
        public static final int et_hammer_num = 2131296855;
        // 2131296857
        public static final int et_input_change_code = 2131296857;
        // 2131296858
        public static final int et_input_context = 2131296858;
        // 2131296859
        public static final int et_input_name = 2131296859;
        // 2131296860
        public static final int et_input_num = 2131296860;
        // 2131296861
        public static final int et_input_yzm = 2131296861;
        // 2131296862
        public static final int et_invitation_code = 2131296862;
        // 2131296863
        public static final int et_login_password = 2131296863;
        // 2131296864
        public static final int et_login_phone = 2131296864;
        // 2131296865
        public static final int et_modify_context = 2131296865;
        // 2131296866
        public static final int et_modify_name = 2131296866;
        // 2131296867
        public static final int et_name = 2131296867;
        // 2131296868
        public static final int et_new_password = 2131296868;
        // 2131296869
        public static final int et_newpwd = 2131296869;
        // 2131296870
        public static final int et_oldpwd = 2131296870;
        // 2131296871
        public static final int et_phone = 2131296871;
        // 2131296872
        public static final int et_price = 2131296872;
        // 2131296873
        public static final int et_real_name = 2131296873;
        // 2131296874
        public static final int et_report = 2131296874;
        // 2131296875
        public static final int et_search_user = 2131296875;
        // 2131296876
        public static final int et_set_pwd = 2131296876;
        // 2131296877
        public static final int et_user_contact = 2131296877;
        // 2131296878
        public static final int et_user_input = 2131296878;
        // 2131296879
        public static final int et_very_phone = 2131296879;
        // 2131296880
        public static final int et_wechat = 2131296880;
        // 2131296914
        public static final int fiv = 2131296914;
        // 2131296916
        public static final int fl_album = 2131296916;
        // 2131296917
        public static final int fl_avatar1 = 2131296917;
        // 2131296918
        public static final int fl_avatar2 = 2131296918;
        // 2131296919
        public static final int fl_avatar3 = 2131296919;
        // 2131296921
        public static final int fl_content = 2131296921;
        // 2131296922
        public static final int fl_floating = 2131296922;
        // 2131296923
        public static final int fl_floating1 = 2131296923;
        // 2131296924
        public static final int fl_fragment_content = 2131296924;
        // 2131296925
        public static final int fl_full = 2131296925;
        // 2131296926
        public static final int fl_full1 = 2131296926;
        // 2131296928
        public static final int fl_home = 2131296928;
        // 2131296929
        public static final int fl_kick_out = 2131296929;
        // 2131296930
        public static final int fl_likes_heart = 2131296930;
        // 2131296933
        public static final int fl_selection = 2131296933;
        // 2131296934
        public static final int fl_set_manager = 2131296934;
        // 2131296935
        public static final int fl_shut_up = 2131296935;
        // 2131296936
        public static final int fl_un_shut_up = 2131296936;
        // 2131296937
        public static final int fl_unset_manager = 2131296937;
        // 2131296938
        public static final int fl_user_info = 2131296938;
        // 2131296939
        public static final int fl_video = 2131296939;
        // 2131296940
        public static final int fl_video_view = 2131296940;
        // 2131296941
        public static final int fl_view_info = 2131296941;
        // 2131296971
        public static final int g_t = 2131296971;
        // 2131296976
        public static final int gif_heat = 2131296976;
        // 2131296977
        public static final int gif_heats = 2131296977;
        // 2131296978
        public static final int gif_open_red = 2131296978;
        // 2131296979
        public static final int gift_dh = 2131296979;
        // 2131296980
        public static final int gift_qcz = 2131296980;
        // 2131296981
        public static final int giv_effect = 2131296981;
        // 2131296982
        public static final int giv_greet = 2131296982;
        // 2131296983
        public static final int giv_heart = 2131296983;
        // 2131296985
        public static final int go_bind = 2131296985;
        // 2131296988
        public static final int gp_explain = 2131296988;
        // 2131296989
        public static final int gp_is_chrom = 2131296989;
        // 2131296990
        public static final int gp_ratio = 2131296990;
        // 2131296991
        public static final int gp_record_complete = 2131296991;
        // 2131296992
        public static final int gp_red = 2131296992;
        // 2131296993
        public static final int gp_user = 2131296993;
        // 2131296994
        public static final int gp_video = 2131296994;
        // 2131296995
        public static final int gp_voice = 2131296995;
        // 2131296996
        public static final int gp_voice_empty = 2131296996;
        // 2131297052
        public static final int hang_up_tv = 2131297052;
        // 2131297053
        public static final int has_new_visitor = 2131297053;
        // 2131297054
        public static final int have_share_code = 2131297054;
        // 2131297055
        public static final int header_back = 2131297055;
        // 2131297056
        public static final int header_img = 2131297056;
        // 2131297057
        public static final int header_img2 = 2131297057;
        // 2131297058
        public static final int header_menu = 2131297058;
        // 2131297059
        public static final int header_title = 2131297059;
        // 2131297060
        public static final int header_title_left = 2131297060;
        // 2131297067
        public static final int home_pl = 2131297067;
        // 2131297075
        public static final int ibtn_add = 2131297075;
        // 2131297076
        public static final int ibtn_album = 2131297076;
        // 2131297077
        public static final int ibtn_close = 2131297077;
        // 2131297078
        public static final int ibtn_delete = 2131297078;
        // 2131297079
        public static final int ibtn_gift_add = 2131297079;
        // 2131297080
        public static final int ibtn_gift_reduce = 2131297080;
        // 2131297081
        public static final int ibtn_gift_total = 2131297081;
        // 2131297082
        public static final int ibtn_login_password_visible = 2131297082;
        // 2131297083
        public static final int ibtn_new_password_visible = 2131297083;
        // 2131297084
        public static final int ibtn_rank = 2131297084;
        // 2131297085
        public static final int ibtn_reduce = 2131297085;
        // 2131297086
        public static final int ibtn_search = 2131297086;
        // 2131297087
        public static final int ibtn_send = 2131297087;
        // 2131297088
        public static final int ibtn_send_gift = 2131297088;
        // 2131297089
        public static final int ibtn_voice = 2131297089;
        // 2131297090
        public static final int ic_ll = 2131297090;
        // 2131297091
        public static final int icon = 2131297091;
        // 2131297094
        public static final int icon_img_kefu = 2131297094;
        // 2131297112
        public static final int img = 2131297112;
        // 2131297124
        public static final int in_empty_nan = 2131297124;
        // 2131297125
        public static final int in_tag_img = 2131297125;
        // 2131297127
        public static final int indicator_container = 2131297127;
        // 2131297129
        public static final int information_recyclerview = 2131297129;
        // 2131297130
        public static final int information_right_rv = 2131297130;
        // 2131297134
        public static final int is_online = 2131297134;
        // 2131297142
        public static final int item_root = 2131297142;
        // 2131297146
        public static final int ivAvatar = 2131297146;
        // 2131297154
        public static final int iv_add_hammer = 2131297154;
        // 2131297155
        public static final int iv_add_id_img1 = 2131297155;
        // 2131297156
        public static final int iv_add_id_img2 = 2131297156;
        // 2131297157
        public static final int iv_add_image = 2131297157;
        // 2131297158
        public static final int iv_add_picture = 2131297158;
        // 2131297159
        public static final int iv_album = 2131297159;
        // 2131297160
        public static final int iv_audio_bg = 2131297160;
        // 2131297161
        public static final int iv_audio_bg_1 = 2131297161;
        // 2131297162
        public static final int iv_audio_status = 2131297162;
        // 2131297163
        public static final int iv_auditing = 2131297163;
        // 2131297164
        public static final int iv_authentication = 2131297164;
        // 2131297165
        public static final int iv_authentication_icon = 2131297165;
        // 2131297166
        public static final int iv_avatar = 2131297166;
        // 2131297167
        public static final int iv_avatar_aperture = 2131297167;
        // 2131297168
        public static final int iv_avatar_bg = 2131297168;
        // 2131297169
        public static final int iv_avatar_circle = 2131297169;
        // 2131297170
        public static final int iv_avatar_icon = 2131297170;
        // 2131297171
        public static final int iv_avatar_left = 2131297171;
        // 2131297172
        public static final int iv_avatar_right = 2131297172;
        // 2131297173
        public static final int iv_back = 2131297173;
        // 2131297174
        public static final int iv_bg = 2131297174;
        // 2131297175
        public static final int iv_bottom_task_close = 2131297175;
        // 2131297176
        public static final int iv_box = 2131297176;
        // 2131297177
        public static final int iv_box_effect = 2131297177;
        // 2131297178
        public static final int iv_box_effect_bg = 2131297178;
        // 2131297179
        public static final int iv_box_explain = 2131297179;
        // 2131297180
        public static final int iv_box_state = 2131297180;
        // 2131297181
        public static final int iv_camaer = 2131297181;
        // 2131297182
        public static final int iv_camera = 2131297182;
        // 2131297183
        public static final int iv_cancellation_account = 2131297183;
        // 2131297184
        public static final int iv_change = 2131297184;
        // 2131297186
        public static final int iv_charm_more = 2131297186;
        // 2131297187
        public static final int iv_charmc_level = 2131297187;
        // 2131297188
        public static final int iv_checking = 2131297188;
        // 2131297189
        public static final int iv_clear = 2131297189;
        // 2131297190
        public static final int iv_clear_message = 2131297190;
        // 2131297191
        public static final int iv_close = 2131297191;
        // 2131297192
        public static final int iv_close_task = 2131297192;
        // 2131297194
        public static final int iv_code = 2131297194;
        // 2131297195
        public static final int iv_coins = 2131297195;
        // 2131297196
        public static final int iv_coins_cion = 2131297196;
        // 2131297197
        public static final int iv_coins_title = 2131297197;
        // 2131297198
        public static final int iv_comment_avatar = 2131297198;
        // 2131297199
        public static final int iv_confirm = 2131297199;
        // 2131297200
        public static final int iv_confirm_newpwd = 2131297200;
        // 2131297201
        public static final int iv_confirm_pwd = 2131297201;
        // 2131297202
        public static final int iv_content = 2131297202;
        // 2131297203
        public static final int iv_countdown = 2131297203;
        // 2131297204
        public static final int iv_cover = 2131297204;
        // 2131297205
        public static final int iv_crown1 = 2131297205;
        // 2131297206
        public static final int iv_crown2 = 2131297206;
        // 2131297207
        public static final int iv_crown3 = 2131297207;
        // 2131297208
        public static final int iv_del = 2131297208;
        // 2131297210
        public static final int iv_dialog_aperture = 2131297210;
        // 2131297211
        public static final int iv_dialog_bg = 2131297211;
        // 2131297212
        public static final int iv_dl_delete = 2131297212;
        // 2131297214
        public static final int iv_dress = 2131297214;
        // 2131297215
        public static final int iv_dynamic_add = 2131297215;
        // 2131297216
        public static final int iv_dynamic_notice = 2131297216;
        // 2131297217
        public static final int iv_ed_play = 2131297217;
        // 2131297220
        public static final int iv_egg_game = 2131297220;
        // 2131297221
        public static final int iv_egg_type_bg = 2131297221;
        // 2131297222
        public static final int iv_eggs_explain = 2131297222;
        // 2131297223
        public static final int iv_eggs_jackpot = 2131297223;
        // 2131297224
        public static final int iv_eggs_record = 2131297224;
        // 2131297225
        public static final int iv_eggs_today_rank = 2131297225;
        // 2131297226
        public static final int iv_emotion = 2131297226;
        // 2131297227
        public static final int iv_empty = 2131297227;
        // 2131297228
        public static final int iv_error_avatar = 2131297228;
        // 2131297229
        public static final int iv_exchange = 2131297229;
        // 2131297230
        public static final int iv_explain = 2131297230;
        // 2131297231
        public static final int iv_explain_icon = 2131297231;
        // 2131297232
        public static final int iv_face_mask_effect_avatar = 2131297232;
        // 2131297233
        public static final int iv_face_mask_effect_face_mask = 2131297233;
        // 2131297234
        public static final int iv_family_level = 2131297234;
        // 2131297235
        public static final int iv_family_search = 2131297235;
        // 2131297236
        public static final int iv_floating_bg = 2131297236;
        // 2131297237
        public static final int iv_full_bg = 2131297237;
        // 2131297238
        public static final int iv_ge = 2131297238;
        // 2131297240
        public static final int iv_get_reward = 2131297240;
        // 2131297241
        public static final int iv_gf = 2131297241;
        // 2131297242
        public static final int iv_gift = 2131297242;
        // 2131297243
        public static final int iv_gift_bg = 2131297243;
        // 2131297244
        public static final int iv_gift_bg_icon = 2131297244;
        // 2131297245
        public static final int iv_gift_icon = 2131297245;
        // 2131297246
        public static final int iv_gift_new = 2131297246;
        // 2131297247
        public static final int iv_good_icon = 2131297247;
        // 2131297248
        public static final int iv_greet = 2131297248;
        // 2131297249
        public static final int iv_greet_arrow = 2131297249;
        // 2131297250
        public static final int iv_greet_arrow_msg = 2131297250;
        // 2131297251
        public static final int iv_greet_info = 2131297251;
        // 2131297252
        public static final int iv_greet_msg = 2131297252;
        // 2131297253
        public static final int iv_greet_operate = 2131297253;
        // 2131297254
        public static final int iv_greet_setting = 2131297254;
        // 2131297255
        public static final int iv_guard_avatar = 2131297255;
        // 2131297256
        public static final int iv_guard_frame = 2131297256;
        // 2131297257
        public static final int iv_guard_user_bg = 2131297257;
        // 2131297258
        public static final int iv_hammer = 2131297258;
        // 2131297259
        public static final int iv_hammer_icon = 2131297259;
        // 2131297260
        public static final int iv_hangup = 2131297260;
        // 2131297261
        public static final int iv_header_back = 2131297261;
        // 2131297262
        public static final int iv_header_image_and_video_cover = 2131297262;
        // 2131297263
        public static final int iv_heart = 2131297263;
        // 2131297264
        public static final int iv_icon = 2131297264;
        // 2131297265
        public static final int iv_icon2 = 2131297265;
        // 2131297266
        public static final int iv_idic = 2131297266;
        // 2131297267
        public static final int iv_image = 2131297267;
        // 2131297268
        public static final int iv_image_and_video_cover = 2131297268;
        // 2131297270
        public static final int iv_info = 2131297270;
        // 2131297271
        public static final int iv_intimacy_more = 2131297271;
        // 2131297272
        public static final int iv_is_agree = 2131297272;
        // 2131297273
        public static final int iv_is_authentication = 2131297273;
        // 2131297274
        public static final int iv_is_finish = 2131297274;
        // 2131297275
        public static final int iv_is_video = 2131297275;
        // 2131297276
        public static final int iv_is_vip = 2131297276;
        // 2131297277
        public static final int iv_is_vip1 = 2131297277;
        // 2131297278
        public static final int iv_is_vip2 = 2131297278;
        // 2131297279
        public static final int iv_is_vip3 = 2131297279;
        // 2131297280
        public static final int iv_is_vip_nan = 2131297280;
        // 2131297281
        public static final int iv_is_vip_nv = 2131297281;
        // 2131297282
        public static final int iv_level = 2131297282;
        // 2131297283
        public static final int iv_likes_heart = 2131297283;
        // 2131297284
        public static final int iv_likes_voice = 2131297284;
        // 2131297285
        public static final int iv_line = 2131297285;
        // 2131297286
        public static final int iv_list_image_and_video_cover = 2131297286;
        // 2131297287
        public static final int iv_login_wx = 2131297287;
        // 2131297288
        public static final int iv_mask = 2131297288;
        // 2131297289
        public static final int iv_match_icon = 2131297289;
        // 2131297290
        public static final int iv_match_voice_and_video = 2131297290;
        // 2131297291
        public static final int iv_medal_icon = 2131297291;
        // 2131297292
        public static final int iv_message_bg = 2131297292;
        // 2131297293
        public static final int iv_mi_icon = 2131297293;
        // 2131297294
        public static final int iv_mine_task = 2131297294;
        // 2131297295
        public static final int iv_modify_clear = 2131297295;
        // 2131297296
        public static final int iv_more = 2131297296;
        // 2131297297
        public static final int iv_mute = 2131297297;
        // 2131297298
        public static final int iv_newpwd = 2131297298;
        // 2131297299
        public static final int iv_newt = 2131297299;
        // 2131297300
        public static final int iv_next = 2131297300;
        // 2131297301
        public static final int iv_next_step = 2131297301;
        // 2131297302
        public static final int iv_notice = 2131297302;
        // 2131297303
        public static final int iv_oldpwd = 2131297303;
        // 2131297304
        public static final int iv_other_avatar = 2131297304;
        // 2131297305
        public static final int iv_other_is_vip1 = 2131297305;
        // 2131297306
        public static final int iv_other_is_vip2 = 2131297306;
        // 2131297307
        public static final int iv_other_is_vip3 = 2131297307;
        // 2131297308
        public static final int iv_other_real_authentication1 = 2131297308;
        // 2131297309
        public static final int iv_other_real_authentication2 = 2131297309;
        // 2131297310
        public static final int iv_other_real_authentication3 = 2131297310;
        // 2131297311
        public static final int iv_other_user_avatar1 = 2131297311;
        // 2131297312
        public static final int iv_other_user_avatar2 = 2131297312;
        // 2131297313
        public static final int iv_other_user_avatar3 = 2131297313;
        // 2131297315
        public static final int iv_phone_auth_icon = 2131297315;
        // 2131297317
        public static final int iv_pic = 2131297317;
        // 2131297318
        public static final int iv_play = 2131297318;
        // 2131297319
        public static final int iv_portrait = 2131297319;
        // 2131297320
        public static final int iv_pot = 2131297320;
        // 2131297321
        public static final int iv_private_chat = 2131297321;
        // 2131297322
        public static final int iv_privce = 2131297322;
        // 2131297323
        public static final int iv_qq_bind = 2131297323;
        // 2131297324
        public static final int iv_rank_top_bg = 2131297324;
        // 2131297325
        public static final int iv_real_auth_ok = 2131297325;
        // 2131297326
        public static final int iv_real_authentication = 2131297326;
        // 2131297327
        public static final int iv_real_authentication1 = 2131297327;
        // 2131297328
        public static final int iv_real_authentication2 = 2131297328;
        // 2131297329
        public static final int iv_real_authentication3 = 2131297329;
        // 2131297330
        public static final int iv_real_authentication_icon = 2131297330;
        // 2131297331
        public static final int iv_real_authentication_top = 2131297331;
    }

}
