/*
 * Shows a conversation list built by ConversationListController in mode 2 with a
 * FriendListCallback, with a prompt above it to open notification settings. The prompt is hidden
 * whenever notifications are enabled, and that check repeats on every resume. init() finds the
 * views and starts the first load, and onResume runs it again whenever the cached prompt view is
 * no longer the one in the current view hierarchy. An event carrying a user id reloads that user's
 * intimacy details and then asks MoLiaoManager to refresh all conversations. Two static
 * comparators supply orderings by unread count and by pin, intimacy, time and id.
 */
package ai.whisper.love.ui.message;

import ai.whisper.center.repository.beans.ChatConversation;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.BaseFragment;
import com.tormeria.NotificationSettings;
import com.tormeria.ErrorHandler;
import com.tormeria.FriendListCallback;
import com.tormeria.FriendNotificationClickListener;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.NotificationHelper;
import com.tormeria.QmdEvent;
import com.tormeria.SchedulerProvider;
import com.tormeria.Subscribe;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment {

    /**
     * Makes init() run only on the first onResume of each view of this instance.
     */
    public boolean initialized = false;
    public final boolean showHeader = true;
    public final int viewType = 0;
    public ConstraintLayout notificationLayout;
    public TextView notificationOpenText;

    public static FriendListFragment newInstance() {
        final FriendListFragment fragment = new FriendListFragment();
        return fragment;
    }

    /**
     * Returns a new ArrayList copy when the list has items; an empty list is returned as the same
     * instance, so callers must not assume they own the result.
     */
    public static List<ChatConversation> copyConversations(FriendListFragment fragment, ConversationListController controller, List<ChatConversation> list) {
        if (!list.isEmpty()) {
            return new ArrayList<>(list);
        }
        return list;
    }

    public static void onNotificationOpenClick(View v) {
        NotificationSettings.open();
    }

    /**
     * Descending by unread count, because the arguments are swapped: lhs 2 and rhs 5 give
     * Integer.compare(5, 2) = 1, so lhs sorts after rhs.
     */
    public static int compareByUnread(ChatConversation lhs, ChatConversation rhs) {
        return Integer.compare(rhs.getUnreadNum(), lhs.getUnreadNum());
    }

    // Pinned first, then by sort value, then by time (both descending), then by id
    public static int compareConversations(ChatConversation lhs, ChatConversation rhs) {
        // Only a differing pin flag decides the order here; otherwise intimacy is compared, then
        // time, then conversation id. A null intimacy or time sorts after a non-null one. Example:
        // both unpinned, intimacy 10 against 20, so lhs < rhs returns 1 and the 20 sorts first.
        if (lhs.isTop() == rhs.isTop()) {
            if (Objects.equals(lhs.getC2c().getIntimacy(), rhs.getC2c().getIntimacy())) {
                if (Objects.equals(lhs.getTime(), rhs.getTime())) {
                    return lhs.getConversationId().compareTo(rhs.getConversationId());
                }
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
            if (lhs.getC2c().getIntimacy() == null) {
                return 1;
            }
            if (rhs.getC2c().getIntimacy() == null) {
                return -1;
            }
            if (lhs.getC2c().getIntimacy() < rhs.getC2c().getIntimacy()) {
                return 1;
            }
            return -1;
        }
        if (lhs.isTop()) {
            return -1;
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.haoyou;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQmdEvent(final QmdEvent event) {
        // An event without a user id has nothing to load, so it is ignored.
        if (event.getUserId() == null) {
            return;
        }

        // The load runs on the default scheduler and is disposed at the activity's ON_DESTROY. Its
        // result is discarded, and a success only triggers a full conversation refresh. Errors go
        // to the shared ErrorHandler.
        MoLiaoManager.getInstance().loadIntimacyDetail(event.getUserId())
                .subscribeOn(SchedulerProvider.defaultScheduler())
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(info -> MoLiaoManager.getInstance().refreshConversations(), ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }




    @Override
    public void onResume() {
        // Comparing against a fresh lookup detects a recreated view, so listeners and the
        // controller get rebuilt for the new hierarchy even after the flag was set.
        if(!initialized || notificationLayout != findView(R.id.cl_notification)){
            initialized = true;
            init();
        }
        // Runs on every resume, so the prompt disappears as soon as the user enables notifications
        // in system settings and comes back.
        notificationLayout.setVisibility(NotificationHelper.getInstance().areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        super.onResume();
    }

    private void init(){
        notificationLayout = (ConstraintLayout) findView(R.id.cl_notification);
        notificationOpenText = notificationLayout.findViewById(R.id.tv_notification_open);
        notificationOpenText.setOnClickListener(new FriendNotificationClickListener());

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        RecyclerView rv = refreshLayout.findViewById(R.id.list);
        // The controller is not stored; after it starts the first load, this fragment only reaches
        // it through the view callbacks it installs.
        ConversationListController conversationListController = new ConversationListController(getActivity(), this, refreshLayout, rv, 2, null, new FriendListCallback(this));
        conversationListController.reloadConversations();
    }
}
