/*
 * Dialog that shows the intimacy between the current user and userId: both avatars, the current
 * level and value, what the next level needs, and a table of every level with a reward text chosen
 * by the self user's gender. configureWindow binds the views and builds the level adapter. onStart
 * starts the intimacy detail request and registers on the event buses, and onStop undoes both.
 * onIntimacyLoaded stores the result and fills in the level, the next level and the gap when the
 * response lacks them, and only then gives the level list to the adapter, whose rows read that
 * stored result.
 */
package ai.whisper.love.ui.message.widget;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.IntimacyInfo;
import com.blankj.utilcode.util.CollectionUtils;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.SpaceItemDecoration;
import com.tormeria.StringFormatter;
import com.tormeria.UserDataManager;
import com.tormeria.UserHolder;
import com.tormeria.UserInfoMemoryCacheChangedEvent;
import com.tormeria.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class UserIntimacyInfoDialog extends BaseDialog {
    public final long userId;
    /**
     * Holds the pending detail request, so onStop can cancel it; it is null when no request is
     * running.
     */
    public Disposable3 subscription;

    public ImageView selfAvatar;
    public ImageView otherAvatar;
    public TextView levelText;
    public TextView intimacyNumText;
    public TextView intimacyInfoText;
    public TextView jurisdictionText;
    public BaseQuickAdapter<LevelConfigBean.LevelBean, BaseViewHolder> levelAdapter;

    public RecyclerView levelList;

    /**
     * Set only in onIntimacyLoaded, before the adapter receives any rows, so convert can always
     * read it.
     */
    public IntimacyInfo intimacyData;

    public UserIntimacyInfoDialog(@NonNull Activity activity, long userId) {
        super(activity);
        this.userId = userId;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_user_intimacy_info;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);

        selfAvatar = findViewById(R.id.iv_self_avatar);
        otherAvatar = findViewById(R.id.iv_other_avatar);

        levelText = findViewById(R.id.tv_intimate_level);
        intimacyNumText = findViewById(R.id.tv_intimate_num);
        intimacyInfoText = findViewById(R.id.tv_intimate_info);
        jurisdictionText = findViewById(R.id.tv_user_jurisdiction);
        levelList = findViewById(R.id.rv_levels);

        // The tip is built only when the self user is known. Gender 0 picks the female variant of
        // the third segment and any other value picks the male one.
        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
        if (selfUser != null) {
            SpanUtils.with(jurisdictionText)
                    .append(getContext().getText(R.string.app_dialog_user_intimacy_info_improve_00))
                    .setForegroundColor(0xFFFF6685)
                    .setFontSize(PixelUtils.dpToPx(getContext(), 11), false)
                    .setBold()
                    .append(getContext().getText(R.string.app_dialog_user_intimacy_info_improve_01))
                    .setForegroundColor(0xFF2D2D2D)
                    .setFontSize(PixelUtils.dpToPx(getContext(), 11), false)
                    .setBold()
                    .append(getContext().getText(selfUser.getGender() == 0 ? R.string.app_dialog_user_intimacy_info_improve_02_female : R.string.app_dialog_user_intimacy_info_improve_02_male))
                    .setForegroundColor(0xFFFF6685)
                    .setFontSize(PixelUtils.dpToPx(getContext(), 11), false)
                    .setBold()
                    .append(getContext().getText(R.string.app_dialog_user_intimacy_info_improve_03))
                    .setForegroundColor(0xFF2D2D2D)
                    .setFontSize(PixelUtils.dpToPx(getContext(), 11), false)
                    .setBold()
                    .create();
        }

        ConfigBean configBean = AppConfigHolder.getInstance().getConfig();
        configBean.getShowIntimacy();//亲密度相关信息是否可用

        // Boolean.TRUE.equals treats a missing flag the same as false, hiding the intimacy column
        // title and the per-row thresholds.
        boolean showIntimacy = Boolean.TRUE.equals(configBean.getShowIntimacy());

        View intLevelTitle = findViewById(R.id.tv_item_title_01);
        // The column title is looked up by id and may be absent from the layout, hence the null
        // check.
        if (null != intLevelTitle) {
            if (showIntimacy) {
                intLevelTitle.setVisibility(View.VISIBLE);
            } else {
                intLevelTitle.setVisibility(View.GONE);
            }
        }

        // The row whose level number equals the user's current level is highlighted and all others
        // are black. Thresholds are shown truncated to int, so 150.9 shows as 150. The reward text
        // follows the self user captured when the window was configured.
        levelAdapter = new BaseQuickAdapter<LevelConfigBean.LevelBean, BaseViewHolder>(R.layout.app_item_user_intimatel_info) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, LevelConfigBean.LevelBean item) {
                int userLevel = intimacyData.getLevel() == null ? 0 : intimacyData.getLevel().getLevel();
                int color = item.getLevel() == userLevel ? 0xFFFF657D : Color.BLACK;
                holder.setText(R.id.tv_level, StringFormatter.format(getContext().getString(R.string.app_dialog_user_intimacy_info_item_level), item.getLevel(), item.getTitle()));
                holder.setTextColor(R.id.tv_level, color);
                if (showIntimacy) {
                    holder.setText(R.id.tv_intimacy, StringFormatter.format(getContext().getString(R.string.app_dialog_user_intimacy_info_item_intimacy), (int) item.getIntimacy()));
                    holder.setTextColor(R.id.tv_intimacy, color);
                }

                String reward = (selfUser != null && selfUser.getGender() == 0) ? item.getWomanDesc() : item.getManDesc();
                holder.setText(R.id.tv_reward, TextUtils.isEmpty(reward) ? "-" : reward);
                holder.setTextColor(R.id.tv_reward, color);
            }
        };
        levelList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        levelList.addItemDecoration(new SpaceItemDecoration(PixelUtils.dpToPx(getContext(), 8), 0, 0));
        levelList.setAdapter(levelAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfUserInfoChanged(UserHolder holder) {
        loadSelfAvatar(holder.getUser());
    }

    @Override
    public void onStart() {
        super.onStart();
        // doFinally clears the field when the request completes, fails or is disposed, so a
        // non-null value always means a request is still pending.
        subscription = MoLiaoManager.getInstance().loadIntimacyDetail(userId)
                .observeOn(SchedulerProvider.scheduler())
                .doFinally(() -> subscription = null)
                .subscribe(this::onIntimacyLoaded, ServiceLocator.getInstance(ErrorHandler.class)::handleError);


        loadSelfAvatar(SelfUserManager.getInstance().getSelfUser());
        // The other user's avatar comes from the cache at first, and the cache-change handler
        // below replaces it when fresher data arrives.
        loadOtherAvatar(UserDataManager.getInstance().getCachedUsers(Collections.singletonList(userId)).get(0));

        // Registered in onStart and unregistered in onStop, so events only reach the dialog while
        // it is started.
        SelfUserManager.getInstance().getEventBus().register(this);
        UserDataManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Disposing the request keeps onIntimacyLoaded from touching views after the dialog stops.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        SelfUserManager.getInstance().getEventBus().unregister(this);
        UserDataManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMemoryCacheChanged(UserInfoMemoryCacheChangedEvent event) {
        for (TUser user : event.getUsers()) {
            if (user.getUserId() == userId) {
                loadOtherAvatar(user);
                break;
            }
        }
    }

    public final void onIntimacyLoaded(IntimacyInfo data) {
        this.intimacyData = data;
        LevelConfigBean.LevelBean level = intimacyData.getLevel();
        LevelConfigBean.LevelBean nextLevel = intimacyData.getNextLevel();

        // When the response has no current level, the levels are sorted by level number (only on
        // API 24 and up, otherwise in the order received), and the first level whose threshold is
        // at or above the intimacy is taken. With thresholds 0, 100 and 300 and an intimacy of
        // 150, this picks the 300 entry. The sort also changes the list the adapter shows later.
        if (level == null && !CollectionUtils.isEmpty(intimacyData.getLevels())) {
            List<LevelConfigBean.LevelBean> levels = intimacyData.getLevels();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                levels.sort(Comparator.comparing(LevelConfigBean.LevelBean::getLevel));
            }
            for (LevelConfigBean.LevelBean l : levels) {
                if (intimacyData.getIntimacy() <= l.getIntimacy()) {
                    level = l;
                    break;
                }
            }
        }

        if (level != null) {
            List<LevelConfigBean.LevelBean> levels = intimacyData.getLevels();
            // The next level is the first entry in list order with a higher level number. The gap
            // is computed only when the response gave none: with the current level at 2, a next
            // level at threshold 300 and an intimacy of 150, the gap is 150.
            if (nextLevel == null && !CollectionUtils.isEmpty(levels)) {
                for (int i = 0; i < levels.size(); i++) {
                    LevelConfigBean.LevelBean l = levels.get(i);
                    if (level.getLevel() < l.getLevel()) {
                        if (intimacyData.getLack() == null) {
                            intimacyData.setLack(l.getIntimacy() - intimacyData.getIntimacy());
                        }
                        nextLevel = l;
                        break;
                    }
                }
            }

            // Formats as, for example, "LV2." followed by the level title. Both texts stay
            // unchanged when no level could be found.
            levelText.setText(StringFormatter.format("LV%d.%s", level.getLevel(), level.getTitle()));
            intimacyNumText.setText(StringFormatter.formatValue(intimacyData.getIntimacy()));
        }

        // At the highest level no next level exists, so the upgrade tip keeps whatever text it
        // already had.
        if (nextLevel != null) {
            intimacyInfoText.setText(StringFormatter.format(getContext().getString(R.string.app_dialog_user_intimacy_info_up_level_tip), intimacyData.getLack(), nextLevel.getLevel(), nextLevel.getTitle()));
        }

        // Rows appear in the list's current order, which is sorted when the fallback above ran.
        levelAdapter.setList(intimacyData.getLevels());
    }

    /**
     * A null user is ignored, so the previous avatar stays in place.
     */
    private void loadSelfAvatar(TUser selfUser) {
        if (selfUser != null) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), selfUser.getPortrait(), selfAvatar, null);
        }
    }

    /**
     * Called from onStart and from cache events; a null user leaves the current avatar unchanged.
     */
    public final void loadOtherAvatar(TUser otherUser) {
        if (otherUser != null) {
            ImageLoader.getInstance().loadAvatarImage(getContext(), otherUser.getPortrait(), otherAvatar, null);
        }
    }
}
