package ai.whisper.love.ui.main;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.main.widget.AppMsgFloating;
import ai.whisper.love.ui.message.MessageFragment;
import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;
import com.tormeria.ApiManager;
import com.tormeria.ConversationTotalUnreadNumChangedEvent;
import com.tormeria.DynamicListFragment;
import com.tormeria.ExitDialogHelper;
import com.tormeria.GiftSendEvent;
import com.tormeria.HomeDiscoverFragment;
import com.tormeria.HomeRecommendFragment;
import com.tormeria.InteractiveRepository;
import com.tormeria.MineFragment;
import com.tormeria.NewMessageNotifier;
import com.tormeria.NewVisitorNumChangedEvent;
import com.tormeria.NotifyManager;
import com.tormeria.NumberHolder;
import com.tormeria.PageListener;
import com.tormeria.QmdEvent;
import com.tormeria.RoomActionHelper;
import com.tormeria.RoomManager;
import com.tormeria.SelfUserManager;
import com.tormeria.ShowCallback;
import com.tormeria.Subscribe;
import com.tormeria.SystemNotifyUnreadNumChangedEvent;
import com.tormeria.UpdateAppEtEvent;
import com.tormeria.UserOnlineEtEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a bottom tab bar over the tab pages (home, moments, video, messages, me). It
 * keeps the unread badges, shows in-app message floats and runs the exit prompts on Back.
 */
public class AppActivity extends BasicActivity {

    public static final String EXTRA_ANIMATE = "animate";
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_PAGE = "page";

    public static final int TAB_HOME = 0;
    public static final int TAB_DYNAMIC = 1;
    public static final int TAB_VIDEO = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_ME = 4;

    public ViewPager2 viewPager;
    public LinearLayout bottomBar;
    public AppMsgFloating msgFloating;

    /**
     * Tab ids in bar order; the pager position of a tab is its index here.
     */
    public final List<Integer> tabs = new ArrayList<>();
    public final List<View> tabViews = new ArrayList<>();
    public final List<int[]> tabIcons = new ArrayList<>();

    public int conversationUnread;
    public int systemNotifyUnread;
    public int interactiveUnread;

    /**
     * Extras for opening this screen: whether it opens with the window animation, and the tab and
     * tab page to show (-1 keeps the current one).
     */
    public static Bundle createArguments(boolean animate, int tab, int page) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_ANIMATE, animate);
        bundle.putInt(EXTRA_TAB, tab);
        bundle.putInt(EXTRA_PAGE, page);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_app;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (!getIntent().getBooleanExtra(EXTRA_ANIMATE, true)) {
            overridePendingTransition(0, 0);
        }

        viewPager = findViewById(R.id.viewPager);
        bottomBar = findViewById(R.id.ll_bottom_btn);

        addTab(TAB_HOME, R.string.app_main_home, R.mipmap.app_main_home1, R.mipmap.app_main_home2);
        addTab(TAB_DYNAMIC, R.string.app_main_room_dynamic, R.mipmap.app_main_room_chat1, R.mipmap.app_main_room_chat2);
        addTab(TAB_VIDEO, R.string.app_main_video, R.mipmap.app_main_video1, R.mipmap.app_main_video2);
        addTab(TAB_MESSAGE, R.string.app_main_message, R.mipmap.app_main_message1, R.mipmap.app_main_message2);
        addTab(TAB_ME, R.string.app_main_me, R.mipmap.app_main_me1, R.mipmap.app_main_me2);

        // Pages change only through the tab bar; swipes inside the pages stay theirs.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return createPage(tabs.get(position));
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        updateTabSelection(0);

        msgFloating = new AppMsgFloating(this);
        FrameLayout floatingLayout = findViewById(R.id.fl_floating);
        floatingLayout.addView(msgFloating, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NewMessageNotifier.getInstance().setListener(msgFloating::showMessage);

        ApiManager.getInstance().getEventBus().register(this);
        InteractiveRepository.getInstance().getEventBus().register(this);
        NotifyManager.getInstance().getEventBus().register(this);
        RoomManager.getInstance().getEventBus().register(this);

        selectTab(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    @Override
    public void onBackPressed() {
        ExitDialogHelper.getInstance().handleExit(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NewMessageNotifier.getInstance().setListener(null);
        ApiManager.getInstance().getEventBus().unregister(this);
        InteractiveRepository.getInstance().getEventBus().unregister(this);
        NotifyManager.getInstance().getEventBus().unregister(this);
        RoomManager.getInstance().getEventBus().unregister(this);
    }

    public final Fragment createPage(int tab) {
        switch (tab) {
            case TAB_DYNAMIC:
                return DynamicListFragment.newInstance(this, 0);
            case TAB_VIDEO:
                return new HomeDiscoverFragment();
            case TAB_ME:
                return new MineFragment();
            case TAB_MESSAGE:
                return MessageFragment.newInstance(new ShowCallback() {
                    @Override
                    public void onShow() {
                        setTabDot(TAB_ME, true);
                    }

                    @Override
                    public void onHide() {
                        setTabDot(TAB_ME, false);
                    }
                });
            case TAB_HOME:
            default:
                // Swipes past the home page's outer tabs move to the neighbouring main tab.
                return HomeRecommendFragment.newInstance(new PageListener() {
                    @Override
                    public void onSwipeRight() {
                        showPage(viewPager.getCurrentItem() - 1);
                    }

                    @Override
                    public void onSwipeLeft() {
                        showPage(viewPager.getCurrentItem() + 1);
                    }
                });
        }
    }

    public final void addTab(int tab, int titleRes, int iconRes, int selectedIconRes) {
        View item = LayoutInflater.from(this).inflate(R.layout.app_tab_item, bottomBar, false);
        ((TextView) item.findViewById(R.id.tv_title)).setText(titleRes);
        item.findViewById(R.id.tv_message_num).setVisibility(View.GONE);
        final int position = tabs.size();
        item.setOnClickListener(v -> showPage(position));
        bottomBar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
        tabViews.add(item);
        tabIcons.add(new int[]{iconRes, selectedIconRes});
    }

    public final void showPage(int position) {
        if (position >= 0 && position < tabs.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public final void updateTabSelection(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            View item = tabViews.get(i);
            boolean selected = i == position;
            item.setSelected(selected);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(tabIcons.get(i)[selected ? 1 : 0]);
        }
    }

    /**
     * Shows the tab named by the intent's extras; -1 or a tab not in the bar keeps the current one.
     * The tab pages have no sub-pages of their own, so the page extra selects nothing further.
     */
    public final void selectTab(Intent intent) {
        int tab = intent.getIntExtra(EXTRA_TAB, -1);
        int position = tabs.indexOf(tab);
        if (position >= 0) {
            showPage(position);
        }
    }

    /**
     * Shows count on the tab's badge: hidden at 0, "99+" above 99.
     */
    public final void setTabBadge(int tab, int count) {
        int position = tabs.indexOf(tab);
        if (position < 0) {
            return;
        }
        TextView badge = tabViews.get(position).findViewById(R.id.tv_message_num);
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * A badge without a number, for news that has no count on the tab.
     */
    public final void setTabDot(int tab, boolean show) {
        int position = tabs.indexOf(tab);
        if (position < 0) {
            return;
        }
        TextView badge = tabViews.get(position).findViewById(R.id.tv_message_num);
        badge.setText("");
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void updateMessageBadge() {
        setTabBadge(TAB_MESSAGE, conversationUnread + systemNotifyUnread + interactiveUnread);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractiveUnreadNumChanged(NumberHolder holder) {
        interactiveUnread = holder.getValue();
        updateMessageBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyUnreadNumChanged(SystemNotifyUnreadNumChangedEvent event) {
        systemNotifyUnread = event.getUnreadNum();
        updateMessageBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationTotalUnreadNumChanged(ConversationTotalUnreadNumChangedEvent event) {
        conversationUnread = event.getNum();
        updateMessageBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVisitorNumChanged(NewVisitorNumChangedEvent event) {
        setTabDot(TAB_ME, event.getNum() > 0);
    }

    /**
     * Gifts sent to the self user play their effect over the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomGiftSent(GiftSendEvent event) {
        TUser self = SelfUserManager.getInstance().getSelfUser();
        if (self != null && event.getData().getReceiver().getUserId() == self.getUserId()) {
            EffectManager.getInstance().playGiftEffect(event.getData().getGift().getId(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQmdEvent(QmdEvent event) {
        RoomActionHelper.bindUserStatus(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userOnlineEt(UserOnlineEtEvent event) {
        RoomActionHelper.sendRoomMessage(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAppEt(UpdateAppEtEvent event) {
        RoomActionHelper.handleRoomLink(this, event);
    }
}
