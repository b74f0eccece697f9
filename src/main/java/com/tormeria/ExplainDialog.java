/*
 * A dialog that shows the golden egg game rules from a fixed layout and binds no rows.
 */
package com.tormeria;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

/**
 * The rules of the golden egg game.
 */
public class ExplainDialog extends EggGameDialog<Object> {

    public static ExplainDialog newInstance() {
        return new ExplainDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_room_games_eggs_play_explain;
    }

    @Override
    public void bindRow(@NonNull BaseViewHolder holder, Object item) {
    }
}
