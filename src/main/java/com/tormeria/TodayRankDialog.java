/*
 * Dialog that lists the day's prize log for one page. show only builds the fragment with the page
 * argument; the caller still has to display it. On view creation, it loads
 * RoomManager.getAllGiftLogs for that page, switches to the main thread and fills the adapter. The
 * subscription is disposed at ON_DESTROY, and errors go to the ErrorHandler.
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
 * Everyone's prizes of the day for one hammer kind.
 */
public class TodayRankDialog extends EggGameDialog<EggAllLogs.Entry> {

    public static TodayRankDialog show(int page) {
        TodayRankDialog dialog = new TodayRankDialog();
        dialog.setArguments(pageArguments(page));
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_room_games_golden_eggs_today_rank;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RoomManager.getInstance().getAllGiftLogs(getPage())
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromFragment(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(logs -> {
                    if (adapter != null) {
                        adapter.setList(logs.getLogs());
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void bindRow(@NonNull BaseViewHolder holder, EggAllLogs.Entry item) {
        // A missing user leaves the nickname null instead of failing.
        bindPrize(holder, item.getGift(), item.getNum(), item.getUser() == null ? null : item.getUser().getNickName());
    }
}
