/*
 * Shows a full-width bottom sheet listing the recharge channels fetched from ShopManager, and
 * reports the picked channel to an optional listener. The fetch starts in configureWindow, and its
 * result replaces the adapter's list on the main thread. onStop disposes the fetch if it is still
 * running. A row tap passes that row's channel to onChannelSelected, and the cancel text cancels
 * the dialog.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.ChannelCancelClickListener;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.RechargeChannel;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class RechargeChannelDialog extends BaseDialog {
    public TextView cancelText;
    public RecyclerView channelList;
    public BaseQuickAdapter<RechargeChannel, BaseViewHolder> adapter;

    /**
     * The channel fetch started in configureWindow; onStop disposes it but keeps the reference.
     */
    public Disposable3 subscription;
    public @Nullable ChannelListener listener;

    public interface ChannelListener {
        void onChannelPicked(RechargeChannelDialog dialog, RechargeChannel channel);
    }

    public RechargeChannelDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.uikit_dialog_common_list_selection;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        // In the shared selection layout, the list view has the id rv_title.
        channelList = findViewById(R.id.rv_title);
        cancelText = findViewById(R.id.tv_cancel);

        cancelText.setOnClickListener(new ChannelCancelClickListener(this));

        (adapter = new BaseQuickAdapter<RechargeChannel, BaseViewHolder>(R.layout.app_item_dialog_recharge_channels) {
            @Override public void convert(@NonNull BaseViewHolder holder, RechargeChannel item) {
                TextView textView = holder.getView(R.id.tv_channel);

                // Channel type 1 gets the app_recharge_alipay text with the zfb icon, and type 2
                // gets the app_recharge_wxpay text with the wx icon; any other value leaves the
                // row's text view unchanged.
                switch (item.getChannelType()) {
                    case 1: {
                        textView.setText(R.string.app_recharge_alipay);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_recharge_icon_zfb, 0, 0, 0);
                        break;
                    }

                    case 2: {
                        textView.setText(R.string.app_recharge_wxpay);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_recharge_icon_wx, 0, 0, 0);
                        break;
                    }
                }
            }
        }).setOnItemClickListener((adapter1, view, position) -> {
            // Looks up the item at the tapped position in the adapter and forwards it.
            onChannelSelected(adapter.getItem(position));
        });

        channelList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        channelList.setAdapter(adapter);

        // Observed on the main thread because the callback replaces adapter data; errors go to the
        // shared ErrorHandler.
        subscription = ShopManager.getInstance().fetchRechargeChannels().observeOn(SchedulerProvider.mainThread()).
                subscribe(channels -> {
                    adapter.setList(channels);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    @Override public void onStop() {
        super.onStop();

        // The isDisposed check skips a second dispose when the dialog stops again.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    /**
     * Only notifies the listener; the dialog stays open unless the listener closes it.
     */
    public final void onChannelSelected(RechargeChannel channel) {
        if (listener != null)
            listener.onChannelPicked(this, channel);
    }

    public void setListener(@Nullable ChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Uses cancel() rather than dismiss(), so any cancel listener set on the dialog also runs
     * before it closes.
     */
    public static void onCancelClick(RechargeChannelDialog dialog, View view) {
        dialog.cancel();
    }
}
