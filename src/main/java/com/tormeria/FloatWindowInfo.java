/*
 * Sets up the call float window's timer view through CallTimer, shows the avatar bitmap in
 * iv_avatar, and takes call events on the main thread through EventBus subscriptions. The
 * count-started event goes to the superclass handler. The room-closed, admin-close,
 * other-side-close and refused events each call release().
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoCallCountStartedNotify;
import ai.whisper.center.notify.MoLiaoCallOtherCloseRoomNotify;
import ai.whisper.center.notify.MoLiaoCallRefusedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomAdminCloseNotify;
import ai.whisper.center.notify.MoLiaoCallRoomClosedNotify;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice call float window: shows the other user's avatar and the running call time, and closes the
 * window on any call-ending notice.
 */
public class FloatWindowInfo extends CallTimer {

    public FloatWindowInfo(View rootView, Bitmap avatar, AtomicLong elapsedMillis, String key) {
        super(rootView, null, elapsedMillis, key);
        // A null root view or a null avatar leaves the image untouched instead of failing.
        ImageView ivAvatar = null != rootView ? rootView.findViewById(com.lychat.love.R.id.iv_avatar) : null;
        if (null != ivAvatar && null != avatar) {
            ivAvatar.setImageBitmap(avatar);
        }
    }

    /**
     * Overridden only to carry the subscription annotation; the handling is the inherited one.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallCountStarted(MoLiaoCallCountStartedNotify evt) {
        super.onMoLiaoCallCountStarted(evt);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallOtherCloseRoomNotify(MoLiaoCallOtherCloseRoomNotify evt) {
        release();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallRoomAdminCloseNotify(MoLiaoCallRoomAdminCloseNotify evt) {
        release();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallRoomClosedNotify(MoLiaoCallRoomClosedNotify evt) {
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallRefusedNotify(MoLiaoCallRefusedNotify evt) {
        release();
    }
}
