package com.tormeria;

import ai.whisper.love.ui.mine.MyVipActivity;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Sends throttled clicks on a privilege row's info icon to MyVipActivity.onPrivilegeInfoClick.
 */
public final class PrivilegeInfoClickListener implements ItemClickListener {
    public final MyVipActivity activity;

    public PrivilegeInfoClickListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClickThrottled(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MyVipActivity.onPrivilegeInfoClick(this.activity, (QuickAdapter) adapter, view, position);
    }
}
