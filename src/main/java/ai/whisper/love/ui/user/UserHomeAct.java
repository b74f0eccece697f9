/*
 * Shows one user's profile page, picked by a user id passed in the launch extras, and changes what
 * it shows based on whether the viewer is that user and whether their genders differ. On start,
 * reloadAll sends ten requests whose results applyUserInfo reads by position, and loadUserExtras
 * fills the banner and photo grid. On each resume, refreshRemark feeds applyProfile for the info
 * chips and reloads the remark. The voice player is shared by playVoice and the lifecycle
 * callbacks, and a browse countdown reports once per screen after the viewer has stayed resumed
 * long enough. Follow, like, heartbeat and gift actions change shared fields such as isFocused and
 * statusBean only after their requests succeed.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.base.user.voice.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.hall.like.beans.StatusBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.IntimacyBean;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.HomeBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.ShowGuardBean;
import ai.whisper.center.http.modules.business.moliao.user.photo.beans.ListBean;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.center.repository.beans.MoLiaoGetResLikeStatusParamBean;
import ai.whisper.love.manager.effect.EffectManager;
import ai.whisper.love.ui.user.bean.HeartImageAndVideoBean;
import ai.whisper.love.ui.user.widget.UserGuardDialog;
import ai.whisper.love.ui.user.widget.UserLevelDialog;
import ai.whisper.love.ui.widget.ChatActionMenu;
import ai.whisper.love.ui.widget.ChildClickableLinearLayout;
import ai.whisper.love.ui.widget.InputDialog;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tormeria.ApiManager;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.AppSchedulers;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ChatLauncher;
import com.tormeria.ClipboardUtils;
import com.tormeria.TagItem;
import com.tormeria.CommonUtils;
import com.tormeria.ConfirmDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.ExposureTracker;
import com.tormeria.GiftDetailDialog;
import com.tormeria.GiftManager;
import com.tormeria.GiftWall;
import com.tormeria.ImageViewStyler;
import com.tormeria.IntimacyRankResponse;
import com.tormeria.LevelIconProvider;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MedalCenter;
import com.tormeria.MomentCreatedEvent;
import com.tormeria.MomentId;
import com.tormeria.MomentManager;
import com.tormeria.PhotoPreviewFragment;
import com.tormeria.PixelUtils;
import com.tormeria.ResourceUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.StringFormatter;
import com.tormeria.TagParser;
import com.tormeria.TransitionOptions;
import com.tormeria.UserHomeBannerAdapter;
import com.tormeria.UserInfoItem;
import com.tormeria.UserInfoService;
import com.tormeria.BaseInfoItem;
import com.tormeria.UserInformationAdapter;
import com.tormeria.UserIntimacy;
import com.tormeria.BannerItem;
import com.tormeria.UserRepository;
import com.tormeria.UserTags;
import com.tormeria.VideoContainer;
import com.tormeria.WechatDialogs;
import com.tormeria.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanenor.photosp.PhotoPreviewBuilder;
import com.xuexiang.xui.utils.XToastUtils;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ConfirmDialog.Callback so the unfollow confirmation opened by showUnfollowDialog
 * comes back to onConfirm, which matches the dialog by FOCUS_TAG before acting.
 */
public class UserHomeAct extends BasicActivity implements ConfirmDialog.Callback {

    public static final String CLASS_NAME = UserHomeAct.class.getName();

    /**
     * Both keys are built from the fully qualified class name. ARG_USER_ID is written by
     * buildArguments and onSaveInstanceState and read in initBeforeView, so all three must keep
     * using this same key or the user id is lost on launch or recreation.
     */
    public static final String ARG_PREFIX = CLASS_NAME + "_";
    public static final String ARG_USER_ID = CLASS_NAME + ".userId";

    /**
     * Fragment tag used to find a gift detail dialog that is already open, so a second tap does
     * not stack another one on top.
     */
    public static final String GIFT_DETAIL_DIALOG_TAG = "s_gift_detail_dialog";

    /**
     * Request code passed when opening the profile editor. onActivityResult reloads only for this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_EDIT = 100;

    /**
     * Fragment tag of the unfollow confirmation. It guards against showing two copies, and
     * onConfirm compares against it before toggling the follow state.
     */
    public static final String FOCUS_TAG = ARG_PREFIX + "focus";

    /**
     * Boolean extra read from the editor's result. If it is false or absent, nothing is treated as
     * changed and no reload happens.
     */
    public static final String USER_EDIT_KEY = "userEdit";

    /**
     * Adapter for the photo grid below the banner. loadUserExtras fills it with the banner list
     * minus its leading entries, and a tap opens the same preview screen the banner uses.
     */
    public BaseQuickAdapter<BannerItem, BaseViewHolder> imageAdapter;

    /**
     * Created lazily by the first playVoice call. onStop releases it and sets it to null, so after
     * the screen comes back the next play creates and prepares a new player.
     */
    public MediaPlayer mediaPlayer;
    /**
     * A single countdown that is reused. startBrowseTimer creates it only once, and
     * cancelBrowseTimer stops it when the screen pauses.
     */
    public CountDownTimer countDownTimer;

    /**
     * Builds launch extras holding only the user id, under the same key initBeforeView reads back.
     */
    public static Bundle buildArguments(long userId) {
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        return args;
    }

    public Banner<BannerItem, UserHomeBannerAdapter> banner;
    public UserHomeBannerAdapter bannerAdapter;

    /**
     * Id of the profile being shown. It is compared with the signed-in user's id throughout this
     * class to switch between own-profile and visitor behaviour.
     */
    public long userId;

    public TextView nicknameText;
    public TextView topNicknameText;
    public TextView idText;
    public TextView signText;
    public TextView likesText;
    public TextView heartText;
    public TextView dynamicCountText;
    public TextView ageText;
    public TextView locationText;
    public TextView focusText;
    public TextView voiceDurationText;
    public TextView likesVoiceText;
    public TextView medalNextText;
    public TextView guardLevelText;
    public TextView remarkText;
    public TextView guardEmptyText;

    public ImageView moreButton;
    public TextView giftTitleText;
    public ImageView phoneIcon;
    public ImageView realPersonIcon;
    public ImageView authIcon;
    public ImageView wealthIcon;
    public ImageView charmIcon;
    public ImageView voiceAnimImage;
    public ImageView vipIcon;
    public ImageView guardBgIcon;

    public ImageView wechatIcon;

    public LinearLayout focusLayout;
    public LinearLayout voiceLayout;
    public LinearLayout voiceIndicatorLayout;
    public LinearLayout remarkLayout;
    public LinearLayout signLayout;

    public Button chatButton;

    public ChildClickableLinearLayout baseInfoLayout;

    public ImageView likesVoiceIcon;

    public LinearLayout heartLayout;

    public LinearLayout bottomLayout;

    /**
     * Local follow state. applyUserInfo sets it from queryFocusState, and toggleFocus flips it
     * only after the server call succeeds. It stays false for same-gender visitors, because the
     * query is skipped for them.
     */
    public boolean isFocused;

    /**
     * Like status of the voice intro, loaded in applyUserInfo. The like icon ignores taps until it
     * is set, and a successful like updates its count and flag in place.
     */
    public StatusBean.ResultBean statusBean;

    /**
     * First entry of the voice info list, set in applyUserInfo. The voice button ignores taps
     * while it is null, because playVoice reads its url.
     */
    public InfoBean.UserBean userBean;

    /**
     * tagList feeds the wrapping chip grid and infoList feeds the vertical information list.
     * applyProfile clears and refills both from the same fields on every call, so entries never
     * pile up across resumes.
     */
    public final List<BaseInfoItem> tagList = new ArrayList<>();
    public List<UserInfoItem> infoList = new LinkedList<>();

    public RecyclerView baseInfoRecycler;
    public RecyclerView signRecycler;
    public RecyclerView infoRecycler;
    public BaseQuickAdapter<BaseInfoItem, BaseViewHolder> tagAdapter;
    public BaseQuickAdapter<TagItem, BaseViewHolder> signTagAdapter;
    /**
     * Profile of the viewed user, set in applyUserInfo. checkBrowseTimer and openImagePreview
     * treat null as not loaded yet and skip their gender comparison.
     */
    public TUser targetUser;
    /**
     * Becomes true when the browse countdown finishes. After that, checkBrowseTimer never starts
     * the timer again for this screen instance.
     */
    public boolean browseTimeUp = false;
    public UserInformationAdapter infoAdapter;

    public RecyclerView giftRecycler;
    public BaseQuickAdapter<GiftWall.Item, BaseViewHolder> giftAdapter;

    public BaseQuickAdapter<HomeBean.MediaBean, BaseViewHolder> dynamicAdapter;
    /**
     * Intimacy from the most recent applyUserInfo, null before that. The chat button passes a
     * supplier rather than a value, so the launcher reads whatever is current when it runs.
     */
    public @Nullable
    Double intimacy;

    @Override
    public int getLayoutId() {
        return R.layout.act_user_home;
    }

    /**
     * 设置状态栏view的id
     */
    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    /**
     * Takes the saved state when the activity is recreated and the intent extras otherwise. Both
     * paths use ARG_USER_ID, and Bundle.getLong returns 0 when the key is absent.
     */
    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        Bundle args = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        userId = args.getLong(ARG_USER_ID);
    }

    /**
     * Binds views and wires click handlers, then builds the banner, moment grid and detail lists,
     * and registers for moment events last. The main profile data is not loaded here; reloadAll,
     * called from onStart, loads it.
     */
    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // init views
        nicknameText = findViewById(R.id.tv_nickname);
        idText = findViewById(R.id.tv_id);
        likesText = findViewById(R.id.tv_likes_num);
        heartText = findViewById(R.id.tv_heart_num);
        wealthIcon = findViewById(R.id.iv_wealth_level);
        charmIcon = findViewById(R.id.iv_charmc_level);
        vipIcon = findViewById(R.id.iv_is_vip);
        focusText = findViewById(R.id.tv_focus);
        focusLayout = findViewById(R.id.ll_focus);
        ExposureTracker.loadIcon("ic_wode_copy", this, findViewById(R.id.copy_uid));
        // Reads the signed-in user from SelfUserManager at click time and copies that user's id
        // with a toast. With nobody signed in, the tap does nothing.
        findViewById(R.id.copy_uid).setOnClickListener(v -> {
            TUser selfInfo=SelfUserManager.getInstance().getSelfUser();
            if (selfInfo!=null){
                ClipboardUtils.setText(""+selfInfo.getUserId());
                XToastUtils.toast("复制成功!"+selfInfo.getUserId());
            }

        });

        ageText = findViewById(R.id.tv_age);


        findViewById(R.id.bjxc).setOnClickListener(v -> {
            AppRouter.getInstance().openUserAlbumEdit(this,userId);
        });

        locationText = findViewById(R.id.tv_location);
        wechatIcon=findViewById(R.id.iv_wechat);

        voiceDurationText = findViewById(R.id.tv_voice_duration);
        likesVoiceText = findViewById(R.id.tv_likes_voice);
        likesVoiceIcon = findViewById(R.id.iv_likes_voice);
        chatButton = findViewById(R.id.btn_chat);
        heartLayout = findViewById(R.id.ll_heart);

        LinearLayout videoLayout = findViewById(R.id.ll_video);
        ImageView backView = findViewById(R.id.iv_back);
        moreButton = findViewById(R.id.iv_more);
        bottomLayout = findViewById(R.id.ll_bottom);

        banner = findViewById(R.id.bn_world);
        topNicknameText = findViewById(R.id.tv_top_nickname);
        dynamicCountText = findViewById(R.id.tv_kandongtai);
        signText = findViewById(R.id.user_signature_text);
        findViewById(R.id.ll_kandongtai).setOnClickListener(v -> {
            AppRouter.getInstance().openUserDynamic(this,userId);
        });
        realPersonIcon = findViewById(R.id.tv_real_person);
        phoneIcon = findViewById(R.id.tv_phone);
        authIcon = findViewById(R.id.tv_authentication_name);
        voiceLayout = findViewById(R.id.voice_play_btn);
        voiceIndicatorLayout = findViewById(R.id.rl_indicator_and_voice);
        medalNextText = findViewById(R.id.tv_medal_next);
        voiceAnimImage = findViewById(R.id.voice_animation_img);
        guardBgIcon = findViewById(R.id.iv_guard_user_bg);
        guardLevelText = findViewById(R.id.tv_guard_level);
        guardEmptyText = findViewById(R.id.tv_guard_user_empty);

        // set listeners

        backView.setOnClickListener(v -> finish());

        // This chat menu listener is replaced in reloadAll when the page is the viewer's own;
        // there the button opens the profile editor instead.
        moreButton.setOnClickListener(view -> showChatMenu(view));

        medalNextText.setOnClickListener(view -> AppRouter.getInstance().openMedalWall(this, userId));

        // When already following, a tap asks for confirmation first and reaches toggleFocus
        // through onConfirm. When not following, a tap follows immediately.
        focusLayout.setOnClickListener(view -> {
            if (isFocused) {
                showUnfollowDialog();
            } else {
                toggleFocus();
            }
        });

        wechatIcon.setOnClickListener(view -> {
            WechatDialogs.showWechatAction(this, userId);
        });

        heartLayout.setOnClickListener(view -> {
            // Sends a heartbeat to the viewed user. A returned gift id of 0 only shows a success
            // toast, and any other id plays that gift's effect. Either way the heartbeat button is
            // then swapped for the chat button, the same layout applyUserInfo chooses when the
            // user is not in the heartbeat status list.
            ApiManager.getInstance().loadHeartbeat(userId)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(UserHomeAct.this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(resultBean -> {
                        if (resultBean.getGiftId() == 0) {
                            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_heartbeat_success);
                        } else {
                            EffectManager.getInstance().playGiftEffect(resultBean.getGiftId(), null);
                        }

                        heartLayout.setVisibility(View.GONE);
                        chatButton.setVisibility(View.VISIBLE);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });

        videoLayout.setOnClickListener(view -> {
            AppRouter.getInstance().checkedOpenRoom(this, this, userId, 2, null);
        });

        // Starts a chat with the viewed user, handing over a supplier for the intimacy field so a
        // value loaded after this listener was set is still used.
        chatButton.setOnClickListener(view -> {
            //发起聊天
            ChatLauncher.getInstance().startChat(this, this, userId, false, () -> intimacy, null);
        });

        voiceLayout.setOnClickListener(v -> {
            // Taps before applyUserInfo has set userBean are ignored, because playVoice reads the
            // voice url from it.
            if (userBean == null) {
                return;
            }
            playVoice();
        });

        likesVoiceIcon.setOnClickListener(view -> {
            if (statusBean == null) {
                return;
            }

            // If the voice is already liked, only a toast is shown, so the like request is sent at
            // most once while statusBean says liked.
            if (statusBean.isLike()) {
                ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_user_home_user_voice_likes_toasty);
                return;
            }

            // Type 2 is the same value applyUserInfo uses when querying this voice's like status,
            // so both calls identify the voice by the same type and url. On success the text shows
            // the old count plus one before the flag and count are updated, so the next tap takes
            // the already-liked branch.
            ApiManager.getInstance().requestLikeAction(userId, 2, userBean.getUrl())
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(UserHomeAct.this)))
                    .subscribe(o -> {
                        likesVoiceIcon.setImageResource(R.mipmap.app_user_home_voice_identify_stop_likes_red_icon);
                        likesVoiceText.setText(StringFormatter.format(getString(R.string.app_user_info_num_liked), statusBean.getLikeNum() + 1));
                        statusBean.setLike(true);
                        statusBean.setLikeNum(statusBean.getLikeNum() + 1);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });

        initBanner();
        initImageList();
        initViews();
        TUser selfUser=SelfUserManager.getInstance().getSelfUser();
        // A visit is recorded only when viewing someone else's profile. With no signed-in user it
        // is recorded too, because the null check short-circuits straight into the request.
        if (selfUser == null || userId != selfUser.getUserId()){
            ApiManager.getInstance().loadVisitRecord(userId)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                    .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }
        // Registered once per view creation and unregistered in onDestroyView. The subscriber
        // methods reload moments only when the page is the viewer's own.
        MomentManager.getInstance().getEventBus().register(this);
    }

    /**
     * Sets up the swiping banner and the photo grid adapter, both empty until loadUserExtras
     * supplies data. A banner item with an empty url does not open the preview.
     */
    public final void initBanner() {
        // 设置轮播图逻辑
        bannerAdapter = new UserHomeBannerAdapter(new ArrayList<>());
        bannerAdapter.setOnBannerListener((data, position) -> {
            if (!TextUtils.isEmpty(data.getUrl())) {
                openImagePreview(bannerAdapter.getDatas(), position, banner);
            }
        });
        banner.setAdapter(bannerAdapter, true);

        (imageAdapter = new BaseQuickAdapter<BannerItem, BaseViewHolder>(R.layout.item_user_dynamic_image) {

            // Each grid cell loads its image sized to 82 by 82 dp.
            @Override
            public void convert(@NonNull BaseViewHolder holder, BannerItem item) {
                ImageLoader.getInstance().loadImageSized(UserHomeAct.this,
                        item.getUrl(), holder.getView(R.id.iv_image_and_video_cover),
                        0, PixelUtils.dpToPx(82), PixelUtils.dpToPx(82), null);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            openImagePreview(imageAdapter.getData(), position, view);
        });

    }

    /**
     * Builds the grid of the user's recent moment media and calls loadMoments at once, so it needs
     * the views bound first. Tapping any cell opens the full moments page, not the single item.
     */
    public final void initImageList() {
        (dynamicAdapter = new BaseQuickAdapter<HomeBean.MediaBean, BaseViewHolder>(R.layout.item_user_dynamic_image) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, HomeBean.MediaBean item) {
                // Media type 0 is drawn as an image with the video badge hidden. Type 1 is drawn
                // as a video cover through the encoded loader with the badge shown. Any other type
                // is not drawn by this method.
                if (item.getType() == 0) {
                    holder.setGone(R.id.iv_is_video, true);
                    ImageLoader.getInstance().loadImageSized(UserHomeAct.this,
                            item.getImage().getUrl(), holder.getView(R.id.iv_image_and_video_cover),
                            0, PixelUtils.dpToPx(82), PixelUtils.dpToPx(82), null);

                } else if (item.getType() == 1) {
                    holder.setGone(R.id.iv_is_video, false);
                    ImageLoader.getInstance().loadEncodedImage(UserHomeAct.this,
                            item.getVideo().getUrl(), holder.getView(R.id.iv_image_and_video_cover),
                            0, null);
                }
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            AppRouter.getInstance().openUserDynamic(this,userId);
        });
        loadMoments();
    }

    /**
     * Sends two independent requests. The media list replaces the grid contents, and the count
     * updates the moments label. The moment event handlers call it again, and each call replaces
     * rather than appends.
     */
    public final void loadMoments() {
        MomentManager.getInstance().getHomeInfo(userId).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(userDynamicsList -> {
                    List<HomeBean.MediaBean> list = Arrays.asList(userDynamicsList.getMedias());
                    dynamicAdapter.setList(list);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        MomentManager.getInstance().getCountInfo(userId).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(countBean -> {
                    TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
                    // For visitors, a count of zero leaves the label untouched; on the viewer's
                    // own profile it shows "(0)". A count of 3 shows 3 on any profile.
                    if (countBean.getCount() > 0 || (selfInfo != null && selfInfo.getUserId() == userId)) {
                        dynamicCountText.setText("动态(" + countBean.getCount() + ")");
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Binds the remark, info and gift views, sets up their adapters and layout managers, loads the
     * remark and finally loads the gift wall. The base info layout blocks clicks on its children
     * and gets an empty click listener so it takes the taps itself.
     */
    public final void initViews() {
        remarkLayout = findViewById(R.id.ll_user_remark_txt);
        baseInfoRecycler = findViewById(R.id.rv_user_base_info);
        infoRecycler = findViewById(R.id.information_recyclerview);
        baseInfoLayout = findViewById(R.id.ll_user_base_info);
        signRecycler = findViewById(R.id.rv_personality_sign);
        signLayout = findViewById(R.id.ll_personality_sign);
        giftRecycler = findViewById(R.id.rv_red_gift);
        giftTitleText = findViewById(R.id.tv_gift_wall_title);
        remarkText = findViewById(R.id.tv_user_remark);
        baseInfoLayout.setChildClickable(false);
        baseInfoLayout.setOnClickListener(v -> {
            // 不响应点击
        });
        // Opens a text input dialog titled for editing the remark; its listener is given this
        // activity.
        remarkLayout.setOnClickListener(v -> {
            InputDialog dialog = new InputDialog();
            dialog.setTitle("修改备注");
            dialog.setListener(new NicknameDialogListener(this));
            dialog.show(getSupportFragmentManager(), "MID1");
        });

        // Fills the remark once during setup. Here a null result leaves the text as it was, while
        // refreshRemark, run on each resume, also clears it when the remark is empty.
        UserInfoService.getInstance().getUserRemark(userId)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe( bean -> {
                    if (bean != null) {
                        remarkText.setText(bean.getContext());
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        //个人信息tag
        tagAdapter = new BaseQuickAdapter<BaseInfoItem, BaseViewHolder>(R.layout.yonghubiaoqian) {
            // A chip with no title or with icon 0 is drawn as title and content text only.
            // Otherwise its icon resource is placed in front as an inline image. Both parts get
            // their own colors through SpanUtils.
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void convert(@NonNull BaseViewHolder holder, BaseInfoItem item) {
                if (item == null || item.getTitle() == null || item.getIcon() == 0) {
                    SpanUtils.with(holder.getView(R.id.tv_user_sign))
                            .append("  " + item.getTitle()).setForegroundColor(Color.parseColor("#838A9E"))
                            .append(" " + item.getContent()).setForegroundColor(Color.parseColor("#242A38")).create();
                } else {
                    SpanUtils.with(holder.getView(R.id.tv_user_sign))
                            .appendImage(item.getIcon(), 1)
                            .append("  " + item.getTitle()).setForegroundColor(Color.parseColor("#838A9E"))
                            .append(" " + item.getContent()).setForegroundColor(Color.parseColor("#242A38")).create();
                }
                Objects.toString(item);
            }
        };
        infoRecycler.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new UserInformationAdapter(R.layout.item_user_information_layout, this);
        infoRecycler .setAdapter(infoAdapter);
        // Chips flow left to right and wrap onto new lines, aligned to the start on both axes, so
        // the list grows taller as tags are added.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.canScrollVertically();
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);         // 主轴水平方向
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);                  // 主轴的排列方式
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);        // 侧轴上的对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); // 主轴上的对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        baseInfoRecycler.setLayoutManager(flexboxLayoutManager);
        baseInfoRecycler.setAdapter(tagAdapter);

        //个性签名
        signTagAdapter = new BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.yonghubiaoqian) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, TagItem item) {
                TextView textView = holder.getView(R.id.tv_user_sign);
                textView.setText(item.getName());

                // Each tag is colored from its own color string. The text uses the full color, and
                // the rounded 25 dp background uses the same color at alpha 18 out of 255.
                // Color.parseColor throws on a string it cannot parse.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(item.getColor()));
                gradientDrawable.setCornerRadius(PixelUtils.dpToPx(25));
                gradientDrawable.setAlpha(18);
                textView.setBackground(gradientDrawable);
                textView.setTextColor(Color.parseColor(item.getColor()));
            }
        };

        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(this);
        flexboxLayoutManager1.canScrollVertically();
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);         // 主轴水平方向
        flexboxLayoutManager1.setFlexWrap(FlexWrap.WRAP);                  // 主轴的排列方式
        flexboxLayoutManager1.setAlignItems(AlignItems.FLEX_START);        // 侧轴上的对齐方式
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START); // 主轴上的对齐方式
        flexboxLayoutManager1.setAlignItems(AlignItems.FLEX_START);
        signRecycler.setLayoutManager(flexboxLayoutManager1);
        signRecycler.setAdapter(signTagAdapter);

        // Four gifts per row.
        giftRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        (giftAdapter = new BaseQuickAdapter<GiftWall.Item, BaseViewHolder>(R.layout.app_item_gift_wall) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, GiftWall.Item item) {
                ImageView imageView = holder.getView(R.id.iv_gift);
                // An entry without a gift gets no name, count or icon bindings.
                if (item.getGift() == null) {
                    return;
                }
                holder.setText(R.id.tv_gift_name, item.getGift().getName());
                holder.setText(R.id.tv_gift_num, StringFormatter.format("x%d", item.getCount()));
                ImageLoader.getInstance().loadImagePlaceholder(getContext(),
                        item.getGift().getIcon(), imageView, 0, null);
                // A count of zero draws the icon with style 3 at 30% opacity, with a grey name and
                // no count. Otherwise the icon uses style 0 at full opacity and the count shows as
                // "x" plus the number, so 5 becomes x5. Both branches set every property because
                // view holders are reused.
                if (item.getCount() == 0) {
                    ImageViewStyler.apply(imageView, 3);
                    imageView.setAlpha(0.3f);
                    holder.setTextColor(R.id.tv_gift_name, Color.parseColor("#999999"));
                    holder.setVisible(R.id.tv_gift_num, false);
                } else {
                    ImageViewStyler.apply(imageView, 0);
                    imageView.setAlpha(1f);
                    holder.setTextColor(R.id.tv_gift_name, Color.parseColor("#333333"));
                    holder.setVisible(R.id.tv_gift_num, true);
                }
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Fetches the full shop item for the tapped gift, with a loading dialog that doFinally
            // dismisses on success or error. It then opens the detail dialog with the first
            // returned item and the gift count cast to int.
            GiftWall.Item value = giftAdapter.getItem(position);
            ServiceLocator.getInstance(LoadingDialog.class).show();
            UserRepository.getInstance()
                    .getGiftsByIds(Collections.singletonList(value.getGift().getGiftId()))
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(shopItemBeans -> showGiftDetail(shopItemBeans.get(0), (int) value.getCount()),
                            ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        giftRecycler.setAdapter(giftAdapter);

        loadGiftWall();
    }

    /**
     * Keeps only gifts received at least once, in server order, and shows the title and grid only
     * when that filtered list is not empty. For example, counts 2, 0 and 4 give two cells.
     */
    public final void loadGiftWall() {
        UserInfoService.getInstance().getGiftWall(userId)
                .map(wall -> {
                    List<GiftWall.Item> list = wall.getItems();
                    List<GiftWall.Item> ret = new ArrayList<>();
                    for (GiftWall.Item item : list) {
                        if (item.getCount() > 0) {
                            ret.add(item);
                        }
                    }
                    return ret;
                })
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(wallItems -> {
                    giftAdapter.setList(wallItems);
                    int size = wallItems.size();
                    giftTitleText.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                    giftRecycler.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Turns banner items into preview beans and opens the preview screen at the tapped index.
     * Nothing opens for an empty list or when nobody is signed in.
     */
    public final void openImagePreview(List<BannerItem> images, int pos, View target) {
        if (images.isEmpty()) {
            return;
        }

        TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
        if (selfInfo == null) {
            return;
        }

        List<HeartImageAndVideoBean> imageList = new ArrayList<>(images.size());
        for (BannerItem image : images) {
            HeartImageAndVideoBean bean = new HeartImageAndVideoBean();
            // Type 3 marks the video entry that loadUserExtras puts first; every other type is
            // treated as an image. The item's id is stored as the bean's timestamp.
            if (image.getType() == 3) {
                bean.setVideoUrl(image.getUrl());
            } else {
                bean.setImageUrl(image.getUrl());
            }
            bean.setTimestamp(image.getId());
            bean.setMediaType(image.getType());
            // Every bean gets the same start rectangle, taken from the tapped view and moved down
            // by the status bar height, so the opening transition starts from that view whichever
            // item is shown.
            Rect rect = new Rect();
            target.getGlobalVisibleRect(rect);
            rect.top += com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
            rect.bottom += com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
            bean.setSourceRect(rect);
            imageList.add(bean);
        }
        // Preview arguments are the viewed user id, whether there is more than one item, and a
        // flag that is true only for another user's profile, once targetUser has loaded, when the
        // two genders differ.
        PhotoPreviewBuilder.from(this).setPreviewActivity(CustomTuPianYuLanActivity.class,
                        CustomTuPianYuLanActivity.createArguments(userId, images.size() > 1,
                                userId != selfInfo.getUserId() && targetUser != null
                                        && targetUser.getGender() != selfInfo.getGender())).setData(imageList)
                .setUserFragment(PhotoPreviewFragment.class)
                .setCurrentIndex(pos)
                .setSingleFling(true)
                .setDrag(false)
                .setFullscreen(false)
                .start(TransitionOptions.create());
    }
    /**
     * Rebuilds the chip list and the information list from the user and their first extended info
     * record, then decides whether the personality tag section shows. refreshRemark calls it on
     * every resume, and the signLayout check returns early when initViews has not bound the views
     * yet.
     */
    public final void applyProfile(Pair<TUser, List<TUserExtendInfo>> profile) {

        if (signLayout==null){
            return;
        }
        TUser user = profile.first;
        Gson gson=new Gson();
        String json=gson.toJson(user);
        tagList.clear();
        infoList.clear();
        signText.setText(user.getSign() == null ? "" : user.getSign());
        // Age is added only when a birthday is set, formatted from getAge. Both lists receive the
        // fields in the same order: age, job, hometown, city, then the parsed attributes.
        if (user.getBirthday() != null) {
            BaseInfoItem tag = new BaseInfoItem();
            tag.setTitle(getString(R.string.app_user_home_user_age));
            tag.setIcon(R.mipmap.app_birthday);
            tag.setContent(StringFormatter.format(getString(R.string.app_common_format_age), user.getAge()));
            tagList.add(tag);
            infoList.add(new UserInfoItem(R.mipmap.app_birthday, getString(R.string.app_user_home_user_age), StringFormatter.format(getString(R.string.app_common_format_age), user.getAge())));
        }
        if (user.getJob() != null) {
            BaseInfoItem tag = new BaseInfoItem();
            tag.setTitle(getString(R.string.app_user_home_user_job));
            tag.setIcon(R.mipmap.app_zhiye);
            tag.setContent(user.getJob());
            tagList.add(tag);
            infoList.add(new UserInfoItem(R.mipmap.app_zhiye, getString(R.string.app_user_home_user_job), user.getJob()));
        }

        // Expects at least one extended info record and uses only the first. A null record skips
        // every field below except the tag section's hiding.
        TUserExtendInfo extendInfo = profile.second.get(0);
        if (extendInfo != null) {
            if (extendInfo.getHometown() != null) {
                BaseInfoItem tag = new BaseInfoItem();
                tag.setTitle(getString(R.string.app_user_home_user_hometown));
                tag.setIcon(R.mipmap.ic_adress);
                tag.setContent(extendInfo.getHometown());
                tagList.add(tag);
                infoList.add(new UserInfoItem(R.mipmap.ic_adress, getString(R.string.app_user_home_user_hometown), extendInfo.getHometown()));
            }
            TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
            // City is listed only when the viewer's own gender is 0, the same condition under
            // which applyUserInfo fetches the distance line.
            if (selfInfo != null && selfInfo.getGender() == 0 && extendInfo.getCity() != null) {
                BaseInfoItem tag = new BaseInfoItem();
                tag.setTitle(getString(R.string.app_user_home_user_city));
                tag.setIcon(R.mipmap.ic_adress);
                tag.setContent(extendInfo.getCity());
                tagList.add(tag);
                infoList.add(new UserInfoItem(R.mipmap.ic_adress, getString(R.string.app_user_home_user_city), extendInfo.getCity()));
            }
            // Attributes are parsed into optional fields. Each field present adds a chip and a
            // list row with its display name, and a null parse result skips them all.
            UserTags userTags = TagParser.parseAttributes(extendInfo.getAttributes());
            if (userTags != null) {
                if (userTags.getHeight() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    tag.setTitle(getString(R.string.app_user_home_user_height));
                    tag.setIcon(R.mipmap.app_height);
                    tag.setContent(userTags.getHeight().getName());
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(R.mipmap.app_height, getString(R.string.app_user_home_user_height), userTags.getHeight().getName()));
                }
                if (userTags.getWeight() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    tag.setTitle(getString(R.string.app_user_home_user_weight));
                    tag.setIcon(R.mipmap.app_weight);
                    tag.setContent(userTags.getWeight().getName());
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(R.mipmap.app_weight, getString(R.string.app_user_home_user_weight), userTags.getWeight().getName()));
                }
                if (userTags.getBody() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    tag.setTitle(getString(R.string.app_user_home_user_body));
                    tag.setContent(userTags.getBody().getName());
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(0, getString(R.string.app_user_home_user_body), userTags.getBody().getName()));
                }
                if (userTags.getCharmPart() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    tag.setTitle(getString(R.string.app_user_home_user_charm_part));
                    tag.setContent(userTags.getCharmPart().getName());
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(0, getString(R.string.app_user_home_user_charm_part), userTags.getCharmPart().getName()));
                }
                if (userTags.getYearIncome() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    tag.setTitle(getString(R.string.app_user_home_user_year_income));
                    tag.setIcon(R.mipmap.app_dollar);
                    tag.setContent(userTags.getYearIncome().getName());
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(R.mipmap.app_dollar, getString(R.string.app_user_home_user_year_income), userTags.getYearIncome().getName()));
                }
                if (userTags.getEducation() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    tag.setTitle(getString(R.string.app_user_home_user_education));
                    tag.setIcon(R.mipmap.app_vector);
                    tag.setContent(userTags.getEducation().getName());
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(R.mipmap.app_vector, getString(R.string.app_user_home_user_education), userTags.getEducation().getName()));
                }
                if (userTags.getLoveState() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    tag.setTitle(getString(R.string.app_user_home_user_love_state));
                    tag.setIcon(R.mipmap.app_my_self_love);
                    tag.setContent(userTags.getLoveState().getName());
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(R.mipmap.app_my_self_love, getString(R.string.app_user_home_user_love_state), userTags.getLoveState().getName()));
                }
                if (userTags.getHeartBeatType() != null) {
                    BaseInfoItem tag = new BaseInfoItem();
                    // The heartbeat type title depends on the viewed user's gender: 0 chooses one
                    // string and any other value the other. In the information list this row
                    // reuses the love state icon, while its chip gets no icon.
                    String title = getString(user.getGender() == 0 ? R.string.app_mine_edit_info_heart_my_beat_type : R.string.app_mine_edit_info_heart_beat_type);
                    tag.setTitle(title);
                    String content = userTags.getHeartBeatType().getName();
                    tag.setContent(content);
                    tagList.add(tag);
                    infoList.add(new UserInfoItem(R.mipmap.app_my_self_love, title, content));
                }
            }
        }
        tagAdapter.setList(tagList);
        // When at least one tag parses, the section shows them as colored chips and the
        // information list gains a row with the raw tags joined by commas. With no tags at all,
        // the section is hidden.
        if (extendInfo != null && extendInfo.getTags() != null && !extendInfo.getTags().isEmpty()) {
            List<TagItem> tags = TagParser.parseTags(extendInfo.getTags());
            if (!tags.isEmpty()) {
                signLayout.setVisibility(View.VISIBLE);
                signTagAdapter.setList(tags);
                infoList.add(new UserInfoItem(R.mipmap.ic_tag, "标签", TextUtils.join(",", extendInfo.getTags())));
            } else {
                signLayout.setVisibility(View.VISIBLE);
            }
        } else {
            signLayout.setVisibility(View.GONE);
        }
        infoAdapter.setList(infoList);
    }

    /**
     * On the first call it creates the player, sets the file server url joined with the voice
     * path, and prepares it asynchronously; playback and the wave animation start once it is
     * prepared. Later calls pause when playing and otherwise restart from the beginning. An empty
     * url hides the voice button and does nothing else.
     */
    private void playVoice() {
        String url = userBean.getUrl();
        boolean hideVoice = TextUtils.isEmpty(url);
        voiceLayout.setVisibility(hideVoice ? View.GONE : View.VISIBLE);
        if (!hideVoice) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean configBean = AppConfigHolder.getInstance().getConfig();
                // requireNonNull throws when the app config has not been loaded, before any data
                // source is set.
                String targetUrl = CommonUtils.joinPath(Objects.requireNonNull(configBean).getFileServerUrl(), url);
                try {
                    mediaPlayer.setDataSource(targetUrl);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Returning false from the error listener makes MediaPlayer go on to call the
                // completion listener, which resets the animation image.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> false);
                // Setting the resource again replaces the running animation with a new, unstarted
                // drawable, which is what the pause branch and onStop also rely on.
                mediaPlayer.setOnCompletionListener(mp -> voiceAnimImage.setImageResource(R.drawable.app_voice_animation));
                mediaPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    ((AnimationDrawable) voiceAnimImage.getDrawable()).start();
                });
                return;
            }

            // Pausing also resets the image, so the later start call in the else branch runs on a
            // fresh drawable taken from the image view.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                AnimationDrawable animable = (AnimationDrawable) voiceAnimImage.getDrawable();
                animable.stop();
                voiceAnimImage.setImageResource(R.drawable.app_voice_animation);
            } else {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                AnimationDrawable animable = (AnimationDrawable) voiceAnimImage.getDrawable();
                animable.start();
            }
        }
    }

    /**
     * Reads the ten results from reloadAll by position: 0 voice info, 1 user, 2 extended infos, 3
     * like count, 4 heartbeat count, 5 medals, 6 guard switch, 7 guard ranking, 8 heartbeat
     * status, 9 intimacy. Reordering the requests without changing these casts fails with a
     * ClassCastException. It then fills every header section, and returns early when nobody is
     * signed in.
     */
    public final void applyUserInfo(Object[] results) {
        TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
        if (selfInfo == null) {
            return;
        }

        InfoBean user = (InfoBean) results[0];
        TUser tUserBean = (TUser) results[1];
        List<TUserExtendInfo> tUserExtendInfoList = (List<TUserExtendInfo>) results[2];
        TUserExtendInfo extendInfo = tUserExtendInfoList.get(0);
        ai.whisper.center.http.modules.business.moliao.hall.like.beans.CountBean count = (ai.whisper.center.http.modules.business.moliao.hall.like.beans.CountBean) results[3];
        ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.CountBean heartbeatCount = (ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.CountBean) results[4];
        MedalCenter medalCenter = (MedalCenter) results[5];
        ShowGuardBean guardBean = (ShowGuardBean) results[6];
        IntimacyRankResponse rankList = (IntimacyRankResponse) results[7];
        ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.StatusBean heartbeatBean = (ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.StatusBean) results[8];
        IntimacyBean intimacy = (IntimacyBean) results[9];

        // targetUser must be set before checkBrowseTimer runs, because the timer is skipped while
        // it is null.
        this.targetUser = tUserBean;
        checkBrowseTimer();
        // Follow state is queried, and the follow button shown, only when the two genders differ.
        if (tUserBean.getGender() != selfInfo.getGender()) {
            SelfUserManager.getInstance().queryFocusState(Collections.singletonList(userId))
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                    .subscribe(behavior -> {
                        isFocused = behavior.getFocuses()[0].getIsFocus();
                        if (isFocused) {
                            focusText.setText(R.string.focused);
                            focusLayout.setSelected(true);
                        } else {
                            focusText.setText(R.string.focus_to);
                            focusLayout.setSelected(false);
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
            focusLayout.setVisibility(View.VISIBLE);
        }

        userBean = Arrays.asList(user.getUsers()).get(0);
        final String url = userBean.getUrl();
        boolean hasVoice = !TextUtils.isEmpty(url);
        // Duration is divided by 1000 using integer division, so 12500 shows as "12s". Like
        // controls appear only for viewers of the other gender, and the voice plays automatically
        // for everyone except the owner.
        if (hasVoice) {
            voiceDurationText.setText(StringFormatter.format("%ds", userBean.getDuration() / 1000L));
            if (selfInfo.getGender() == tUserBean.getGender()){
                likesVoiceText.setVisibility(View.GONE);
                likesVoiceIcon.setVisibility(View.GONE);
            }else {
                likesVoiceText.setVisibility(View.VISIBLE);
                likesVoiceIcon.setVisibility(View.VISIBLE);
            }
            //不是自己，自动播放语音
            if (userId != selfInfo.getUserId()){
                playVoice();
            }
            if (!TextUtils.isEmpty(userBean.getUrl())) {
                MoLiaoGetResLikeStatusParamBean param = new MoLiaoGetResLikeStatusParamBean();
                param.setType(2);
                param.setUserId(userId);
                param.setUrl(userBean.getUrl());
                ApiManager.getInstance().loadLikeStatus(Collections.singletonList(param))
                        .observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                        .subscribe(statusBeans -> {
                            statusBean = statusBeans.getResults().get(0);
                            // Counts above 10000 are shown divided by 10000 as a decimal, so 25000
                            // gives 2.5; smaller counts are shown as they are. The icon shows
                            // whether the viewer has already liked the voice.
                            likesVoiceText.setText(statusBean.getLikeNum() > 10000 ?
                                    StringFormatter.format(getString(R.string.app_user_info_num_liked), (statusBean.getLikeNum() * 1.0 / 10000)) :
                                    StringFormatter.format(getString(R.string.app_user_info_num_liked), (statusBean.getLikeNum())));
                            likesVoiceIcon.setImageResource(statusBean.isLike() ? R.mipmap.app_user_home_voice_identify_stop_likes_red_icon : R.mipmap.app_user_home_voice_identify_stop_likes_gray_icon);
                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
            }
        }else {
            likesVoiceText.setVisibility(View.GONE);
            likesVoiceIcon.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            voiceIndicatorLayout.setVisibility(View.GONE);
        }
        ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean configBean=ApiManager.getInstance().getCachedHallConfig();
        UserIntimacy userIntimacy = UserInfoService.getInstance()
                .getCachedIntimacies(Collections.singleton(targetUser.getUserId()), false).get(0);
        // The cached intimacy for this user, or 0.0 when none is cached, is checked against the
        // hall config. The contact icon shows only when the switch is on, canShow is true, the
        // viewer is a visitor, the viewer's gender is 1 and the target's gender is 0.
        double milliIntimacy = userIntimacy != null ? userIntimacy.getIntimacy() : 0.0;
        if (configBean.isWechatSwitch()&&configBean.canShow(milliIntimacy)&&selfInfo.getUserId()!=userId&&selfInfo.getGender()==1&&tUserBean.getGender()==0) {
            wechatIcon.setVisibility(View.VISIBLE);
        }else {
            wechatIcon.setVisibility(View.GONE);
        }
        // apply intimacy
        this.intimacy = intimacy.getIntimacy();

        // Like and heartbeat counts are shown with fixed suffix text after the number.
        likesText.setText(count.getCount() + "点赞");
        heartText.setText(heartbeatCount.getCount() + "心动");

        // The bottom action bar is hidden on the viewer's own profile and for same-gender
        // visitors. Otherwise a viewed user found in the heartbeat status list gets the heartbeat
        // button, and anyone else gets the chat button.
        if (selfInfo.getUserId() == userId||selfInfo.getGender() == tUserBean.getGender()) {
            bottomLayout.setVisibility(View.GONE);

        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            if (heartbeatBean.getUsers().contains(userId)) {
                heartLayout.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.GONE);
            }else {
                heartLayout.setVisibility(View.GONE);
                chatButton.setVisibility(View.VISIBLE);
            }
        }
        //性别
        if (tUserBean.getGender() == 0){
            // Genders 0 and 1 each pick an icon and a background for the age badge. The bounds use
            // the minimum width for both sides, so the icon is square. Any other gender, or a
            // missing birthday, hides the badge.
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nv);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            ageText.setCompoundDrawables(drawable, null,null, null);
            ageText.setBackgroundResource(R.drawable.app_user_home_sex_bg);
        }else if (tUserBean.getGender() == 1){
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.app_mine_fan_and_follow_nan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            ageText.setCompoundDrawables(drawable, null,null, null);
            ageText.setBackgroundResource(R.drawable.app_user_home_sex_nan_bg);
        }else {
            ageText.setVisibility(View.GONE);
        }
        //岁数
        if (tUserBean.getBirthday() != null) {
            ageText.setText(StringFormatter.format(getString(R.string.app_user_home_room_age), tUserBean.getAge()));
        }else {
            ageText.setVisibility(View.GONE);
        }
        //实人认证、验真、VIP
        realPersonIcon.setVisibility(tUserBean.getIsRealPerson() ? View.VISIBLE : View.GONE);
        // Real-person, certification and VIP badges each follow their own flag on the viewed user.
        authIcon.setVisibility(tUserBean.getIsCertified() ? View.VISIBLE : View.GONE);
        vipIcon.setVisibility(tUserBean.isVip() ? View.VISIBLE : View.GONE);
        SelfInfo.SelfProfile selfProfile=SelfUserManager.getInstance().getSelfInfo();
        // On the viewer's own profile, the location line shows the stored city, or a placeholder
        // string when there is none.
        if (selfProfile!=null&&tUserBean.getUserId()==selfProfile.getUserId()){
            UserInfoItem dictTag = new UserInfoItem(0,"位置");
            if (extendInfo != null && extendInfo.getCity() != null) {
                locationText.setText(extendInfo.getCity());
                dictTag.setContent(extendInfo.getCity());
            }else {
                locationText.setText(R.string.app_user_home_room_city_no);
                dictTag.setContent("未知");
            }
        }else {
            // For visitors the location line starts hidden and appears only after a distance
            // reply, which is requested only when the viewer's gender is 0.
            locationText.setVisibility(View.GONE);
            if (selfInfo.getGender() == 0) {
                UserInfoService.getInstance().getUserDistance(Collections.singletonList(tUserBean.getUserId()))
                        .observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                        .subscribe(distanceBean -> {
                            locationText.setVisibility(View.VISIBLE);
                            SpanUtils utils = SpanUtils.with(locationText);

                            String city = extendInfo == null ? null : extendInfo.getCity();
                            if (!TextUtils.isEmpty(city)) {
                                utils.append(city);
                            } else {
                                utils.append(getString(R.string.app_user_home_room_city_no));
                            }

                            // Distances above 1000 are shown divided by 1000 through the location
                            // format, so 2500 gives 2.5. Values of 1000 or less use a fixed
                            // short-distance string, and a null distance adds nothing after the
                            // city.
                            if (distanceBean.getUsers()[0].getDistance() != null) {
                                utils.append(distanceBean.getUsers()[0].getDistance().doubleValue() > 1000.0 ?
                                        StringFormatter.format(getString(R.string.app_user_home_room_location), distanceBean.getUsers()[0].getDistance().doubleValue() / 1000.0) :
                                        getString(R.string.app_user_home_room_location1));
                            }
                            utils.create();
                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
            }
        }

        nicknameText.setText(tUserBean.getNickName());
        topNicknameText.setText(tUserBean.getNickName());
        // The displayed id is the chat number when it is not empty, otherwise the numeric user id.
        String uid = StringFormatter.format("%1$s", TextUtils.isEmpty(tUserBean.getChatNo()) ?
                String.valueOf(tUserBean.getUserId()) : tUserBean.getChatNo());
        idText.setText("ID:" + uid);

        //等级
        Boolean isShowMyLevel=tUserBean.getIsShowMyLevel();
        // Levels show unless the user has turned them off; null counts as shown. On the viewer's
        // own profile a level icon opens the level page, with 1 for charm and 0 for wealth. For
        // other users it opens the level dialog with the same codes.
        if (isShowMyLevel==null||isShowMyLevel){
            wealthIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadResourceImage(this, LevelIconProvider.getInstance().getCharmIcon(tUserBean.getCharmLvl()), charmIcon, null);
            ImageLoader.getInstance().loadResourceImage(this, LevelIconProvider.getInstance().getWealthIcon(tUserBean.getLevel()), wealthIcon, null);
            charmIcon.setOnClickListener(v -> {
                TUser self = SelfUserManager.getInstance().getSelfUser();
                if (self != null && userId == self.getUserId()) {
                    AppRouter.getInstance().openUserLevel(this, 1);
                } else {
                    showLevelDialog(1);
                }
            });
            wealthIcon.setOnClickListener(v -> {
                TUser self = SelfUserManager.getInstance().getSelfUser();
                if (self != null && userId == self.getUserId()) {
                    AppRouter.getInstance().openUserLevel(this, 0);
                } else {
                    showLevelDialog(0);
                }
            });
        } else {
            wealthIcon.setVisibility(View.GONE);
            charmIcon.setVisibility(View.GONE);
        }
        //勋章
        List<MedalCenter.Medal> medals = medalCenter.getMedals();
        // The medal row is cleared first because this method runs again on every reload.
        LinearLayout medalLayout = findViewById(R.id.ll_medal);
        medalLayout.removeAllViews();
        // i runs from 0 to 6, so at most seven medals are drawn, each at 34.67 dp with a 6 dp
        // start margin. Medals not yet earned use style 3 at half opacity. The medal wall link
        // appears only when the total is above seven.
        for (int i = 0; i < medals.size() && i <= 6; i++) {
            MedalCenter.Medal medal = medals.get(i);
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelUtils.dpToPx(34.67f), PixelUtils.dpToPx(34.67f));
            layoutParams.setMarginStart(PixelUtils.dpToPx(6));
            imageView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().loadImagePlaceholder(this, medal.getConfig().getIcon(), imageView, 0, null);
            if (!medal.isGotten()) {
                ImageViewStyler.apply(imageView, 3);
                imageView.setAlpha(0.5f);
            }
            medalLayout.addView(imageView);
        }
        if (medalCenter.getCount() > 7){
            medalNextText.setText(StringFormatter.format(getString(R.string.app_user_home_medal_num), medalCenter.getCount()));
            medalNextText.setVisibility(View.VISIBLE);
        }else {
            medalNextText.setVisibility(View.GONE);
        }


        boolean enableShowGuard = guardBean.isShowGuard();
        // The guard section needs the server switch plus a level above zero on the field that
        // matches the gender: charm level for gender 0, wealth level for gender 1. If either is
        // missing, all three guard views are hidden.
        if (!enableShowGuard || !(tUserBean.getGender() == 0 && tUserBean.getCharmLvl() > 0 || tUserBean.getGender() == 1 && tUserBean.getLevel() > 0)) {
            // 隐藏守护信息
            guardBgIcon.setVisibility(View.GONE);
            guardLevelText.setVisibility(View.GONE);
            guardEmptyText.setVisibility(View.GONE);
        } else {
            guardBgIcon.setVisibility(View.GONE);

            List<IntimacyRankResponse.RankItem> items = rankList.getRanks();
            // With no guard, the empty text invites the owner to be first on their own profile,
            // and visitors see a string chosen by the viewed user's gender. Otherwise the top
            // entry's level shows as "LV" plus the number and title, when a level is present.
            if (items.isEmpty()) {
                guardLevelText.setVisibility(View.GONE);
                guardEmptyText.setVisibility(View.VISIBLE);
                TUser selfInfo1 = SelfUserManager.getInstance().getSelfUser();
                if (selfInfo1 != null && userId == selfInfo1.getUserId()) {
                    guardEmptyText.setText(getString(R.string.app_user_home_guard_first));
                } else {
                    guardEmptyText.setText(getString(tUserBean.getGender() == 0 ?
                            R.string.app_user_home_guard_female : R.string.app_user_home_guard_male));
                }
            } else {
                IntimacyRankResponse.RankItem guard = items.get(0);
                if (guard.getIntimacy().getLevel() != null) {
                    guardLevelText.setText(StringFormatter.format("LV%d %s", guard.getIntimacy().getLevel().getLevel(), guard.getIntimacy().getLevel().getTitle()));
                }
                guardLevelText.setVisibility(View.VISIBLE);
                guardEmptyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on every resume. It reloads the user and extended info into applyProfile, and refreshes
     * the remark, which is hidden on the viewer's own profile. The null check returns early when
     * initViews has not bound remarkLayout yet.
     */
    private void refreshRemark() {
        if (remarkLayout==null){
            return;
        }

        // The pair holds the user first and the extended info list second, which is the order
        // applyProfile reads them in.
        Single2.zip(
                UserInfoService.getInstance().getUserOrThrow(userId),
                UserInfoService.getInstance().getExtendInfosByServer(Collections.singletonList(userId)),
                Pair::new).observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this))).subscribe(this::applyProfile, ServiceLocator.getInstance(ErrorHandler.class)::onError);

        TUser userBean=SelfUserManager.getInstance().getSelfUser();

        if (userBean!=null&&userId == userBean.getUserId()){
            remarkLayout.setVisibility(View.GONE);
        }else {
            UserInfoService.getInstance().getUserRemark(userId)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe( bean -> {
                        if (bean != null&&!TextUtils.isEmpty(bean.getContext())) {
                            remarkText.setText(bean.getContext());
                        } else {
                            remarkText.setText("");
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

            remarkLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called from onStart, and again after an edit that reported changes. On the viewer's own
     * profile the more button is pointed at the editor, opened for a result, and the follow button
     * is hidden. For visitors the follow button is made visible, and applyUserInfo sets its state.
     */
    private void reloadAll() {
        TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
        if (selfInfo == null) {
            return;
        }
        if (selfInfo.getUserId() == userId) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(v -> AppRouter.getInstance().openEditInformationForResult(this, REQUEST_CODE_EDIT));
            focusLayout.setVisibility(View.GONE);
        }else {
            moreButton.setVisibility(View.VISIBLE);
            focusLayout.setVisibility(View.VISIBLE);
        }
        // applyUserInfo reads the combined result array by these positions, so adding, removing or
        // reordering a request has to be mirrored in its casts.
        LinkedList<Single2<?>> requests = new LinkedList<>();
        requests.add(GiftManager.getInstance().fetchUserInfos(Collections.singletonList(userId)));
        requests.add(UserInfoService.getInstance().getUserOrThrow(userId));
        requests.add(UserInfoService.getInstance().getExtendInfosByServer(Collections.singletonList(userId)));
        requests.add(ApiManager.getInstance().loadLikeCount(userId));
        requests.add(ApiManager.getInstance().loadCountBean(userId));
        requests.add(ApiManager.getInstance().loadMedals(userId));
        requests.add(ApiManager.getInstance().loadShowGuard(userId));
        requests.add(ApiManager.getInstance().loadGuardSelf(userId, 1, 1));
        requests.add(ApiManager.getInstance().loadStatus(Collections.singletonList(userId)));
        requests.add(ApiManager.getInstance().loadIntimacy(userId));

        Single2.zip(requests, os -> os)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(this::applyUserInfo, ServiceLocator.getInstance(ErrorHandler.class)::onError);

        loadUserExtras();
    }

    /**
     * Builds the banner list in a fixed order: the first video, as type 3, if it has a source;
     * then the portrait as type 0 with id 0; then each photo as type 1 with its own id.
     * openImagePreview and the grid slicing below both depend on this order.
     */
    public final void loadUserExtras() {
        Single2.zip(
                SelfUserManager.getInstance().getPhotoList(1,20,userId),
                UserInfoService.getInstance().getUserOrThrow(userId),
                ApiManager.getInstance().loadVoiceInfo(Collections.singletonList(userId)),
                (photo, user, videos) -> new Object[]{photo, user, videos})
                .map(os -> {
                    List<BannerItem> images = new ArrayList<>();
                    List<VideoContainer.VideoInfo> videos = ((VideoContainer) os[2]).getItems();
                    // 展示第一个视频

                    if (videos.size() > 0) {
                        VideoContainer.VideoInfo videoInfo = videos.get(0);
                        if (videoInfo.getSource() != null) {
                            BannerItem bean = new BannerItem();
                            bean.setType(3);
                            bean.setUrl(videoInfo.getSource().getUrl());
                            images.add(bean);
                        }
                    }
                    TUser user = (TUser) os[1];
                    BannerItem bannerBean = new BannerItem();
                    bannerBean.setType(0);
                    bannerBean.setId(0);
                    bannerBean.setUrl(user.getPortrait());
                    images.add(bannerBean);
                    for (ListBean.PhotoBean bean : ((ListBean) os[0]).getPhotos()) {
                        BannerItem photoBean = new BannerItem();
                        photoBean.setUrl(bean.getUrl());
                        photoBean.setId(bean.getId());
                        photoBean.setType(1);
                        images.add(photoBean);
                    }
                    return images;
                })
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(list -> {
                    // The grid skips the banner's leading items. Video, portrait and three photos
                    // (size 5, item 1 of type 0) give the three photos. Portrait and three photos
                    // (size 4, item 1 of type 1) also give the three photos. Video and portrait
                    // alone give the portrait. A single item leaves the grid unchanged.
                    int size = list.size();
                    if (size > 1) {
                        List<BannerItem> datas;
                        if (list.get(1).getType() == 0 && size > 2) {
                            datas = list.subList(2, size);
                        } else {
                            datas = list.subList(1, size);
                        }
                        imageAdapter.setList(datas);
                    }
                    BannerItem bannerBean = list.get(0);
                    // 首项为视频时不自动轮播
                    banner.isAutoLoop(bannerBean.getType() != 3);
                    // Auto-loop is turned off when the first item is the video, and is set before
                    // starting and before the data is supplied.
                    banner.start();
                    banner.setDatas(list);
                    SelfUserManager.getInstance().getPhotoInfo(userId).observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this))).subscribe(r-> {
                        SelfUserManager.getInstance().getSelfUser();
                    },ServiceLocator.getInstance(ErrorHandler.class)::onError);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    /**
     * Shows the confirmation only when no fragment with FOCUS_TAG exists. showNow adds it
     * synchronously, so a quick second tap finds it and opens nothing.
     */
    public final void showUnfollowDialog() {
        if (getSupportFragmentManager().findFragmentByTag(FOCUS_TAG) == null) {
            ConfirmDialog.newInstance(true,
                    getString(R.string.app_room_please_recharge),
                    getString(R.string.ask_focus_cacel),
                    null, null, null)
                    .showNow(getSupportFragmentManager(), FOCUS_TAG);
        }
    }

    /**
     * Sends 1 when currently following and 0 otherwise. Only after success does it flip isFocused
     * and update the button, and a toast appears only for a new follow.
     */
    public final void toggleFocus() {
        SelfUserManager.getInstance().changeFocus(userId, isFocused ? 1 : 0)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(beans -> {
                    isFocused = !isFocused;
                    if (isFocused) {
                        focusLayout.setSelected(true);
                        focusText.setText(R.string.focused);
                        ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.focused);
                    } else {
                        focusLayout.setSelected(false);
                        focusText.setText(R.string.focus_to);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * Opens the chat action menu for the viewed user anchored to the tapped view, with the
     * fragment manager it needs for any dialogs it opens.
     */
    public final void showChatMenu(View target) {
        ChatActionMenu actionMenu = new ChatActionMenu(this, userId);
        actionMenu.setFragmentManager(getSupportFragmentManager());
        actionMenu.show(target);
    }

    /**
     * Opens the detail dialog unless one with the same tag is already attached. selfUsed is true
     * when the page belongs to the viewer.
     */
    public final void showGiftDetail(GiftShopItemBean item, int giftCount) {
        Fragment giftFragment = getSupportFragmentManager().findFragmentByTag(GIFT_DETAIL_DIALOG_TAG);
        if (giftFragment == null) {
            TUser selfUser = SelfUserManager.getInstance().getSelfUser();
            final boolean selfUsed = selfUser != null && userId == selfUser.getUserId();
            GiftDetailDialog.newInstance(0, giftCount, item, userId, selfUsed, false)
                    .showNow(getSupportFragmentManager(), GIFT_DETAIL_DIALOG_TAG);
        }
    }

    /**
     * Only the unfollow dialog, found by its tag, toggles the follow state; other confirmations
     * are ignored.
     */
    @Override
    public void onConfirm(ConfirmDialog permissionDialog) {
        String tag = permissionDialog.getTag();
        if (FOCUS_TAG.equals(tag)) {
            toggleFocus();
        }
    }

    @Override
    public void onCancel(ConfirmDialog permissionDialog) {
        // not implement
    }

    /**
     * Stores userId under the same key initBeforeView reads, so a recreated screen shows the same
     * user.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_USER_ID, userId);
    }

    /**
     * Reloads the whole profile each time the screen becomes visible, so changes made on other
     * screens appear when the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();

        reloadAll();
    }

    /**
     * Releases any player still held and unregisters from the moment event bus, matching the
     * registration in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        MomentManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Stops the countdown. A later start begins from the full threshold again, so time before the
     * pause is not counted.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelBrowseTimer();
    }

    /**
     * checkBrowseTimer does nothing until applyUserInfo has set targetUser; refreshRemark then
     * reloads the profile chips and the remark.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkBrowseTimer();
        refreshRemark();
    }

    /**
     * Pauses and resets the animation if the voice was playing, then releases the player and sets
     * it to null so the next playVoice builds a new one.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

                voiceAnimImage.setImageResource(R.drawable.app_voice_animation);
            }

            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Reloads only when the editor returns RESULT_OK for REQUEST_CODE_EDIT and its extra reports a
     * change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            boolean dataChanged = data.getBooleanExtra(USER_EDIT_KEY, false);
            if (dataChanged) {
                reloadAll();
            }
        }
    }

    /**
     * Delivered on the main thread. A new moment reloads the media grid and count only when the
     * page is the viewer's own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentCreated(MomentCreatedEvent e) {
        TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
        if (selfInfo != null && this.userId == selfInfo.getUserId()) {
            loadMoments();
        }
    }

    /**
     * Same rule as onMomentCreated, applied to a deleted moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleted(MomentId e) {
        TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
        if (selfInfo != null && this.userId == selfInfo.getUserId()) {
            loadMoments();
        }
    }

    /**
     * Starts the countdown only while resumed, before it has ever finished, for a signed-in
     * visitor of the other gender once targetUser is loaded, and only when the hall config sets a
     * browse time.
     */
    public final void checkBrowseTimer() {
        if (!browseTimeUp && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            TUser selfInfo = SelfUserManager.getInstance().getSelfUser();
            if (selfInfo != null && selfInfo.getUserId() != userId && targetUser != null &&
                    selfInfo.getGender() != targetUser.getGender()) {
                final ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
                if (config.getBrowseUserDetailTime() != null) {
                   startBrowseTimer(config.getBrowseUserDetailTime());
                }
            }
        }
    }

    /**
     * The timer is created once with the first threshold and reused after that. The total time and
     * the tick interval both equal the threshold, so onTick has no work. A threshold of 30000
     * fires onFinish after 30000 ms of resumed time without a pause.
     */
    public final void startBrowseTimer(final long timeThreshold) {
        //启动浏览计时器
        cancelBrowseTimer();
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(timeThreshold, timeThreshold) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // ignore
                }

                @Override
                public void onFinish() {
                    // The flag is set before the report is sent, so no later resume restarts the
                    // timer, whatever the report's outcome.
                    browseTimeUp = true;
                    ApiManager.getInstance().fetchTimeInfo(userId, timeThreshold)
                            .observeOn(SchedulerProvider.mainThread())
                            .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(UserHomeAct.this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::onError);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Only cancels; the timer object is kept so startBrowseTimer can restart it.
     */
    public final void cancelBrowseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * tag is the level kind passed by the icon handlers, 0 for wealth and 1 for charm.
     */
    public final void showLevelDialog(int tag) {
        new UserLevelDialog(this, tag, userId).show();
    }

    public final void showGuardDialog(TUser selfInfo) {
        new UserGuardDialog(this, selfInfo, null).show();
    }
}
