/*
 * Shows a dialog where the user picks how many of one backpack gift to exchange, from zero up to
 * the amount owned, and reports the choice to the hosting activity. The bean given to newInstance
 * travels in the fragment arguments, and onCreateDialog copies it into giftBean and binds the
 * views. The seek bar's change callback is the single place that updates the count, the selected
 * flag and the "count/total" label, while the add, reduce and all buttons only move the seek bar.
 * Confirm passes giftBean to the listener obtained in onAttach, and onStart sizes and centers the
 * window.
 */
package ai.whisper.love.ui.room.games.eggs.exchangeGift;

import ai.whisper.love.ui.room.games.eggs.model.KnapsackGiftExchangeBean;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;
import com.tormeria.PixelUtils;
import com.tormeria.StringFormatter;
import ai.whisper.uisp.util.ImageLoader;

import java.util.Objects;

public class ExchangeGiftDialog extends DialogFragment {
    public ImageView       giftIcon;
    public TextView        giftName;
    public TextView        giftNum;
    public TextView        giftNumSelect;
    public ImageButton     reduceButton;
    public ImageButton     addButton;
    public ImageButton     totalButton;
    public Button          cancelButton;
    public Button          confirmButton;
    public SeekBar         progressBar;
    /**
     * Bundle key under which newInstance stores the bean and onCreateDialog reads it back.
     */
    public static final String ARG_BEAN = "data";
    /**
     * Set from the attached context in onAttach, so it is already assigned when the confirm button
     * can be pressed.
     */
    public ExchangeListener listener;
    public KnapsackGiftExchangeBean giftBean;

    /**
     * The bean goes through the arguments rather than a field, so it comes back when the framework
     * recreates the fragment.
     */
    public static ExchangeGiftDialog newInstance(KnapsackGiftExchangeBean bean) {
        ExchangeGiftDialog dialog = new ExchangeGiftDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BEAN, bean);
        dialog.setArguments(args);
        return dialog;
    }

    public interface ExchangeListener {
        void onExchange(KnapsackGiftExchangeBean bean);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host context must implement ExchangeListener, and any other context makes the
            // attach fail with a ClassCastException.
            listener = (ExchangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement RoomTextDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        KnapsackGiftExchangeBean b = requireArguments().getParcelable(ARG_BEAN);
        if (b != null) {
            // Edits go to a field-by-field copy, so the parceled argument keeps its first values
            // while the user moves the slider.
            giftBean = new KnapsackGiftExchangeBean();
            giftBean.setId(b.getId());
            giftBean.setPrice(b.getPrice());
            giftBean.setCount(b.getCount());
            giftBean.setSelected(b.isSelected());
            giftBean.setName(b.getName());
            giftBean.setIconUrl(b.getIconUrl());
            giftBean.setTotal(b.getTotal());
        }

        View view = View.inflate(getContext(), R.layout.app_dialog_knapsack_gift_exchange, null);
        giftIcon = view.findViewById(R.id.iv_gift_icon);
        giftName = view.findViewById(R.id.tv_gift_name);
        giftNum = view.findViewById(R.id.tv_gift_num);
        giftNumSelect = view.findViewById(R.id.tv_gift_num_select);
        reduceButton = view.findViewById(R.id.ibtn_gift_reduce);
        addButton = view.findViewById(R.id.ibtn_gift_add);
        totalButton = view.findViewById(R.id.ibtn_gift_total);
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirm);
        progressBar = view.findViewById(R.id.sb_progress);

        ImageLoader.getInstance().loadImagePlaceholder(requireContext(), giftBean.getIconUrl(), giftIcon, 0, null);
        giftName.setText(giftBean.getName());
        giftNum.setText(StringFormatter.format("x%d", giftBean.getTotal()));
        giftNumSelect.setText(StringFormatter.format("%d/%d", giftBean.getCount(), giftBean.getTotal()));
        // The slider range runs from 0 to total, narrowed from long to int. With total 5 and count
        // 2, the bar starts at 2 and the label reads "2/5".
        progressBar.setMax((int) giftBean.getTotal());
        progressBar.setProgress(giftBean.getCount());
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                giftNumSelect.setText(StringFormatter.format("%d/%d", progress, giftBean.getTotal()));
                if (progress > 0)
                    giftBean.setSelected(true);
                else
                    giftBean.setSelected(false);
                giftBean.setCount(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // At the top of the range SeekBar clamps the request. With total 5 and count 5, the bar
        // asks for 6, stays at 5, and no change callback fires.
        addButton.setOnClickListener(
                v -> progressBar.setProgress(giftBean.getCount() + 1)
        );
        // At count 0 this asks for -1, which SeekBar clamps to 0, so the count cannot go below
        // zero.
        reduceButton.setOnClickListener(
                v -> progressBar.setProgress(giftBean.getCount() - 1)
        );
        totalButton.setOnClickListener(
                v -> progressBar.setProgress((int) giftBean.getTotal())
        );
        cancelButton.setOnClickListener(v -> dismiss());

        // Hands the edited copy to the host, then closes the dialog.
        confirmButton.setOnClickListener(v -> {
            listener.onExchange(giftBean);
            dismiss();
        });
        return new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so these window settings are applied on
        // top of its defaults each time it starts.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) return;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Fixed width of 340.67 dp converted to pixels, while the height follows the content.
        params.width = PixelUtils.dpToPx(340.67f);
        params.dimAmount = 0.3f;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
