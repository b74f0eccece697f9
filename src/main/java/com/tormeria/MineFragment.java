package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.mine.SettingOptionActivity;
import ai.whisper.love.ui.mine.ShapeInviteActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lychat.love.R;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The "me" tab of the main screen: the self user's header (avatar, nickname, id, VIP mark, fans,
 * follows and new visitors), the share button and the list of the user's pages. Settings opens
 * SettingOptionActivity, which links to the remaining screens.
 */
public class MineFragment extends BaseFragment {
    public View statusView;
    public ImageView avatarImage;
    public TextView nicknameText;
    public TextView idText;
    public ImageView vipImage;
    public TextView fansNumText;
    public TextView focusNumText;
    public TextView visitorText;
    public ImageView shareAppImage;
    public RecyclerView optionRecycler;
    public BaseQuickAdapter<OptionItem, BaseViewHolder> optionAdapter;
    public final List<OptionItem> options = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fm_wode;
    }

    @Override
    public View getImmersionTargetView() {
        return statusView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.vw_status);
        avatarImage = view.findViewById(R.id.iv_avatar);
        nicknameText = view.findViewById(R.id.tv_nickname);
        idText = view.findViewById(R.id.tv_id);
        vipImage = view.findViewById(R.id.iv_vip);
        fansNumText = view.findViewById(R.id.tv_fans_num);
        focusNumText = view.findViewById(R.id.tv_focus_num);
        visitorText = view.findViewById(R.id.tv_visitor);
        shareAppImage = view.findViewById(R.id.iv_share_app);
        optionRecycler = view.findViewById(R.id.mine_option_rv);

        ThrottleClickForwarder clickForwarder = new ThrottleClickForwarder(this);
        avatarImage.setOnClickListener(clickForwarder);
        nicknameText.setOnClickListener(clickForwarder);
        vipImage.setOnClickListener(clickForwarder);
        fansNumText.setOnClickListener(clickForwarder);
        focusNumText.setOnClickListener(clickForwarder);
        visitorText.setOnClickListener(clickForwarder);
        shareAppImage.setOnClickListener(clickForwarder);

        optionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        optionAdapter = new BaseQuickAdapter<OptionItem, BaseViewHolder>(R.layout.item_setting_option_layout) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, OptionItem item) {
                helper.setImageResource(R.id.img, item.getIconRes());
                helper.setText(R.id.title, item.getTitle());
            }
        };
        optionAdapter.setOnItemClickListener((adapter, v, position) -> onOptionClicked(options.get(position)));
        optionRecycler.setAdapter(optionAdapter);
        addOptions();
        optionAdapter.setList(options);

        showUser(SelfUserManager.getInstance().getSelfUser());
        SelfUserManager.getInstance().getEventBus().register(this);
        ApiManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFocusInfo();
        loadVisitorCount();
    }

    @Override
    public void onDestroyView() {
        SelfUserManager.getInstance().getEventBus().unregister(this);
        ApiManager.getInstance().getEventBus().unregister(this);
        super.onDestroyView();
    }

    private void addOptions() {
        options.clear();
        options.add(new OptionItem(1, R.mipmap.ic_cb, "我的钱包"));
        options.add(new OptionItem(2, R.mipmap.ic_doudou, "充值"));
        options.add(new OptionItem(3, R.drawable.ic_quanyi, "会员中心"));
        options.add(new OptionItem(4, R.drawable.ic_safe, "认证中心"));
        options.add(new OptionItem(5, R.mipmap.ic_heart_gift, "我的守护"));
        options.add(new OptionItem(6, R.mipmap.ic_sy_liwu, "我的背包"));
        options.add(new OptionItem(7, R.drawable.ic_wode_dashan, "邀请好友"));
        options.add(new OptionItem(8, R.drawable.ic_wode_shezhi, "设置"));
    }

    private void onOptionClicked(OptionItem item) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (item.getType()) {
            case 1:
                AppRouter.getInstance().openIncome(activity);
                break;
            case 2:
                AppRouter.getInstance().openRecharge(activity, null);
                break;
            case 3:
                AppRouter.getInstance().openVip(activity);
                break;
            case 4:
                AppRouter.getInstance().openAuth(activity);
                break;
            case 5:
                AppRouter.getInstance().openShouHu(activity);
                break;
            case 6:
                AppRouter.getInstance().openBackpack(activity);
                break;
            case 7:
                startActivity(new Intent(activity, ShapeInviteActivity.class));
                break;
            case 8:
                startActivity(new Intent(activity, SettingOptionActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Header clicks, forwarded by ThrottleClickForwarder.
     */
    public static void onViewClicked(MineFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_avatar || id == R.id.tv_nickname) {
            AppRouter.getInstance().openEditInformation(activity);
        } else if (id == R.id.iv_vip) {
            AppRouter.getInstance().openVip(activity);
        } else if (id == R.id.tv_fans_num) {
            AppRouter.getInstance().openFansFollow(activity, 1); // FansFollowActivity's page 1 lists the fans
        } else if (id == R.id.tv_focus_num) {
            AppRouter.getInstance().openFansFollow(activity, 0);
        } else if (id == R.id.tv_visitor) {
            AppRouter.getInstance().openVisitors(activity);
        } else if (id == R.id.iv_share_app) {
            ShareDialogFragment.newInstance().show(fragment.getChildFragmentManager(), SettingOptionActivity.SHARE_KEY);
        }
    }

    private void showUser(@Nullable TUser user) {
        if (user == null || getContext() == null) {
            return;
        }
        ImageLoader.getInstance().loadAvatarImage(getContext(), user.getPortrait(), avatarImage, null);
        nicknameText.setText(user.getNickName());
        idText.setText("ID:" + user.getUserId());
        vipImage.setImageResource(user.isVip() ? R.drawable.ic_quanyi : R.mipmap.ic_no_vip);
    }

    private void loadFocusInfo() {
        SelfUserManager.getInstance().getFocusInfo()
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(this)))
                .subscribe(focusInfoBean -> {
                    fansNumText.setText(String.valueOf(focusInfoBean.getFansNum()));
                    focusNumText.setText(String.valueOf(focusInfoBean.getFocusNum()));
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /** The server's visitor count; VisitorCountManager also tells the other screens through ApiManager's bus. */
    private void loadVisitorCount() {
        VisitorCountManager.getInstance().fetchVisitorCount()
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.bind(LifecycleProvider.from(this)))
                .subscribe(count -> visitorText.setText(String.valueOf(count.getCount())),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfUserInfoChanged(UserHolder holder) {
        showUser(holder.getUser());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVisitorNumChanged(NewVisitorNumChangedEvent event) {
        visitorText.setText(String.valueOf(event.getNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipChanged(VipChangedEvent event) {
        showUser(SelfUserManager.getInstance().getSelfUser());
    }
}
