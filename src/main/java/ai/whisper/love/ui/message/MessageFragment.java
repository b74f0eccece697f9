/*
 * Builds the message tab: a conversation list whose header holds banners, a notice row, visitor,
 * square and greeting entries, plus a bar asking to turn on notifications and a strip of reward
 * tasks. Setup waits for the first onResume. There, init looks up views, wires clicks and starts
 * reactive loads, each disposed with a lifecycle. It also registers the fragment with
 * SquareTipManager and with the event buses of NotifyManager and MoLiaoManager. onDestroyView
 * undoes those registrations and clears the flag, so the next view runs init again. Bus events
 * then redraw the dots, tasks, banners, notice text and unread count.
 */
package ai.whisper.love.ui.message;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;
import ai.whisper.center.repository.beans.ChatConversation;
import ai.whisper.love.ui.home.tasks.TaskHongBaoDialog;
import ai.whisper.love.ui.home.tasks.UserTaskObtainRewardSuccessfulDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.AppSchedulers;
import com.tormeria.BaseFragment;
import com.tormeria.ViewOffsets;
import com.tormeria.SelfUserManager;
import com.tormeria.NotificationSettings;
import com.tormeria.ErrorHandler;
import com.tormeria.Subscribe;
import com.tormeria.ExposureTracker;
import com.tormeria.Disposable3;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ConversationTotalUnreadNumChangedEvent;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppBannerAdapter;
import com.tormeria.AppRouter;
import com.tormeria.BannerChangedEvent;
import com.tormeria.MoLiaoManager;
import com.tormeria.CustomConversationsChangedEvent;
import com.tormeria.ChatSummary;
import com.tormeria.NotifyManager;
import com.tormeria.PixelUtils;
import com.tormeria.SquareChatManager;
import com.tormeria.ShowCallback;
import com.tormeria.NewVisitorNumChangedEvent;
import com.tormeria.SquareTipManager;
import com.tormeria.SystemNotice;
import com.tormeria.SystemNotifyUnreadNumChangedEvent;
import com.tormeria.RichTextParser;
import com.tormeria.NotificationHelper;
import com.tormeria.AppConfigHolder;
import com.tormeria.QmdEvent;
import com.tormeria.TaskItem;
import com.tormeria.SchedulerProvider;
import com.tormeria.MoLiaoMessageTasksChangedEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MessageFragment extends BaseFragment implements SquareTipManager.TipListener {

    /**
     * Stays null until init assigns it, which is why the customer-service branch of onResume
     * checks it before use.
     */
    public SmartRefreshLayout refreshLayout = null;
    public ConstraintLayout noticeLayout;
    public TextView openNotificationText;
    public ConstraintLayout notificationLayout;
    public LinearLayout femaleTaskLayout;
    public LinearLayout taskItemLayout;
    public ImageView closeTaskButton;
    public ConstraintLayout squareLayout;
    public TextView squareTipText;
    public ConstraintLayout visitorLayout;
    public View visitorDot;
    public ConstraintLayout greetLayout;
    public ConstraintLayout greetMsgLayout;
    public TextView noticeText;
    public View noticeDot;
    public TextView unreadText;
    public TextView unreadHintText;
    /**
     * Copied from the hall config in setupConversationList. While it is false, refreshUnreadCount
     * returns at once and leaves the unread views as they are.
     */
    public boolean messageStorageEnabled = false;
    /**
     * Set to true just before init runs in onResume and reset in onDestroyView, so init runs once
     * per fragment view.
     */
    public boolean initialized = false;
    public Banner headerBanner;
    @Nullable
    public Disposable3 noticeDisposable;
    @Nullable
    public Disposable3 greetDisposable;
    /**
     * May be null; updateVisitorCount calls onShow or onHide on it each time the visitor count is
     * applied.
     */
    public ShowCallback visitorCallback;

    public static final String MESSAGE_TIP = "message_tip";

    /**
     * Inflates one task cell with no parent, fixes its width to 54dp with content height, and
     * binds it to the task; updateTasks calls this once per task.
     */
    private View createTaskView(TaskItem task) {
        View taskView = View.inflate(requireContext(), R.layout.app_item_message_female_user_task, null);
        taskView.setLayoutParams(new ViewGroup.LayoutParams(PixelUtils.dpToPx(54), ViewGroup.LayoutParams.WRAP_CONTENT));
        bindTaskView(taskView, task);

        return taskView;
    }

    /**
     * Requests banners with the argument 3 and handles the result on the main thread until
     * ON_DESTROY. A non-empty array shows the banner with a new adapter. A null or empty array
     * hides it. Errors go to the shared ErrorHandler. Runs from init and again on every
     * BannerChangedEvent, and each run replaces the adapter and click listener.
     */
    private void loadBanners() {
        AppConfigHolder.getInstance().loadBanners(3)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bannersBean -> {
                    BannersBean.BannerBean[] banners = bannersBean.getBanners();
                    if (banners != null && banners.length > 0) {
                        headerBanner.setVisibility(View.VISIBLE);
                        // Arrays.asList gives a fixed-size list backed by the array, which is all
                        // the adapter needs to read.
                        List<BannersBean.BannerBean> bannerBeans = Arrays.asList(banners);

                        headerBanner.setAdapter(new AppBannerAdapter(bannerBeans))
                                .addBannerLifecycleObserver(MessageFragment.this)
                                .setIntercept(false)
                                .setIndicatorWidth(PixelUtils.dpToPx(4), PixelUtils.dpToPx(4))
                                .setBannerRound(30)
                                .setIndicator(new CircleIndicator(getContext()));
                        // Clicks are handled by the adapter's listener bound to the current host
                        // activity.
                        headerBanner.setOnBannerListener(new AppBannerAdapter.BannerClickListener(requireActivity()));
                    } else {
                        headerBanner.setVisibility(View.GONE);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Builds the fragment with its visitor callback already set, so the first updateVisitorCount
     * in init can report to it.
     */
    public static MessageFragment newInstance(ShowCallback visitorCallback) {
        MessageFragment messageFragment = new MessageFragment();

        messageFragment.setVisitorCallback(visitorCallback);

        return messageFragment;
    }

    /**
     * Opens the reward dialog. Task type 0 is passed as the boolean flag. When a reward comes
     * back, the task's state is set to 2 before the same cell is rebound. That way bindTaskView
     * takes the received branch and the click handler, which reads the state at click time, no
     * longer reacts. Then the dialog closes and the success dialog shows the reward type and
     * amount.
     */
    private void showHongBaoDialog(TaskItem task, View taskView) {
        TaskHongBaoDialog dialog = new TaskHongBaoDialog(requireActivity(), task.getType() == 0, task.getTitle(), task.getDesc(), task.getTaskId());
        dialog.setRewardListener((dialog1, rewardType, amount) -> {
            task.setState(2);
            bindTaskView(taskView, task);
            dialog1.dismiss();
            showRewardDialog(requireActivity(), rewardType, amount);
        });
        dialog.show();
    }

    private void handlePendingTasks() {

    }

    /**
     * Shows the success dialog for the given reward type and amount on the given activity.
     */
    private void showRewardDialog(Activity activity, int rewardType, double amount) {
        new UserTaskObtainRewardSuccessfulDialog(activity, rewardType, amount).show();
    }

    /**
     * Order matters here. headerBanner must be found before loadBanners, whose callback touches
     * it. squareTipText, noticeDot and visitorDot must exist before the initial update calls at
     * the end. Listeners and bus registration come last, after every view they redraw is assigned.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        notificationLayout = findView(R.id.cl_notification);
        openNotificationText = notificationLayout.findViewById(R.id.tv_notification_open);
        femaleTaskLayout = findView(R.id.ll_female_user_task);
        taskItemLayout = findView(R.id.ll_item_task);
        closeTaskButton = findView(R.id.iv_user_task_close);

        refreshLayout = findView(R.id.srl_refresh);
        RecyclerView recyclerView = refreshLayout.findViewById(R.id.rv_conversation);
        // Tapping the prompt opens the system notification settings; onResume re-checks the
        // permission when the user comes back.
        openNotificationText.setOnClickListener(v -> NotificationSettings.open());

        // The header is inflated detached; setupConversationList later adds it to the list
        // adapter, so its children can be looked up and wired here first.
        View headerView = View.inflate(getContext(), R.layout.app_item_header_message_converstaion, null);
        ExposureTracker.loadImage(
                "mg_kf",
                this,
                headerView.findViewById(R.id.iv_greet),
                R.drawable.app_ic_sys_img
        );
        squareLayout = headerView.findViewById(R.id.cl_square);
        headerBanner = headerView.findViewById(R.id.video_view_banner);
        unreadText = headerView.findViewById(R.id.chum_unread);
        unreadHintText = headerView.findViewById(R.id.chum_unread_text);

        loadBanners();

        squareTipText = squareLayout.findViewById(R.id.tv_square_tip);
        noticeLayout = headerView.findViewById(R.id.cl_notice);
        noticeText = headerView.findViewById(R.id.tv_notice_content);
        noticeDot = noticeLayout.findViewById(R.id.vw_notice_pot);
        visitorLayout = headerView.findViewById(R.id.cl_visitor);
        visitorDot = visitorLayout.findViewById(R.id.vw_visitor_pot);
        greetLayout = headerView.findViewById(R.id.cl_greet);
        greetMsgLayout = headerView.findViewById(R.id.cl_greet_msg);

        // A null self user counts as non-zero gender: the greet entry is hidden and the
        // greet-messages row is shown and made clickable.
        TUser self = SelfUserManager.getInstance().getSelfUser();
        if (self != null && self.getGender() == 0) {
            greetLayout.setVisibility(View.VISIBLE);
            greetMsgLayout.setVisibility(View.GONE);
        } else {
            greetLayout.setVisibility(View.GONE);
            greetMsgLayout.setVisibility(View.VISIBLE);
            greetMsgLayout.setOnClickListener(v -> AppRouter.getInstance().openGreetConversations(requireActivity()));
        }

        // A null config, or a getMessageStorage that is not Boolean.TRUE, yields false. A failed
        // request builds the list with true. setupConversationList then sets greetMsgLayout again,
        // overriding the gender choice above. For example, gender 1 with storage false ends GONE,
        // while gender 1 with storage true ends VISIBLE.
        MoLiaoManager.getInstance().getHallConfig()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(configBean -> {
                    boolean messageStorage = configBean != null && Boolean.TRUE.equals(configBean.getMessageStorage());
                    setupConversationList(self, messageStorage, headerView, refreshLayout, recyclerView);
                }, t -> setupConversationList(self, true, headerView, refreshLayout, recyclerView));

        // getActivity may be null if the fragment is detached when tapped; it is passed through as
        // is.
        noticeLayout.setOnClickListener(v -> AppRouter.getInstance().openMessageNotice(getActivity()));
        // Fetches the square chat URL on each tap and opens the chat with it; the request is
        // disposed at ON_DESTROY and errors go to ErrorHandler.
        squareLayout.setOnClickListener(v -> SquareChatManager.getInstance()
                .loadChatUrl()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(chatUrl -> AppRouter.getInstance().openSquareChat(requireActivity(), chatUrl), ServiceLocator.getInstance(ErrorHandler.class)::handle));

        // Opens the visitor list and at once sends the reset-visitors request; its result is
        // ignored and only errors are handled.
        visitorLayout.setOnClickListener(v -> {
            AppRouter.getInstance().openVisitors(requireActivity());
            MoLiaoManager.getInstance()
                    .loadResetVisitors()
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
        });
        greetLayout.setOnClickListener(v -> AppRouter.getInstance().openGreetConversations(requireActivity()));
        // Clears the manager's task list and hides the strip locally; the strip stays hidden until
        // a later tasks event brings a non-empty list.
        closeTaskButton.setOnClickListener(v -> {
            MoLiaoManager.getInstance().clearTaskList();
            femaleTaskLayout.setVisibility(View.GONE);
        });

        // Applies the managers' current values once, so the header is right before any change
        // event or tip callback arrives.
        updateSquareTip(SquareTipManager.getInstance().getTip());
        loadNotice();
        updateNoticeDot(NotifyManager.getInstance().getUnreadNum());
        // The visitor dot starts from MoLiaoManager.getTimeOffset(), which is taken as the visitor
        // count.
        updateVisitorCount(MoLiaoManager.getInstance().getTimeOffset());
        // These three registrations are undone in onDestroyView, which keeps one registration per
        // live view.
        SquareTipManager.getInstance().setListener(this);
        NotifyManager.getInstance().getEventBus().register(this);
        MoLiaoManager.getInstance().getEventBus().register(this);
    }

    /**
     * Any count above 0 shows the dot and calls onShow; 0 or a negative count hides it and calls
     * onHide.
     */
    private void updateVisitorCount(int num) {
        visitorDot.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (visitorCallback != null) {
            if (num > 0) {
                visitorCallback.onShow();
            } else {
                visitorCallback.onHide();
            }
        }
    }

    /**
     * Runs once per init, from the hall-config callback, with that callback's result or with true
     * if the request fails. It stores the storage flag, builds a pass-through filter, creates the
     * controller in mode 2 or 0, and attaches the header. It then waits for
     * MoLiaoManager.isUnreadSettled to end the first refresh.
     */
    public final void setupConversationList(TUser self, boolean messageStorage, View headerView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        messageStorageEnabled = messageStorage;
        // Returns the list unchanged; its only effect is onChange, which redraws the unread count
        // whenever the controller reports a change.
        ConversationListController.ConversationFilter conversationFilter = new ConversationListController.ConversationFilter() {
            @Override
            public List<ChatConversation> filterConversations(ConversationListController controller, List<ChatConversation> chatConversations) {
                return chatConversations;
            }

            @Override
            public void onChange() {
                refreshUnreadCount();
            }
        };

        ConversationListController controller;
        // message storage for female users lists greetings separately
        if (messageStorage && self != null && self.getGender() == 1) {
            controller = new ConversationListController(getActivity(), this, refreshLayout, recyclerView, 2, refreshLayout1 -> {
                loadNotice();
                refreshGreetings();
            }, conversationFilter);
            greetMsgLayout.setVisibility(View.VISIBLE);
        } else {
            controller = new ConversationListController(getActivity(), this, refreshLayout, recyclerView, 0, refreshLayout1 -> {
                loadNotice();
                refreshGreetings();
                refreshUnreadCount();
            }, conversationFilter);
            greetMsgLayout.setVisibility(View.GONE);
        }
        // The header built in init becomes the first row of the conversation list.
        controller.getAdapter().addHeaderView(headerView);
        // Bound to the activity's ON_DESTROY rather than the fragment's. On success it ends the
        // refresh and redraws the count. On failure it ends the refresh with no delay and success
        // false, then passes the error to ErrorHandler.
        MoLiaoManager.getInstance()
                .isUnreadSettled()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(chatSummaryUpdatedEvent -> {
                    refreshLayout.finishRefresh();
                    refreshUnreadCount();
                }, throwable -> {
                    refreshLayout.finishRefresh(0, false, true);
                    ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                });
    }

    /**
     * Fetches the newest system notice and, on the main thread, shows its rich-text content when
     * the response succeeds, or a fixed fallback string when it does not. Called from init, from
     * pull-to-refresh and on every SystemNotifyUnreadNumChangedEvent.
     */
    private void loadNotice() {
        if (null != noticeDisposable) {
            noticeDisposable = null;
        }

        noticeDisposable = NotifyManager.getInstance().loadLatestNotice()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> noticeDisposable = null)
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The notice content is parsed as rich text and shown as a Spanned, so its
                        // markup renders as styled text.
                        noticeText.setText(RichTextParser.parse(response.getData().getContent()).toSpanned());
                    } else {
                        noticeText.setText(R.string.app_message_notice_content2);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Only null hides the tip; any non-null text, even empty, shows the label with that text.
     */
    private void updateSquareTip(@Nullable CharSequence tip) {
        if (tip == null) {
            squareTipText.setVisibility(View.GONE);
        } else {
            squareTipText.setVisibility(View.VISIBLE);
            squareTipText.setText(tip);
        }
    }

    /**
     * The dot shows only for a positive unread count.
     */
    private void updateNoticeDot(int unreads) {
        noticeDot.setVisibility(unreads > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Restarts the conversation snapshot refresh; the result is ignored and errors go to
     * ErrorHandler. Runs on every resume, on pull-to-refresh and after a QmdEvent's intimacy load
     * succeeds.
     */
    private void refreshGreetings() {
        if (greetDisposable != null) {
            greetDisposable.dispose();
        }

        greetDisposable = MoLiaoManager.getInstance().refreshConversationSnapshot()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> greetDisposable = null)
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Two switches style the cell. The state switch sets background, packet image, finish mark and
     * price label, and unlisted states leave the cell as it was. The type switch, for types 0, 19,
     * 30, 27, 16 and 17, picks the caption image and a click action. Other types get neither. Each
     * click reads task.getState() when tapped, so a rebind after a state change takes effect.
     */
    private void bindTaskView(View view, TaskItem task) {
        ImageView taskBg = view.findViewById(R.id.iv_task_bg);
        TextView tvPrice = view.findViewById(R.id.tv_reward_num);
        GifImageView imgPacket = view.findViewById(R.id.iv_red_packet);
        ImageView finishIcon = view.findViewById(R.id.iv_is_finish);
        ImageView iconTxt = view.findViewById(R.id.iv_txt);
        // task state: 0 not done, 1 reward available, 2 reward received
        switch (task.getState()) {
            case 0:
                taskBg.setImageResource(R.mipmap.app_message_item_female_user_task_bg2);
                imgPacket.setImageResource(R.mipmap.app_message_item_female_user_task_red_packet_icon);
                finishIcon.setVisibility(View.GONE);
                tvPrice.setBackgroundResource(R.mipmap.app_message_item_female_user_task_price_bg);
                tvPrice.setTextColor(Color.parseColor("#FF4124"));
                // Types 2 and 1 cast the price to long, dropping any fraction; for example 12.0
                // formats as 12. Type 0 passes the raw double to the money string, and an unlisted
                // price type leaves the text unchanged.
                switch (task.getPriceType()) {
                    case 2:
                        tvPrice.setText(StringFormatter.format(getString(R.string.app_message_item_task_liao), (long) task.getPrice()));
                        break;
                    case 0:
                        tvPrice.setText(StringFormatter.format(getString(R.string.app_message_item_task_rmb), task.getPrice()));
                        break;
                    case 1:
                        tvPrice.setText(StringFormatter.format(getString(R.string.app_message_item_task_diamond), (long) task.getPrice()));
                        break;
                }
                break;
            case 1:
                taskBg.setImageResource(R.mipmap.app_message_item_female_user_task_bg);
                imgPacket.setImageResource(R.drawable.app_message_item_female_user_task_red_packet_icon);
                finishIcon.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.app_room_user_task__ok));
                tvPrice.setTextColor(Color.WHITE);
                int tvPricePaddingStart = PixelUtils.dpToPx(4);
                int tvPricePaddingTop = PixelUtils.dpToPx(1.5f);
                int tvPricePaddingEnd = 0;
                int tvPricePaddingBottom = 0;
                tvPrice.setPadding(tvPricePaddingStart, tvPricePaddingTop, tvPricePaddingEnd, tvPricePaddingBottom);
                tvPrice.setBackgroundResource(R.mipmap.app_message_item_female_user_task_price_bg2);

                // The drawable is read after setImageResource, so a GIF packet starts playing; a
                // static drawable is left as is.
                Drawable drawable = imgPacket.getDrawable();
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).start();
                }
                break;
            case 2:
                taskBg.setImageResource(R.mipmap.app_message_item_female_user_task_bg);
                imgPacket.setImageResource(R.mipmap.app_message_item_female_user_task_red_packet_icon2);
                finishIcon.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(Color.WHITE);
                tvPrice.setBackgroundResource(R.mipmap.app_message_item_female_user_task_price_bg);
                tvPrice.setTextColor(Color.parseColor("#8A6C07"));
                tvPrice.setText(getString(R.string.app_room_dialog_anchor_to_get_ok));
                break;
        }

        // State 2 selects the second image of each pair. In state 0 most types open the page where
        // that task is done, and in state 1 every listed type opens the reward dialog.
        switch (task.getType()) {
            case 0:
                iconTxt.setImageResource((task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_register_txt2 : R.mipmap.app_message_item_female_user_task_register_txt1));
                view.setOnClickListener(v -> {
                    if (task.getState() == 0) {
                        AppRouter.getInstance().openEditInformation(requireActivity());
                    } else if (task.getState() == 1) {
                        showHongBaoDialog(task, view);
                    }
                });

                break;
            case 19:
                iconTxt.setImageResource((task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_base_info1 : R.mipmap.app_message_item_female_user_task_base_info2));
                view.setOnClickListener(v -> {
                    if (task.getState() == 0) {
                        AppRouter.getInstance().openEditInformation(requireActivity());
                    } else if (task.getState() == 1) {
                        showHongBaoDialog(task, view);
                    }
                });
                break;
            case 30:
                iconTxt.setImageResource((task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_upload_avatar1 : R.mipmap.app_message_item_female_user_task_upload_avatar2));
                view.setOnClickListener(v -> {
                    if (task.getState() == 0) {
                        // Opens the album editor for the current user's id; with no self user the
                        // tap does nothing.
                        final TUser user = SelfUserManager.getInstance().getSelfUser();
                        if (user != null) {
                            AppRouter.getInstance().openUserAlbumEdit(requireActivity(), user.getUserId());
                        }
                    } else if (task.getState() == 1) {
                        showHongBaoDialog(task, view);
                    }
                });
                break;
            case 27:
                iconTxt.setImageResource((task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_real_person1 : R.mipmap.app_message_item_female_user_task_real_person2));
                view.setOnClickListener(v -> {
                    if (task.getState() == 0) {
                        AppRouter.getInstance().openRealAuth(requireActivity());
                    } else if (task.getState() == 1) {
                        showHongBaoDialog(task, view);
                    }
                });
                break;
            case 16:
                iconTxt.setImageResource((task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_record_voice1 : R.mipmap.app_message_item_female_user_task_record_voice2));
                view.setOnClickListener(v -> {
                    if (task.getState() == 0) {
                        AppRouter.getInstance().openVoiceIdentify(requireActivity());
                    } else if (task.getState() == 1) {
                        showHongBaoDialog(task, view);
                    }
                });
                break;
            case 17:
                iconTxt.setImageResource((task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_photo1 : R.mipmap.app_message_item_female_user_task_photo2));
                // This type only reacts in state 1, for the reward; there is no page to open in
                // state 0.
                view.setOnClickListener(v -> {
                    if (task.getState() == 1) {
                        showHongBaoDialog(task, view);
                    }
                });
                break;
        }
    }

    /**
     * Expects a non-null list. An empty list hides the strip and sets the notification bar offset
     * to 0. Otherwise it rebuilds a cell for each task, shows the strip and sets the offset to 7.
     */
    private void updateTasks(List<TaskItem> femaleTasks) {
        if (femaleTasks.isEmpty()) {
            femaleTaskLayout.setVisibility(View.GONE);
            ViewOffsets.setOffset(notificationLayout, 0);
            return;
        }

        // Old cells are removed first so repeated task events replace the row instead of adding to
        // it.
        taskItemLayout.removeAllViews();
        for (TaskItem task : femaleTasks) {
            taskItemLayout.addView(createTaskView(task));
        }
        femaleTaskLayout.setVisibility(View.VISIBLE);
        ViewOffsets.setOffset(notificationLayout, 7);
    }

    /**
     * Called by SquareTipManager while this fragment is its listener, from init until
     * onDestroyView.
     */
    @Override
    public void onTipChanged(@Nullable CharSequence tip) {
        updateSquareTip(tip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_item_msg;
    }

    /**
     * Reloads the notice text and redraws the dot with the event's unread count on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyUnreadNumChanged(SystemNotifyUnreadNumChangedEvent event) {
        loadNotice();
        updateNoticeDot(event.getUnreadNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationTotalUnreadNumChanged(ConversationTotalUnreadNumChangedEvent conversationTotalUnreadNumChangedEvent) {
    }

    /**
     * Redraws the unread summary whenever custom conversations change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomConversationsChangedEventUnreadNumChanged(CustomConversationsChangedEvent conversationTotalUnreadNumChangedEvent) {
        refreshUnreadCount();
    }

    //新访客
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVisitorNumChanged(NewVisitorNumChangedEvent event) {
        // Applies the new visitor count to the dot and the visitor callback.
        updateVisitorCount(event.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoMessageTasksChangedEvent(MoLiaoMessageTasksChangedEvent event) {
        // Rebuilds the task strip from the task list carried by the event.
        updateTasks(event.getTasks());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerChangedEvent(BannerChangedEvent bannerChangedEvent) {
        // Reloads banners so the header reflects the changed set.
        loadBanners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQmdEvent(QmdEvent qmdEvent) {
        // The id is a reference type; events without one are ignored before it is unboxed to long,
        // which would otherwise throw.
        if (qmdEvent.getUserId() == null) {
            return;
        }
        long targetUserId = qmdEvent.getUserId();
        // Loads the intimacy detail for that user, then refreshes the greeting snapshot; the
        // loaded value itself is not used here.
        MoLiaoManager.getInstance().loadIntimacyDetail(targetUserId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(hs -> refreshGreetings(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    @Override
    public void onDestroyView() {
        // Drops the tip listener and both bus registrations, and clears the flag, so a new view
        // runs init again and registers once.
        super.onDestroyView();
        SquareTipManager.getInstance().setListener(null);
        NotifyManager.getInstance().getEventBus().unregister(this);
        MoLiaoManager.getInstance().getEventBus().unregister(this);
        initialized = false;
    }

    @Override
    public void onResume() {
        // Init runs on the first resume, not when the view is created, and the flag is set first
        // so it runs only once per fragment view. Everything below this block uses views found
        // in init, so init must come before them.
        if (!initialized) {
            initialized = true;
            init();
        }

        super.onResume();

        // Re-checked on each resume, so coming back from system settings hides the bar as soon as
        // notifications are on.
        notificationLayout.setVisibility(NotificationHelper.getInstance().areNotificationsEnabled() ? View.GONE : View.VISIBLE);

        if (MoLiaoManager.getInstance().consumeMessageReward()) {
            handlePendingTasks();
        }

        // Greetings and unread count are refreshed on every resume, not only on the first.
        refreshGreetings();
        if (initialized) {
            refreshUnreadCount();
            // The customer-service flag is cleared first, so only one resume acts on it. It then
            // waits for the unread state to settle before ending the list refresh, and on error
            // ends it with success false.
            if (refreshLayout != null && MoLiaoManager.getInstance().isCscOpened()) {
                MoLiaoManager.getInstance().setCscOpened(false);
                MoLiaoManager.getInstance()
                        .isUnreadSettled()
                        .observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(chatSummaryUpdatedEvent -> refreshLayout.finishRefresh(), throwable -> {
                            refreshLayout.finishRefresh(0, false, true);
                            ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                        });
            }
        }
    }

    /**
     * Replaces the callback that updateVisitorCount notifies; null turns those notices off.
     */
    public void setVisitorCallback(ShowCallback visitorCallback) {
        this.visitorCallback = visitorCallback;
    }

    /**
     * Does nothing until the hall config turns storage on. 0 unread hides the badge, 1 to 99 shows
     * the number, and above 99 shows "99+"; for example 42 shows "42" and 150 shows "99+". A null
     * summary text is replaced with an empty string on the summary object before it is shown.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshUnreadCount() {
        if (!messageStorageEnabled) {
            return;
        }
        ChatSummary summary = MoLiaoManager.getInstance().buildChatSummary();
        int unread = summary.getUnreadCount();
        if (unread == 0) {
            unreadText.setVisibility(View.GONE);
        } else {
            unreadText.setVisibility(View.VISIBLE);
            if (unread > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(unread + "");
            }
        }
        if (summary.getText() == null) {
            summary.setText("");
        }
        unreadHintText.setText(summary.getText());
    }

}
