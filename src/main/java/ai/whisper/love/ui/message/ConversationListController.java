/*
 * Runs one chat conversation list: it fills a RecyclerView from ApiManager, applies an optional
 * filter, and updates the adapter through row-by-row diffing. The constructor wires up optional
 * pull-to-refresh, tap and long-press actions (pin, delete, open chat), and a lifecycle observer.
 * That observer reloads the list and joins the event bus on resume, and leaves the bus on pause.
 * Change events are applied only when they match listType. Network actions are bound to the
 * owner's ON_DESTROY, and all instances share the static popupView.
 */
package ai.whisper.love.ui.message;

import ai.whisper.center.repository.beans.ChatConversation;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lychat.love.R;
import com.tormeria.ConversationAdapter;
import com.tormeria.ConversationsChangedEvent;
import com.tormeria.CustomConversationsChangedEvent;
import com.tormeria.ErrorHandler;
import com.tormeria.GreetConversationsChangedEvent;
import com.tormeria.IntimacyConversationsChangedEvent;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.ListDialog;
import com.tormeria.Navigator;
import com.tormeria.ApiManager;
import com.tormeria.PopupMenuListener;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.Subscribe;
import com.tormeria.AppSchedulers;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class ConversationListController {
    /**
     * Shared by every controller. It holds the most recently shown menu so the menu listener can
     * dismiss it.
     */
    public static BasePopupView popupView;
    public final LifecycleOwner owner;
    /**
     * Selects the data source and which change event is applied. 0 uses getConversations and
     * ConversationsChangedEvent, 1 uses getConversationsCopy and greet events, 2 uses the snapshot
     * and intimacy events, and 3 uses unread conversations and custom events. Any other value
     * loads like 0 on resume but reacts to no event.
     */
    public final int listType;
    @Nullable
    public final ConversationFilter filter;
    public final ConversationAdapter<ChatConversation, BaseViewHolder> adapter;

    public ConversationListController(Activity activity, LifecycleOwner owner, @Nullable SmartRefreshLayout refreshLayout, RecyclerView rvList, int listType, @Nullable RefreshListener listener, @Nullable ConversationFilter filter) {
        this.owner = owner;
        this.listType = listType;
        this.filter = filter;
        if (refreshLayout != null) {
            ClassicsHeader header = new ClassicsHeader(activity);
            // Hides the last-update time in the pull-down header.
            header.setEnableLastTime(false);
            refreshLayout.setRefreshHeader(header);
            refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
            // No load-more listener is set, so the footer starts in its no-more-data state.
            refreshLayout.setNoMoreData(true);
            refreshLayout.setOnRefreshListener(layout -> {
                // The optional listener runs before the network refresh starts, not after it
                // finishes.
                if (listener != null) {
                    listener.onRefresh(ConversationListController.this);
                }
                // The emitted list is ignored and only the indicator is stopped. Binding to
                // ON_DESTROY drops the callback once the owner is destroyed.
                ApiManager.getInstance().refreshConversations().observeOn(SchedulerProvider.mainThread()).as(LifecycleTransformer.bind(LifecycleProvider.from(owner, Lifecycle.Event.ON_DESTROY))).subscribe(chatConversations -> {
                    layout.finishRefresh();
                }, throwable -> {
                    // Ends the refresh immediately, marked as failed and with no more data, then
                    // passes the error to the shared handler.
                    layout.finishRefresh(0, false, true);
                    ServiceLocator.getInstance(ErrorHandler.class).accept(throwable);
                });
            });
        }
        adapter = new ConversationAdapter<ChatConversation, BaseViewHolder>(R.layout.app_item_message) {
        };
        // Only the content area takes long presses. Taps are handled on the content, pin and
        // delete views.
        adapter.addChildLongClickViewIds(R.id.cl_content);
        adapter.addChildClickViewIds(R.id.cl_content, R.id.tv_top, R.id.tv_delete);
        adapter.setOnItemChildClickListener((mw1, itemView, i) -> {
            // Pin toggles by sending the opposite of isTop. A conversation without a C2C part is
            // treated as a group and pinned by group ID.
            if (itemView.getId() == R.id.tv_top) {
                ChatConversation chat = (ChatConversation) mw1.getItem(i);
                if (chat.getC2c() != null) {
                    setC2cTop(chat.getC2c().getUser().getUserId(), !chat.isTop());
                } else {
                    setGroupTop(chat.getGroup().getGroupId(), !chat.isTop());
                }
            } else if (itemView.getId() == R.id.tv_delete) {
                ChatConversation chat = (ChatConversation) mw1.getItem(i);
                if (chat.getC2c() != null) {
                    deleteC2cConversation(chat.getC2c().getUser().getUserId());
                }
            } else if (itemView.getId() == R.id.cl_content) {
                ChatConversation chat = (ChatConversation) mw1.getItem(i);
                if (chat.getC2c() != null) {
                    Navigator.getInstance().openChat(activity, chat.getC2c().getUser().getUserId(), false);
                }
            }
        });
        adapter.setDiffCallback(new ConversationDiffCallback());
        rvList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Returning true consumes every long press, even when no menu is shown because the
        // conversation is not C2C.
        adapter.setOnItemChildLongClickListener((mw1, itemView, i) -> {
            ChatConversation chat = (ChatConversation) mw1.getItem(i);
            if (chat.getC2c() != null) {
                showPopupMenu(itemView, chat);
            }
            return true;
        });
        // Subscribe to conversation events only while the owner is resumed
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Reloads before registering, so changes missed while paused show up before new events
            // arrive.
            if (event == Lifecycle.Event.ON_RESUME) {
                reloadConversations();
                ApiManager.getInstance().getEventBus().register(ConversationListController.this);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                ApiManager.getInstance().getEventBus().unregister(ConversationListController.this);
            }
        });
    }

    /**
     * Fire-and-forget: success is ignored and errors go to the ErrorHandler. The adapter is not
     * touched here, so the row stays until a reload or change event replaces the data.
     */
    public final void deleteC2cConversation(long otherUserId) {
        ApiManager.getInstance().deleteConversation(otherUserId).observeOn(SchedulerProvider.mainThread()).as(LifecycleTransformer.bind(LifecycleProvider.from(owner, Lifecycle.Event.ON_DESTROY))).subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    public ConversationAdapter<ChatConversation, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public final void setC2cTop(long otherUserId, boolean top) {
        ApiManager.getInstance().setConversationTop(otherUserId, top).observeOn(SchedulerProvider.mainThread()).as(LifecycleTransformer.bind(LifecycleProvider.from(owner, Lifecycle.Event.ON_DESTROY))).subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    public final void setGroupTop(long groupId, boolean top) {
        ApiManager.getInstance().setGroupTop(groupId, top).observeOn(SchedulerProvider.mainThread()).as(LifecycleTransformer.bind(LifecycleProvider.from(owner, Lifecycle.Event.ON_DESTROY))).subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Pulls the current list for listType from ApiManager, filters it if a filter is set, and
     * diffs it into the adapter. The resume observer calls this.
     */
    public void reloadConversations() {
        List<ChatConversation> conversations;
        switch (listType) {
            case 1:
                conversations = ApiManager.getInstance().getConversationsCopy();
                break;
            case 2:
                conversations = ApiManager.getInstance().getConversationSnapshot();
                break;
            case 3:
                conversations = ApiManager.getInstance().getUnreadConversations();
                break;
            default:
                conversations = ApiManager.getInstance().getConversations();
                break;
        }
        // The filter gets this controller, so it can read listType or the adapter.
        adapter.setDiffNewData(filter != null ? filter.filterConversations(this, conversations) : conversations);
    }

    /**
     * Rows are matched by conversationId. Their content counts as changed only when one of the
     * fields compared below differs.
     */
    public static class ConversationDiffCallback extends DiffUtil.ItemCallback<ChatConversation> {
        @Override
        public boolean areItemsTheSame(@NonNull ChatConversation oldItem, @NonNull ChatConversation newItem) {
            return oldItem.getConversationId().equals(newItem.getConversationId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChatConversation oldItem, @NonNull ChatConversation newItem) {
            // Unread count, pin state, time and brief are always compared. The C2C or group fields
            // are then chosen by whether the old item has a C2C part. For example, if only
            // intimacy changes, this returns false and the row is rebound, while a change to any
            // field not listed leaves the row as drawn.
            return oldItem.getUnreadNum() == newItem.getUnreadNum()
                    && oldItem.isTop() == newItem.isTop()
                    && Objects.equals(oldItem.getTime(), newItem.getTime())
                    && Objects.equals(oldItem.getBrief(), newItem.getBrief())
                    && (oldItem.getC2c() != null
                    ? Objects.equals(oldItem.getC2c().getUser().getPortrait(), newItem.getC2c().getUser().getPortrait())
                    && Objects.equals(oldItem.getC2c().getUser().getShowName(), newItem.getC2c().getUser().getShowName())
                    && Objects.equals(oldItem.getC2c().getLocation(), newItem.getC2c().getLocation())
                    && oldItem.getC2c().isOnline() == newItem.getC2c().isOnline()
                    && Objects.equals(oldItem.getC2c().getIntimacy(), newItem.getC2c().getIntimacy())
                    : oldItem.getGroup().getLevel() == newItem.getGroup().getLevel()
                    && oldItem.getGroup().isAtMine() == newItem.getGroup().isAtMine()
                    && Objects.equals(oldItem.getGroup().getName(), newItem.getGroup().getName())
                    && Objects.equals(oldItem.getGroup().getAvatar(), newItem.getGroup().getAvatar()));
        }
    }

    public final void showPopupMenu(View anchor, ChatConversation chat) {
        if (chat == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // location[1] is the anchor's top in window coordinates. The menu point sits at 70% of the
        // anchor's width and 20 px below that top, so an anchor 400 px wide at y=300 gives (280,
        // 320).
        int statusBarHeight = location[1];
        PointF offset = new PointF();
        offset.set(anchor.getWidth() * 0.7f, statusBarHeight + 20);
        // Position 0 toggles the pin and position 1 deletes a C2C conversation; other positions
        // are ignored. Both handled branches dismiss whatever popup the static field holds.
        PopupMenuListener l = (position, text) -> {
            if (position == 0) {
                if (chat.getC2c() != null) {
                    setC2cTop(chat.getC2c().getUser().getUserId(), !chat.isTop());
                } else {
                    setGroupTop(chat.getGroup().getGroupId(), !chat.isTop());
                }
                if (popupView != null) {
                    popupView.dismiss();
                }
                return;
            }
            if (position == 1) {
                if (chat.getC2c() != null) {
                    deleteC2cConversation(chat.getC2c().getUser().getUserId());
                }
                if (popupView != null) {
                    popupView.dismiss();
                }
                return;
            }
        };
        // The first and second labels map to positions 0 and 1; no icons are passed. Assigning the
        // static field replaces any earlier menu reference.
        popupView = new ListDialog.DialogBuilder(anchor.getContext()).atPoint(offset).asAttachList(new String[]{"置顶", "删除"}, new int[]{}, l);
        popupView.show();
    }

    /**
     * Delivered on the main thread. It applies only to lists with listType 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationsChanged(ConversationsChangedEvent event) {
        if (listType == 0) {
            List<ChatConversation> conversations = event.getConversations();
            adapter.setDiffNewData(filter != null ? filter.filterConversations(this, conversations) : conversations);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimacyConversationsChanged(IntimacyConversationsChangedEvent event) {
        // Only the listType 2 list takes the intimacy list.
        if (listType == 2) {
            List<ChatConversation> conversations = event.getConversations();
            adapter.setDiffNewData(filter != null ? filter.filterConversations(this, conversations) : conversations);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomConversationsChanged(CustomConversationsChangedEvent event) {
        // Every registered controller sets this flag, whatever its listType. Then listType 3 shows
        // the new list and listType 2 only tells its filter.
        ApiManager.getInstance().setCustomConversationsChanged(true);
        if (listType == 3) {
            List<ChatConversation> conversations = event.getConversations();
            adapter.setDiffNewData(filter != null ? filter.filterConversations(this, conversations) : conversations);
        }
        if (listType == 2) {
            if (filter != null) {
                filter.onChange();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetConversationsChanged(GreetConversationsChangedEvent event) {
        // Greet updates replace the list only for listType 1, and for listType 2 they only notify
        // the filter.
        if (listType == 1) {
            List<ChatConversation> conversations = event.getConversations();
            adapter.setDiffNewData(filter != null ? filter.filterConversations(this, conversations) : conversations);
        }
        if (listType == 2) {
            if (filter != null) {
                filter.onChange();
            }
        }
    }

    public interface LifecycleCallback {
        void onLifecycle(LifecycleOwner owner);
    }

    /**
     * Called at the start of each pull-to-refresh, with this controller.
     */
    public interface RefreshListener {
        void onRefresh(ConversationListController controller);
    }

    /**
     * filterConversations returns the list to display. onChange is called only for listType 2
     * controllers, when the custom or greet list changes.
     */
    public interface ConversationFilter {
        List<ChatConversation> filterConversations(ConversationListController controller, List<ChatConversation> data);

        void onChange();
    }
}
