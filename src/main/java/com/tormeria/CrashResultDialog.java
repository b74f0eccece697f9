/*
 * Dialog listing the prizes of one smash. show builds the dialog from EggGameDialog's page
 * arguments plus the prize list. onViewCreated reads the list back and hands it to the adapter,
 * and bindPrize draws each row with a count of 1.
 */
package com.tormeria;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import java.util.ArrayList;

/**
 * The prizes of one smash on the golden egg screen.
 */
public class CrashResultDialog extends EggGameDialog<ConfigBean.GiftBean> {

    public static final String ARG_RESULT = "result";

    public static CrashResultDialog show(@Nullable ArrayList<ConfigBean.GiftBean> result, int page) {
        CrashResultDialog dialog = new CrashResultDialog();
        Bundle args = pageArguments(page);
        // A null result is stored as an empty list, so onViewCreated always finds a list under
        // this key.
        args.putParcelableArrayList(ARG_RESULT, result == null ? new ArrayList<>() : result);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_room_games_golden_eggs_carsh_result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<ConfigBean.GiftBean> result = requireArguments().getParcelableArrayList(ARG_RESULT);
        // Rows are filled only when the base class has an adapter.
        if (adapter != null) {
            adapter.setList(result);
        }
    }

    @Override
    public void bindRow(@NonNull BaseViewHolder holder, ConfigBean.GiftBean gift) {
        bindPrize(holder, gift, 1, null);
    }
}
