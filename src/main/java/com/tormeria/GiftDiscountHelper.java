package com.tormeria;

import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.love.ui.message.widget.DiscountView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The send-gift entry of a room: the button opens the gift panel, the new mark follows the
 * new-gift flag, and the discount badge shows the deepest discount among the shop gifts. Lives as
 * long as its owner.
 */
public class GiftDiscountHelper implements LifecycleEventObserver {
    public final DiscountView discountView;
    public final View newView;
    public final Disposable3 loading;

    public GiftDiscountHelper(LifecycleOwner owner, View sendButton, DiscountView discountView, View newView,
                              View.OnClickListener onClick) {
        this.discountView = discountView;
        this.newView = newView;
        sendButton.setOnClickListener(onClick);
        newView.setVisibility(SettingsManager.getInstance().isNewGift() ? View.VISIBLE : View.GONE);
        discountView.setVisibility(View.GONE);
        ApiManager.getInstance().getEventBus().register(this);
        owner.getLifecycle().addObserver(this);
        loading = GiftManager.getInstance().fetchGiftItems()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::showDiscount, error -> {
                });
    }

    /** The lowest discountPrice / price ratio below 1, as the badge's fraction; none hides it. */
    public final void showDiscount(java.util.List<GiftShopItemBean> items) {
        float best = 1f;
        for (GiftShopItemBean item : items) {
            Double discountPrice = item.getDiscountPrice();
            if (discountPrice != null && item.getPrice() > 0 && discountPrice < item.getPrice()) {
                best = Math.min(best, (float) (discountPrice / item.getPrice()));
            }
        }
        if (best < 1f) {
            discountView.setDiscount(best);
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsNewGiftChanged(IsNewGiftChangedEvent event) {
        newView.setVisibility(event.isNewGift() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        loading.dispose();
        ApiManager.getInstance().getEventBus().unregister(this);
    }
}
