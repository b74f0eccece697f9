/*
 * Shows the user's greeting audio clips from AutoGreetManager in a pull-to-refresh list, plays one
 * clip at a time, deletes a clip on long press and adds one through a dialog, with a cap of five
 * clips. On the first resume, init looks up the views, wires the refresh to loadAudios and starts
 * an automatic refresh. loadAudios wraps each bean in an AudioItem and replaces the adapter data.
 * After each load and each successful delete, the count goes to the hosting context through
 * Listener and the empty view is toggled. playingIndex and AudioItem.selected together mark the
 * row that is playing, and stopPlayback clears both before loads, deletes, adds, new playback and
 * pause. onDestroyView releases the player and clears initialized, so init runs again for the next
 * view.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.AudiosBean;
import ai.whisper.love.ui.widget.CommonWhiteDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.BaseFragment;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleTransformer;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.StringFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.PixelUtils;
import com.tormeria.UrlResolver;
import com.tormeria.AutoGreetManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.PopupBuilder;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.ButtonView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupConfig;

public class GreetSettingAudioFragment extends BaseFragment {

    /**
     * The hosting context must implement this, because onAttach casts the context to it and throws
     * ClassCastException when the cast fails.
     */
    public interface Listener {
        void onAudioCountChanged(GreetSettingAudioFragment fragment, int size);
    }

    public static GreetSettingAudioFragment newInstance() {
        return new GreetSettingAudioFragment();
    }

    /**
     * Pairs one audio bean with a UI flag that is true only for the row that is playing; convert
     * reads the flag to show the highlight background and run the status animation.
     */
    public static class AudioItem {
        public AudiosBean.AudioBean audio;
        public boolean selected;
        public static boolean isItemSelected(AudioItem item) {
            return item.selected;
        }
        public boolean isSelected() {
            return selected;
        }
        public AudiosBean.AudioBean getAudio() {
            return audio;
        }
        public void setAudio(AudiosBean.AudioBean audio) {
            this.audio = audio;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    public boolean initialized = false;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    public ButtonView addButton;
    public BaseQuickAdapter<AudioItem, BaseViewHolder> adapter;
    public GreetSettingAudioFragment.Listener listener;
    public MediaPlayer player;
    /**
     * Adapter position of the playing row, or -1 when no row is playing. It is a position and not
     * an id, so it has to be cleared before the list changes, which is why loadAudios and
     * deleteAudio call stopPlayback first.
     */
    public int playingIndex = -1;
    /**
     * stopPlayback runs first so the highlighted row is cleared. After release the field is null,
     * so a later playAudio builds a fresh MediaPlayer.
     */
    private void releasePlayer() {
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
    }
    private void updateEmptyView() {
        if (adapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
    private void init() {
        emptyView = findView(R.id.vw_empty);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_content);
        addButton = (ButtonView) findView(R.id.btn_add);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setOnRefreshListener(l -> loadAudios());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int dividerHeight = PixelUtils.dpToPx(0.3f);
            public final Rect bounds = new Rect();
            public final Drawable divider = new ColorDrawable(0xFFE3E3E3);
            public final int inset = PixelUtils.dpToPx(18.0f);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets dividerHeight of space below it, and no space is added while the
                // list is empty.
                if (adapter.getData().isEmpty()) return;
                outRect.set(0, 0, 0, dividerHeight);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getLayoutManager() == null || adapter.getData().isEmpty()) return;
                c.save();
                final int left;
                final int right;

                // When the list clips to its padding, drawing is confined to the area inside the
                // padding; otherwise the full width is used.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right,
                            parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                final int childCount = parent.getChildCount();

                c.restore();
            }
        });
        (adapter = new BaseQuickAdapter<AudioItem, BaseViewHolder>(R.layout.app_item_greet_setting_audio) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, AudioItem item) {
                // The duration is in milliseconds and is shown in whole seconds, so 4500 becomes 4
                // through long division.
                holder.setText(R.id.tv_duration, StringFormatter.format(getString(R.string.app_activity_dynamic_list_voice_time), item.getAudio().getDuration()/1000L));
                TextView title = holder.findView(R.id.tv_title);
                // adapter is assigned by the expression that builds this adapter, so it is checked
                // before use. The title is the title string followed by the 1-based position, so
                // position 2 shows "3".
                if (adapter != null) {
                    title.setText(getResources().getString(R.string.app_mine_meet_dashan) + (adapter.getItemPosition(item) + 1));
                }
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // State 1 shows the checking icon and label and a purple duration color, and any
                // other state hides them. Both branches set the same background and status images.
                if (item.getAudio().getState() == 1) {
                    holder.setImageResource(R.id.iv_audio_bg, R.drawable.app_solid_faf99fc_corners_4dp);
                    holder.setImageResource(R.id.iv_audio_status, R.drawable.app_voice_open_purple_anim);
                    holder.setTextColor(R.id.tv_duration, 0xFFB771FC);
                    holder.setGone(R.id.iv_checking, false);
                    holder.setGone(R.id.tv_checking, false);
                } else {
                    holder.setImageResource(R.id.iv_audio_bg, R.drawable.app_solid_faf99fc_corners_4dp);
                    holder.setImageResource(R.id.iv_audio_status, R.drawable.app_voice_open_purple_anim);
                    holder.setTextColor(R.id.tv_duration, getResources().getColor(R.color.app_text_color_end));
                    holder.setGone(R.id.iv_checking, true);
                    holder.setGone(R.id.tv_checking, true);
                }
                if (AudioItem.isItemSelected(item)) {
                    holder.setGone(R.id.iv_audio_bg_1, false);
                } else {
                    holder.setGone(R.id.iv_audio_bg_1, true);
                }
                final ImageView ivStatus = holder.getView(R.id.iv_audio_status);
                // The status image must be an AnimationDrawable. It runs only while the row is
                // selected, so notifyItemChanged rebinds the row and starts or stops it.
                final AnimationDrawable animation = (AnimationDrawable) ivStatus.getDrawable();
                if (item.isSelected()) {
                    animation.start();
                } else {
                    animation.stop();
                }
            }
        }).setOnItemClickListener((adapter, v, position) -> {
            // Tapping the row that is playing stops it. Tapping any other row goes to playAudio,
            // which stops the current clip before it starts the new one.
            if (position == playingIndex) {
                stopPlayback();
            } else {
                playAudio(position);
            }
        });
        adapter.setOnItemLongClickListener((adapter, v, position) -> {
            // The popup's delete entry calls deleteAudio with the position captured when the row
            // was long-pressed.
            PopupBuilder.with(this).contentView(R.layout.popup_greet_setting_del)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.CENTER)
                            .offsetX(PixelUtils.dpToPx(50.0f))
                            .offsetY(PixelUtils.dpToPx(26.0f))
                            .withClick(R.id.tv_delete, vv -> {
                                deleteAudio(position);
                            }, true)
                    ).show(v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(this::onAddClick);
        // autoRefresh fires the refresh listener, so the first load also goes through loadAudios.
        refreshLayout.autoRefresh();
    }
    private void onAddClick(View v) {
        stopPlayback();
        // Five is the cap: with five or more clips a notice appears instead of the add dialog.
        if(adapter.getData().size()>= 5) {
            showMaxAudioDialog();
        }else {
            showAddAudioDialog();
        }
    }
    private void showMaxAudioDialog(){
        final CommonWhiteDialog dialog = new CommonWhiteDialog(requireActivity());
        dialog.setTitleText(getString(R.string.app_dialog_greet_setting_add_audio_max_title));
        dialog.setMessageText(getString(R.string.app_dialog_greet_setting_add_max_content));
        dialog.setConfirmText(getString(R.string.app_common_known));
        dialog.hideButtons();
        // Confirm only dismisses the notice, and cancel does nothing.
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onCancel(CommonWhiteDialog dialog) {

            }
        });
        dialog.show();
    }
    /**
     * Shows a loading dialog and asks the server to delete the greet by its id. On success it
     * removes the row at the given position without refetching, then reports the count and updates
     * the empty view. doFinally hides the loading dialog after success or error. The subscription
     * ends at ON_DESTROY. On error the list stays as it was and ErrorHandler receives the
     * exception.
     */
    public final void deleteAudio(int position) {
        stopPlayback();
        ServiceLocator.getInstance(LoadingDialog.class).showLoading();
        AudioItem item = adapter.getItem(position);
        AutoGreetManager.getInstance().deleteGreet(item.getAudio().getId())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hideLoading())
                .to(LifecycleTransformer.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    adapter.removeAt(position);
                    notifyCountChanged();
                    updateEmptyView();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }
    /**
     * Fetches the full list and replaces the adapter data, with every item unselected because
     * playback was stopped first. doFinally ends the refresh and load-more states and makes the
     * add button visible after both success and failure.
     */
    public final void loadAudios() {
        stopPlayback();
        AutoGreetManager.getInstance().fetchAudios()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    addButton.setVisibility(View.VISIBLE);
                })
                .to(LifecycleTransformer.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    List<AudioItem> audios = new ArrayList<>(response.getAudios().size());
                    for (AudiosBean.AudioBean audio : response.getAudios()) {
                        AudioItem item = new AudioItem();
                        item.setSelected(false);
                        item.setAudio(audio);
                        audios.add(item);
                    }
                    adapter.setList(audios);
                    // The server returns the whole list at once, so load-more is switched off.
                    refreshLayout.setNoMoreData(true);
                    notifyCountChanged();
                    updateEmptyView();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }
    public final void notifyCountChanged() {
        if (listener != null) {
            listener.onAudioCountChanged(this, adapter.getData().size());
        }
    }
    public final void showAddAudioDialog() {
        final DaShanAudioDialog dialog = new DaShanAudioDialog(requireActivity());
        dialog.setSubmitListener((view, item) -> refreshLayout.autoRefresh());
        dialog.show();
    }
    /**
     * reset puts the player back in its idle state, so setDataSource can be called again, and the
     * player object is kept for reuse. The index is cleared before notifyItemChanged, so the
     * rebound row is drawn unselected and its animation stops.
     */
    private void stopPlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
        }
        if (playingIndex != -1) {
            int index = playingIndex;
            playingIndex = -1;
            adapter.getItem(index).setSelected(false);
            adapter.notifyItemChanged(index);
        }
    }
    /**
     * Reuses the player or creates one. The completion listener captures this item and position
     * and clears them when the clip ends. If setDataSource throws IOException, the method returns
     * with no row marked as playing. Preparation is asynchronous: start runs in the prepared
     * callback, but the row is marked selected right away.
     */
    public final void playAudio(int position) {
        stopPlayback();
        final AudioItem item = adapter.getItem(position);
        final String url = ServiceLocator.getInstance(UrlResolver.class).resolve(item.getAudio().getUrl());
        if (player == null) {
            player = new MediaPlayer();
        }
        player.setOnCompletionListener(mp -> {
            playingIndex = -1;
            item.setSelected(false);
            adapter.notifyItemChanged(position);
        });
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        player.setOnPreparedListener(mp -> player.start());
        player.prepareAsync();
        playingIndex = position;
        item.setSelected(true);
        adapter.notifyItemChanged(position);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fm_dashan_setting_audio;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement GreetSettingAudioFragment.Listener");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player when the view goes away. Clearing initialized makes the next onResume
        // rebuild the views and adapter.
        releasePlayer();
        initialized = false;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the sound and removes the highlight from the playing row.
        stopPlayback();
    }
    @Override
    public void onResume() {
        // init runs on the first resume after each view creation; the views are looked up then.
        if (!initialized) {
            initialized = true;
            init();
        }
        super.onResume();
    }
}
