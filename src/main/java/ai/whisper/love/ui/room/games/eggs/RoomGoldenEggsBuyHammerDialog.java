/*
 * Shows a bottom-anchored dialog for buying hammers of one type in the golden egg game, with a
 * quantity field, plus and minus buttons and a running cost. The type comes from the fragment
 * arguments. When the dialog is built it fetches that type's price and goods id through the
 * activity-scoped GoldenEggViewModel, and every quantity change recomputes the cost from the
 * stored price. The buy button checks quantity and balance before calling buyHammer, and results
 * go back to the host activity through HammerDialogListener, which onAttach requires the activity
 * to implement.
 */
package ai.whisper.love.ui.room.games.eggs;

import ai.whisper.uisp.util.ImageLoader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CommonUtils;
import com.tormeria.ErrorHandler;
import com.tormeria.GoldenEggViewModel;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.TouchUtils;

import java.util.Objects;

public class RoomGoldenEggsBuyHammerDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the hammer type and onCreate reads it back.
     */
    public static final String HAMMER_TYPE_KEY = "hammerType";

    public ImageButton ibtnAdd, ibtnReduce;
    public ImageView ivHammer;
    public TextView tvBalance, tvHammerType, tvHammerPrice;
    public EditText edtHammerNum;
    public Button btnBuy;

    /**
     * hammerCount is the quantity about to be bought; it is reset to 1 whenever the dialog is
     * built and can reach 0 only by typing, which the buy listener then rejects. hammerType
     * selects which hammer is priced and bought.
     */
    public int hammerCount = 1, hammerType;
    /**
     * Goods id and unit price of the current hammer type; both stay at their default of 0 until
     * loadHammerInfo gets its response, so the cost reads 0 until then.
     */
    public long hammerId;
    public double hammerPrice;
    public GoldenEggViewModel mViewModel;

    /**
     * Host activity, cast in onAttach; receives the bought and insufficient-balance callbacks.
     */
    public HammerDialogListener mListener;

    /**
     * Use this factory so the hammer type is kept in the arguments across recreation; onCreate
     * reads it back with requireArguments.
     */
    public static RoomGoldenEggsBuyHammerDialog newInstance(int hammerType) {

        RoomGoldenEggsBuyHammerDialog fragment = new RoomGoldenEggsBuyHammerDialog();
        Bundle args = new Bundle();
        args.putInt(HAMMER_TYPE_KEY, hammerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host context must implement HammerDialogListener; any other context fails here with
        // a ClassCastException carrying a clearer message.
        try {
            mListener = (HammerDialogListener) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(context + " must implement RoomGoldenEggsBuyHammerDialogListener");
        }

        // Soft keyboard height changes move the dialog through updateWindowPosition; onDetach
        // unregisters this listener from the same activity window.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this::updateWindowPosition);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = requireArguments();
        hammerType = bundle.getInt(HAMMER_TYPE_KEY);
        // Scoped to the activity, so the dialog shares one GoldenEggViewModel instance, and its
        // balance, with the activity and with other fragments that request it the same way.
        mViewModel = new ViewModelProvider(requireActivity()).get(GoldenEggViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Context context = getContext();
        View view = View.inflate(context, R.layout.app_dialog_room_games_buy_hammer, null);

        // Each newly built dialog starts at quantity 1, whatever value an earlier build left
        // behind.
        hammerCount = 1;

        tvHammerPrice = view.findViewById(R.id.tv_hammer_price);

        ibtnReduce = view.findViewById(R.id.ibtn_reduce);
        ibtnAdd = view.findViewById(R.id.ibtn_add);

        edtHammerNum = view.findViewById(R.id.et_hammer_num);
        tvBalance = view.findViewById(R.id.tv_user_balance);
        btnBuy = view.findViewById(R.id.btn_buy);
        ivHammer = view.findViewById(R.id.iv_hammer);
        tvHammerType = view.findViewById(R.id.tv_hammer);

        // The watcher is added after this call, so setting the initial text does not trigger a
        // recompute.
        edtHammerNum.setText(String.valueOf(hammerCount));
        edtHammerNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0 hammers. The cost is count times unit price truncated to
                // a whole number, e.g. 3 hammers at 12.5 give 37.5 and show 37.
                hammerCount = Integer.parseInt(s.toString().isEmpty() ? "0":edtHammerNum.getText().toString());
                tvBalance.setText(String.valueOf((long) (hammerCount * hammerPrice)));
            }
        });

        // setText here also fires the text watcher, which parses the same value back into
        // hammerCount and recomputes the cost again.
        ibtnAdd.setOnClickListener(v -> {
            hammerCount++;
            edtHammerNum.setText(String.valueOf(hammerCount));
            tvBalance.setText(String.valueOf((long)(hammerCount * hammerPrice)));
        });

        ibtnReduce.setOnClickListener(v -> {
            // The minus button never goes below 1; at 1 it shows a message instead of
            // decrementing.
            if (hammerCount > 1) {
                hammerCount--;
                edtHammerNum.setText(String.valueOf(hammerCount));
                tvBalance.setText(String.valueOf((long)(hammerCount * hammerPrice)));
            }else {
                ErrorHandler eh = ServiceLocator.getInstance(ErrorHandler.class);
                eh.showMessage(R.string.app_find_no_more_reduce);
            }
        });

        // The listener holds this dialog and reads hammerCount, hammerPrice and the ViewModel
        // balance at click time.
        btnBuy.setOnClickListener(new HammerBuyClickListener(this));

        // The fetch is asynchronous; its result fills in the price, id, image and label once it
        // arrives on the main thread.
        loadHammerInfo();

        Dialog dialog = new Dialog(requireContext()){
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {

                // 点击空白区域收起键盘
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // TouchUtils decides from the focused view and the touch whether the keyboard
                    // should close; the event is still passed on below, so normal touch handling
                    // happens either way.
                    if (TouchUtils.shouldHideKeyboard(getCurrentFocus(), ev)) {
                        edtHammerNum.clearFocus();
                        KeyboardUtils.hideSoftInput(edtHammerNum);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().getWindow());
    }

    @Override
    public void onStart() {
        // Window styling is done here because getDialog returns the dialog built in onCreateDialog
        // by this point: transparent background, no dimming, full width, content height, anchored
        // to the bottom edge.
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0f;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 购买锤子
     *
     * @param num 购买数量
     */
    public final void buyHammer(int num) {

        // The result is observed on the main thread and the subscription is disposed when the
        // fragment reaches ON_DESTROY; errors go to the shared ErrorHandler.
        mViewModel.buyHammer(hammerType, hammerId, num)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(m -> {
                    // On success the host is told first, then a confirmation is shown, the
                    // keyboard is closed and the dialog is dismissed.
                    mListener.onHammerBought();

                    ErrorHandler eh = ServiceLocator.getInstance(ErrorHandler.class);
                    eh.showMessage(R.string.app_room_dialog_game_egg_buy_hammer);

                    // 收起键盘
                    KeyboardUtils.hideSoftInput(edtHammerNum);

                    dismiss();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * 加载锤子信息
     */
    public final void loadHammerInfo() {

        mViewModel.getHammerInfo(hammerType)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(m -> {

                    // The label shows the price truncated to an int, while hammerPrice keeps the
                    // full value for cost math; e.g. 12.5 shows 12, but 2 hammers cost 25.
                    tvHammerPrice.setText(String.valueOf((int) m.getPrice()));
                    hammerId = m.getGoodsId();
                    hammerPrice = m.getPrice();
                    // Recompute the cost with whatever quantity the user may have entered before
                    // the response arrived.
                    tvBalance.setText(String.valueOf((long) (hammerCount * hammerPrice)));

                    // Types 0, 1 and 2 map to the golden, silver and copper image and label; any
                    // other type leaves both views as the layout set them.
                    switch (hammerType) {
                        case 0: {

                            ImageLoader.getInstance().loadResourceImage(requireContext(),
                                    R.mipmap.app_room_games_egg_golden_buy_hammer, ivHammer, null);
                            tvHammerType.setText(R.string.app_room_games_eggs_golden_hammer);
                            break;
                        }
                        case 1: {

                            ImageLoader.getInstance().loadResourceImage(requireContext(),
                                    R.mipmap.app_room_games_egg_silver_buy_hammer, ivHammer, null);
                            tvHammerType.setText(R.string.app_room_games_eggs_silver_hammer);
                            break;
                        }
                        case 2: {

                            ImageLoader.getInstance().loadResourceImage(requireContext(),
                                    R.mipmap.app_room_games_egg_copper_buy_hammer, ivHammer, null);
                            tvHammerType.setText(R.string.app_room_games_eggs_copper_hammer);
                            break;
                        }
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Called with the soft keyboard height, and negative values clamp to 0. With the bottom
     * gravity set in onStart, y is the offset from the bottom edge, so the dialog rises above an
     * open keyboard and drops back when the height returns to 0.
     */
    public final void updateWindowPosition(int y) {
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog
            );

            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            if (null != layoutParams) {
                layoutParams.y = Math.max(0, y);
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * 购买按钮点击监听器
     */
    public static class HammerBuyClickListener implements View.OnClickListener {

        private final RoomGoldenEggsBuyHammerDialog mDialog;

        public HammerBuyClickListener(RoomGoldenEggsBuyHammerDialog dialog) {
            mDialog = dialog;
        }

        @Override
        public void onClick(View v) {

            // Typing can leave a count of 0, which the minus button never reaches; such a purchase
            // is refused with a message.
            if (mDialog.hammerCount < 1) {

                ErrorHandler eh = ServiceLocator.getInstance(ErrorHandler.class);
                eh.showMessage(R.string.app_find_no_more_reduce_1);

                return;
            }

            double cost = mDialog.hammerCount * mDialog.hammerPrice;
            // The balance is the value currently held by the shared ViewModel at click time, not a
            // fresh request.
            Long balance = CommonUtils.safeLong(mDialog.mViewModel.getBalance().getValue());

            // Example: 3 hammers at 20 cost 60; with a balance of 50 the host's
            // onInsufficientBalance is called and no request is sent.
            if (cost > balance.longValue()) {

                mDialog.mListener.onInsufficientBalance();
                return;
            }

            mDialog.buyHammer(mDialog.hammerCount);
        }
    }

    /**
     * Implemented by the host activity, as onAttach enforces. onHammerBought runs after a
     * successful purchase, just before dismissal; onInsufficientBalance runs instead of the
     * request when the cost exceeds the balance.
     */
    public interface HammerDialogListener {

        void onHammerBought();

        void onInsufficientBalance();
    }
}
