/*
 * Builds the discover tab's screen and keeps it current. onViewCreated sizes the status-bar
 * spacer, wires the notice button, hides the unread badge, starts the banner load and adds the
 * feed fragment once. It then registers on two event buses, which onDestroyView undoes. Events
 * from those buses drive the rest: a new unread count updates the badge, and a banner change
 * reloads the banners.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.lychat.love.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * The discover tab: the banners on top, the moments feed (newest first) below, and the notice
 * button with the number of unread interactions.
 */
public class HomeDiscoverFragment extends BaseFragment {
    /** Banner type of this tab (3 is the message tab's, 4 the share page's). */
    public static final int BANNER_TYPE = 2;

    public Banner topBanner;
    public TextView unreadText;

    @Override
    public int getLayoutId() {
        return R.layout.fm_faxian;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View statusView = findView(R.id.vw_status);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        // The spacer takes the status bar's height, so the content starts below it.
        lp.height = ImmersionBar.getStatusBarHeight(this);
        statusView.setLayoutParams(lp);

        findView(R.id.iv_dynamic_notice).setOnClickListener(new HomeDiscoverFragmentClickListener(this));
        unreadText = findView(R.id.tv_interaction_unread_num);
        // The badge starts hidden, since any count of 0 or less hides it.
        setUnreadNum(0);
        topBanner = findView(R.id.vw_top_banner);
        loadBanners();

        // After recreation the child fragment manager already holds the restored feed, so adding
        // one only when the container is empty avoids two feeds; commitNow adds it before this
        // method returns.
        if (getChildFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, DynamicListFragment.newInstance(this, 1))
                    .commitNow();
        }
        // Registration here pairs with unregistration in onDestroyView, so each created view is
        // registered once.
        InteractiveRepository.getInstance().getEventBus().register(this);
        ApiManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onDestroyView() {
        InteractiveRepository.getInstance().getEventBus().unregister(this);
        ApiManager.getInstance().getEventBus().unregister(this);
        super.onDestroyView();
    }

    public static void onNoticeClick(HomeDiscoverFragment fragment, View view) {
        AppRouter.getInstance().openMessageInteraction(fragment.requireActivity());
    }

    public final void loadBanners() {
        // The subscription is disposed on ON_DESTROY, and results arrive on the main thread, where
        // the banner view can be touched; failures go to the shared ErrorHandler.
        AppConfigHolder.getInstance().loadBanners(BANNER_TYPE)
                .observeOn(SchedulerProvider.mainThread())
                .to(LifecycleTransformer.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bannersBean -> {
                    BannersBean.BannerBean[] banners = bannersBean.getBanners();
                    // A null or empty banner array hides the banner row instead of showing an
                    // empty one.
                    if (banners != null && banners.length > 0) {
                        topBanner.setVisibility(View.VISIBLE);
                        topBanner.setAdapter(new AppBannerAdapter(Arrays.asList(banners)))
                                .addBannerLifecycleObserver(this)
                                .setIndicator(new CircleIndicator(getContext()));
                        topBanner.setOnBannerListener(new AppBannerAdapter.BannerClickListener(requireActivity()));
                    } else {
                        topBanner.setVisibility(View.GONE);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    public final void setUnreadNum(int num) {
        if (num > 0) {
            unreadText.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
            unreadText.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            unreadText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractiveUnreadNumChanged(NumberHolder holder) {
        setUnreadNum(holder.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerChangedEvent(BannerChangedEvent event) {
        loadBanners();
    }
}
