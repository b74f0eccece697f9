/*
 * Shows a user's medals in a three-column grid, with lit medals at full opacity and unlit ones
 * dimmed, plus a gotten/total count and a title. The user id arrives through the createArguments
 * extras or through saved state. onViewCreated checks whether that id belongs to the signed-in
 * user. The result chooses between a fixed title and a request for the user's nickname, and it is
 * also passed to the medal dialog opened on tap. loadMedals fills both the grid and the count from
 * a single response.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.user.widget.UserMedalWallDialog;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.ImageViewStyler;
import com.tormeria.MedalInfo;
import com.tormeria.MoLiaoManager;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.UserDataManager;
import com.tormeria.AutoDisposeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;

// 勋章墙
public class UserMedalWallActivity extends BasicActivity {

    public static final String CLASS_NAME = "ai.whisper.love.ui.user.UserMedalWallActivity";
    /**
     * Bundle key used by createArguments, initBeforeView and onSaveInstanceState alike.
     */
    public static final String EXTRA_USER_ID = UserMedalWallActivity.class.getName() + ".userId";

    public final int mode = 1;

    public long userId;

    /**
     * Set once in onViewCreated; it picks the title source and is handed to every medal dialog.
     */
    public boolean isSelf = false;

    public ImageView backIcon;
    public TextView lightText;
    public TextView titleText;
    public RecyclerView medalRecycler;
    public BaseQuickAdapter<MedalInfo.MedalItem, BaseViewHolder> medalAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_medal_wall;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state is preferred over the launch extras, and a missing key reads as 0.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        userId = args.getLong(EXTRA_USER_ID);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_USER_ID, userId);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        TUser user = SelfUserManager.getInstance().getSelfUser();
        // With no signed-in user, the wall never counts as one's own.
        isSelf = user != null && user.getUserId() == userId;

        backIcon = findViewById(R.id.header_back);
        lightText = findViewById(R.id.tv_light);
        titleText = findViewById(R.id.header_title);
        medalRecycler = findViewById(R.id.rv_medal);

        backIcon.setOnClickListener(view -> finish());

        medalAdapter = new BaseQuickAdapter<MedalInfo.MedalItem, BaseViewHolder>(R.layout.app_item_user_medal_wall) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, MedalInfo.MedalItem medalItem) {
                ImageView medalIcon = holder.getView(R.id.iv_medal_icon);
                holder.setText(R.id.tv_medal_name, medalItem.getMedal().getName());
                ImageLoader.getInstance().loadImagePlaceholder(UserMedalWallActivity.this, medalItem.getMedal().getIconUrl(), medalIcon, 0,null);
                // Both branches set alpha and name colour, so a recycled cell takes the current
                // medal's state: lit medals show at full opacity and unlit ones at half.
                if (medalItem.isGotten()) {
                    medalIcon.setAlpha(1f);
                    holder.setTextColor(R.id.tv_medal_name, Color.parseColor("#b98541"));
                } else {
                    // 未点亮的勋章
                    ImageViewStyler.apply(medalIcon, 3);
                    medalIcon.setAlpha(0.5f);
                    holder.setTextColor(R.id.tv_medal_name, Color.parseColor("#898785"));
                }
            }
        };
        // Tapping a cell opens the dialog for that medal and passes whether this is the signed-in
        // user's own wall.
        medalAdapter.setOnItemClickListener((adapter, view, position) ->
                showMedalDialog(medalAdapter.getItem(position), isSelf));

        // Three medals per row.
        medalRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        medalRecycler.setAdapter(medalAdapter);

        // The grid load and the title load run independently of each other.
        loadMedals();

        if (isSelf) {
            titleText.setText(getString(R.string.app_activity_user_medal_wall_self));
        } else {
            loadOtherTitle();
        }
    }

    /**
     * Fetches the viewed user and inserts its nickname into the other-user title string; on error
     * the title is left unchanged and ErrorHandler handles it.
     */
    private void loadOtherTitle() {
        UserDataManager.getInstance()
                .getUserWithFallback(userId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(tUser ->
                                titleText.setText(StringFormatter.format(getString(R.string.app_activity_user_medal_wall_other), tUser.getNickName())),
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Loads the medal states for userId. The grid is replaced by the full list, and the count text
     * is filled with gotten then total, e.g. 4 then 12. The subscription is bound to this activity
     * through LifecycleProvider.from.
     */
    public final void loadMedals() {
        MoLiaoManager.getInstance()
                .loadMedalStatus(userId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(medalStatusResponse -> {
                            medalAdapter.setList(medalStatusResponse.getMedals());
                            lightText.setText(StringFormatter.format(getString(R.string.app_activity_user_medal_wall_get_num), medalStatusResponse.getGottenNum(), medalStatusResponse.getTotalNum()));
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }


    /**
     * The dialog gets the tapped medal and the own-wall flag supplied by the click listener.
     */
    public final void showMedalDialog(MedalInfo.MedalItem medalItem, boolean isSelf) {
        UserMedalWallDialog dialog = new UserMedalWallDialog(this, medalItem, isSelf);
        dialog.show();
    }

    /**
     * Builds the extras that initBeforeView reads back under EXTRA_USER_ID.
     */
    public static Bundle createArguments(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_USER_ID, userId);
        return bundle;
    }
}
