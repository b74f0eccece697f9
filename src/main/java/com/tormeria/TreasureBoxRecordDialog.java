/*
 * Dialog fragment shown at the bottom of the screen with one treasure box's header and a list of
 * open records. newInstance stores a FileInfo in the arguments. onCreateDialog reads it back,
 * fills the header, builds the list adapter and starts loadRecords with content.getSize() as the
 * box key. onStart then sizes and styles the window.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.box.beans.OpenLogsBean;

import ai.whisper.uisp.util.ImageLoader;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import java.util.Arrays;
import java.util.Objects;

public class TreasureBoxRecordDialog extends DialogFragment {

    public ImageView closeButton;
    public ImageView avatarView;
    public TextView nameView;
    public TextView giftNameView;
    public RecyclerView recordView;

    public BaseAdapter<OpenLogsBean.LogBean, BaseViewHolder> adapter;
    public FileInfo content;

    public static final String ARG_CONTENT = "content";

    /**
     * Passing content through fragment arguments lets the framework restore it when the fragment
     * is recreated, so FileInfo must be Serializable.
     */
    public static TreasureBoxRecordDialog newInstance(FileInfo content) {
        TreasureBoxRecordDialog dialog = new TreasureBoxRecordDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by the superclass is discarded; an AlertDialog is built below and
        // returned instead.
        super.onCreateDialog(savedInstanceState);

        // requireArguments throws when no arguments were set, so the fragment must be created
        // through newInstance.
        content = (FileInfo) requireArguments().getSerializable(ARG_CONTENT);

        View view = View.inflate(getContext(), R.layout.app_dialog_room_games_treasure_box_record, null);
        closeButton = view.findViewById(R.id.iv_return);
        avatarView = view.findViewById(R.id.iv_user_avatar);
        nameView = view.findViewById(R.id.tv_user_name);
        giftNameView = view.findViewById(R.id.tv_gif_name);
        recordView = view.findViewById(R.id.rv_record);

        closeButton.setOnClickListener(new TreasureBoxRecordCloseClickListener(this));

        ImageLoader.getInstance().loadAvatarImage(requireContext(), content.getPath(), avatarView, null);
        nameView.setText(content.getName());
        giftNameView.setText(StringFormatter.format(getString(R.string.app_room_dialog_box_gift_name_num), content.getUrl(), 10));

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        recordView.setLayoutManager(layoutManager);

        // Each row shows the opener's nickname, the formatted open count, and a success or default
        // result text chosen by getSuccess.
        adapter = new BaseAdapter<OpenLogsBean.LogBean, BaseViewHolder>(R.layout.app_item_room_games_box_record) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, OpenLogsBean.LogBean logBean) {
                holder.setText(R.id.tv_user_name, logBean.getUser().getNickName());
                holder.setText(R.id.tv_open_num, StringFormatter.format(getString(R.string.app_room_dialog_box_open_user_num), logBean.getCount()));

                if (logBean.getSuccess()) {
                    holder.setText(R.id.tv_result, getString(R.string.app_room_dialog_game_box_open_success));
                } else {
                    holder.setText(R.id.tv_result, getString(R.string.app_room_dialog_game_box_open_default));
                }
            }
        };
        recordView.setAdapter(adapter);
        // Starts after the adapter is attached, so the result handler always has an adapter to
        // fill.
        loadRecords(content.getSize());

        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        return dialog;
    }

    public final void loadRecords(long boxKey) {
        // Observed on SchedulerProvider.mainThread() and wrapped by an auto-dispose helper bound
        // to this fragment's ON_DESTROY event.
        RoomManager.getInstance().getOpenLogs(boxKey)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromFragment(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    // Replaces the whole list with the returned logs array; failures go to the
                    // shared ErrorHandler instead.
                    adapter.setList(Arrays.asList(result.getLogs()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateDialog has run by now; requireNonNull makes a missing dialog fail immediately.
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        dialogWindow.setWindowAnimations(R.style.uikit_dialog_animation);
        // A transparent window background leaves only the layout's own drawing visible.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width, content height, no dimming behind, and anchored at the bottom.
            lp.dimAmount = 0;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
    }

    public static void dismiss(TreasureBoxRecordDialog dialog, View view) {
        dialog.dismiss();
    }
}
