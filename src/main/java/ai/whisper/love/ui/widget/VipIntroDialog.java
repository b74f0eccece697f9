/*
 * Non-cancelable dialog listing VIP privileges in a three-column grid, with a count line, a close
 * icon, an open button and a checkbox. Views and the adapter are wired once in configureWindow.
 * Each onStart requests the privileges from MoLiaoManager and fills the grid and the count text on
 * the main thread. onStop disposes any request still pending, so no late result reaches the views
 * after the dialog stops. Both buttons only forward to the optional listener, so opening and
 * closing are left to it, and with no listener neither button does anything. isNotShowChecked lets
 * the listener read the checkbox when handling a click.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.SpaceItemDecoration;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.VipPrivilegeItems;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class VipIntroDialog extends BaseDialog {

    public ImageView closeIcon;
    public TextView infoText;
    public RecyclerView contentList;
    public Button openButton;
    public CheckBox notShowCheckBox;
    public BaseQuickAdapter<VipPrivilegeItems.Item, BaseViewHolder> adapter;
    @Nullable
    public VipIntroDialogListener listener;
    /**
     * Non-null only while a privilege load is in flight: doFinally clears it when the load ends or
     * is disposed, and onStop disposes it if still set.
     */
    public Disposable3 subscription;

    public VipIntroDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_vip_intro;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        closeIcon = findViewById(R.id.iv_close);
        infoText = findViewById(R.id.tv_info);
        contentList = findViewById(R.id.rv_content);
        openButton = findViewById(R.id.btn_open);
        notShowCheckBox = findViewById(R.id.cb_today_not_show);
        
        closeIcon.setOnClickListener(view -> onCloseClicked(this, view));
        openButton.setOnClickListener(view -> onOpenClicked(this, view));
        
        // Every row shows the same ic_quanyi drawable as its icon; only the name text comes from
        // the item.
        adapter = new BaseQuickAdapter<VipPrivilegeItems.Item, BaseViewHolder>(R.layout.app_dialog_vip_intro_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, VipPrivilegeItems.Item p) {
                ImageLoader.getInstance().loadResourceImage(getContext(), R.drawable.ic_quanyi,
                        (ImageView) holder.getView(R.id.iv_icon), null);
                holder.setText(R.id.tv_name, p.getName());
            }
        };
        // Three items per row; the decoration takes two spacings of 25 dp and 10 dp, each
        // converted to pixels.
        contentList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        contentList.addItemDecoration(new SpaceItemDecoration(PixelUtils.dpToPx(getContext(), 25.0F),
                PixelUtils.dpToPx(getContext(), 10.0F)));
        contentList.setAdapter(adapter);
        
        // The back key does not cancel this dialog, so leaving it goes through the listener's
        // handling of the buttons.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so showing the dialog again reloads the list instead of keeping the
        // earlier one.
        subscription = MoLiaoManager.getInstance().loadPrivileges()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> subscription = null)
                .subscribe(e -> {
                    adapter.setList(VipPrivilegeItems.from(e));
                    // The privilege count fills the placeholder in the info string; a response
                    // with six privileges puts 6 into the text.
                    infoText.setText(StringFormatter.format(
                            getContext().getString(R.string.app_dialog_vip_intro_info),
                            e.getPrivileges().size()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public boolean isNotShowChecked() {
        return notShowCheckBox.isChecked();
    }

    public void setListener(@Nullable VipIntroDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing without a listener; the dialog stays on screen because it is not cancelable.
     */
    public static void onCloseClicked(VipIntroDialog dialog, View v) {
        if (dialog.listener != null) {
            dialog.listener.onClose(dialog);
        }
    }

    public static void onOpenClicked(VipIntroDialog dialog, View v) {
        if (dialog.listener != null) {
            dialog.listener.onOpen(dialog);
        }
    }

    public interface VipIntroDialogListener {
        void onOpen(VipIntroDialog dialog);

        void onClose(VipIntroDialog dialog);
    }
}
