package ai.whisper.love;

/**
 * Holder of compile-time int constants. Javac copies a static final int into every class that
 * reads it, so a changed value here only takes effect in callers once they are recompiled too.
 */
public final class ResourceIds {
    
    /**
     * Values rise strictly in declaration order but are not contiguous. For example, 2131298849 is
     * followed by 2131298851, and txt (2131298888) is followed by txv_video (2131298892). Never
     * derive one id from another by adding an offset unless the run is checked to be unbroken.
     */
    public static final class ViewIds {
        /**
         * Every value here is positive and below Integer.MAX_VALUE (2147483647), so the int type
         * holds them without overflow or sign change.
         */
        public static final int tv_user_balance = 2131298819;
        public static final int tv_user_city = 2131298820;
        public static final int tv_user_home = 2131298821;
        public static final int tv_user_id = 2131298822;
        public static final int tv_user_info = 2131298823;
        public static final int tv_user_jurisdiction = 2131298824;
        public static final int tv_user_levels_title = 2131298825;
        public static final int tv_user_name = 2131298826;
        /**
         * tv_user_name1 to tv_user_name3 happen to be consecutive (2131298827 to 2131298829), and
         * so are tv_user_num1 to tv_user_num3 (2131298834 to 2131298836). Looking them up by index
         * relies on that, so reordering or inserting an entry would break such a lookup.
         */
        public static final int tv_user_name1 = 2131298827;
        public static final int tv_user_name2 = 2131298828;
        public static final int tv_user_name3 = 2131298829;
        public static final int tv_user_name_nan = 2131298830;
        public static final int tv_user_name_nv = 2131298831;
        public static final int tv_user_nickname = 2131298832;
        public static final int tv_user_num = 2131298833;
        public static final int tv_user_num1 = 2131298834;
        public static final int tv_user_num2 = 2131298835;
        public static final int tv_user_num3 = 2131298836;
        public static final int tv_user_num_title = 2131298837;
        public static final int tv_user_personality_task = 2131298838;
        public static final int tv_user_rank = 2131298839;
        public static final int tv_user_recharge_agreement = 2131298840;
        public static final int tv_user_remark = 2131298841;
        public static final int tv_user_reply = 2131298842;
        public static final int tv_user_sign = 2131298843;
        public static final int tv_user_title = 2131298844;
        public static final int tv_user_title_title = 2131298845;
        public static final int tv_user_voice = 2131298846;
        public static final int tv_verify_or_password = 2131298847;
        public static final int tv_version_code = 2131298848;
        public static final int tv_video = 2131298849;
        /**
         * The price fields for video and voice come in plain and _yh pairs one apart:
         * 2131298851/2131298852 and 2131298865/2131298866.
         */
        public static final int tv_video_price = 2131298851;
        public static final int tv_video_price_yh = 2131298852;
        public static final int tv_video_task = 2131298853;
        public static final int tv_video_tip = 2131298854;
        public static final int tv_video_title = 2131298855;
        public static final int tv_vip_info = 2131298856;
        public static final int tv_vip_tag = 2131298857;
        public static final int tv_visit_num = 2131298858;
        public static final int tv_visitor = 2131298859;
        public static final int tv_visitor_tip = 2131298860;
        public static final int tv_voice = 2131298861;
        public static final int tv_voice_duration = 2131298862;
        public static final int tv_voice_identify = 2131298863;
        public static final int tv_voice_info = 2131298864;
        public static final int tv_voice_price = 2131298865;
        public static final int tv_voice_price_yh = 2131298866;
        public static final int tv_voice_task = 2131298867;
        public static final int tv_voice_title = 2131298868;
        public static final int tv_voice_video_call = 2131298869;
        public static final int tv_wealth = 2131298870;
        public static final int tv_wealth_and_charge = 2131298871;
        public static final int tv_wealth_lv_high = 2131298872;
        public static final int tv_wealth_lv_low = 2131298873;
        public static final int tv_wechat = 2131298874;
        public static final int tv_wechat_bind = 2131298875;
        public static final int tv_wechat_price = 2131298876;
        public static final int tv_week = 2131298877;
        public static final int tv_weight = 2131298878;
        public static final int tv_weixin = 2131298879;
        public static final int tv_welcom = 2131298880;
        public static final int tv_withdrawal = 2131298881;
        public static final int tv_withdrawal_a = 2131298882;
        public static final int tv_wodeyue = 2131298883;
        public static final int tv_word = 2131298884;
        public static final int tv_xingbie = 2131298885;
        public static final int tv_year_income = 2131298886;
        /**
         * No two constants share a value. If they did, a switch using both as case labels would
         * fail to compile with a duplicate label, and a lookup keyed on the id could not tell the
         * two apart.
         */
        public static final int txt = 2131298888;
        public static final int txv_video = 2131298892;
        public static final int user_image = 2131298902;
        public static final int user_rl = 2131298904;
        public static final int user_signature_text = 2131298905;
        public static final int v_dot = 2131298910;
        public static final int vet_code = 2131298912;
        public static final int video_view = 2131298920;
        public static final int video_view_banner = 2131298921;
        public static final int view = 2131298922;
        public static final int view1 = 2131298923;
        public static final int viewPager = 2131298926;
        public static final int view_diamond = 2131298931;
        public static final int view_income = 2131298932;
        public static final int view_line = 2131298934;
        public static final int view_line2 = 2131298935;
        public static final int view_month = 2131298939;
        public static final int view_pager = 2131298943;
        public static final int view_place_holder = 2131298944;
        public static final int view_today = 2131298947;
        public static final int view_week = 2131298953;
        public static final int vip_icon = 2131298956;
        public static final int visitor_table_text = 2131298959;
        public static final int visitors = 2131298960;
        public static final int voice_animation_img = 2131298961;
        public static final int voice_play_btn = 2131298963;
        public static final int vp_backpack = 2131298965;
        public static final int vp_content = 2131298966;
        public static final int vp_egg = 2131298967;
        public static final int vp_explain = 2131298968;
        public static final int vp_fans_follow = 2131298969;
        public static final int vp_gift = 2131298970;
        public static final int vp_guardian = 2131298971;
        public static final int vp_main = 2131298972;
        public static final int vp_message = 2131298973;
        public static final int vp_rank_time = 2131298974;
        public static final int vp_rank_type = 2131298975;
        public static final int vp_user = 2131298976;
        public static final int vw_album = 2131298978;
        public static final int vw_all_bg = 2131298979;
        public static final int vw_avatar_bg = 2131298980;
        public static final int vw_avatar_other = 2131298981;
        public static final int vw_avatar_self = 2131298982;
        public static final int vw_bg = 2131298983;
        public static final int vw_bottom = 2131298984;
        public static final int vw_bottom_bg = 2131298985;
        public static final int vw_bottom_line = 2131298986;
        public static final int vw_btn_bg = 2131298987;
        public static final int vw_center_tip_bg = 2131298988;
        public static final int vw_checking = 2131298989;
        public static final int vw_comment = 2131298990;
        public static final int vw_dialog_bg = 2131298991;
        public static final int vw_dialog_light = 2131298992;
        public static final int vw_empty = 2131298993;
        public static final int vw_explain_close = 2131298994;
        public static final int vw_fans = 2131298995;
        public static final int vw_follow = 2131298996;
        public static final int vw_invitation_banner = 2131298997;
        public static final int vw_likes = 2131298998;
        public static final int vw_line = 2131298999;
        /**
         * Ids cross 2131299000 here without any change in type or range. The numeric value has no
         * special meaning at this boundary.
         */
        public static final int vw_line1 = 2131299000;
        public static final int vw_line_00 = 2131299001;
        public static final int vw_line_01 = 2131299002;
        public static final int vw_line_region = 2131299003;
        public static final int vw_new_user = 2131299004;
        public static final int vw_notice_pot = 2131299005;
        public static final int vw_online = 2131299006;
        public static final int vw_online_heart = 2131299007;
        public static final int vw_online_normal = 2131299008;
        /**
         * vw_pot_00 to vw_pot_05 run unbroken from 2131299009 to 2131299014. Index i maps to
         * 2131299009 + i only for i in 0 to 5, and only while no entry is inserted between them.
         */
        public static final int vw_pot_00 = 2131299009;
        public static final int vw_pot_01 = 2131299010;
        public static final int vw_pot_02 = 2131299011;
        public static final int vw_pot_03 = 2131299012;
        public static final int vw_pot_04 = 2131299013;
        public static final int vw_pot_05 = 2131299014;
        public static final int vw_qq_line = 2131299015;
        public static final int vw_recommend = 2131299016;
        public static final int vw_rect = 2131299017;
        public static final int vw_red_dot = 2131299018;
        public static final int vw_same_city = 2131299019;
        public static final int vw_signed_in2 = 2131299020;
        public static final int vw_status = 2131299021;
        public static final int vw_top = 2131299022;
        public static final int vw_top_banner = 2131299023;
        public static final int vw_top_bar = 2131299024;
        public static final int vw_top_bg = 2131299025;
        public static final int vw_top_explain = 2131299026;
        public static final int vw_top_user_bg = 2131299027;
        public static final int vw_unread = 2131299028;
        public static final int vw_user_avatar = 2131299029;
        public static final int vw_visitor_pot = 2131299030;
        public static final int vw_wechat_line = 2131299031;
        public static final int vw_wechat_price_line = 2131299032;
        public static final int web_view = 2131299033;
        public static final int weidu = 2131299034;
        /**
         * The largest jumps in the table fall at the end: 2131299034 to 2131299048 to 2131299052.
         * Code that sizes an array by the spread of ids would waste most of it.
         */
        public static final int xsbar = 2131299048;
        public static final int zaixinkefu = 2131299052;
    }

}
