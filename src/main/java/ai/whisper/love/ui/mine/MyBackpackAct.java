/*
 * Shows the user's backpack as a three-column grid of gifts and hammers inside a pull-to-refresh
 * layout. onViewCreated sets up the action bar menu, builds the list with initList and then fills
 * it once with loadBackpack. Each item shows its count. If the item carries a gift, it also shows
 * the gift's icon and name; otherwise its hammer type picks a fixed name and image.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.BackpackItem;
import com.tormeria.ClickThrottle;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.ThrottleClickListener4;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 我的背包
 */
public class MyBackpackAct extends BasicActivity {

    public CustomActionBar                         actionBar;
    public RecyclerView                            backpackList;
    public SmartRefreshLayout                      refreshLayout;

    public BaseQuickAdapter<BackpackItem, BaseViewHolder>        backpackAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_beibaoliebiao;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState){
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        backpackList = findViewById(R.id.rv_backpack);
        refreshLayout = findViewById(R.id.srl_refresh);

        // The "..." menu opens the bag detail screen. onClick hands each click to ClickThrottle
        // together with this listener, and the opening action itself is in onThrottleClick.
        actionBar.setStyleWithMenu(getString(R.string.app_my_backpack_title), "...", new ThrottleClickListener4() {
            @Override
            public void onClick(View v) {
                ClickThrottle.throttleClick(this, v);
            }

            @Override
            public void onThrottleClick(View v) {
                AppRouter.getInstance().openBagDetail(MyBackpackAct.this);
            }

            @Override
            public int getThrottleInterval() {
                return ClickThrottle.defaultThrottleInterval(this);
            }
        });

        initList();
        loadBackpack();
    }

    private void initList(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        // Pulling down does not reload any items; the refresh indicator is simply closed after
        // 1000 ms.
        refreshLayout.setOnRefreshListener(layout -> {
                    refreshLayout.finishRefresh(1000);
        });

        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        backpackList.setLayoutManager(layoutManager);
        backpackAdapter = new BaseQuickAdapter<BackpackItem, BaseViewHolder>(R.layout.app_item_backpack) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, BackpackItem item) {
                holder.setText(R.id.tv_gift_num, String.valueOf(item.getCount()));
                // Gift data takes precedence, and the hammer type is read only when getGift() is
                // null. An item with neither shows only its count.
                if(item.getGift() != null){
                    // 显示的是gift
                    ImageLoader.getInstance().loadImagePlaceholder(MyBackpackAct.this, item.getGift().getIcon(), holder.getView(R.id.iv_gift), 0, null);
                    holder.setText(R.id.tv_gift_name, item.getGift().getName());
                } else if(item.getHammerType() != null){
                    // 显示的是锤子
                    switch (item.getHammerType()){
                        // Types 0, 1 and 2 map to the gold, silver and copper hammer text and
                        // images; any other value sets neither the name nor the image.
                        case 0:
                            holder.setText(R.id.tv_gift_name, R.string.app_my_backpack_gold_hammer);
                            ImageLoader.getInstance().loadResourceImage(MyBackpackAct.this, R.mipmap.app_room_games_egg_golden_hammer, holder.getView(R.id.iv_gift), null);
                            break;
                        case 1:
                            holder.setText(R.id.tv_gift_name, R.string.app_my_backpack_silver_hammer);
                            ImageLoader.getInstance().loadResourceImage(MyBackpackAct.this, R.mipmap.app_room_games_egg_silver_hammer, holder.getView(R.id.iv_gift), null);
                            break;
                        case 2:
                            holder.setText(R.id.tv_gift_name, R.string.app_my_backpack_copper_hammer);
                            ImageLoader.getInstance().loadResourceImage(MyBackpackAct.this, R.mipmap.app_room_games_egg_copper_hammer, holder.getView(R.id.iv_gift), null);
                            break;
                    }
                }
            }
        };
        backpackList.setAdapter(backpackAdapter);
    }

    @SuppressLint("CheckResult")
    public final void loadBackpack(){
        // Items come from loadHammers. Only a non-empty result reaches setList, so an empty result
        // leaves any earlier items in place.
        MoLiaoManager.getInstance().loadHammers()
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(MyBackpackAct.this)))
                .subscribe(backpackItems -> {
                    if(backpackItems.isEmpty()) {
                        // 展示空视图
                        if(backpackAdapter.getEmptyLayout() == null || backpackAdapter.getEmptyLayout().getChildCount() == 0){
                            backpackAdapter.setEmptyView(R.layout.app_my_backpack_empty);
                        }
                        // Only this branch ends a refresh that is in progress.
                        refreshLayout.finishRefresh(true);
                        return;
                    }

                    // Replaces the whole list with the new items.
                    backpackAdapter.setList(backpackItems);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

}
