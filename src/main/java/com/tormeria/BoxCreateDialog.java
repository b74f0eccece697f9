/*
 * Fills the EggGameDialog adapter with the box gifts from RoomManager.getGiftListInfo, keeps the
 * tapped row in selected, and on the create button sends the chosen gift's id to
 * RoomManager.createBox. The count from the list reply is kept in giftNum and drawn on every row
 * by bindRow. On success the dialog tells the callback found in onAttach and then dismisses. Both
 * requests deliver on the main thread, are disposed at ON_DESTROY, and pass their errors to the
 * shared ErrorHandler.
 */
package com.tormeria;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

/**
 * Makes a treasure box in the room: the user picks one of the box gifts (each box holds the listed
 * number of that gift) and creates it; the host (the activity, or else the activity's fragments) hears
 * of it through BoxCreateCallback.
 */
public class BoxCreateDialog extends EggGameDialog<BoxGiftList.Entry> {

    public interface BoxCreateCallback {
        void onBoxCreated();
    }

    /**
     * Argument key: true makes the attaching context the callback host, false searches the
     * activity's fragments instead.
     */
    public static final String IS_ACTIVITY_ARG = "is_activity";

    @Nullable
    public BoxCreateCallback callback;
    /**
     * Filled from the list reply; until it arrives, bindRow shows 0.
     */
    public int giftNum;
    /**
     * -1 means no row is picked yet, and createBox then does nothing.
     */
    public int selected = -1;

    public static BoxCreateDialog newInstance(boolean isActivity) {
        Bundle args = new Bundle();
        args.putBoolean(IS_ACTIVITY_ARG, isActivity);
        BoxCreateDialog dialog = new BoxCreateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireArguments throws when no arguments were set, so the dialog must be built through
        // newInstance.
        Object host = requireArguments().getBoolean(IS_ACTIVITY_ARG) ? context : null;
        for (Fragment fragment : requireActivity().getSupportFragmentManager().getFragments()) {
            // The host == null check means an activity host is never replaced, and with the flag
            // false the first fragment implementing BoxCreateCallback wins.
            if (host == null && fragment instanceof BoxCreateCallback) {
                host = fragment;
            }
        }
        // If the chosen host does not implement the interface, callback stays null and a created
        // box still dismisses the dialog, with no one told.
        if (host instanceof BoxCreateCallback) {
            callback = (BoxCreateCallback) host;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_room_games_treasure_box_created;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button create = view.findViewById(R.id.btn_create);
        create.setOnClickListener(v -> createBox());
        // Guarded because adapter may be null here; then no row can be picked and createBox
        // returns at once.
        if (adapter != null) {
            adapter.setOnItemClickListener((a, itemView, position) -> {
                selected = position;
                // Redraws every row so the old pick loses its selected state and the new one gains
                // it in bindRow.
                a.notifyDataSetChanged();
            });
        }
        RoomManager.getInstance().getGiftListInfo()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromFragment(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> {
                    giftNum = list.getNum();
                    if (adapter != null) {
                        adapter.setList(list.getGifts());
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void bindRow(@NonNull BaseViewHolder holder, BoxGiftList.Entry item) {
        // The price is cut to an int before display, so 9.9 shows as "9".
        bindPrize(holder, item.getGift(), giftNum, String.valueOf((int) item.getPrice()));
        holder.itemView.setSelected(holder.getAdapterPosition() == selected);
    }

    public final void createBox() {
        // Also covers a list replaced by setList with fewer rows, e.g. selected 5 with only 3
        // rows.
        if (adapter == null || selected < 0 || selected >= adapter.getData().size()) {
            return;
        }
        long giftId = adapter.getData().get(selected).getGift().getGiftId();
        RoomManager.getInstance().createBox(giftId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromFragment(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (callback != null) {
                        callback.onBoxCreated();
                    }
                    // Reached only on success; on an error the dialog stays open.
                    dismiss();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }
}
