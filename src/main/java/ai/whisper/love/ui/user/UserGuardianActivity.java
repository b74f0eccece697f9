/*
 * Shows the guard ranking of one user: the viewed user's avatar, the top-ranked guard in a header
 * card, and the other ranked guards in a paged, pull-to-refresh list. The user id comes from the
 * launch extras built by createArguments, or from saved state after recreation. onViewCreated
 * compares that id with the signed-in user and then starts two independent requests: loadGuards
 * fills the header and the list, and loadUser stores targetUser and draws the avatar. The guard
 * button's visibility reads targetUser at bind time, so it depends on which request finishes
 * first.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.mine.widget.MyVipPrivilegeDescPopupWindow;
import ai.whisper.love.ui.user.widget.UserGuardDialog;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.ErrorHandler;
import com.tormeria.IntimacyRankResponse;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.UserDataManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tormeria.AutoDisposeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.ResourceUtils;
import com.tormeria.LifecycleProvider;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tormeria.SchedulerProvider;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class UserGuardianActivity extends BasicActivity {

    public final static String CLASS_NAME = "ai.whisper.love.ui.user.UserGuardianActivity";
    /**
     * Bundle key for the viewed user's id, used by createArguments, initBeforeView and
     * onSaveInstanceState alike.
     */
    public static final String EXTRA_USER_ID = UserGuardianActivity.class.getName() + ".userId";

    public long userId;

    /**
     * True when the signed-in user is the one whose guards are shown; set once in onViewCreated
     * and used only to hide the guard button.
     */
    public boolean isSelf = false;
    /**
     * Viewed user returned by loadUser; it stays null until that request succeeds, and the guard
     * button ignores taps while it is null.
     */
    public TUser targetUser;
    /**
     * Current 1-based page of the guard list; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    public int page = 1;

    public ImageView backIcon;
    public ImageView userAvatar;
    public ImageView guardAvatar;
    public ImageView guardFrame;
    public TextView levelText;
    public TextView nameText;
    public TextView ageText;
    public TextView infoText;
    public Button guardTaButton;
    public RecyclerView guardRecycler;
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the guards after the first one; item 0 of page 1 goes to the header card instead of
     * this list.
     */
    public BaseQuickAdapter<IntimacyRankResponse.RankItem, BaseViewHolder> guardAdapter;
    public ImageView explainIcon;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_guard;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state wins over the launch intent, so a recreated screen keeps the id it had;
        // Bundle.getLong yields 0 if the key is absent.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        userId = args.getLong(EXTRA_USER_ID);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the id under the same key that initBeforeView reads, so recreation restores it.
        outState.putLong(EXTRA_USER_ID, userId);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        TUser user = SelfUserManager.getInstance().getSelfUser();
        // With no signed-in user, the page never counts as one's own.
        isSelf = user != null && user.getUserId() == userId;
        backIcon = findViewById(R.id.header_back);
        userAvatar = findViewById(R.id.iv_user_avatar);
        guardAvatar = findViewById(R.id.iv_guard_avatar);
        guardFrame = findViewById(R.id.iv_guard_frame);
        levelText = findViewById(R.id.tv_guard_level);
        nameText = findViewById(R.id.tv_guard_name);
        ageText = findViewById(R.id.tv_age);
        infoText = findViewById(R.id.tv_guard_info);
        guardTaButton = findViewById(R.id.btn_guard_ta);
        guardRecycler = findViewById(R.id.rv_guard);
        refreshLayout = findViewById(R.id.srl_refresh);
        explainIcon = findViewById(R.id.iv_explain);

        backIcon.setOnClickListener(view -> finish());

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, whose response replaces both the header
                // card and the whole list.
                page = 1;
                loadGuards(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; its items are appended instead of replacing
                // the list.
                page++;
                loadGuards(page);
            }
        });

        guardAdapter = new BaseQuickAdapter<IntimacyRankResponse.RankItem, BaseViewHolder>(R.layout.app_item_user_guard) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, IntimacyRankResponse.RankItem rankItem) {
                // Position within the adapter's list, which excludes the header-card guard, so
                // positions 0 and 1 hold the second and third items of the first page's response.
                int position = holder.getBindingAdapterPosition();
                TextView rankNumText = holder.getView(R.id.tv_rank_num);
                TextView ageText = holder.getView(R.id.tv_age);

                rankNumText.setText(String.valueOf(rankItem.getRank()));
                // Only the first two list rows get the badge background; every other row clears
                // it, so a recycled row does not keep the badge.
                if(position < 2) {
                    rankNumText.setTextColor(Color.WHITE);
                    rankNumText.setBackgroundResource(R.mipmap.app_user_guard_item_rank_num);
                } else {
                    rankNumText.setTextColor(Color.parseColor("#ff838a9e"));
                    rankNumText.setBackground(null);
                }

                ImageLoader.getInstance().loadAvatarImage(UserGuardianActivity.this, rankItem.getUser().getPortrait(), holder.getView(R.id.iv_guard_avatar),null);
                holder.setText(R.id.tv_guard_name, rankItem.getUser().getNickName());
                ageText.setText(String.valueOf(rankItem.getUser().getAge()));

                // Gender 0 and 1 each get their own icon, pill background and text colour; any
                // other value hides the age label.
                if (rankItem.getUser().getGender() == 0) {
                    Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nv);
                    // setCompoundDrawables needs explicit bounds; both sides use the minimum
                    // width, which gives a square icon.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    ageText.setCompoundDrawables(drawable, null, null, null);
                    ageText.setBackgroundResource(R.drawable.app_solid_ffffe9eb_corners_25dp);
                    ageText.setTextColor(Color.parseColor("#FE909A"));
                } else if (rankItem.getUser().getGender() == 1) {
                    Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    ageText.setCompoundDrawables(drawable, null, null, null);
                    ageText.setBackgroundResource(R.drawable.app_solid_ffe7f2fd_corners_25dp);
                    ageText.setTextColor(Color.parseColor("#88BCF3"));
                } else {
                    ageText.setVisibility(View.GONE);
                }

                // Intimacy is shown with one decimal place and a suffix, e.g. 12.34 becomes
                // "12.3分".
                holder.setText(R.id.tv_intimate_num, StringFormatter.format("%.1f分", rankItem.getIntimacy().getValue()));
            }
        };
        // Opens the tapped guard's home page through AppRouter, passing that guard's user id.
        guardAdapter.setOnItemClickListener((adapter, view, position) ->
                AppRouter.getInstance().openUserHomeIfNotBanned(UserGuardianActivity.this, guardAdapter.getItem(position).getUser().getUserId()));

        guardRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        guardRecycler.setAdapter(guardAdapter);


        explainIcon.setOnClickListener(view -> showExplainPopup(this, view));

        // The two requests start together with no ordering, so bindTopGuard may run before
        // targetUser is set.
        loadGuards(page);
        loadUser();
    }

    /**
     * Shows the guardian explanation text in a popup that is aligned to the end-bottom side of
     * explainIcon and offset by -2dp horizontally and -8dp vertically. The view argument is not
     * used, because the popup always anchors to explainIcon.
     */
    public static void showExplainPopup(UserGuardianActivity userGuardianActivity, View view) {
        new MyVipPrivilegeDescPopupWindow(userGuardianActivity)
                .setContent(userGuardianActivity.getString(R.string.app_activity_guardian_explain))
                .setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                .setPopupGravity(Gravity.END | Gravity.BOTTOM)
                .setOffsetX(-PixelUtils.dpToPx(userGuardianActivity, 2.0F))
                .setOffsetY(-PixelUtils.dpToPx(userGuardianActivity, 8.0F))
                .showPopupWindow(userGuardianActivity.explainIcon);
    }


    /**
     * Fetches the viewed user, stores it in targetUser and draws its portrait into the page
     * avatar. On error, ErrorHandler handles it and targetUser stays null. The subscription is
     * disposed at ON_DESTROY, so no result is delivered after that.
     */
    private void loadUser(){
        UserDataManager.getInstance()
                .getUserWithFallback(userId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(user -> {
                    targetUser = user;
                    ImageLoader.getInstance().loadTransformedImageSimple(UserGuardianActivity.this, user.getPortrait(), userAvatar, 4,8, null);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Requests one page of 20 guards for userId and applies the result on the main thread; the
     * subscription ends at ON_DESTROY.
     */
    public final void loadGuards(int page) {
        MoLiaoManager.getInstance()
                .loadGuardSelf(userId, page, 20)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    // doFinally runs on success, error or disposal, so the refresh and load-more
                    // spinners stop whatever the outcome.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();

                    // Installs the empty-state view only when none with children is present yet,
                    // so repeated loads do not inflate it again.
                    if (guardAdapter.getEmptyLayout() == null || guardAdapter.getEmptyLayout().getChildCount() == 0) {
                        View emptyView = View.inflate(this, R.layout.app_item_user_guard_empty, null);
                        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        guardAdapter.setEmptyView(emptyView);
                    }
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))).subscribe(response -> {
                    List<IntimacyRankResponse.RankItem> rankItems = response.getRanks();

                    int size = rankItems.size();
                    // Page 1 splits the response: item 0 feeds the header card and the rest
                    // replace the list. With 1 item the list is emptied; with 0 items the header
                    // keeps whatever it showed last.
                    if (page == 1) {
                        if (size > 0) {
                            bindTopGuard(rankItems.get(0));
                        }
                        if (size > 1) {
                            guardAdapter.setList(rankItems.subList(1, size));
                        } else {
                            guardAdapter.setList(new ArrayList<>(0));
                        }
                    } else {
                        // Later pages append every item, including their first one.
                        guardAdapter.addData(rankItems);
                    }
                    // A page shorter than the page size counts as the end. For example, 13 items
                    // disables load-more, while exactly 20 keeps it enabled even if no further
                    // page exists.
                    refreshLayout.setNoMoreData(size < 20);
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Fills the header card from the top-ranked guard and decides whether the guard button shows.
     * It is called only for item 0 of page 1, so each refresh binds it again. The age label styled
     * here is the page-level ageText field, not a list row's label.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTopGuard(IntimacyRankResponse.RankItem rankItem) {
        ImageLoader.getInstance().loadAvatarImage(this, rankItem.getUser().getPortrait(), guardAvatar,null);
        guardAvatar.setOnClickListener(view -> AppRouter.getInstance().openUserHomeIfNotBanned(this, rankItem.getUser().getUserId()));

        // For example, level number 3 is shown as "LV3 " followed by that level's title.
        levelText.setText(StringFormatter.format("LV%d %s", rankItem.getIntimacy().getLevel().getLevel(), rankItem.getIntimacy().getLevel().getTitle()));
        nameText.setText(rankItem.getUser().getNickName());

        if (rankItem.getUser().getGender() == 0) {
            Drawable drawable= ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nv);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            ageText.setCompoundDrawables(drawable, null, null, null);
            ageText.setBackgroundResource(R.drawable.app_solid_ffffe9eb_corners_25dp);
            ageText.setTextColor(Color.parseColor("#FE909A"));
        } else if (rankItem.getUser().getGender() == 1) {
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            ageText.setCompoundDrawables(drawable, null, null, null);
            ageText.setBackgroundResource(R.drawable.app_solid_ffe7f2fd_corners_25dp);
            ageText.setTextColor(Color.parseColor("#88BCF3"));
        } else {
            ageText.setVisibility(View.GONE);
        }

        // The guard-days text and the formatted intimacy text are joined by four spaces into one
        // line.
        infoText.setText(
                StringFormatter.format(getString(R.string.app_activity_guardian_day), rankItem.getIntimacy().getDays())
                        + "    " + StringFormatter.format(getString(R.string.app_home_rank_header_intimacy_value)
                        , StringFormatter.formatValue(rankItem.getIntimacy().getValue())));

        TUser user = SelfUserManager.getInstance().getSelfUser();
        // The button is hidden on one's own page, when the signed-in user is already the top
        // guard, or when the signed-in user has the same gender as the loaded viewed user. With no
        // signed-in user, only isSelf decides.
        if (isSelf || (
                        user != null && (
                                rankItem.getUser().getUserId() == user.getUserId()
                                        || (targetUser != null && targetUser.getGender() == user.getGender()) //同性
                        )
        )) {
            guardTaButton.setVisibility(View.GONE);
        } else {
            guardTaButton.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind and captures this rankItem, so the dialog always
        // gets the current top guard; a tap before loadUser succeeds does nothing.
        guardTaButton.setOnClickListener(view -> {
            if (targetUser == null) {
                return;
            }
            showGuardDialog(rankItem);
        });
    }

    public final void showGuardDialog(@Nullable IntimacyRankResponse.RankItem rankItem) {
        // The dialog receives both the viewed user and the top guard's rank item.
        UserGuardDialog dialog = new UserGuardDialog(this, targetUser, rankItem);
        dialog.show();
    }


    /**
     * Builds the launch extras that initBeforeView reads; for example, createArguments(42) stores
     * 42 under EXTRA_USER_ID.
     */
    public static Bundle createArguments(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_USER_ID, userId);
        return bundle;
    }
}
