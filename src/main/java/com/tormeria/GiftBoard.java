/*
 * Maps gift records onto fixed item slots and reports each slot's combo updates and combo end to a
 * listener, keyed by slot index.
 */
package com.tormeria;

import ai.whisper.love.ui.room.widget.RoomGiftItem;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.lychat.love.R;

public class GiftBoard {
    public final ComponentActivity activity;
    public final RoomGiftItem[] items;
    public final GiftActionListener listener;

    public interface GiftActionListener {
        void onGiftSent(int index, int count);
        void onGiftCleared(int index);
    }

    /**
     * Looks up the three slot views by id, so the activity's content view must already be set.
     */
    public GiftBoard(ComponentActivity activity, GiftActionListener listener) {
        this(activity, listener, new RoomGiftItem[]{
            activity.findViewById(R.id.rgi_gift1),
            activity.findViewById(R.id.rgi_gift2),
            activity.findViewById(R.id.rgi_gift3)
        });
    }

    public GiftBoard(ComponentActivity activity, GiftActionListener listener, RoomGiftItem[] items) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    public void bindGift(GiftRecord rgi, int index) {
        // index must be within items; with the default constructor that means 0 to 2.
        RoomGiftItem item = items[index];
        item.setGift(rgi);
        if (rgi == null) {
            item.setVisibility(View.GONE);
            return;
        }
        item.setVisibility(View.VISIBLE);
        // Each change of the combo count is observed with the activity as lifecycle owner and asks
        // the item to resume its combo if idle.
        rgi.getComboCount().observe(activity, count -> item.resumeComboIfIdle());
        item.setListener(new RoomGiftItem.GiftListener() {
            @Override
            public void onComboUpdated(int combo) {
                listener.onGiftSent(index, combo);
            }

            @Override
            public void onComboEnd() {
                // Removes every observer the activity holds on this count before reporting the
                // slot cleared.
                rgi.getComboCount().removeObservers(activity);
                listener.onGiftCleared(index);
            }
        });
    }
}
