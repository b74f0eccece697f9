/*
 * Shows the treasure box rules from its layout alone through EggGameDialog; bindRow leaves every
 * row exactly as it was inflated.
 */
package com.tormeria;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

/**
 * The rules of the treasure boxes.
 */
public class BoxNoticeDialog extends EggGameDialog<Object> {

    /**
     * Needs no arguments, unlike BoxCreateDialog.newInstance.
     */
    public static BoxNoticeDialog newInstance() {
        return new BoxNoticeDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_room_games_treasure_box_notice;
    }

    @Override
    public void bindRow(@NonNull BaseViewHolder holder, Object item) {
    }
}
