/*
 * Lists golden egg prizes in a dialog whose layout and rows come from EggGameDialog. onViewCreated
 * loads one page of logs and fills the adapter, and bindRow draws each entry as a prize with its
 * count.
 */
package com.tormeria;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

/**
 * The user's own golden egg prizes for one hammer kind, newest first.
 */
public class RewardRecordDialog extends EggGameDialog<EggLogs.Entry> {

    public static final int PAGE_SIZE = 20;

    /**
     * Only builds the dialog with its page argument; the caller still has to show it.
     */
    public static RewardRecordDialog show(int page) {
        RewardRecordDialog dialog = new RewardRecordDialog();
        dialog.setArguments(pageArguments(page));
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_room_games_prize_reward;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests up to PAGE_SIZE (20) logs for the stored page and delivers them on the main
        // thread, stopping at ON_DESTROY; errors go to ErrorHandler.
        RoomManager.getInstance().getGiftLogs(null, PAGE_SIZE, getPage())
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromFragment(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(logs -> {
                    if (adapter != null) {
                        adapter.setList(logs.getLogs());
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void bindRow(@NonNull BaseViewHolder holder, EggLogs.Entry item) {
        bindPrize(holder, item.getGift(), item.getNum(), null);
    }
}
