/*
 * Shows system notices in a paged list and routes taps on links inside notice text to other
 * screens. onViewCreated wires the action bar's trash icon to a clear confirmation, then
 * initRecyclerView builds the list. The first page is requested only after the first global layout
 * has measured the list and set maxWidth. Later pages come from the scroll listener, using lastId
 * as the cursor. The loading and finished flags are shared by loadMessages and the scroll
 * listener: they block overlapping requests and stop paging once a short page arrives. Most
 * remaining methods answer RichTextLinkHandler.LinkActionListener with one router call each.
 */
package ai.whisper.love.ui.message;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.ActivityNavigator;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.SystemNotice;
import com.tormeria.NotifyManager;
import com.tormeria.PixelUtils;
import com.tormeria.RichTextLinkHandler;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.StringFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;
import java.util.List;

public class MessageNoticeActivity extends BasicActivity implements RichTextLinkHandler.LinkActionListener {

    /**
     * This is the number of notices requested per load; a page shorter than this is taken as the
     * end of the list.
     */
    public static final int PAGE_SIZE = 20;

    public CustomActionBar actionBar;
    public RecyclerView recyclerView;

    /**
     * This is the pixel width left for notice text. It stays 0 until the first global layout
     * computes it, and the scroll listener does no paging while it is 0 or less.
     */
    public int maxWidth;

    /**
     * loading is true while a page request is pending. finished turns true once a page comes back
     * with fewer than PAGE_SIZE items and is not reset anywhere in this class.
     */
    public boolean loading;
    public boolean finished;
    /**
     * This holds the id of the last notice received. While it is null, the next loadMessages call
     * replaces the list instead of appending.
     */
    public Long lastId = null;

    public BaseQuickAdapter<SystemNotice, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_message_notice;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        recyclerView = findViewById(R.id.rv_notice);
        actionBar.setStyleWithIcon(
            getString(R.string.app_message_notice),
            R.mipmap.ic_lajitong_pang,
            (v) -> showClearConfirmDialog()
        );
        initRecyclerView();
    }

    public final void showClearConfirmDialog(){
        List<SystemNotice> list = adapter.getData();
        // With an empty list no dialog appears, so there is nothing to clear.
        if(list.size()>0){
            CommonWhiteDialog dialog = new CommonWhiteDialog(this);
            dialog.setTitleText(getString(R.string.app_apply_member_clear_msg));
            dialog.setMessageText(getString(R.string.app_msg_notice_sure_clear_msg));
            // The listener keeps this activity so it can empty adapter after the server-side clear
            // succeeds.
            dialog.setListener(new ClearConfirmListener(MessageNoticeActivity.this));
            dialog.show();
        }
    }


    /**
     * Deletes the notice at position on the server, then removes the row at that same position
     * when the result arrives.
     */
    public final void deleteItem(int position){
        ServiceLocator.getInstance(LoadingDialog.class).show();
        NotifyManager.getInstance().deleteNotice(adapter.getItem(position).getId())
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(result -> {
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                    // After the removal, row 0 is rebound with the new item count as its payload.
                    adapter.notifyItemChanged(0, adapter.getData().size());
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Loads the page after fromMessageId, or the first page when it is null. A call made while a
     * request is pending returns at once and is dropped, not queued.
     */
    public final void loadMessages(@Nullable Long fromMessageId) {
        if (loading) {
            return;
        }
        loading = true;
        NotifyManager.getInstance()
            .loadNotices(fromMessageId, PAGE_SIZE)
            .observeOn(SchedulerProvider.mainThread())
            .doFinally(() -> loading = false)
            .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
            .subscribe(list -> {
                // A null cursor means a fresh first page, so the list is replaced; otherwise the
                // page is appended after the existing rows.
                if(fromMessageId== null){
                    adapter.setList(list);
                }else{
                    adapter.addData(list);
                }
                // An empty page leaves lastId unchanged. finished is still set below, because 0 is
                // less than PAGE_SIZE.
                if (!list.isEmpty()) {
                    lastId = list.get(list.size() - 1).getId();
                }
                // Example: with PAGE_SIZE 20, a page of 20 keeps paging on, while a page of 7 sets
                // finished and the scroll listener stops asking.
                if (list.size() < PAGE_SIZE) {
                    finished = true;
                }
            }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void initRecyclerView(){
        // The layout is reversed, so position 0 is drawn at the bottom and higher positions,
        // including appended pages, are drawn above it.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 消息内容未绘制好，maxWidth != 0
                if (maxWidth <= 0) {
                    return;
                }

                // 正在加载，或者已经拉到末尾
                if (loading || finished) {
                    return;
                }

                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (!(lm instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager llm = (LinearLayoutManager)lm;
                // This gives the highest visible index, which in this reversed layout is the
                // topmost visible row.
                int lastVisiblePosition = llm.findLastVisibleItemPosition();
                if (lastVisiblePosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Fetches the next page when two or fewer rows remain beyond the last visible one.
                // Example: with 20 items, index 18 visible gives 20 - 18 = 2, so loading starts
                // from lastId.
                if (adapter.getData().size() - lastVisiblePosition <= 2) {
                    loadMessages(lastId);
                }
            }
        });
        adapter = new BaseQuickAdapter<SystemNotice, BaseViewHolder>(R.layout.app_item_msg_notice) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, SystemNotice item) {
                // The time is shown in the device's default time zone as MM-dd HH:mm.
                // Calendar.MONTH is zero-based, so a March timestamp gives 2 and the +1 prints 03.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(item.getTime());
                helper.setText(
                    R.id.tv_time,
                    StringFormatter.format("%02d-%02d %02d:%02d",
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DATE),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE))
                );
                TextView content = helper.getView(R.id.tv_msg_notice_content);
                // Rows are bound only after a page loads, and the first load waits for maxWidth to
                // be computed.
                content.setMaxWidth(maxWidth);
                // The handler gets the view, the raw notice content and this activity as listener,
                // which receives the link actions handled below.
                new RichTextLinkHandler(content, item.getContent(), MessageNoticeActivity.this);
            }
        };
        recyclerView.setAdapter(adapter);
        // The empty view is shown whenever the adapter holds no items, including before the first
        // page arrives.
        adapter.setEmptyView(R.layout.app_systom_notice_empty);
        // 计算消息内容的最大宽度
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the width calculation and the first load
                // run once rather than on every later layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int itemAvatarSize = PixelUtils.dpToPx(72.0F);
                int whisperTextContainerPadding = PixelUtils.dpToPx(48.0F);
                // Example: a 1080 px wide list at density 3 loses 216 px for the avatar and 144 px
                // for padding, leaving 720 px for text.
                maxWidth = recyclerView.getWidth() - itemAvatarSize - whisperTextContainerPadding;
                // lastId is still null at this point, so this loads the first page and replaces
                // the list.
                loadMessages(lastId);
            }
        });
    }

    @Override
    public void onOpenMessages() {
        AppRouter.getInstance().openIncome(this);
    }

    @Override
    public void onVerifyRealPerson() {
        AppRouter.getInstance().openRealAuth(this);
    }

    /**
     * This handler and the other empty ones below ignore their link actions.
     */
    @Override
    public void onOpenOtherPage() {
    }

    @Override
    public void onFamilyDetail(long user) {
    }

    public void onOpenVisitors() {
    }

    @Override
    public void onFamilyInvite(long user) {
    }

    @Override
    public void onSetNickname(long user, String nickname) {
    }

    @Override
    public void onGiftSend(long user) {
    }

    @Override
    public void onUserProfile(long user) {
        AppRouter.getInstance().openUserHomeIfNotBanned(this, user);
    }

    @Override
    public void onRealPersonVerified() {
        AppRouter.getInstance().openAuth(this);
    }

    @Override
    public void onTaskComplete() {
        AppRouter.getInstance().openTasks(this);
    }

    /**
     * Unlike the others, this action goes through ActivityNavigator and passes the progress value
     * on unchanged.
     */
    @Override
    public void onTaskProgress(int progress) {
        ActivityNavigator.getInstance().openTask(this, progress);
    }

    @Override
    public void onUserChat(long user) {
        AppRouter.getInstance().openSiLiao(this, user, true);
    }

    @Override
    public void onOpenCenter() {
        SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();
        // Without a loaded self profile there is no uid, so nothing opens.
        if (profile != null) {
            long uid = profile.getUid();
            AppRouter.getInstance().openUserGuardian(this, uid);
        }
    }

    @Override
    public void onOpenRoom() {
        AppRouter.getInstance().openVoiceMatch(this, false);
    }

    @Override
    public void onOpenActivity() {
        AppRouter.getInstance().openEditInformation(this);
    }

    @Override
    public void onOpenRoomList() {
        AppRouter.getInstance().openPlaceholder(this);
    }

    @Override
    public void onOpenRankings() {
        AppRouter.getInstance().openVip(this);
    }

    @Override
    public void onOpenWallet() {
        AppRouter.getInstance().openVisitors(this);
    }

    @Override
    public void onOpenSettings() {
        AppRouter.getInstance().openRecharge(this, null);
    }

    @Override
    public void onOpenHelp() {
        AppRouter.getInstance().openVoiceIdentify(this);
    }

    @Override
    public void onOpenInvite() {
        AppRouter.getInstance().openVideoMatch(this, false);
    }

    @Override
    public void onOpenMedia() {
        AppRouter.getInstance().openEmpty(this, 1);
    }

    @Override
    public void onOpenGames() {
        AppRouter.getInstance().openDynamicPublish(this);
    }

    @Override
    public void onOpenShop() {
        SelfUserManager userManager = SelfUserManager.getInstance();
        TUser user = userManager.getSelfUser();
        // Without a loaded self user there is no current signature to edit, so nothing opens.
        if (user == null) {
            return;
        }
        String title = Utils.getApp().getString(R.string.app_mine_modify_sign_title);
        // The edit screen gets the signature title and the user's current sign as its starting
        // text.
        AppRouter.getInstance().openModifyCommon(
            this,
            1,
            title,
            user.getSign()
        );
    }

    @Override
    public void onOpenHome() {
        AppRouter.getInstance().openHomeWithTab(this, 0);
    }

    @Override
    public void onOpenLive() {
        AppRouter.getInstance().openEmpty(this, 0);
    }

    /**
     * This link action is left without a handler.
     */
    @Override
    public void onOpenFriends() {
        // No action
    }

    @Override
    public void onOpenBrowser(@NonNull String url) {
        AppRouter.getInstance().openUrlInBrowser(this, url);
    }

    @Override
    public void onUserCard(long userId) {
        AppRouter.getInstance().openSiLiao(this, userId, false);
    }

    @Override
    public void onOpenWebPage(@NonNull String url, @Nullable String title) {
        AppRouter.getInstance().openWebPageWithTitle(this, url, title);
    }

    @Override
    public void onOpenNotices() {
        AppRouter.getInstance().openViolationList(this);
    }
}
