/*
 * Drives the message tab: a header above the conversation list (banner, latest system notice with
 * unread dot, square tip, visitor badge, greet entries), a strip of female user task items, and a
 * notification-settings prompt. Setup is lazy: the first onResume after each view creation runs
 * init(), which finds views, builds a ConversationListController in mode 3, seeds the header from
 * MoLiaoManager, NotifyManager and SquareTipManager, then registers for their events.
 * onDestroyView undoes those registrations and clears the flag, so each new view gets its own
 * init(). Event handlers and tip callbacks update the existing views in place. Task items open a
 * reward dialog in state 1; a granted reward marks the task as state 2 and rebinds its view.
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
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.ActivityViewHelper;
import com.tormeria.ActivityViewListener;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.AppBannerAdapter;
import com.tormeria.BannerChangedEvent;
import com.tormeria.BaseFragment;
import com.tormeria.BaseInfoTaskClickListener;
import com.tormeria.NotificationSettings;
import com.tormeria.ConversationListDefaultCallback;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.ExposureTracker;
import com.tormeria.GreetClickListener;
import com.tormeria.GreetMsgClickListener;
import com.tormeria.LifecycleProvider;
import com.tormeria.HallTaskManager;
import com.tormeria.MoLiaoManager;
import com.tormeria.MoLiaoMessageTasksChangedEvent;
import com.tormeria.NewVisitorNumChangedEvent;
import com.tormeria.NoticeClickListener;
import com.tormeria.NotificationHelper;
import com.tormeria.NotificationOpenClickListener;
import com.tormeria.PhotoTaskClickListener;
import com.tormeria.PixelUtils;
import com.tormeria.RealPersonTaskClickListener;
import com.tormeria.RecordVoiceTaskClickListener;
import com.tormeria.RegisterTaskClickListener;
import com.tormeria.RichTextParser;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ShowCallback;
import com.tormeria.SquareClickListener;
import com.tormeria.SquareTipManager;
import com.tormeria.StringFormatter;
import com.tormeria.Subscribe;
import com.tormeria.SystemNotifyUnreadNumChangedEvent;
import com.tormeria.TaskItem;
import com.tormeria.NotifyManager;
import com.tormeria.UploadAvatarTaskClickListener;
import com.tormeria.UserTaskCloseClickListener;
import com.tormeria.ViewOffsets;
import com.tormeria.VisitorClickListener;
import com.tormeria.SystemNotice;
import com.tormeria.SquareChatManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MessageFragment2 extends BaseFragment implements ActivityViewListener, SquareTipManager.TipListener {

    public static final String MESSAGE_TIP = "message_tip";

    public ImageView userTaskCloseIcon;

    public LinearLayout femaleUserTaskLayout;
    public LinearLayout itemTaskLayout;

    public ConstraintLayout notificationLayout;
    public TextView notificationOpenText;
    public ConstraintLayout squareLayout;
    public TextView squareTipText;
    public ConstraintLayout noticeLayout;
    public TextView noticeContentText;
    public View noticePotView;
    public TextView chumUnreadText;
    public ConstraintLayout visitorLayout;
    public View visitorPotView;
    public ConstraintLayout greetLayout;
    public ConstraintLayout greetMsgLayout;
    public Banner bannerView;

    /**
     * Holds the in-flight latest-notice request. refreshNotice() disposes it before starting
     * another, and doFinally resets it to null when the request ends.
     */
    @Nullable
    public Disposable3 noticeDisposable;
    /**
     * Holds the in-flight task-list fetch started by refreshSubscriptions(). It is null whenever
     * no fetch is running.
     */
    @Nullable
    public Disposable3 conversationDisposable;

    /**
     * Told onShow or onHide whenever the new-visitor count becomes positive or drops to zero. It
     * may be null, in which case only the dot changes.
     */
    public ShowCallback visitorListener;


    /**
     * Views are looked up and listeners registered lazily, on the first onResume after each view
     * creation. The flag is reset in onDestroyView, so init() runs again for a new view.
     */
    public boolean initialized = false;

    @SuppressLint("ClickableViewAccessibility")
    private void init(){
        // Must come before the other setup; immersion uses the status view that
        // getImmersionTargetView() returns.
        setImmersionEnabled(true);
        notificationLayout = (ConstraintLayout) findView(R.id.cl_notification);
        notificationOpenText = notificationLayout.findViewById(R.id.tv_notification_open);
        femaleUserTaskLayout = (LinearLayout) findView(R.id.ll_female_user_task);
        itemTaskLayout = (LinearLayout) findView(R.id.ll_item_task);
        userTaskCloseIcon = (ImageView) findView(R.id.iv_user_task_close);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        RecyclerView rv = refreshLayout.findViewById(R.id.rv_conversation);

        notificationOpenText.setOnClickListener(new NotificationOpenClickListener());

        // The header is inflated with no parent and starts hidden; it becomes part of the list
        // only through addHeaderView below.
        View headerView = View.inflate(getContext(), R.layout.app_item_header_message_converstaion, null);
        headerView.setVisibility(View.GONE);
        squareLayout = headerView.findViewById(R.id.cl_square);

        bannerView = headerView.findViewById(R.id.video_view_banner);
        ExposureTracker.trackExposure("mg_kf",this,headerView.findViewById(R.id.iv_greet),R.drawable.app_ic_sys_img);


        // bannerView must already be assigned because the banner callback writes to it; the call
        // also needs a view that stays in the header.
        loadBanners();

        squareTipText = squareLayout.findViewById(R.id.tv_square_tip);
        noticeLayout = headerView.findViewById(R.id.cl_notice);
        noticeContentText = headerView.findViewById(R.id.tv_notice_content);
        noticePotView = noticeLayout.findViewById(R.id.vw_notice_pot);
        chumUnreadText = noticeLayout.findViewById(R.id.chum_unread);
        visitorLayout = headerView.findViewById(R.id.cl_visitor);
        visitorPotView = visitorLayout.findViewById(R.id.vw_visitor_pot);
        greetLayout = headerView.findViewById(R.id.cl_greet);
        greetMsgLayout = headerView.findViewById(R.id.cl_greet_msg);

        TUser selfUser = SelfUserManager.getInstance().getSelfUser();

        // Each time the controller invokes this callback, the latest notice and the task list are
        // requested again.
        ConversationListController conversationListBaseController = new ConversationListController(getActivity(), this, refreshLayout, rv, 3, controller -> {
            refreshNotice();
            refreshSubscriptions();
        }, new ConversationListDefaultCallback());
        conversationListBaseController.getAdapter().addHeaderView(headerView);
        // A missing self user or any gender other than 0 hides both greet entries. Gender 0 shows
        // the greet entry and keeps the greet message entry hidden. The greet message click
        // listener is attached only in the first branch.
        if (selfUser==null || selfUser.getGender() != 0){
            greetLayout.setVisibility(View.GONE);
            greetMsgLayout.setVisibility(View.GONE);
            greetMsgLayout.setOnClickListener(new GreetMsgClickListener(this));
        }else {
            greetLayout.setVisibility(View.VISIBLE);
            greetMsgLayout.setVisibility(View.GONE);
        }


        noticeLayout.setOnClickListener(new NoticeClickListener(this));
        squareLayout.setOnClickListener(new SquareClickListener(this));
        visitorLayout.setOnClickListener(new VisitorClickListener(this));
        greetLayout.setOnClickListener(new GreetClickListener(this));

        userTaskCloseIcon.setOnClickListener(new UserTaskCloseClickListener(this));

        // These seeding calls show the managers' current values before any change event arrives.
        setSquareTip(SquareTipManager.getInstance().getTip());
        refreshNotice();
        updateNoticeDot(NotifyManager.getInstance().getUnreadNum());
        updateVisitorBadge(MoLiaoManager.getInstance().getTimeOffset());
        List<TaskItem> list = MoLiaoManager.getInstance().getTasks();
        renderTasks(list);


        // These registrations are undone in onDestroyView. Leaving them in place would let events
        // update views from a destroyed hierarchy.
        SquareTipManager.getInstance().setListener(this);
        NotifyManager.getInstance().getEventBus().register(this);
        MoLiaoManager.getInstance().getEventBus().register(this);
    }

    public static MessageFragment2 newInstance(ShowCallback visitListener) {
        final MessageFragment2 msgFragment = new MessageFragment2();
        msgFragment.setVisitorListener(visitListener);
        return msgFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_item_msg;
    }

    @Override
    public View getImmersionTargetView() {
        return findView(R.id.vw_status);
    }

    /**
     * Event handlers run on the main thread because each one touches views found in init().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyUnreadNumChanged(final SystemNotifyUnreadNumChangedEvent event) {
        refreshNotice();
        updateNoticeDot(event.getUnreadNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVisitorNumChanged(final NewVisitorNumChangedEvent event) {
        updateVisitorBadge(event.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoMessageTasksChangedEvent(final MoLiaoMessageTasksChangedEvent event) {
        // The raw cast hands the event's task list to renderTasks as a List of TaskItem.
        renderTasks((List) event.getTasks());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerChangedEvent(final BannerChangedEvent event) {
        loadBanners();
    }

    @Override
    public void onActivityAttached(Activity activity) {
        ActivityViewHelper.attach(this, activity);
    }

    @Override
    public void onActivityViewCreated(Activity activity, View view) {
        ActivityViewHelper.attachView(this, activity, view);
    }


    @Override
    public void onDestroyView() {
        // Listeners and the flag are cleared only after the base teardown. The next onResume then
        // runs init() against the new view.
        super.onDestroyView();
        SquareTipManager.getInstance().setListener(null);
        NotifyManager.getInstance().getEventBus().unregister(this);
        MoLiaoManager.getInstance().getEventBus().unregister(this);
        initialized = false;
    }

    @Override
    public void onResume() {
        // init() has to run before the prompt line below, because it assigns notificationLayout.
        if(!initialized){
            initialized = true;
            init();
        }
        super.onResume();
        // The in-page notification prompt is hidden while notifications are enabled.
        notificationLayout.setVisibility(NotificationHelper.getInstance().areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        if (MoLiaoManager.getInstance().consumeMessageReward()) {
            refreshMessageTipPlaceholder();
        }
        // Re-fetches the task list on every resume and cancels any fetch still running.
        refreshSubscriptions();
    }

    public final void refreshMessageTipPlaceholder() {
    }

    public void setVisitorListener(ShowCallback listener) {
        this.visitorListener = listener;
    }

    /**
     * Binding happens in two passes. The state picks the background, the red packet image, the
     * finish icon and the badge text: 0 shows the price, 1 shows a claim label and starts the
     * image if it is an animated GIF, 2 shows the finish icon and a done label. The type then
     * picks the text image and the click listener. State and type values that no case matches
     * leave those views as they were, which matters because the same view is rebound after a
     * reward.
     */
    public final void bindTaskView(View view, TaskItem task) {
        ImageView bgImage = view.findViewById(R.id.iv_task_bg);
        TextView rewardNumText = view.findViewById(R.id.tv_reward_num);
        GifImageView gifImageView = view.findViewById(R.id.iv_red_packet);
        ImageView endIcon = view.findViewById(R.id.iv_is_finish);
        ImageView imageView = view.findViewById(R.id.iv_txt);

        switch (task.getState()) {
            case 0:
                bgImage.setImageResource(R.mipmap.app_message_item_female_user_task_bg2);
                gifImageView.setImageResource(R.mipmap.app_message_item_female_user_task_red_packet_icon);
                endIcon.setVisibility(View.GONE);
                rewardNumText.setBackgroundResource(R.mipmap.app_message_item_female_user_task_price_bg);
                rewardNumText.setTextColor(Color.parseColor("#FF4124"));
                // Price type 0 passes the price unchanged, while types 1 and 2 truncate it to a
                // long first. A price of 12.9 therefore shows as 12 for types 1 and 2.
                switch (task.getPriceType()) {
                    case 0:
                        rewardNumText.setText(StringFormatter.format(getString(R.string.app_message_item_task_rmb), task.getPrice())); break;
                    case 1:
                        rewardNumText.setText(StringFormatter.format(getString(R.string.app_message_item_task_diamond), (long) task.getPrice())); break;
                    case 2:
                        rewardNumText.setText(StringFormatter.format(getString(R.string.app_message_item_task_liao), (long) task.getPrice())); break;
                }
                break;
            case 1:
                bgImage.setImageResource(R.mipmap.app_message_item_female_user_task_bg);
                gifImageView.setImageResource(R.drawable.app_message_item_female_user_task_red_packet_icon);
                endIcon.setVisibility(View.GONE);
                rewardNumText.setText(getString(R.string.app_room_user_task__ok));
                rewardNumText.setTextColor(Color.WHITE);
                rewardNumText.setPadding(PixelUtils.dpToPx(4f), PixelUtils.dpToPx(1.5f), 0, 0);
                rewardNumText.setBackgroundResource(R.mipmap.app_message_item_female_user_task_price_bg2);

                Drawable redPacketDrawable = gifImageView.getDrawable();
                if ( redPacketDrawable instanceof GifDrawable) {
                    ((GifDrawable) redPacketDrawable).start();
                }

                break;
            case 2:
                bgImage.setImageResource(R.mipmap.app_message_item_female_user_task_bg);
                gifImageView.setImageResource(R.mipmap.app_message_item_female_user_task_red_packet_icon2);
                endIcon.setVisibility(View.VISIBLE);
                rewardNumText.setTextColor(Color.WHITE);
                rewardNumText.setBackgroundResource(R.mipmap.app_message_item_female_user_task_price_bg);
                rewardNumText.setTextColor(Color.parseColor("#8A6C07"));
                rewardNumText.setText(getString(R.string.app_room_dialog_anchor_to_get_ok));
                break;
        }

        switch (task.getType()) {
            case 0:
                // For each type, state 2 chooses the alternate text image and every other state
                // the default one.
                imageView.setImageResource(task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_register_txt2 : R.mipmap.app_message_item_female_user_task_register_txt1);
                view.setOnClickListener(new RegisterTaskClickListener(this, task, view));
                break;
            case 16:
                imageView.setImageResource(task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_record_voice1 : R.mipmap.app_message_item_female_user_task_record_voice2);
                view.setOnClickListener(new RecordVoiceTaskClickListener(this, task, view));
                break;
            case 17:
                imageView.setImageResource(task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_photo1 : R.mipmap.app_message_item_female_user_task_photo2);
                view.setOnClickListener(new PhotoTaskClickListener(this, task, view));
                break;
            case 19:
                imageView.setImageResource(task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_base_info1 : R.mipmap.app_message_item_female_user_task_base_info2);
                view.setOnClickListener(new BaseInfoTaskClickListener(this, task, view));
                break;
            case 27:
                imageView.setImageResource(task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_real_person1 : R.mipmap.app_message_item_female_user_task_real_person2);
                view.setOnClickListener(new RealPersonTaskClickListener(this, task, view));
                break;
            case 30:
                imageView.setImageResource(task.getState() == 2 ? R.mipmap.app_message_item_female_user_task_upload_avatar1 : R.mipmap.app_message_item_female_user_task_upload_avatar2);
                view.setOnClickListener(new UploadAvatarTaskClickListener(this, task, view));
                break;
        }
    }

    public final void openHongBaoDialog(TaskItem task, View view) {
        // The second argument is true only for type 0 tasks. On reward, the task is marked state 2
        // locally and the same item view is rebound. The dialog is then dismissed and the success
        // dialog opens with the reported reward type and value.
        TaskHongBaoDialog dialog = new TaskHongBaoDialog(requireActivity(), task.getType() == 0, task.getTitle(), task.getDesc(), task.getTaskId());
        dialog.setRewardListener((dialog1, rewardType, value) -> {
            task.setState(2);
            bindTaskView(view, task);
            dialog1.dismiss();
            showTaskRewardDialog(requireActivity(), rewardType, value);
        });
        dialog.show();
    }

    private void showTaskRewardDialog(Activity activity, int rewardType, double rewardNum) {
        new UserTaskObtainRewardSuccessfulDialog(activity, rewardType, rewardNum).show();
    }

    /**
     * The view is inflated without a parent, so layout params are set explicitly: a fixed 54 dp
     * width and a height that wraps content.
     */
    public final View createTaskItemView(TaskItem task) {
        View view = View.inflate(requireContext(), R.layout.app_item_message_female_user_task, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(PixelUtils.dpToPx(54f), ViewGroup.LayoutParams.WRAP_CONTENT));
        bindTaskView(view, task);
        return view;
    }

    public final void loadBanners() {
        // Loads banners with argument 3 and is disposed at the fragment's ON_DESTROY. A null or
        // empty banner array hides the banner; otherwise a new adapter, indicator and click
        // listener are set, so every call replaces the previous setup.
        AppConfigHolder.getInstance().loadBanners(3)
                .subscribeOn(SchedulerProvider.defaultScheduler())
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bannersBean -> {
                    BannersBean.BannerBean[] data = bannersBean.getBanners();
                    if (data == null || data.length<=0) {
                        bannerView.setVisibility(View.GONE);
                        return;
                    }

                    bannerView.setVisibility(View.VISIBLE);
                    final List<BannersBean.BannerBean> bannerList = Arrays.asList(data);

                    bannerView.setAdapter(new AppBannerAdapter(bannerList))
                            .addBannerLifecycleObserver(this)//添加生命周期观察者
                            .setIntercept(false)
                            .setIndicatorWidth(PixelUtils.dpToPx(4f), PixelUtils.dpToPx(4f))
                            .setBannerRound(30f)
                            .setIndicator(new CircleIndicator(getContext()));

                    bannerView.setOnBannerListener(new AppBannerAdapter.BannerClickListener(requireActivity()));

                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    // Conversations with unread messages first, then newest first, then by id
    public static Comparator<ChatConversation> CONVERSATION_ORDER = new Comparator<ChatConversation>() {
        @Override
        public int compare(ChatConversation lhs, ChatConversation rhs) {
            int lhsHasUnread1 = lhs.getUnreadNum() >= 1 ? 1 : 0;
            int rhsHasUnread1 = rhs.getUnreadNum() >= 1 ? 1 : 0;

            if (lhsHasUnread1 == rhsHasUnread1) {
                if (Objects.equals(rhs.getTime(), lhs.getTime())) {
                    return lhs.getConversationId().compareTo(rhs.getConversationId());
                } else {
                    if (lhs.getTime() == null) {
                        return 1;
                    }
                    if (rhs.getTime() == null) {
                        return -1;
                    }

                    if (lhs.getTime() < rhs.getTime()) {
                        return 1;
                    }
                    return -1;
                }
            } else {
                if (lhsHasUnread1 < rhsHasUnread1) {
                    return 1;
                }
                return -1;
            }
        }
    };

    /**
     * Sorts the given list in place and returns that same list. An exception thrown while sorting
     * is printed, and the list is returned as it stands.
     */
    public static List<ChatConversation> sortConversations(ConversationListController controller, List<ChatConversation> itemList) {
        if(!itemList.isEmpty()) {
            try {
                Collections.sort(itemList, CONVERSATION_ORDER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    public final void refreshSubscriptions() {
        // Disposing first keeps at most one fetch alive; doFinally also runs on dispose, so the
        // field is null until the new assignment.
        if (conversationDisposable != null) {
            conversationDisposable.dispose();
        }
        // The fetched value is dropped by the empty consumer. Errors go to the ErrorHandler, and
        // the chain is disposed with this fragment's lifecycle.
        conversationDisposable = HallTaskManager.getInstance().fetchTaskList()
                .subscribeOn(SchedulerProvider.defaultScheduler())
                .doFinally(() -> {
                    conversationDisposable = null;
                })
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void renderTasks(List<TaskItem> list) {
        // An empty list hides the strip and puts the notification prompt back at offset 0; old
        // item views stay in itemTaskLayout but are hidden.
        if (list.isEmpty()) {
            femaleUserTaskLayout.setVisibility(View.GONE);
            ViewOffsets.translateY(notificationLayout, 0f);
            return;
        }

        // Every call rebuilds the strip from scratch, one new item view per task in list order,
        // and shifts the prompt by 7.
        itemTaskLayout.removeAllViews();
        for (TaskItem taskItem : list) {
            itemTaskLayout.addView(createTaskItemView(taskItem));
        }
        femaleUserTaskLayout.setVisibility(View.VISIBLE);
        ViewOffsets.translateY(notificationLayout, 7f);
    }

    private void updateVisitorBadge(int num) {
        // Only a positive count shows the dot; zero or a negative count hides it and calls onHide.
        visitorPotView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (visitorListener != null) {
            if (num > 0) {
                visitorListener.onShow();
            } else {
                visitorListener.onHide();
            }
        }
    }

    public final void refreshNotice() {
        // The previous request is cancelled so an older, slower reply cannot overwrite a newer
        // notice.
        if (noticeDisposable != null) {
            noticeDisposable.dispose();
            noticeDisposable = null;
        }
        noticeDisposable = NotifyManager.getInstance().loadLatestNotice()
                .subscribeOn(SchedulerProvider.defaultScheduler())
                .doFinally(() -> {
                    noticeDisposable = null;
                })
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.from(this)))
                .subscribe(result -> {
                    // On success the notice content is parsed as rich text into a Spanned. Any
                    // unsuccessful result shows a fixed fallback string instead.
                    if (result.isSuccess()) {
                        SystemNotice content = result.getData();
                        noticeContentText.setText(RichTextParser.parse(content.getContent()).toSpanned());
                    } else {
                        noticeContentText.setText(R.string.app_message_notice_content2);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void updateNoticeDot(int unreadCount) {
        noticePotView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    public final void setSquareTip(@Nullable CharSequence tip) {
        // A null tip hides the tip text entirely instead of showing an empty label.
        if (tip == null) {
            squareTipText.setVisibility(View.GONE);
        } else {
            squareTipText.setVisibility(View.VISIBLE);
            squareTipText.setText(tip);
        }
    }

    @Override
    public void onTipChanged(@Nullable CharSequence tip) {
        setSquareTip(tip);
    }

    public static void onSearchClick(MessageFragment2 fragment, View v) {
        // The square chat URL is loaded on the default scheduler before navigation. Both are
        // disposed if the fragment reaches ON_DESTROY first.
        SquareChatManager.getInstance().loadChatUrl()
                .subscribeOn(SchedulerProvider.defaultScheduler())
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    AppRouter.getInstance().openSquareChat(fragment.requireActivity(), result);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /** The trash icon of the hosting screen: every conversation is marked read. */
    public void onTrashClick(Activity activity, View v) {
        MoLiaoManager.getInstance().resetUnreadAll();
    }

    public static void onNotificationSwitchClick(View v) {
        NotificationSettings.open();
    }

    public static void onNotificationOpenClick(MessageFragment2 fragment, View v) {
        AppRouter.getInstance().openMessageNotice(fragment.getActivity());
    }

    public static void onHideFemaleTask(MessageFragment2 fragment, View v) {
        // Clears the manager's task list and hides the strip directly, without waiting for a
        // tasks-changed event.
        MoLiaoManager.getInstance().clearTaskList();
        fragment.femaleUserTaskLayout.setVisibility(View.GONE);
    }

    public static void onTaskProfileClick(MessageFragment2 fragment, TaskItem task, View view, View v) {
        // Task click handlers share one pattern: state 0 opens the screen where the task is done,
        // state 1 opens the reward dialog, and any other state does nothing.
        switch (task.getState()) {
            case 0:
                AppRouter.getInstance().openRealAuth(fragment.requireActivity());
                break;
            case 1:
                fragment.openHongBaoDialog(task, view);
                break;
        }
    }

    public static void onRechargeTaskClick(MessageFragment2 fragment, TaskItem task, View view, View v) {
        switch (task.getState()) {
            case 0:
                AppRouter.getInstance().openRecharge(fragment.requireActivity(), null);
                break;
            case 1:
                fragment.openHongBaoDialog(task, view);
                break;
        }
    }

    public static void onWalletTaskClick(MessageFragment2 fragment, TaskItem task, View view, View v) {
        switch (task.getState()) {
            case 0:
                AppRouter.getInstance().openIncome(fragment.requireActivity());
                break;
            case 1:
                fragment.openHongBaoDialog(task, view);
                break;
        }
    }

    public static void onDiamondTaskClick(MessageFragment2 fragment, TaskItem task, View view, View v) {
        switch (task.getState()) {
            case 0:
                AppRouter.getInstance().openIncome(fragment.requireActivity());
                break;
            case 1:
                fragment.openHongBaoDialog(task, view);
                break;
        }
    }

    public static void onGiftTaskClick(MessageFragment2 fragment, View v) {
        // Navigation to the visitors screen happens at once; the reset request runs in the
        // background, and its result is discarded.
        AppRouter.getInstance().openVisitors(fragment.requireActivity());
        MoLiaoManager.getInstance()
                .loadResetVisitors()
                .subscribeOn(SchedulerProvider.defaultScheduler())
                .as(AutoDisposeHelper.autoDispose(LifecycleProvider.untilEvent(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public static void onSettingsClick(MessageFragment2 fragment, View v) {
        AppRouter.getInstance().openSettings(fragment.requireActivity());
    }

    public static void onFemaleTaskClick(MessageFragment2 fragment, TaskItem task, View view, View v) {
        switch (task.getState()) {
            case 0:
                // Without a loaded self user, a state 0 click does nothing.
                TUser user = SelfUserManager.getInstance().getSelfUser();
                if (user != null) {
                    AppRouter.getInstance().openUserProfile(fragment.requireActivity(), user.getUserId(), false);
                }
                break;
            case 1:
                fragment.openHongBaoDialog(task, view);
                break;
        }
    }

    public static void onHongBaoTaskClick(MessageFragment2 fragment, TaskItem task, View view, View v) {
        // Only state 1 tasks react; clicks in every other state are ignored.
        if (task.getState() != 1) {
            return;
        }

        fragment.openHongBaoDialog(task, view);
    }

    public static void onVipClick(MessageFragment2 fragment, View v) {
        AppRouter.getInstance().openVip(fragment.requireActivity());
    }
}
