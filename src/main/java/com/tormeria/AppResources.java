/*
 * Re-exports ids from the app's generated R class in nested classes named string, id, layout,
 * dimen, styleable, drawable, type and icon, so code here refers to them as AppResources.string.x
 * and so on. Each field copies the app's value, so renaming or removing a resource in the app
 * breaks compilation here instead of failing at run time.
 */
package com.tormeria;

/**
 * The resource ids of the common module under the name its callers use; they are the app's.
 */
public final class AppResources {
    /**
     * String ids, all taken from R.string. The permission texts come in apply and setting variants
     * for camera, location, microphone, phone and storage.
     */
    public static final class string {
        public static final int common_permission_setting_dialog_title = com.lychat.love.R.string.common_permission_setting_dialog_title;
        public static final int common_permission_setting_dialog_positive_btn = com.lychat.love.R.string.common_permission_setting_dialog_positive_btn;
        public static final int common_permission_setting_dialog_negative_btn = com.lychat.love.R.string.common_permission_setting_dialog_negative_btn;
        public static final int common_failed = com.lychat.love.R.string.common_failed;
        public static final int common_permission_apply_dialog_positive_btn = com.lychat.love.R.string.common_permission_apply_dialog_positive_btn;
        public static final int common_permission_apply_dialog_negative_btn = com.lychat.love.R.string.common_permission_apply_dialog_negative_btn;
        public static final int common_permission_apply_dialog_camera_title = com.lychat.love.R.string.common_permission_apply_dialog_camera_title;
        public static final int common_permission_apply_dialog_camera_message = com.lychat.love.R.string.common_permission_apply_dialog_camera_message;
        public static final int common_permission_apply_dialog_camera_tip = com.lychat.love.R.string.common_permission_apply_dialog_camera_tip;
        public static final int common_permission_setting_dialog_camera_tip = com.lychat.love.R.string.common_permission_setting_dialog_camera_tip;
        public static final int common_permission_apply_dialog_location_title = com.lychat.love.R.string.common_permission_apply_dialog_location_title;
        public static final int common_permission_apply_dialog_location_message = com.lychat.love.R.string.common_permission_apply_dialog_location_message;
        public static final int common_permission_apply_dialog_location_tip = com.lychat.love.R.string.common_permission_apply_dialog_location_tip;
        public static final int common_permission_setting_dialog_location_tip = com.lychat.love.R.string.common_permission_setting_dialog_location_tip;
        public static final int common_permission_apply_dialog_microphone_title = com.lychat.love.R.string.common_permission_apply_dialog_microphone_title;
        public static final int common_permission_apply_dialog_microphone_message = com.lychat.love.R.string.common_permission_apply_dialog_microphone_message;
        public static final int common_permission_apply_dialog_microphone_tip = com.lychat.love.R.string.common_permission_apply_dialog_microphone_tip;
        public static final int common_permission_setting_dialog_microphone_tip = com.lychat.love.R.string.common_permission_setting_dialog_microphone_tip;
        public static final int common_permission_apply_dialog_phone_title = com.lychat.love.R.string.common_permission_apply_dialog_phone_title;
        public static final int common_permission_apply_dialog_phone_message = com.lychat.love.R.string.common_permission_apply_dialog_phone_message;
        public static final int common_permission_apply_dialog_phone_tip = com.lychat.love.R.string.common_permission_apply_dialog_phone_tip;
        public static final int common_permission_setting_dialog_phone_tip = com.lychat.love.R.string.common_permission_setting_dialog_phone_tip;
        public static final int common_permission_apply_dialog_storage_title = com.lychat.love.R.string.common_permission_apply_dialog_storage_title;
        public static final int common_permission_apply_dialog_storage_message = com.lychat.love.R.string.common_permission_apply_dialog_storage_message;
        public static final int common_permission_apply_dialog_storage_tip = com.lychat.love.R.string.common_permission_apply_dialog_storage_tip;
        public static final int common_permission_setting_dialog_storage_tip = com.lychat.love.R.string.common_permission_setting_dialog_storage_tip;
        /**
         * Many beauty names share a suffix with a drawable below, for example
         * beauty_mh_filter_chengshi with ic_filter_chengshi and beauty_mh_texiao_doudong with
         * ic_tx_doudong.
         */
        public static final int beauty_mh_biaozhun = com.lychat.love.R.string.beauty_mh_biaozhun;
        public static final int beauty_mh_youya = com.lychat.love.R.string.beauty_mh_youya;
        public static final int beauty_mh_jingzhi = com.lychat.love.R.string.beauty_mh_jingzhi;
        public static final int beauty_mh_keai = com.lychat.love.R.string.beauty_mh_keai;
        public static final int beauty_mh_ziran = com.lychat.love.R.string.beauty_mh_ziran;
        public static final int beauty_mh_wanghong = com.lychat.love.R.string.beauty_mh_wanghong;
        public static final int beauty_mh_tuosu = com.lychat.love.R.string.beauty_mh_tuosu;
        public static final int beauty_mh_gaoya = com.lychat.love.R.string.beauty_mh_gaoya;
        public static final int beauty_mh_filter_chengshi = com.lychat.love.R.string.beauty_mh_filter_chengshi;
        public static final int beauty_mh_filter_chulian = com.lychat.love.R.string.beauty_mh_filter_chulian;
        public static final int beauty_mh_filter_chuxin = com.lychat.love.R.string.beauty_mh_filter_chuxin;
        public static final int beauty_mh_filter_danse = com.lychat.love.R.string.beauty_mh_filter_danse;
        public static final int beauty_mh_filter_fanchase = com.lychat.love.R.string.beauty_mh_filter_fanchase;
        public static final int beauty_mh_filter_fennen = com.lychat.love.R.string.beauty_mh_filter_fennen;
        public static final int beauty_mh_filter_huaijiu = com.lychat.love.R.string.beauty_mh_filter_huaijiu;
        public static final int beauty_mh_filter_hupo = com.lychat.love.R.string.beauty_mh_filter_hupo;
        public static final int beauty_mh_filter_landiao = com.lychat.love.R.string.beauty_mh_filter_landiao;
        public static final int beauty_mh_filter_langman = com.lychat.love.R.string.beauty_mh_filter_langman;
        public static final int beauty_mh_filter_meiwei = com.lychat.love.R.string.beauty_mh_filter_meiwei;
        public static final int beauty_mh_filter_mitaofen = com.lychat.love.R.string.beauty_mh_filter_mitaofen;
        public static final int beauty_mh_filter_naicha = com.lychat.love.R.string.beauty_mh_filter_naicha;
        public static final int beauty_mh_filter_no = com.lychat.love.R.string.beauty_mh_filter_no;
        public static final int beauty_mh_filter_pailide = com.lychat.love.R.string.beauty_mh_filter_pailide;
        public static final int beauty_mh_filter_qingliang = com.lychat.love.R.string.beauty_mh_filter_qingliang;
        public static final int beauty_mh_filter_qingxin = com.lychat.love.R.string.beauty_mh_filter_qingxin;
        public static final int beauty_mh_filter_rixi = com.lychat.love.R.string.beauty_mh_filter_rixi;
        public static final int beauty_mh_filter_riza = com.lychat.love.R.string.beauty_mh_filter_riza;
        public static final int beauty_mh_filter_weimei = com.lychat.love.R.string.beauty_mh_filter_weimei;
        public static final int beauty_mh_filter_wutuobang = com.lychat.love.R.string.beauty_mh_filter_wutuobang;
        public static final int beauty_mh_filter_xiyou = com.lychat.love.R.string.beauty_mh_filter_xiyou;
        public static final int beauty_mh_haha_daoying = com.lychat.love.R.string.beauty_mh_haha_daoying;
        public static final int beauty_mh_haha_jingxiang = com.lychat.love.R.string.beauty_mh_haha_jingxiang;
        public static final int beauty_mh_haha_li = com.lychat.love.R.string.beauty_mh_haha_li;
        public static final int beauty_mh_haha_pianduan = com.lychat.love.R.string.beauty_mh_haha_pianduan;
        public static final int beauty_mh_haha_shou = com.lychat.love.R.string.beauty_mh_haha_shou;
        public static final int beauty_mh_haha_waixingren = com.lychat.love.R.string.beauty_mh_haha_waixingren;
        public static final int beauty_mh_haha_xuanzhuan = com.lychat.love.R.string.beauty_mh_haha_xuanzhuan;
        public static final int beauty_mh_haha_yuyan = com.lychat.love.R.string.beauty_mh_haha_yuyan;
        public static final int beauty_mh_haha_zuoyou = com.lychat.love.R.string.beauty_mh_haha_zuoyou;
        /**
         * The pro_filter entries match drawables named ic_filter_ with the same suffix, for
         * example ic_filter_bulukelin.
         */
        public static final int beauty_mh_pro_filter_bulukelin = com.lychat.love.R.string.beauty_mh_pro_filter_bulukelin;
        public static final int beauty_mh_pro_filter_heibai = com.lychat.love.R.string.beauty_mh_pro_filter_heibai;
        public static final int beauty_mh_pro_filter_heimao = com.lychat.love.R.string.beauty_mh_pro_filter_heimao;
        public static final int beauty_mh_pro_filter_kaiwen = com.lychat.love.R.string.beauty_mh_pro_filter_kaiwen;
        public static final int beauty_mh_pro_filter_lengku = com.lychat.love.R.string.beauty_mh_pro_filter_lengku;
        public static final int beauty_mh_pro_filter_lianai = com.lychat.love.R.string.beauty_mh_pro_filter_lianai;
        public static final int beauty_mh_pro_filter_pingjing = com.lychat.love.R.string.beauty_mh_pro_filter_pingjing;
        public static final int beauty_mh_texiao_doudong = com.lychat.love.R.string.beauty_mh_texiao_doudong;
        public static final int beauty_mh_texiao_huanjue = com.lychat.love.R.string.beauty_mh_texiao_huanjue;
        public static final int beauty_mh_texiao_linghun = com.lychat.love.R.string.beauty_mh_texiao_linghun;
        public static final int beauty_mh_texiao_maoci = com.lychat.love.R.string.beauty_mh_texiao_maoci;
        public static final int beauty_mh_texiao_msk = com.lychat.love.R.string.beauty_mh_texiao_msk;
        public static final int beauty_mh_texiao_msk_liu = com.lychat.love.R.string.beauty_mh_texiao_msk_liu;
        public static final int beauty_mh_texiao_msk_san = com.lychat.love.R.string.beauty_mh_texiao_msk_san;
        public static final int beauty_mh_texiao_msk_yuan = com.lychat.love.R.string.beauty_mh_texiao_msk_yuan;
        public static final int beauty_mh_texiao_shanbai = com.lychat.love.R.string.beauty_mh_texiao_shanbai;
    }

    /**
     * View ids, each equal to the app's R.id entry of the same name.
     */
    public static final class id {
        public static final int hide = com.lychat.love.R.id.hide;
        public static final int capture = com.lychat.love.R.id.capture;
        public static final int bottom = com.lychat.love.R.id.bottom;
        public static final int content = com.lychat.love.R.id.content;
        public static final int bottom_control = com.lychat.love.R.id.bottom_control;
        public static final int line = com.lychat.love.R.id.line;
        public static final int container = com.lychat.love.R.id.container;
        public static final int btn_hide = com.lychat.love.R.id.btn_hide;
        public static final int center_container = com.lychat.love.R.id.center_container;
        public static final int record = com.lychat.love.R.id.record;
        public static final int btn_tie_zhi = com.lychat.love.R.id.btn_tie_zhi;
        public static final int btn_mei_yan = com.lychat.love.R.id.btn_mei_yan;
        public static final int btn_makeup = com.lychat.love.R.id.btn_makeup;
        public static final int btn_te_xiao = com.lychat.love.R.id.btn_te_xiao;
        public static final int btn_haha = com.lychat.love.R.id.btn_haha;
        public static final int text = com.lychat.love.R.id.text;
        public static final int seek_bar = com.lychat.love.R.id.seek_bar;
        public static final int seekbar_left_text = com.lychat.love.R.id.seekbar_left_text;
        public static final int seek_bar_meibai = com.lychat.love.R.id.seek_bar_meibai;
        public static final int seek_bar_mopi = com.lychat.love.R.id.seek_bar_mopi;
        public static final int seek_bar_hongrun = com.lychat.love.R.id.seek_bar_hongrun;
        public static final int text_meibai = com.lychat.love.R.id.text_meibai;
        public static final int text_mopi = com.lychat.love.R.id.text_mopi;
        public static final int text_hongrun = com.lychat.love.R.id.text_hongrun;
        public static final int iv_icon = com.lychat.love.R.id.iv_icon;
        public static final int tv_name = com.lychat.love.R.id.tv_name;
        public static final int haha_recyclerView = com.lychat.love.R.id.haha_recyclerView;
    }

    /**
     * Layout ids, each equal to the app's R.layout entry of the same name.
     */
    public static final class layout {
        public static final int view_text_seekbar = com.lychat.love.R.layout.view_text_seekbar;
        public static final int view_beauty_simple = com.lychat.love.R.layout.view_beauty_simple;
        public static final int view_beauty_mh_main = com.lychat.love.R.layout.view_beauty_mh_main;
        public static final int view_beauty_mh_main_tie_zhi = com.lychat.love.R.layout.view_beauty_mh_main_tie_zhi;
        public static final int view_beauty_mh_main_mei_yan = com.lychat.love.R.layout.view_beauty_mh_main_mei_yan;
        public static final int view_beauty_mh_main_record = com.lychat.love.R.layout.view_beauty_mh_main_record;
        public static final int view_beauty_mh_main_mei_zhuang = com.lychat.love.R.layout.view_beauty_mh_main_mei_zhuang;
        public static final int view_beauty_mh_main_te_xiao = com.lychat.love.R.layout.view_beauty_mh_main_te_xiao;
        public static final int view_beauty_mh_main_ha_ha_jing = com.lychat.love.R.layout.view_beauty_mh_main_ha_ha_jing;
        public static final int item_beauty_icon = com.lychat.love.R.layout.item_beauty_icon;
        public static final int view_beauty_list = com.lychat.love.R.layout.view_beauty_list;
        public static final int view_beauty_mh_haha = com.lychat.love.R.layout.view_beauty_mh_haha;
    }

    /**
     * Dimension ids from R.dimen. They are resource ids, not pixel sizes, so they must be resolved
     * through Resources.
     */
    public static final class dimen {
        public static final int view_beauty_height = com.lychat.love.R.dimen.view_beauty_height;
        public static final int view_beauty_height_2 = com.lychat.love.R.dimen.view_beauty_height_2;
        public static final int view_beauty_height_3 = com.lychat.love.R.dimen.view_beauty_height_3;
        public static final int view_beauty_viewpager = com.lychat.love.R.dimen.view_beauty_viewpager;
    }

    public static final class styleable {
        /**
         * The attribute array used when obtaining styled attributes for MyViewPager.
         * MyViewPager_canScroll is an index into this same array.
         */
        public static final int[] MyViewPager = com.lychat.love.R.styleable.MyViewPager;
        public static final int MyViewPager_canScroll = com.lychat.love.R.styleable.MyViewPager_canScroll;
    }

    /**
     * Drawable ids from R.drawable, named to match the beauty strings above.
     */
    public static final class drawable {
        public static final int ic_filter_bulukelin = com.lychat.love.R.drawable.ic_filter_bulukelin;
        public static final int ic_filter_chengshi = com.lychat.love.R.drawable.ic_filter_chengshi;
        public static final int ic_filter_chulian = com.lychat.love.R.drawable.ic_filter_chulian;
        public static final int ic_filter_chuxin = com.lychat.love.R.drawable.ic_filter_chuxin;
        public static final int ic_filter_danse = com.lychat.love.R.drawable.ic_filter_danse;
        public static final int ic_filter_fanchase = com.lychat.love.R.drawable.ic_filter_fanchase;
        public static final int ic_filter_fennen = com.lychat.love.R.drawable.ic_filter_fennen;
        public static final int ic_filter_heibai = com.lychat.love.R.drawable.ic_filter_heibai;
        public static final int ic_filter_heimao = com.lychat.love.R.drawable.ic_filter_heimao;
        public static final int ic_filter_huaijiu = com.lychat.love.R.drawable.ic_filter_huaijiu;
        public static final int ic_filter_hupo = com.lychat.love.R.drawable.ic_filter_hupo;
        public static final int ic_filter_kaiwen = com.lychat.love.R.drawable.ic_filter_kaiwen;
        public static final int ic_filter_landiao = com.lychat.love.R.drawable.ic_filter_landiao;
        public static final int ic_filter_langman = com.lychat.love.R.drawable.ic_filter_langman;
        public static final int ic_filter_lengku = com.lychat.love.R.drawable.ic_filter_lengku;
        public static final int ic_filter_lianai = com.lychat.love.R.drawable.ic_filter_lianai;
        public static final int ic_filter_meiwei = com.lychat.love.R.drawable.ic_filter_meiwei;
        public static final int ic_filter_mitaofen = com.lychat.love.R.drawable.ic_filter_mitaofen;
        public static final int ic_filter_naicha = com.lychat.love.R.drawable.ic_filter_naicha;
        public static final int ic_filter_no = com.lychat.love.R.drawable.ic_filter_no;
        public static final int ic_filter_pailide = com.lychat.love.R.drawable.ic_filter_pailide;
        public static final int ic_filter_pingjing = com.lychat.love.R.drawable.ic_filter_pingjing;
        public static final int ic_filter_qingliang = com.lychat.love.R.drawable.ic_filter_qingliang;
        public static final int ic_filter_qingxin = com.lychat.love.R.drawable.ic_filter_qingxin;
        public static final int ic_filter_rixi = com.lychat.love.R.drawable.ic_filter_rixi;
        public static final int ic_filter_riza = com.lychat.love.R.drawable.ic_filter_riza;
        public static final int ic_filter_weimei = com.lychat.love.R.drawable.ic_filter_weimei;
        public static final int ic_filter_wutuobang = com.lychat.love.R.drawable.ic_filter_wutuobang;
        public static final int ic_filter_xiyou = com.lychat.love.R.drawable.ic_filter_xiyou;
        public static final int ic_haha_daoying = com.lychat.love.R.drawable.ic_haha_daoying;
        public static final int ic_haha_jingxiang = com.lychat.love.R.drawable.ic_haha_jingxiang;
        public static final int ic_haha_li = com.lychat.love.R.drawable.ic_haha_li;
        public static final int ic_haha_pianduan = com.lychat.love.R.drawable.ic_haha_pianduan;
        public static final int ic_haha_shou = com.lychat.love.R.drawable.ic_haha_shou;
        public static final int ic_haha_waixingren = com.lychat.love.R.drawable.ic_haha_waixingren;
        public static final int ic_haha_xuanzhuan = com.lychat.love.R.drawable.ic_haha_xuanzhuan;
        public static final int ic_haha_yuyan = com.lychat.love.R.drawable.ic_haha_yuyan;
        public static final int ic_haha_zuoyou = com.lychat.love.R.drawable.ic_haha_zuoyou;
        public static final int ic_mh_none = com.lychat.love.R.drawable.ic_mh_none;
        public static final int ic_tx_doudong = com.lychat.love.R.drawable.ic_tx_doudong;
        public static final int ic_tx_huanjue = com.lychat.love.R.drawable.ic_tx_huanjue;
        public static final int ic_tx_linghun = com.lychat.love.R.drawable.ic_tx_linghun;
        public static final int ic_tx_maoci = com.lychat.love.R.drawable.ic_tx_maoci;
        public static final int ic_tx_msk = com.lychat.love.R.drawable.ic_tx_msk;
        public static final int ic_tx_msk_liu = com.lychat.love.R.drawable.ic_tx_msk_liu;
        public static final int ic_tx_msk_san = com.lychat.love.R.drawable.ic_tx_msk_san;
        public static final int ic_tx_msk_yuan = com.lychat.love.R.drawable.ic_tx_msk_yuan;
        public static final int ic_tx_no = com.lychat.love.R.drawable.ic_tx_no;
        public static final int ic_tx_shanbai = com.lychat.love.R.drawable.ic_tx_shanbai;
    }

    /** Face-shaping item types: each is the item's title string. */
    public static final class type {
        /**
         * Because these ids come from R.string, two items have the same type only when they use
         * the same title string.
         */
        public static final int beauty_mh_changbi = com.lychat.love.R.string.beauty_mh_changbi;
        public static final int beauty_mh_dayan = com.lychat.love.R.string.beauty_mh_dayan;
        public static final int beauty_mh_etou = com.lychat.love.R.string.beauty_mh_etou;
        public static final int beauty_mh_kaiyanjiao = com.lychat.love.R.string.beauty_mh_kaiyanjiao;
        public static final int beauty_mh_meimao = com.lychat.love.R.string.beauty_mh_meimao;
        public static final int beauty_mh_no = com.lychat.love.R.string.beauty_mh_no;
        public static final int beauty_mh_shoubi = com.lychat.love.R.string.beauty_mh_shoubi;
        public static final int beauty_mh_shoulian = com.lychat.love.R.string.beauty_mh_shoulian;
        public static final int beauty_mh_xiaba = com.lychat.love.R.string.beauty_mh_xiaba;
        public static final int beauty_mh_xuelian = com.lychat.love.R.string.beauty_mh_xuelian;
        public static final int beauty_mh_yanjiao = com.lychat.love.R.string.beauty_mh_yanjiao;
        public static final int beauty_mh_yanju = com.lychat.love.R.string.beauty_mh_yanju;
        public static final int beauty_mh_zuixing = com.lychat.love.R.string.beauty_mh_zuixing;
    }

    /**
     * Drawable ids kept apart from drawable above, mostly in _default and _sele pairs for each
     * face-shaping item.
     */
    public static final class icon {
        public static final int beauty_btn_canth_default = com.lychat.love.R.drawable.beauty_btn_canth_default;
        public static final int beauty_btn_canth_sele = com.lychat.love.R.drawable.beauty_btn_canth_sele;
        public static final int beauty_btn_chin_default = com.lychat.love.R.drawable.beauty_btn_chin_default;
        public static final int beauty_btn_chin_sele = com.lychat.love.R.drawable.beauty_btn_chin_sele;
        public static final int beauty_btn_cutface_default = com.lychat.love.R.drawable.beauty_btn_cutface_default;
        public static final int beauty_btn_cutface_sele = com.lychat.love.R.drawable.beauty_btn_cutface_sele;
        public static final int beauty_btn_drawing_default = com.lychat.love.R.drawable.beauty_btn_drawing_default;
        public static final int beauty_btn_eye_default = com.lychat.love.R.drawable.beauty_btn_eye_default;
        public static final int beauty_btn_eye_sele = com.lychat.love.R.drawable.beauty_btn_eye_sele;
        public static final int beauty_btn_eyebrow_default = com.lychat.love.R.drawable.beauty_btn_eyebrow_default;
        public static final int beauty_btn_eyebrow_sele = com.lychat.love.R.drawable.beauty_btn_eyebrow_sele;
        public static final int beauty_btn_eyespan_default = com.lychat.love.R.drawable.beauty_btn_eyespan_default;
        public static final int beauty_btn_eyespan_sele = com.lychat.love.R.drawable.beauty_btn_eyespan_sele;
        public static final int beauty_btn_face_default = com.lychat.love.R.drawable.beauty_btn_face_default;
        public static final int beauty_btn_face_sele = com.lychat.love.R.drawable.beauty_btn_face_sele;
        public static final int beauty_btn_forehead_default = com.lychat.love.R.drawable.beauty_btn_forehead_default;
        public static final int beauty_btn_forehead_sele = com.lychat.love.R.drawable.beauty_btn_forehead_sele;
        public static final int beauty_btn_longnose_default = com.lychat.love.R.drawable.beauty_btn_longnose_default;
        public static final int beauty_btn_longnose_sele = com.lychat.love.R.drawable.beauty_btn_longnose_sele;
        public static final int beauty_btn_mouth_default = com.lychat.love.R.drawable.beauty_btn_mouth_default;
        public static final int beauty_btn_mouth_sele = com.lychat.love.R.drawable.beauty_btn_mouth_sele;
        public static final int beauty_btn_openeye_default = com.lychat.love.R.drawable.beauty_btn_openeye_default;
        public static final int beauty_btn_openeye_sele = com.lychat.love.R.drawable.beauty_btn_openeye_sele;
        /**
         * beauty_btn_originaldrawing and beauty_btn_drawing_default are the only entries here
         * without a _sele partner.
         */
        public static final int beauty_btn_originaldrawing = com.lychat.love.R.drawable.beauty_btn_originaldrawing;
        public static final int beauty_btn_thinnose_default = com.lychat.love.R.drawable.beauty_btn_thinnose_default;
        public static final int beauty_btn_thinnose_sele = com.lychat.love.R.drawable.beauty_btn_thinnose_sele;
    }
}
