/*
 * Inflates the subclass's layout, wires the close button to dismiss, and sets up a vertical prize
 * list whose rows are handed to bindRow, which can fill them through bindPrize. The page comes
 * from the arguments built by pageArguments. onStart then turns the window into a transparent,
 * full-width sheet at the bottom of the screen.
 */
package com.tormeria;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.uisp.util.ImageLoader;

/**
 * Bottom dialog of the golden egg screen for one hammer kind (the page): a close button and, when
 * the layout has one, a list of prizes (gift icon, gift name and count, winner).
 */
public abstract class EggGameDialog<T> extends DialogFragment {

    public static final String ARG_PAGE = "page";

    /**
     * Stays null when the layout has no rv_record list, so callers must check it before giving it
     * data.
     */
    @Nullable
    public BaseAdapter<T, BaseViewHolder> adapter;

    public abstract int getLayoutId();

    /** The prize shown by a row: its gift, count and winner (null winner hides the name). */
    public abstract void bindRow(@NonNull BaseViewHolder holder, T item);

    public int getPage() {
        // Returns 0 when no arguments were set or they lack the page key.
        return getArguments() == null ? 0 : getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        View close = view.findViewById(R.id.iv_return);
        if (close != null) {
            close.setOnClickListener(v -> dismiss());
        }
        RecyclerView list = view.findViewById(R.id.rv_record);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            // Every row uses the same item layout; convert only forwards to bindRow.
            adapter = new BaseAdapter<T, BaseViewHolder>(R.layout.app_item_room_games_egg_rank_list) {
                @Override
                public void convert(@NonNull BaseViewHolder holder, T item) {
                    bindRow(holder, item);
                }
            };
            list.setAdapter(adapter);
        }
        return view;
    }

    public void bindPrize(@NonNull BaseViewHolder holder, ConfigBean.GiftBean gift, int num, @Nullable String winner) {
        // Loads the gift icon with placeholder resource 0.
        ImageLoader.getInstance().loadImagePlaceholder(requireContext(), gift.getIcon(), holder.getView(R.id.iv_gift_icon), 0, null);
        holder.setText(R.id.tv_gift_name_num, StringFormatter.format(getString(R.string.app_room_dialog_box_gift_name_num), gift.getName(), num));
        holder.setText(R.id.tv_user_name, winner == null ? "" : winner);
        // A null winner blanks and hides the name view, and a non-null one shows it again, which
        // matters because holder views are reused.
        holder.setGone(R.id.tv_user_name, winner == null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the dialog exists, or without a window, there is nothing to size.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * The bundle that getPage reads back once it is passed to setArguments.
     */
    static Bundle pageArguments(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        return args;
    }
}
