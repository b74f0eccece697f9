// Stand-in for TUIKit's resource class (com.tencent.qcloud.tim.uikit.R). TUIKit ships no
// resources here; each name points at the app's own resource of the same kind and purpose, or is
// 0 where the app has none.
package com.tencent.qcloud.tim.uikit;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int tuikit_img_error = com.lychat.love.R.mipmap.app_tx_moren;
        public static final int ic_xiangce = com.lychat.love.R.drawable.app_chat_input_zhaopian;
        public static final int ic_xiangji = com.lychat.love.R.drawable.app_ic_xiangji;
    }

    public static final class style {
        public static final int tuikit_theme_preview_fullscreen = com.lychat.love.R.style.app_theme_preview_fullscreen;
    }

    public static final class layout {
        public static final int activity_custom_photo_view = com.lychat.love.R.layout.app_activity_custom_image_preview_photo;
        public static final int fragment_item_photo_view = com.lychat.love.R.layout.fragment_item_photo_view;
    }

    public static final class string {
        public static final int tuikit_save_success = com.lychat.love.R.string.app_dialog_user_album_save_toasty;
        public static final int tuikit_save_into_the_album = com.lychat.love.R.string.app_common_save;
        public static final int completed = com.lychat.love.R.string.app_common_completed;
        public static final int picture_extra = com.lychat.love.R.string.picture_extra;
        public static final int audio_extra = com.lychat.love.R.string.audio_extra;
        public static final int video_extra = com.lychat.love.R.string.video_extra;
    }

    public static final class id {
        public static final int view_original_btn = com.lychat.love.R.id.view_original_btn;
    }
}
