/*
 * Bottom-sheet dialog that pages through blind boxes in a horizontal list under one of four
 * filters, and lets the user open, flip or share them. Each fetch asks RoomManager for 20 boxes
 * after a cursor. lastBoxId is that cursor, with null meaning the first page, and handleBoxPage
 * either replaces or appends the list and advances it. currentType records the active filter, so
 * pull-to-refresh and load-more call the matching fetch. Opening a box sends a request and then
 * patches the adapter item with the gift and the current user as winner. Host events go to every
 * RoomBoxDialogListener collected in onAttach, so the dialog must be created through newInstance.
 */
package ai.whisper.love.ui.room.games.box;

import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.HighlightUtils;
import com.tormeria.StringFormatter;
import com.tormeria.StringFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.FileInfo;
import com.tormeria.LifecycleProvider;
import com.tormeria.BoxInfo;
import com.tormeria.BoxItem;
import com.tormeria.PixelUtils;
import com.tormeria.RoomManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ViewUtils;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RoomBoxDialog extends DialogFragment {

    /**
     * Argument key set in newInstance. True makes the host Activity the sole listener; false
     * collects the listening fragments instead.
     */
    public static final String IS_ACTIVITY_ARG = "is_activity";
    /**
     * Created on the first showTypePopup call and reused after that.
     */
    public RoomBoxSelectPopup typePopup;
    /**
     * Paging cursor, set from the 20th item of a full page. Null requests the first page and makes
     * handleBoxPage replace the list rather than append to it.
     */
    public Long lastBoxId;
    //0-所有盲盒,1-可开的盲盒,2-我创建的盲盒,3-我尝试开的盲盒
    public int currentType = 0;
    /**
     * Filled in onAttach and notified in list order for panel, share and insufficient-coin events.
     */
    public final List<RoomBoxDialogListener> listeners = new ArrayList<>();
    public Button selectTypeButton;
    public ImageView explainIcon;
    public RecyclerView boxRecycler;
    public BaseQuickAdapter<BoxItem, BaseViewHolder> boxAdapter;
    public Button encapsulationButton;
    /**
     * Latest coin count from refreshCoinBalance. It is null until the first result arrives, and
     * while it is null the price check before opening is skipped.
     */
    public Long coinBalance;
    public SmartRefreshHorizontal refreshLayout;
    /**
     * The box last picked for sharing, rebuilt on each share click.
     */
    public FileInfo shareInfo;


    /**
     * Always create the dialog through here, because onAttach calls requireArguments, which throws
     * when no arguments were set.
     */
    public static RoomBoxDialog newInstance(boolean isActivity) {
        Bundle args = new Bundle();
        args.putBoolean(IS_ACTIVITY_ARG, isActivity);
        RoomBoxDialog fragment = new RoomBoxDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the balance is re-read each time the dialog returns to the
        // foreground.
        super.onResume();
        refreshCoinBalance(); // 刷新余额
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart, onCreateDialog has already built the dialog, so the window can be styled
        // here: full width, content height, pinned to the bottom, with no dim behind it.
        Window window = Objects.requireNonNull(this.getDialog()).getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent); //更改背景

        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0;

            params.gravity = Gravity.BOTTOM;

            window.setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.app_dialog_room_games_treasure_box, null);
        selectTypeButton = contentView.findViewById(R.id.btn_select_box_type);
        explainIcon = contentView.findViewById(R.id.iv_box_explain);
        boxRecycler = contentView.findViewById(R.id.rv_box);
        encapsulationButton = contentView.findViewById(R.id.btn_encapsulation);
        refreshLayout = contentView.findViewById(R.id.srl_refresh);

        ViewUtils.expandTouchArea(selectTypeButton, 10);
        selectTypeButton.setOnClickListener(this::handleTypeClick);
        explainIcon.setOnClickListener(this::handleOpenPanelClick);
        encapsulationButton.setOnClickListener(this::handleClosePanelClick);

        // Pull-to-refresh clears the cursor and reloads page one of the current filter.
        refreshLayout.setOnRefreshListener(layout -> {
            lastBoxId = null;
            switch (currentType) {
                case 0:
                    fetchAllBoxes(null);
                    break;
                case 1:
                    fetchCanOpenBoxes(null);
                    break;
                case 2:
                    fetchMyCreatedBoxes(null);
                    break;
                case 3:
                    fetchMyTryOpenBoxes(null);
                    break;
            }
        });
        // Load-more keeps the cursor, so the matching fetch appends the next 20 boxes after it.
        refreshLayout.setOnLoadMoreListener(layout -> {
            switch (currentType) {
                case 0:
                    fetchAllBoxes(lastBoxId);
                    break;
                case 1:
                    fetchCanOpenBoxes(lastBoxId);
                    break;
                case 2:
                    fetchMyCreatedBoxes(lastBoxId);
                    break;
                case 3:
                    fetchMyTryOpenBoxes(lastBoxId);
                    break;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        boxRecycler.setLayoutManager(layoutManager);

        // Binds each box by its state. State 0 shows the open count, gift, usage text and price;
        // state 1 shows the highlighted winner and the gift icon; state 2 shows the return icon
        // and gift. Any other state gets only the shared fields at the end.
        boxAdapter = new BaseQuickAdapter<BoxItem, BaseViewHolder>(R.layout.app_item_room_games_box) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, BoxItem item) {
                // 默认礼物图标
                ImageLoader.getInstance().loadResourceImage(requireContext(), 0, holder.getView(R.id.iv_gift_icon), null);
                // The gift icon above is reset on every bind because rows are recycled and only
                // state 1 loads a real icon.
                switch (item.getBox().getState()) {
                    case 0:
                        // 盲盒图标
                        ImageLoader.getInstance().loadResourceImage(requireContext(), R.mipmap.app_room_game_box, holder.getView(R.id.iv_box_state), null);
                        // 开启文本
                        holder.setTextColor(R.id.tv_box_state, Color.parseColor("#25FFE3"));
                        holder.setText(R.id.tv_box_state, StringFormatter.format(getString(R.string.app_room_dialog_box_open_man_num), item.getBox().getOpenUsers()));
                        // 礼物信息
                        holder.setText(R.id.tv_gift_name_num, StringFormatter.format(getString(R.string.app_room_dialog_box_gift_name_num), item.getBox().getGift().getName(), item.getBox().getGiftNum()));
                        // 使用礼物说明
                        holder.setText(R.id.tv_use_gift, StringFormatter.format(getString(R.string.app_room_dialog_box_open_use_gift), item.getBox().getGift().getName()));
                        // 开启价格
                        holder.setText(R.id.tv_open_price, String.valueOf((int)item.getBox().getPrice()));
                        break;
                    case 1:
                        // 盲盒图标
                        ImageLoader.getInstance().loadResourceImage(requireContext(), R.mipmap.app_room_dialog_box_open, holder.getView(R.id.iv_box_state), null);
                        holder.setTextColor(R.id.tv_box_state, Color.parseColor("#EEEEEE"));
                        // The winner name is cut to 5 characters plus an ellipsis, and that same
                        // shortened string is what gets highlighted inside the formatted sentence.
                        String nickName = StringFormatUtils.ellipsize(item.getBox().getWinner().getNickName(), 5, "…");
                        String addNickName = StringFormatter.format(getString(R.string.app_room_dialog_box_gift_get_user), nickName);
                        holder.setText(R.id.tv_box_state, HighlightUtils.highlight(addNickName, nickName, Color.parseColor("#25FFE3")));
                        holder.setText(R.id.tv_gift_name_num, StringFormatter.format(getString(R.string.app_room_dialog_box_gift_get), item.getBox().getGift().getName(), item.getBox().getGiftNum()));
                        // 礼物图标
                        ImageLoader.getInstance().loadImagePlaceholder(requireContext(), item.getBox().getGift().getIcon(), holder.getView(R.id.iv_gift_icon), 0, null);
                        break;
                    case 2:
                        // 返回图标
                        ImageLoader.getInstance().loadResourceImage(requireContext(), R.mipmap.app_room_game_box_return, holder.getView(R.id.iv_box_state), null);
                        holder.setText(R.id.tv_box_state, R.string.app_room_dialog_box_open_no);
                        holder.setTextColor(R.id.tv_box_state, Color.parseColor("#ffffe825"));
                        // 礼物信息
                        holder.setText(R.id.tv_gift_name_num, StringFormatter.format(getString(R.string.app_room_dialog_box_gift_name_num), item.getBox().getGift().getName(), item.getBox().getGiftNum()));
                    default:
                        break;
                }
                // 用户头像
                ImageLoader.getInstance().loadAvatarImage(requireContext(), item.getBox().getUser().getPortrait(), holder.getView(R.id.iv_user_avatar), null);
                holder.setText(R.id.tv_user_name, StringFormatUtils.ellipsize(item.getBox().getUser().getNickName(), 5, "…"));
                // 内容布局
                holder.setGone(R.id.ll_normal, false);
                // Every bind shows the front face and hides the back, which undoes a flip left
                // over on a recycled row.
                holder.setGone(R.id.ll_open_box, true);
            }
        };
        // Only taps on rl_open_box trigger an open; taps elsewhere on a row go to the item click
        // listener below.
        boxAdapter.addChildClickViewIds(R.id.rl_open_box);
        boxAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            BoxItem item = boxAdapter.getItem(position);
            // With the balance unknown, the request is sent without a check. When the balance is
            // known, a box priced 300 against a balance of 200 notifies onInsufficientCoins and
            // sends nothing.
            if (coinBalance != null) {
                if (item.getBox().getPrice() > coinBalance) {
                    for (RoomBoxDialogListener listener

                            : listeners) {
                        listener.onInsufficientCoins();
                    }
                    return;
                }
            }
            openBox(item.getBox().getId(), position, item);
        });
        boxAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoxItem item = boxAdapter.getItem(position);
            SelfInfo.SelfProfile selfProfile = SelfUserManager.getInstance().getSelfInfo();
            // An unopened box owned by someone else flips to show its back face. Everything else,
            // including the user's own boxes and any tap made while the self profile is null, goes
            // to sharing.
            if (item.getBox().getState() == 0 && selfProfile != null && selfProfile.getUserId() != item.getBox().getUser().getUserId()) {
                // 翻牌
                flipCard(view);
                return;
            }

            // 分享
            shareInfo = new FileInfo();
            shareInfo.setSize(item.getBox().getId());
            shareInfo.setName(item.getBox().getUser().getNickName());
            shareInfo.setPath(item.getBox().getUser().getPortrait());
            shareInfo.setId(item.getBox().getUser().getUserId());
            shareInfo.setUrl(item.getBox().getGift().getName());
            for (RoomBoxDialogListener listener

                    : listeners) {
                listener.onShareSelected(shareInfo);
            }
        });
        boxRecycler.setAdapter(boxAdapter);

        // 获取所有盲盒列表
        fetchAllBoxes(null);
        lastBoxId = null;

        // The dialog body is a plain AlertDialog around the inflated view; its window styling is
        // applied later in onStart.
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(contentView)
                .create();
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The list is cleared first so that re-attaching does not register listeners twice. The
        // Activity branch rejects a host without the interface by throwing a descriptive
        // ClassCastException, while the fragment branch simply skips fragments that lack it.
        if (requireArguments().getBoolean(IS_ACTIVITY_ARG)) {
            try {
                listeners.clear();
                RoomBoxDialogListener listener = (RoomBoxDialogListener) context;
                listeners.add(listener);
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        context + " must implement RoomBoxDialogListener");
            }
        } else {
            List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
            listeners.clear();
            for (Fragment fragment : fragments) {
                if (fragment instanceof RoomBoxDialogListener) {
                    RoomBoxDialogListener listener = (RoomBoxDialogListener) fragment;
                    listeners.add(listener);
                }
            }
        }
    }

    private void refreshCoinBalance() {
        // Errors go to the shared ErrorHandler and leave the previous balance in place.
        SelfUserManager.getInstance().refreshCoinNum(1)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(coin -> {
                    coinBalance = coin.getNum();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * 加载盲盒列表
     */
    private void handleBoxPage(List<BoxItem> page) {
        // A null cursor means this is a first page, so the list is replaced; otherwise the page is
        // appended.
        if (lastBoxId == null) {
            boxAdapter.setList(page);
        } else {
            boxAdapter.addData(page);
        }

        if (page.size() < 20) {
            // 总个数少于20，则说明没有更多内容
            refreshLayout.setNoMoreData(true);
        } else {
            // 需要下一次加载更多
            refreshLayout.setNoMoreData(false);

            // The cursor becomes the id of the 20th item, so a full page sets up the next request
            // after it. A short page leaves the cursor unchanged and turns load-more off.
            lastBoxId = page.get(19).getId();
        }
    }

    /**
     * 翻牌事件
     */
    public final void flipCard(View view) {
        // 卡片内容和卡片背面布局
        LinearLayout llyCard = view.findViewById(R.id.ll_normal);
        // The row view's selected state records which face is showing: unselected means the front,
        // selected means the back.
        final LinearLayout llyBack = view.findViewById(R.id.ll_open_box);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.app_gifi_card_scroll_exit);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画完成
                Animation enter = AnimationUtils.loadAnimation(getContext(), R.anim.app_gifi_card_scroll_enter);
                enter.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //动画完成，改变显示
                        if (view.isSelected()) {
                            llyBack.setVisibility(View.GONE);
                            view.setSelected(false);
                        } else {
                            llyBack.setVisibility(View.VISIBLE);
                            view.setSelected(true);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(enter);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The front is hidden before the exit animation when flipping to the back, and shown when
        // flipping back. The back face changes only after the enter animation ends. For example, a
        // first tap on an unselected row hides the front, plays the exit and then the enter
        // animation, then shows the back and marks the row selected.
        if (view.isSelected()) {
            llyCard.setVisibility(View.VISIBLE);
        } else {
            llyCard.setVisibility(View.GONE);
        }
        view.startAnimation(anim);
    }

    /**
     * 获取所有的盲盒列表
     */
    public final void fetchAllBoxes(@Nullable Long lastId) {
        // The page size is 20, which handleBoxPage relies on to detect the last page.
        RoomManager.getInstance().getBoxList(lastId, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    // Runs on success or error. A null cursor means this was a refresh, so the
                    // refresh indicator is ended; otherwise the load-more indicator is ended.
                    if (lastId == null) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(boxList -> {
                    handleBoxPage(boxList);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * 获取可开盲盒列表
     */
    public final void fetchCanOpenBoxes(@Nullable Long lastId) {
        // Uses the same paging and indicator handling as fetchAllBoxes, for the openable-boxes
        // filter.
        RoomManager.getInstance().getOpenableBoxes(lastId, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    if (lastId == null) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(boxList -> {
                    handleBoxPage(boxList);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * 获取我创建的盲盒列表
     */
    public final void fetchMyCreatedBoxes(@Nullable Long lastId) {
        // Uses the same paging and indicator handling as fetchAllBoxes, for boxes the user
        // created.
        RoomManager.getInstance().getCreatedBoxes(lastId, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    if (lastId == null) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(boxList -> {
                    handleBoxPage(boxList);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * 获取我尝试开的盲盒列表
     */
    public final void fetchMyTryOpenBoxes(@Nullable Long lastId) {
        // Uses the same paging and indicator handling as fetchAllBoxes, for boxes the user tried
        // to open.
        RoomManager.getInstance().getOpenedBoxes(lastId, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    if (lastId == null) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                })
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(boxList -> {
                    handleBoxPage(boxList);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * 重置然后加载盲盒列表(所有)
     */
    public void resetAndLoad() {
        // Clearing the cursor makes handleBoxPage replace the list; currentType is left unchanged.
        lastBoxId = null;
        fetchAllBoxes(null);
    }

    /**
     * Sends the given id to RoomManager.openBox; position and item identify the row to patch on
     * success.
     */
    public final void openBox(long fromUserId, int position, BoxItem item) {
        RoomManager.getInstance().openBox(fromUserId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(openedBox -> {
                    // A positive gift count means the open succeeded. Zero or less shows a failure
                    // message and leaves the row unchanged.
                    if (openedBox.getGiftNum() > 0) {
                        // 开盒成功,开启可获得礼物
                        BoxInfo boxInfo = item.getBox();
                        boxInfo.setGift(openedBox.getGift());
                        boxInfo.setGiftNum(openedBox.getGiftNum());
                        // State 1 makes convert render the opened layout with the winner and the
                        // gift icon.
                        boxInfo.setState(1);
                        item.setBox(boxInfo);
                        // 返回时更新开启状态
                        updateBoxItem(position, item);
                        // 弹气泡提示用户
                        ServiceLocator.getInstance(ErrorHandler.class).info(StringFormatter.format(getString(R.string.app_room_dialog_game_box_open_obtain), openedBox.getGift().getName()));
                    } else {
                        // 开盒失败
                        ServiceLocator.getInstance(ErrorHandler.class).showError(R.string.app_room_dialog_game_box_open_fail);
                    }
                }, e -> {
                    ServiceLocator.getInstance(ErrorHandler.class).handleError(e);
                    // On error the cursor is cleared and the first page of all boxes is reloaded,
                    // so the list is refetched from the server.
                    lastBoxId = null;
                    fetchAllBoxes(null);
                });
    }

    /**
     * Fetches the current user, sets that user as the winner, and replaces the row at index, which
     * rebinds it in the opened state.
     */
    public final void updateBoxItem(int index, BoxItem item) {
        //更新开启结果
        SelfUserManager.getInstance().getSelfUserOrFetch()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.bind(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(selfUser -> {
                    BoxInfo boxInfo = item.getBox();
                    boxInfo.setWinner(selfUser);
                    item.setBox(boxInfo);
                    // 更新item
                    boxAdapter.setData(index, item);
                });
    }

    /**
     * Tapping the explain icon notifies every listener with onPanelOpened.
     */
    private void handleOpenPanelClick(View v) {
        for (RoomBoxDialogListener listener : listeners) {
            listener.onPanelOpened();
        }
    }

    /**
     * The encapsulation button notifies every listener with onPanelClosed.
     */
    private void handleClosePanelClick(View v) {
        for (RoomBoxDialogListener listener : listeners) {
            listener.onPanelClosed();
        }
    }

    private void handleTypeClick(View v) {
        showTypePopup();
    }

    public final void showTypePopup() {
        // Cleared when a type is picked, so the fetch for whichever type is picked replaces the
        // list.
        if (typePopup == null) {
            // Built once, so its listener and position settings persist across later shows.
            typePopup = new RoomBoxSelectPopup(this);
            typePopup.setTypeListener(new RoomBoxSelectPopup.OnBoxTypeSelectListener() {
                @Override
                public void onAllSelected(int txtRes) {
                    selectTypeButton.setText(txtRes);
                    // Each choice updates the button label, clears the cursor and loads page one
                    // of its filter, then records currentType so refresh and load-more follow it.
                    lastBoxId = null;
                    fetchAllBoxes(null);
                    currentType = 0;
                }

                @Override
                public void onCanOpenSelected(int txtRes) {
                    selectTypeButton.setText(txtRes);
                    lastBoxId = null;
                    fetchCanOpenBoxes(null);
                    currentType = 1;
                }

                @Override
                public void onMyCreatedSelected(int txtRes) {
                    selectTypeButton.setText(txtRes);
                    lastBoxId = null;
                    fetchMyCreatedBoxes(null);
                    currentType = 2;
                }

                @Override
                public void onMyTryOpenSelected(int txtRes) {
                    selectTypeButton.setText(txtRes);
                    lastBoxId = null;
                    fetchMyTryOpenBoxes(null);
                    currentType = 3;
                }
            });
            typePopup.setPopupGravity(Gravity.BOTTOM);
            typePopup.setOffsetY(PixelUtils.dpToPx(0.0F));
            typePopup.setOffsetX(PixelUtils.dpToPx(0.0F));
            typePopup.setAlignBackground(false).setAlignBackgroundGravity(Gravity.BOTTOM).setBlurBackgroundEnable(false).setBackground(0);
        }
        typePopup.showPopupWindow(selectTypeButton);
    }

    /**
     * Implemented by the host Activity or by fragments in its fragment manager, depending on the
     * flag passed to newInstance.
     */
    public interface RoomBoxDialogListener {
        void onPanelOpened();

        void onPanelClosed();

        /**
         * 传入所选盲盒的信息
         */
        void onShareSelected(FileInfo info);

        /**
         * 金币不足时的回调
         */
        void onInsufficientCoins();
    }
}
