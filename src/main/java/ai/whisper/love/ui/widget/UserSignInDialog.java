/*
 * Daily sign-in dialog with a grid of reward cells. configureWindow binds the views and builds the
 * adapter that draws each day. It lays the grid out in 12 spans (three wide cells on the first
 * row, then rows of four) and then starts loadSignInfo. loadSignInfo fills the grid, sets
 * signedToday and signDay, and reveals the sign button. signIn, reached from that button or from
 * tapping the target cell, sends the sign-in request; on success it marks the cell, locks the
 * controls, dismisses the dialog and passes the cell's description to listener. All requests go
 * into disposables, which onStop clears.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.BaseQuickAdapter;
import com.tormeria.CompositeDisposable2;
import com.tormeria.ErrorHandler;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.SignInfo;
import com.xuexiang.xui.widget.button.ButtonView;

public class UserSignInDialog extends BaseDialog {
    public TextView signDayText;
    public RecyclerView signDayList;
    public ButtonView signButton;
    public ButtonView moreButton;
    public ImageView closeButton;
    public SignInListener listener;
    /**
     * Collects both network subscriptions so onStop can cancel any that are still pending.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();
    public BaseQuickAdapter<SignInfo.SignInItem, BaseViewHolder> adapter;
    /**
     * Index of the cell the next sign-in targets, taken from getSignCount. It is also shown as the
     * day count.
     */
    public int signDay;
    /**
     * Set from the server in loadSignInfo and forced to true after a successful signIn; both the
     * cell styling and the click guards read it.
     */
    public boolean signedToday = false;


    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_qiandao;
    }

    public UserSignInDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        signDayText = findViewById(R.id.tv_sign_day);
        signDayList = findViewById(R.id.rv_sign_day);
        signButton = findViewById(R.id.btn_sign);
        moreButton = findViewById(R.id.btn_more);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> dismiss());
        (adapter = new BaseQuickAdapter<SignInfo.SignInItem, BaseViewHolder>(R.layout.app_item_user_sign_in) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, SignInfo.SignInItem item) {
                // The adapter position is compared with signDay to decide how this cell is styled.
                int position = helper.getBindingAdapterPosition();
                // The gift background shows only on the cell at signDay while today is still
                // unsigned.
                helper.setGone(R.id.iv_gift_bg, (position != signDay || signedToday));
                // Past days and today's day while still unsigned are highlighted
                if (position < signDay || (position == signDay && !signedToday)) {
                    helper.setBackgroundResource(R.id.tv_day, R.color.main_txt);
                    helper.setBackgroundColor(R.id.cl_root, 0xFFEF90C1);
                    helper.setTextColor(R.id.tv_reward_context, 0xFFFFFFFF);
                } else {
                    helper.setBackgroundResource(R.id.tv_day, R.color.gray3);
                    helper.setBackgroundResource(R.id.cl_root, R.drawable.app_solid_ffefefef_corners_1dp);
                    helper.setTextColor(R.id.tv_reward_context, 0xFF525252);
                }
                helper.setText(R.id.tv_reward_context, item.getDesc());
                // Labels are 1-based, so position 0 reads as day 1.
                helper.setText(R.id.tv_day, String.valueOf(position + 1));
                // Types 0, 3, 4 and 5 fall back to a bundled image when the item has no icon URL;
                // types 1 and 2 always load the URL.
                switch (item.getType()) {
                    case 0:
                        if (TextUtils.isEmpty(item.getIcon())) {
                            ImageLoader.getInstance().loadResourceImage(getContext(), R.mipmap.ic_doudou, helper.getView(R.id.iv_gift), null);
                        } else {
                            ImageLoader.getInstance().loadImagePlaceholder(getContext(), item.getIcon(), helper.getView(R.id.iv_gift), 0, null);
                        }
                        break;
                    case 1:
                    case 2:
                        ImageLoader.getInstance().loadImagePlaceholder(getContext(), item.getIcon(), helper.getView(R.id.iv_gift), 0, null);
                        break;
                    case 3:
                        if (TextUtils.isEmpty(item.getIcon())) {
                            ImageLoader.getInstance().loadResourceImage(getContext(), R.mipmap.app_room_games_egg_golden_buy_hammer, helper.getView(R.id.iv_gift), null);
                        } else {
                            ImageLoader.getInstance().loadImagePlaceholder(getContext(), item.getIcon(), helper.getView(R.id.iv_gift), 0, null);
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(item.getIcon())) {
                            ImageLoader.getInstance().loadResourceImage(getContext(), R.mipmap.app_room_games_egg_copper_buy_hammer, helper.getView(R.id.iv_gift), null);
                        } else {
                            ImageLoader.getInstance().loadImagePlaceholder(getContext(), item.getIcon(), helper.getView(R.id.iv_gift), 0, null);
                        }
                        break;
                    case 5:
                        if (TextUtils.isEmpty(item.getIcon())) {
                            ImageLoader.getInstance().loadResourceImage(getContext(), R.mipmap.app_room_games_egg_silver_buy_hammer, helper.getView(R.id.iv_gift), null);
                        } else {
                            ImageLoader.getInstance().loadImagePlaceholder(getContext(), item.getIcon(), helper.getView(R.id.iv_gift), 0, null);
                        }
                        break;
                }
                // The signed marker follows the item's own flag, which signIn sets locally after
                // success.
                helper.setGone(R.id.vw_signed_in2, !item.isSigned());
            }
        }).setOnItemClickListener((quickAdapter, view, position) -> {
            // Only the cell at signDay can trigger a sign-in, and only while today is unsigned;
            // taps on other cells do nothing.
            if (position == signDay && !signedToday) {
                signIn(adapter.getItem(position).getDesc());
            }
        });
        // Hidden until loadSignInfo has filled the list and signDay, because the click handler
        // reads adapter.getItem(signDay).
        signButton.setVisibility(View.GONE);
        signButton.setOnClickListener(v -> {
            if (!signedToday) {
                signIn(adapter.getItem(signDay).getDesc());
            }
        });
        // More just cancels the dialog, while the close icon dismisses it.
        moreButton.setOnClickListener(v -> cancel());
        // 12 spans divide evenly into rows of three (span 4) and rows of four (span 3).
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 2 fill the first row as three wide cells; from position 3 on,
                // cells sit four to a row.
                if (position < 3) {
                    return 4;
                } else {
                    return 3;
                }
            }
        });
        signDayList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The offsets start at zero, so only the three first-row cells get horizontal
                // insets below.
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Insets of 30.5 / 18.5 + 3.5 / 3.5 + 30.5 dp pull the first-row cells inward from
                // the dialog edges.
                if (pos == 0) {
                    outRect.left = PixelUtils.dpToPx(30.5f);
                } else if (pos == 1) {
                    outRect.left = PixelUtils.dpToPx(18.5f);
                    outRect.right = PixelUtils.dpToPx(3.5f);
                } else if (pos == 2) {
                    outRect.left = PixelUtils.dpToPx(3.5f);
                    outRect.right = PixelUtils.dpToPx(30.5f);
                }
            }
        });
        signDayList.setLayoutManager(layoutManager);
        signDayList.setAdapter(adapter);

        loadSignInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes only when something was added, then replaces the container so subscriptions
        // from a later showing go into a new one.
        if (disposables.size() > 0) {
            disposables.dispose();
            disposables = new CompositeDisposable2();
        }
    }

    public final void loadSignInfo() {
        disposables.add(MoLiaoManager.getInstance()
                .loadTaskCenter()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        info -> {
                            // signedToday is set before setList so the rebind uses the new value.
                            // signDay is assigned just after, but binding happens on a later
                            // layout pass, so cells still see it.
                            signedToday = info.isTodaySigned();
                            this.adapter.setList(info.getSignInfos());
                            // The sign count doubles as the index of the next cell to sign. For
                            // example, a count of 3 makes cell 3 (labelled day 4) the target.
                            signDay = info.getSignCount();
                            // The count is shown at 31 sp in bold, followed by the day label at 20
                            // sp.
                            SpanUtils.with(signDayText)
                                    .append(String.valueOf(signDay))
                                    .setFontSize(31, true)
                                    .setBold()
                                    .append(getContext().getString(R.string.app_main_dialog_sign_in_day))
                                    .setFontSize(20, true)
                                    .create();
                            // When today is already signed, the button is disabled and greyed out
                            // instead of being hidden.
                            if (signedToday) {
                                signButton.setEnabled(false);
                                signButton.setText(getContext().getString(R.string.app_activity_family_detail_family_toasty));
                                signButton.setBackgroundResource(R.drawable.app_solid_ffd6d6d6_corners_25dp);
                            }
                            signButton.setVisibility(View.VISIBLE);
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                )
        );
    }


    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    /**
     * The request itself carries no argument; sign is only relayed to listener once the request
     * succeeds.
     */
    public final void signIn(String sign) {
        disposables.add(MoLiaoManager.getInstance()
                .loadSignInState()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        result -> {
                            signedToday = true;
                            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_main_dialog_sign_in_successful);
                            signButton.setBackgroundResource(R.drawable.app_solid_ffd6d6d6_corners_25dp);
                            signButton.setText(R.string.app_main_dialog_sign_in_already);
                            signButton.setEnabled(false);
                            // The flag is updated locally and only that cell is redrawn, without
                            // reloading the list from the server.
                            adapter.getItem(signDay).setSigned(true);
                            // Removing the item click handler stops any further cell taps from
                            // sending a second request.
                            adapter.setOnItemClickListener(null);
                            adapter.notifyItemChanged(signDay);
                            // Shows signDay + 1 because today now counts, e.g. 3 becomes 4,
                            // followed by the continuation text.
                            SpanUtils.with(signDayText)
                                    .append(String.valueOf(signDay + 1))
                                    .setFontSize(31, true)
                                    .setBold()
                                    .append(getContext().getString(R.string.app_main_dialog_sign_in_day))
                                    .setFontSize(20, true)
                                    .append(getContext().getString(R.string.app_main_dialog_sign_in_cont))
                                    .setBold()
                                    .create();
                            dismiss();
                            // Runs after dismiss with no null check, so listener must be set
                            // before a sign-in can succeed.
                            listener.onSignIn(sign);
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError
                )
        );


    }


    /**
     * onSignIn receives the description of the reward cell that was signed.
     */
    public interface SignInListener {
        void onSignIn(String sign);
    }
}
