/*
 * Shows a dialog that cannot be cancelled by back press or outside touch, listing up to two
 * limited-time recharge items with a countdown that controls the confirm button. When the dialog
 * starts, it subscribes to the offer list, sorts the list by ascending price, keeps the two
 * cheapest items and preselects the last one kept. A CountDownTimer repaints the countdown, and an
 * event-bus registration lets deadline events restart that timer. The static handlers take the
 * dialog as an argument, read the shared selectedIndex and report to the optional Listener. onStop
 * disposes the subscription, cancels the timer and unregisters from the bus, undoing what onStart
 * set up.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.center.repository.beans.RechargeShopItemBean;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.CloseClickListener;
import com.tormeria.ConfirmClickListener;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.FirstRechargeDeadlineEvent;
import com.tormeria.LimitedTimeOfferClickListener;
import com.tormeria.NumberFormatter;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SpaceItemDecoration;
import com.tormeria.StringFormatter;
import com.tormeria.UserRepository;
import com.tormeria.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

public class LimitedTimeOfferRechargeDialog extends BaseDialog {
    public ImageView closeView;
    public RecyclerView contentList;
    public TextView countdownText;
    public TextView countdownSuffixText;
    public Button confirmButton;
    public BaseQuickAdapter<RechargeShopItemBean, BaseViewHolder> adapter;

    /**
     * Optional receiver of the confirm, cancel and empty callbacks; every place that calls it
     * checks it for null first.
     */
    public @Nullable Listener listener;
    /**
     * Live subscription to the offer list; its doFinally sets it back to null when the stream
     * ends, so onStop only disposes a stream that is still running.
     */
    public Disposable3 subscription;
    /**
     * Timer that is currently running, or null; startCountdown cancels any earlier timer before
     * creating a new one, so at most one ticks at a time.
     */
    public CountDownTimer countDownTimer;

    /**
     * Adapter position of the chosen row, with -1 meaning no choice; it is set to the last row
     * when the list loads, and each row compares its own position with it to pick its background.
     */
    public int selectedIndex = -1;


    /**
     * onCancel receives null when no row is selected; onEmpty fires for an empty offer list
     * instead of the dialog dismissing itself.
     */
    public interface Listener {
        void onConfirm(LimitedTimeOfferRechargeDialog dialog, RechargeShopItemBean item);

        void onCancel(LimitedTimeOfferRechargeDialog dialog, @Nullable RechargeShopItemBean item);

        void onEmpty(LimitedTimeOfferRechargeDialog dialog);
    }

    public LimitedTimeOfferRechargeDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_limited_time_offer_recharge;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        closeView = findViewById(R.id.iv_close);
        contentList = findViewById(R.id.rv_content);
        countdownText = findViewById(R.id.tv_countdown);
        countdownSuffixText = findViewById(R.id.tv_countdown_suffix);
        confirmButton = findViewById(R.id.btn_confirm);

        closeView.setOnClickListener(new CloseClickListener(this));

        (adapter = new BaseQuickAdapter<RechargeShopItemBean, BaseViewHolder>(R.layout.app_dialog_limited_time_offer_recharge_item) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, RechargeShopItemBean item) {
                // The position is looked up from the item itself, so the highlight and the tag
                // follow the item's place in the current list.
                int rank = getItemPosition(item);

                ImageLoader.getInstance().loadResourceImage(getContext(),
                        rank == selectedIndex ? R.drawable.app_dialog_limited_time_offer_recharge_item_bg_selected : R.drawable.app_dialog_limited_time_offer_recharge_item_bg_unselected,
                        (ImageView) holder.getView(R.id.iv_bg), null);

                // After the ascending sort and trim in onStart, position 1 holds the pricier of
                // the two offers, and it is the only row that shows the tag.
                holder.setGone(R.id.tv_tag, rank != 1);
                holder.setText(R.id.tv_name, item.getName());

                // When no original price is set, the current price is shown as the original price,
                // so the row always has a value to print.
                double origPrice = item.getOriginalPrice() == null ? item.getPrice() : item.getOriginalPrice();
                holder.setText(R.id.tv_origin_price, StringFormatter.format(getContext().getString(R.string.app_dialog_limited_time_offer_recharge_item_origin_price),
                        NumberFormatter.format(origPrice, 2)));

                // Builds one spanned string: a small dark bold prefix at 10dp, followed by the
                // formatted price at 16dp in the accent colour.
                SpanUtils.with((TextView) holder.getView(R.id.tv_price))
                        .append(getContext().getString(R.string.app_dialog_limited_time_offer_recharge_item_price_prefix))
                        .setForegroundColor(0xff2b2b2b)
                        .setFontSize(PixelUtils.dpToPx(getContext(), 10), false)
                        .setBold()
                        .append(StringFormatter.format(getContext().getString(R.string.app_dialog_limited_time_offer_recharge_item_price), NumberFormatter.format(item.getPrice(), 2)))
                        .setForegroundColor(0xfff6523b)
                        .setFontSize(PixelUtils.dpToPx(getContext(), 16), false)
                        .setBold()
                        .create();
            }
        }).setOnItemClickListener(new LimitedTimeOfferClickListener(this)::onItemChildClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Adds 7dp of spacing between the rows.
        contentList.addItemDecoration(new SpaceItemDecoration(PixelUtils.dpToPx(7), 0, 0));
        contentList.setLayoutManager(layoutManager);
        contentList.setAdapter(adapter);
        // Removing the item animator stops notifyItemRangeChanged from cross-fading the rows when
        // the selection moves.
        contentList.setItemAnimator(null);

        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // With cancelable set to false, back presses and outside touches do not close the dialog.
        setCancelable(false);
    }

    /**
     * Ignores a tap on the row that is already selected. Otherwise it stores the position, rebinds
     * the rows so the backgrounds swap, and rewrites the confirm label with the tapped item's
     * price.
     */
    public static void onItemClick(LimitedTimeOfferRechargeDialog dialog, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (dialog.selectedIndex == position)
            return;

        dialog.selectedIndex = position;
        // onStart trims the list to two rows, so refreshing positions 0 and 1 covers both the old
        // and the new highlight.
        dialog.adapter.notifyItemRangeChanged(0, 2);

        dialog.confirmButton.setText(StringFormatter.format(dialog.getContext().getString(R.string.app_dialog_limited_time_offer_recharge_confirm),
                NumberFormatter.format(dialog.adapter.getItem(position).getPrice(), 2)));
    }

    /**
     * Does nothing until a row is selected; after that it hands the selected item to the listener.
     */
    public static void onConfirmClick(LimitedTimeOfferRechargeDialog dialog, View view) {
        if (dialog.selectedIndex == -1)
            return;

        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog, dialog.adapter.getItem(dialog.selectedIndex));
        }
    }

    /**
     * Reports the selected item, or null when selectedIndex is -1, and leaves dismissal to the
     * listener.
     */
    public static void onCancelClick(LimitedTimeOfferRechargeDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog, dialog.selectedIndex == -1 ? null : dialog.adapter.getItem(dialog.selectedIndex));
        }
    }

    /**
     * Only called between onStart and onStop, because the bus registration is made in onStart and
     * removed in onStop.
     */
    @Subscribe
    public void onFirstRechargeDiscountDeadlineChanged(FirstRechargeDeadlineEvent newDeadline) {
        // The event's deadline minus the server time offset and the current time is passed on as a
        // remaining time in milliseconds. Any running timer is replaced.
        startCountdown(newDeadline.getDeadline() - AppConfigHolder.getInstance().getConfig().getServerTimeOffset() - System.currentTimeMillis());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Results are observed on the main thread because the callback writes adapter data and
        // views; errors go to the shared ErrorHandler.
        subscription = UserRepository.getInstance().getLimitedTimeOffers().observeOn(SchedulerProvider.mainThread()).
                doFinally(() -> subscription = null).
                subscribe(items -> {
                    // Sorts by ascending price; for example, prices 30, 6 and 98 become 6, 30, 98.
                    Collections.sort(items, (o1, o2) -> {
                        if (o1.getPrice() < o2.getPrice())
                            return -1;
                        else if (o1.getPrice() == o2.getPrice())
                            return 0;
                        return 1;
                    });

                    // Keeps only the two cheapest items; in the example the list becomes 6, 30.
                    if (items.size() > 2)
                        items = items.subList(0, 2);

                    // Preselects the last row kept, which is the pricier one (30 in the example);
                    // an empty list gives -1, meaning no selection.
                    selectedIndex = items.size() - 1;
                    adapter.setList(items);

                    if (!items.isEmpty()) {
                        confirmButton.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_limited_time_offer_recharge_confirm),
                                NumberFormatter.format(items.get(selectedIndex).getPrice(), 2)));
                    } else {
                        // For an empty list the listener decides what happens through onEmpty;
                        // when no listener is set, the dialog dismisses itself.
                        if (listener != null)
                            listener.onEmpty(this);
                        else
                            dismiss();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);

        startCountdown(SelfUserManager.getInstance().getSelfDiamond() - AppConfigHolder.getInstance().getConfig().getServerTimeOffset() - System.currentTimeMillis());

        // Must stay paired with the unregister call in onStop; it lets deadline events reach
        // onFirstRechargeDiscountDeadlineChanged.
        SelfUserManager.getInstance().getEventBus().register(this);
    }

    /**
     * Takes the remaining time in milliseconds and paints the view at once, so a value of zero or
     * below shows the ended state without starting a timer. A positive value starts a timer that
     * ticks every 16 ms, about one frame, which keeps the sixtieths field moving.
     */
    private void startCountdown(long deadline) {
        // Cancelling first means a restart from a deadline event never leaves two timers writing
        // to the same views.
        cancelCountdown();

        updateCountdownView(deadline);

        final long diff = deadline;
        if (diff > 0) {
            countDownTimer = new CountDownTimer(diff,16) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountdown(LimitedTimeOfferRechargeDialog.this, millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Passes 0 to force the ended state, because the last tick may arrive with a
                    // few milliseconds still left.
                    updateCountdown(LimitedTimeOfferRechargeDialog.this, 0);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Calling it again does nothing, because the field is already null.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Static bridge that lets the timer callbacks reach the private view update.
     */
    public static void updateCountdown(LimitedTimeOfferRechargeDialog dialog, long millis) {
        dialog.updateCountdownView(millis);
    }

    private void updateCountdownView(long millis) {
        // Ended state: the end text is white and stretched to the parent's end with no start
        // margin, the suffix is hidden, and confirm is greyed out and disabled so an expired offer
        // cannot be confirmed.
        if (millis <= 0) {
            countdownText.setTextColor(0xffffffff);
            countdownText.setText(R.string.app_dialog_limited_time_offer_recharge_countdown_end);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) countdownText.getLayoutParams();
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.setMarginStart(0);
            countdownText.setLayoutParams(params);

            countdownSuffixText.setVisibility(View.GONE);

            confirmButton.setTextColor(0xffaeaeae);
            confirmButton.setEnabled(false);
        } else {
            // Splits the remaining time into minutes, seconds and sixtieths. For example, 125500
            // ms gives 125 s, which is 2 min and 5 s, leaving 500 ms, which is 30 sixtieths, shown
            // as 2：05：30. Minutes are not capped at 59.
            long seconds = millis / 1000;
            long mins = seconds / 60;
            seconds %= 60;
            millis -= (millis / 1000) * 1000;
            // last field counts sixtieths of a second
            long frames = millis * 60 / 1000;

            countdownText.setTextColor(0xfffff2be);
            countdownText.setText(StringFormatter.format("%1$d：%2$02d：%3$02d",
                    mins, seconds, frames));

            // The running state undoes the ended layout. Because a restart can follow an end, each
            // branch sets every property the other branch changes.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) countdownText.getLayoutParams();
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            params.setMarginStart(PixelUtils.dpToPx(getContext(), 100));
            countdownText.setLayoutParams(params);

            countdownSuffixText.setVisibility(View.VISIBLE);

            confirmButton.setTextColor(0xfff6523b);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Disposing stops the stream if it is still running; the field is cleared so the next
        // onStart begins fresh.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        // Stops timer ticks and event delivery while the dialog is stopped; onStart sets both up
        // again.
        cancelCountdown();
        SelfUserManager.getInstance().getEventBus().unregister(this);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }
}
