/*
 * Shows the signed-in user's profile and lets the user edit it: avatar, nickname, birthday, sign,
 * hometown, a set of attribute rows, personality tags, a voice recording and, for gender 0, a
 * video. Unless the skip flag is set, each resume zips three server requests into showUserInfo,
 * which fills the rows through setInfoText. Row taps pass through ClickThrottle into
 * onThrottleClick, which opens dialogs, pickers or other screens; their callbacks call the update
 * methods, which write through SelfUserManager and often reload. Task badges come from
 * MoLiaoManager's task list and event bus, and leaving the screen asks for confirmation while any
 * badge is visible.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.http.modules.base.user.voice.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.video.beans.MyBean;
import ai.whisper.love.ui.user.util.FlowLayoutManager;
import ai.whisper.love.ui.widget.ChildClickableLinearLayout;
import ai.whisper.love.ui.widget.CommonWhiteDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.love.ui.widget.GenderPopupWindow;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.github.florent37.shapeofview.shapes.CircleView;
import com.lychat.love.R;
import com.tormeria.TimePickerBuilder2;
import com.tormeria.BaseInfoDialog;
import com.tormeria.AreaBean;
import com.tormeria.TimePickerView;
import com.tormeria.AppSchedulers;
import com.tormeria.TagItem;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.Subscribe;
import com.tormeria.DateParser;
import com.tormeria.MediaResource;
import com.tormeria.Single2;
import com.tormeria.DateUtils;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.SpaceItemDecoration;
import com.tormeria.ShopManager;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.MediaConverter;
import com.tormeria.CommonUtils;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppRouter;
import com.tormeria.ListDialog;
import com.tormeria.ClickThrottle;
import com.tormeria.MoLiaoManager;
import com.tormeria.UserDataManager;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.OptionsPickerBuilder;
import com.tormeria.PixelUtils;
import com.tormeria.ImagePicker;
import com.tormeria.AppConfigHolder;
import com.tormeria.MoLiaoUserInfoTasksChangedEvent;
import com.tormeria.StringUtils5;
import com.tormeria.SensitiveWords;
import com.tormeria.ConfirmDialog;
import com.tormeria.SchedulerProvider;
import com.tormeria.OptionsPicker;
import com.tormeria.UserTags;
import com.tormeria.TaskStatus;
import com.tormeria.TagParser;
import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 资料编辑
 */
public class EditInformationActivity extends BasicActivity implements ThrottleClickListener4, BaseInfoDialog.OnSelectListener, ConfirmDialog.OnButtonClickListener {

    /**
     * Fragment tag under which showOptionPicker adds BaseInfoDialog. Looking it up first keeps a
     * second quick tap from stacking another copy of the dialog.
     */
    public static final String BASE_INFO_TAG = "user_base_info";
    /**
     * Fragment tag for the unfinished-task ConfirmDialog. showRedTaskDialog checks it, so repeated
     * back presses show at most one instance.
     */
    public static final String RED_TASK_TAG = "user_red_task";

    private CustomActionBar actionBar;
    private ImageView portraitView;
    private TextView nicknameView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView signView;
    private TextView hometownView;
    private TextView occupationView;
    private TextView heightView;
    private TextView weightView;
    private TextView bodyView;
    private TextView charmPartView;
    private TextView yearIncomeView;
    private TextView educationView;
    private TextView emotionStateView;
    private TextView heartBeatTypeView;
    private TextView regionView;
    private TextView liveSituationView;
    private TextView trialMarriageView;
    private TextView acceptAppointmentView;
    private TextView haveResidenceView;
    private TextView haveCarView;
    private TextView haveDrinkView;
    private TextView haveSmokingView;
    /**
     * Set just before the avatar chooser opens. The onResume that follows consumes it and skips
     * loadUserInfo exactly once.
     */
    private boolean skipRefreshOnResume = false;
    private TextView voiceIdentifyText;
    private ImageView playButton;
    private ImageView resetRecordIcon;
    private View voiceEmptyGroup;
    private View voiceGroup;
    private LinearLayout hometownLayout;
    private LinearLayout heightLayout,weightLayout,bodyLayout,charmPartLayout,
            yearIncomeLayout,educationLayout,emotionStateLayout,heartBeatTypeLayout,
            liveSituationLayout,trialMarriageLayout,acceptAppointmentLayout,haveResidenceLayout,
            haveCarLayout,haveDrinkLayout,haveSmokingLayout,occupationLayout;
    ChildClickableLinearLayout personalitySignLayout;
    RecyclerView signRecycler;
    TextView personalitySign;
    /**
     * Holds the personality tags. showUserInfo fills it from the parsed extendInfo tags and gives
     * it an empty list when there are none, so stale tags from an earlier load disappear.
     */
    BaseQuickAdapter<TagItem, BaseViewHolder> signAdapter;

    private ConstraintLayout personalityVideoLayout,voiceIdentifyLayout;
    private TextView videoTip;
    LinearLayout nicknameLayout,birthdayLayout;
    LinearLayout innerMonologueLayout;
    CircleView videoCoverCircle;
    ImageView videoCoverImage;
    /**
     * Last MyBean passed to showUserInfo, stored only when gender is 0. onThrottleClick reads its
     * state to choose the video action and returns early while it is still null.
     */
    MyBean videoBean;
    TextView myBody;

    /**
     * Built on the first hometown tap and reused after that, so the province and city lists are
     * loaded once per activity.
     */
    OptionsPicker<AreaBean> hometownPicker;

    /**
     * Task badges. updateTasks hides them all and then shows those whose TaskStatus is unfinished.
     * exitIfUnchanged treats any visible badge as pending work.
     */
    TextView voiceTask, videoTask, monologueTask, baseTask, moreInfoTask, userAvatarTask, userPersonalityTask;

    /**
     * Created on the first play tap in togglePlayback. Its error listener sets it back to null,
     * and onDestroyView releases it.
     */
    private MediaPlayer mediaPlayer;
    private CommonWhiteDialog commonWhiteDialog;
    /**
     * Creates one CommonWhiteDialog on first use and reuses it after that. Confirm dismisses it
     * and opens the real-person auth screen; cancel only dismisses it.
     */
    public final void showRealDialog() {
        if (commonWhiteDialog == null) {
            commonWhiteDialog = new CommonWhiteDialog(this);
            commonWhiteDialog.setTitleText(Utils.getApp().getString(R.string.app_my_wallet_dialog_real_person_title));
            commonWhiteDialog.setMessageText(Utils.getApp().getString(R.string.app_my_wallet_dialog_real_person_content));
            commonWhiteDialog.setListener(new CommonWhiteDialog.ActionListener() {
                @Override
                public void onConfirm(CommonWhiteDialog dialog) {
                    dialog.dismiss();
                    // 跳转真人视频认证页
                    AppRouter.getInstance().openRealAuth(EditInformationActivity.this);
                }

                @Override
                public void onCancel(CommonWhiteDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        commonWhiteDialog.show();
    }
    @Override
    public int getLayoutId() {
        return R.layout.app_activity_edit_information;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Registers the activity with ImagePicker during initBeforeView; uploadPortrait later gets
        // its picker through from(this).
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    /**
     * Looks up every view and routes every row to this activity's onClick. It then sets up the tag
     * list, draws the badges from the cached task list and subscribes to task-change events.
     */
    @Override
    public void onViewCreated(@Nullable Bundle savedState) {
        super.onViewCreated(savedState);
        actionBar = findViewById(R.id.actionbar);
        portraitView = findViewById(R.id.iv_portrait);
        nicknameView = findViewById(R.id.tv_nickname);
        genderView = findViewById(R.id.tv_gender);
        birthdayView = findViewById(R.id.tv_birthday);
        signView = findViewById(R.id.tv_inner_monologue);
        nicknameLayout = findViewById(R.id.ll_nickname);
        birthdayLayout = findViewById(R.id.ll_birthday);
        innerMonologueLayout = findViewById(R.id.ll_inner_monologue);

        personalityVideoLayout = findViewById(R.id.cl_personality_video);
        videoTip = findViewById(R.id.tv_video_tip);
        videoCoverCircle = findViewById(R.id.ccv_video_cover);
        videoCoverImage = findViewById(R.id.iv_video_cover);

        voiceIdentifyLayout = findViewById(R.id.cl_voice_identify);
        progressSeekBar = findViewById(R.id.sb_progress);
        voiceIdentifyText = findViewById(R.id.tv_voice_identify);
        playButton = findViewById(R.id.iv_ed_play);
        resetRecordIcon = findViewById(R.id.iv_reset_record);
        voiceGroup = findViewById(R.id.gp_voice);
        voiceEmptyGroup = findViewById(R.id.gp_voice_empty);

        hometownLayout = findViewById(R.id.ll_hometown);
        hometownView = findViewById(R.id.tv_hometown);
        regionView = findViewById(R.id.tv_region);
        occupationLayout = findViewById(R.id.ll_occupation);
        occupationView = findViewById(R.id.tv_occupation);
        heightLayout = findViewById(R.id.ll_height);
        heightView = findViewById(R.id.tv_height);
        weightLayout = findViewById(R.id.ll_weight);
        weightView = findViewById(R.id.tv_weight);
        bodyLayout = findViewById(R.id.ll_body);
        bodyView = findViewById(R.id.tv_body);
        myBody = findViewById(R.id.tv_my_body);
        charmPartLayout = findViewById(R.id.ll_charm_part);
        charmPartView = findViewById(R.id.tv_charm_part);
        yearIncomeLayout = findViewById(R.id.ll_year_income);
        yearIncomeView = findViewById(R.id.tv_year_income);
        educationLayout = findViewById(R.id.ll_education);
        educationView = findViewById(R.id.tv_education);
        emotionStateLayout = findViewById(R.id.ll_emotion_state);
        emotionStateView = findViewById(R.id.tv_emotion_state);
        heartBeatTypeLayout = findViewById(R.id.ll_heart_beat_type);
        heartBeatTypeView = findViewById(R.id.tv_heart_beat_type);
        personalitySignLayout = (ChildClickableLinearLayout) findViewById(R.id.ll_personality_sign);
        signRecycler = findViewById(R.id.rv_personality_sign);
        personalitySign = findViewById(R.id.tv_personality_sign);
        liveSituationLayout = findViewById(R.id.ll_live_situation);
        liveSituationView = findViewById(R.id.tv_live_situation);
        trialMarriageLayout = findViewById(R.id.ll_trial_marriage);
        trialMarriageView = findViewById(R.id.tv_trial_marriage);
        acceptAppointmentLayout = findViewById(R.id.ll_accept_appointment);
        acceptAppointmentView = findViewById(R.id.tv_accept_appointment);
        haveResidenceLayout = findViewById(R.id.ll_have_residence);
        haveResidenceView = findViewById(R.id.tv_have_residence);
        haveCarLayout = findViewById(R.id.ll_have_car);
        haveCarView = findViewById(R.id.tv_have_car);
        haveDrinkLayout = findViewById(R.id.ll_have_drink);
        haveDrinkView = findViewById(R.id.tv_have_drink);
        haveSmokingLayout = findViewById(R.id.ll_have_smoking);
        haveSmokingView = findViewById(R.id.tv_have_smoking);

        voiceTask = findViewById(R.id.tv_voice_task);
        videoTask = findViewById(R.id.tv_video_task);
        monologueTask = findViewById(R.id.tv_monologue_task);
        baseTask = findViewById(R.id.tv_base_task);
        moreInfoTask = findViewById(R.id.tv_more_info_task);
        userAvatarTask = findViewById(R.id.tv_user_avatar_task);
        userPersonalityTask = findViewById(R.id.tv_user_personality_task);

        portraitView.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        innerMonologueLayout.setOnClickListener(this);
        resetRecordIcon.setOnClickListener(this);
        playButton.setOnClickListener(this);
        hometownLayout.setOnClickListener(this);
        occupationLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        bodyLayout.setOnClickListener(this);
        charmPartLayout.setOnClickListener(this);
        yearIncomeLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        emotionStateLayout.setOnClickListener(this);
        heartBeatTypeLayout.setOnClickListener(this);
        personalitySignLayout.setOnClickListener(this);
        liveSituationLayout.setOnClickListener(this);
        trialMarriageLayout.setOnClickListener(this);
        acceptAppointmentLayout.setOnClickListener(this);
        haveResidenceLayout.setOnClickListener(this);
        haveCarLayout.setOnClickListener(this);
        haveDrinkLayout.setOnClickListener(this);
        haveSmokingLayout.setOnClickListener(this);
        personalityVideoLayout.setOnClickListener(this);
        voiceIdentifyLayout.setOnClickListener(this);

        actionBar.setStyle(getString(R.string.app_mine_edit_info_title));
        // Does the same as onBackPressed: it sets RESULT_OK with the "userEdit" flag, then
        // exitIfUnchanged either finishes or asks the user first.
        actionBar.setBackClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("userEdit", userEdited);
            setResult(RESULT_OK, intent);
            exitIfUnchanged();
        });

        personalitySignLayout.setChildClickable(false);
        signAdapter = new BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.app_item_user_edit_sign_txt) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, TagItem userTag) {

                TextView textView = baseViewHolder.getView(R.id.tv_user_sign);
                textView.setText(userTag.getName());
                // A tag without a color keeps the item layout's default look. A tag with a color
                // uses that one string for both a 1dp outline with 25dp corners and the text
                // color. Color.parseColor throws IllegalArgumentException on a malformed string.
                if (userTag.getColor() != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke(PixelUtils.dpToPx(1.0F), Color.parseColor(userTag.getColor()));
                    gradientDrawable.setCornerRadius(PixelUtils.dpToPx(25.0F));
                    textView.setBackground(gradientDrawable);
                    textView.setTextColor(Color.parseColor(userTag.getColor()));
                }
            }
        };
        signRecycler.setLayoutManager(new FlowLayoutManager());
        signRecycler.addItemDecoration(new SpaceItemDecoration(PixelUtils.dpToPx(8.0F)));
        signRecycler.setAdapter(signAdapter);

        // Draws the badges from the task list MoLiaoManager already holds, so they appear before
        // any change event arrives. The bus registration on the next line keeps them current until
        // onDestroyView unregisters.
        updateTasks(MoLiaoManager.getInstance().getTaskList());

        MoLiaoManager.getInstance().getEventBus().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared here, so only the resume right after the avatar chooser skips the
        // reload. Every other resume fetches the profile again.
        if (skipRefreshOnResume) {
            skipRefreshOnResume = false;
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping pauses through the same toggle a tap uses, so mPlaying, the button image and
        // the progress timer change together.
        if (mPlaying) {
            togglePlayback();
        }
    }

    /**
     * Returns at once when no self user is cached. Otherwise it runs three requests together: the
     * refreshed user, the extend info for that user id, and the MyBean from loadMyInfo. Only when
     * all three succeed does it call showUserInfo on the main thread. A single failure goes to
     * ErrorHandler and nothing is redrawn. The subscription is disposed at ON_DESTROY.
     */
    private void loadUserInfo() {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user == null) {
            return;
        }
        // The combiner packs the three results into an Object[], and the subscriber casts them
        // back by position. The order of the sources must stay in step with indices 0, 1 and 2.
        // Index 0 of the extend-info list is taken because the request asks for one id.
        Single2.zip(SelfUserManager.getInstance().fetchSelfUser(),
                        UserDataManager.getInstance().getExtendInfosByServer(Collections.singletonList(user.getUserId())),
                        MoLiaoManager.getInstance().loadMyInfo(),
                        (user1, list, bean) -> new Object[] {user1, list, bean})
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(es -> showUserInfo((TUser) es[0],
                                (TUserExtendInfo) ((List) es[1]).get(0),
                                (MyBean) es[2]),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Fetches this user's voice info from ShopManager. When the result has a URL, the label and
     * the seek bar max are set from its duration, the progress goes back to 0, and the voice group
     * replaces the empty group. Without a URL, the empty group shows instead.
     */
    public final void loadVoiceInfo(TUser user) {
        ShopManager.getInstance().fetchUserInfos(Collections.singletonList(user.getUserId()))
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(userBeans -> {
                            // Each reload replaces userBean, which the play tap, the voice-row tap
                            // and togglePlayback read.
                            userBean = Arrays.asList(userBeans.getUsers()).get(0);
                            if (!TextUtils.isEmpty(userBean.getUrl())) {
                                voiceIdentifyText.setText(DateParser.formatDuration(userBean.getDuration()));
                                progressSeekBar.setMax(userBean.getDuration());
                                progressSeekBar.setProgress(0);
                                voiceGroup.setVisibility(View.VISIBLE);
                                voiceEmptyGroup.setVisibility(View.GONE);
                            } else {
                                voiceGroup.setVisibility(View.GONE);
                                voiceEmptyGroup.setVisibility(View.VISIBLE);
                            }

                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    InfoBean.UserBean userBean;

    /**
     * Static entry that CameraClickListener's permission callbacks use to reach the private
     * uploadPortrait.
     */
    public static void uploadPortraitFrom(EditInformationActivity activity, boolean fromCamera) {
        activity.uploadPortrait(fromCamera);
    }

    /**
     * Shows the shared LoadingDialog and gets an image from the camera or the gallery. doFinally
     * hides the dialog on success, on error and on dispose. An unsuccessful result returns with
     * nothing changed. A successful one is shown in portraitView at once and then uploaded as the
     * avatar; the upload's value is ignored and only its errors reach ErrorHandler.
     */
    private void uploadPortrait(boolean fromCamera) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        if (fromCamera) {
            ServiceLocator.getInstance(ImagePicker.class).from(this).takePhoto()
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                                if (!result.isSuccess()) {
                                    return;
                                }
                                // MediaConverter turns the picker data into a MediaResource. Its
                                // path feeds both the local preview and the upload.
                                MediaResource resource = MediaConverter.convert(result.getData());
                                ImageLoader.getInstance().loadPathImageSimple(this, resource.getPath(), portraitView, null);
                                SelfUserManager.getInstance().uploadAvatar(resource)
                                        .observeOn(SchedulerProvider.mainThread())
                                        .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                                        .subscribe(AppSchedulers.ignoreResult(),
                                                ServiceLocator.getInstance(ErrorHandler.class)::handle);
                            },
                            ServiceLocator.getInstance(ErrorHandler.class)::handle);
            // The camera branch ends here. The gallery branch below repeats the same steps with
            // pickImage.
            return;
        }
        ServiceLocator.getInstance(ImagePicker.class).from(this).pickImage()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                            if (!result.isSuccess()) {
                                return;
                            }
                            MediaResource resource = MediaConverter.convert(result.getData());
                            ImageLoader.getInstance().loadPathImageSimple(this, resource.getPath(), portraitView, null);
                            SelfUserManager.getInstance().uploadAvatar(resource)
                                    .observeOn(SchedulerProvider.mainThread())
                                    .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                                    .subscribe(AppSchedulers.ignoreResult(),
                                            ServiceLocator.getInstance(ErrorHandler.class)::handle);
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Stores the user for the video tap, then redraws. For gender 0 the video row shows and the
     * bean's state chooses its look: states 0 and 3 show the tip, 1 shows the tip with the
     * auditing text, and 2 hides the tip and loads the cover from the video URL. For other genders
     * the row is hidden.
     */
    public final void showUserInfo(TUser user, @Nullable TUserExtendInfo extendInfo, MyBean videoBean) {
        currentUser = user;
        if (user.getGender() == 0) {
            personalityVideoLayout.setVisibility(View.VISIBLE);
            this.videoBean = videoBean;
            // A state outside 0–3 leaves the tip and the cover as they were.
            switch (videoBean.getState()) {
                case 0:
                    videoTip.setVisibility(View.VISIBLE);
                    videoCoverCircle.setVisibility(View.GONE);
                    break;
                case 1:
                    videoTip.setVisibility(View.VISIBLE);
                    videoCoverCircle.setVisibility(View.GONE);
                    // Only state 1 writes the tip text here; states 0 and 3 keep whatever text the
                    // tip already has.
                    videoTip.setText(R.string.app_common_auditing);
                    break;
                case 2:
                    videoTip.setVisibility(View.GONE);
                    videoCoverCircle.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadEncodedImage(this,
                            videoBean.getVideo().getUrl(), videoCoverImage, 0, null);
                    break;
                case 3:
                    videoTip.setVisibility(View.VISIBLE);
                    videoCoverCircle.setVisibility(View.GONE);
                    break;
            }

        } else {
            personalityVideoLayout.setVisibility(View.GONE);
        }

        // The voice row is filled by its own request, so it can finish before or after the rest of
        // this method's output.
        loadVoiceInfo(user);

        // avatar
        ImageLoader.getInstance().loadAvatarImage(this, user.getPortrait(), portraitView,
                null);
        // gender
        if (user.getGender() == 0) {
            // Gender 0 and 1 also switch the myBody heading. Any other value shows the placeholder
            // for gender and keeps the previous heading.
            myBody.setText(R.string.app_mine_edit_info_heart_my_beat_type);
            setInfoText(getString(R.string.app_common_female), genderView);
        } else if (user.getGender() == 1) {
            myBody.setText(R.string.app_mine_edit_info_heart_beat_type);
            setInfoText(getString(R.string.app_common_male), genderView);
        } else {
            setInfoText(null, genderView);
        }
        setInfoText(user.getNickName(), nicknameView);

        // An empty sign or a null birthday leaves the row's earlier text, including the
        // placeholder, in place. Nickname and job always go through setInfoText, so an empty value
        // shows the placeholder.
        if (!TextUtils.isEmpty(user.getSign())) {
            setInfoText(user.getSign(), signView);
        }

        // birthday
        if (user.getBirthday() != null) {
            setInfoText(DateUtils.formatDate(user.getBirthday(), getString(R.string.app_common_date_format)),
                    birthdayView);
        }
        setInfoText(user.getJob(), occupationView);

        // A null extendInfo passes "" to both rows, so region and hometown show the placeholder.
        setInfoText(extendInfo == null ? "" : extendInfo.getCity(), regionView);
        setInfoText(extendInfo != null ? extendInfo.getHometown() : "", hometownView);

        if (extendInfo != null) {
            // Attributes are parsed once into UserTags. A missing tag leaves its row's existing
            // text, so a row changes only when the server holds a value for it. A null extendInfo
            // or null tags leave every attribute row untouched.
            UserTags tags = TagParser.parseAttributes(extendInfo.getAttributes());
            if (tags != null) {
                if (tags.getHeight() != null) {
                    setInfoText(tags.getHeight().getName(), heightView);
                }
                if (tags.getWeight() != null) {
                    setInfoText(tags.getWeight().getName(), weightView);
                }
                if (tags.getBody() != null) {
                    setInfoText(tags.getBody().getName(), bodyView);
                }
                if (tags.getCharmPart() != null) {
                    setInfoText(tags.getCharmPart().getName(), charmPartView);
                }
                if (tags.getYearIncome() != null) {
                    setInfoText(tags.getYearIncome().getName(), yearIncomeView);
                }
                if (tags.getEducation() != null) {
                    setInfoText(tags.getEducation().getName(), educationView);
                }
                if (tags.getEmotionState() != null) {
                    setInfoText(tags.getEmotionState().getName(), emotionStateView);
                }
                if (tags.getHeartBeatType() != null) {
                    setInfoText(tags.getHeartBeatType().getName(), heartBeatTypeView);
                }
                if (tags.getLiveSituation() != null) {
                    setInfoText(tags.getLiveSituation().getName(), liveSituationView);
                }
                if (tags.getTrialMarriage() != null) {
                    setInfoText(tags.getTrialMarriage().getName(), trialMarriageView);
                }
                if (tags.getAcceptAppointment() != null) {
                    setInfoText(tags.getAcceptAppointment().getName(), acceptAppointmentView);
                }
                if (tags.getHaveResidence() != null) {
                    setInfoText(tags.getHaveResidence().getName(), haveResidenceView);
                }
                if (tags.getHaveCar() != null) {
                    setInfoText(tags.getHaveCar().getName(), haveCarView);
                }
                if (tags.getHaveDrink() != null) {
                    setInfoText(tags.getHaveDrink().getName(), haveDrinkView);
                }
                if (tags.getHaveSmoking() != null) {
                    setInfoText(tags.getHaveSmoking().getName(), haveSmokingView);
                }
            }
        }

        // Tags show only when the raw tag string is non-null and non-empty. Otherwise the
        // placeholder text shows and the adapter is cleared.
        if (extendInfo != null && extendInfo.getTags() != null && !extendInfo.getTags().isEmpty()) {
            List<TagItem> list = TagParser.parseTags(extendInfo.getTags());
            signAdapter.setList(list);
            personalitySign.setVisibility(View.GONE);
            signRecycler.setVisibility(View.VISIBLE);
        } else {
            personalitySign.setVisibility(View.VISIBLE);
            signRecycler.setVisibility(View.GONE);
            signAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Null or empty text shows the app_mine_edit_info_txt_null string in one color; any other text
     * shows as it is in a second color. For example, "" gives the placeholder, while "170" shows
     * "170".
     */
    public final void setInfoText(@Nullable String text, TextView textView) {
        textView.setText(TextUtils.isEmpty(text) ? getString(R.string.app_mine_edit_info_txt_null) : text);
        textView.setTextColor(Color.parseColor(TextUtils.isEmpty(text) ? "#ffa159f2" : "#ff222222"));
    }

    /**
     * Sends only the gender; every other argument is null. When the server reports true, it
     * reloads the profile and marks the screen edited. False changes nothing visible, and errors
     * go to ErrorHandler.
     */
    public final void updateGender(int gender) {
        SelfUserManager.getInstance().updateUserInfo(null, null, gender, null,
                        null, null, null,null)
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(success -> {
                            if (success) {
                                loadUserInfo();
                                userEdited = true;
                            }
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Same shape as updateGender, with the birthday millis in the sixth argument. A true result
     * reloads the profile and marks the screen edited.
     */
    public final void updateBirthday(long birthDay) {
        SelfUserManager.getInstance().updateUserInfo(null, null, null, null,
                        null, birthDay, null, null)
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(success -> {
                            if (success) {
                                loadUserInfo();
                                userEdited = true;
                            }
                        },
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Rejects blank input, then input SensitiveWords flags, each with its own toast, before any
     * request is made. Otherwise it sends only the nickname and finishes the activity as soon as
     * the update emits a result.
     */
    public final void updateNickname(String nickname) {
        if (StringUtils5.isBlank(nickname)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_modify_nickname_input);
            return;
        }
        if (SensitiveWords.getInstance().contains(nickname)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_common_input_sensitive_word);
            return;
        }
        SelfUserManager.getInstance().updateUserInfo(nickname, null, null, null,
                        null, null, null, null)
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(success -> finish(),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Rejects blank input with a toast. Otherwise it sends only the sign and finishes the activity
     * once the update emits.
     */
    public final void updateSign(String sign) {
        if (StringUtils5.isBlank(sign)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_modify_sign_input_1);
            return;
        }
        SelfUserManager.getInstance().updateUserInfo(null, null, null, sign,
                        null, null, null, null)
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(success -> finish(),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Last choice made in the hometown picker, written in its callback before the stored string is
     * built.
     */
    private String selectedProvince, selectedCity;

    /**
     * Builds a two-level picker from the AreaBean province and city lists. options1 indexes a
     * province, and option2 indexes a city within that province's list, so the two lists must stay
     * parallel. A province whose name contains any of the four listed city strings is stored
     * alone; any other is stored as "Province-City", for example "Hubei-Wuhan".
     */
    private void showHometownPicker() {
        List<List<AreaBean>> options2Items = AreaBean.loadCities(false);
        List<AreaBean> options1Items = AreaBean.loadProvinces(false);
        hometownPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            AreaBean province = options1Items.get(options1);
            AreaBean city = options2Items.get(options1).get(option2);
            selectedProvince = province.getName();
            selectedCity = city.getName();

            // 只显示到省
            if (selectedProvince.contains(getString(R.string.app_user_home_city_beijing)) ||
                    selectedProvince.contains(getString(R.string.app_user_home_city_shanghai)) ||
                    selectedProvince.contains(getString(R.string.app_user_home_city_chongqing)) ||
                    selectedProvince.contains(getString(R.string.app_user_home_city_tianjin))) {
                updateHometown(selectedProvince);
            } else {
                String selectedHometown = selectedProvince + "-" + selectedCity;
                updateHometown(selectedHometown);
            }
        })
                .setTextSize(20)
                .setSelectedOptions(0, 1, 0)
                .setCenterLabel(true)
                .setDialog(false)
                .setOutSideColor(0)
        .build();

        // Passes the same two lists the callback indexes, so the selected positions line up with
        // the stored names.
        hometownPicker.setPicker(options1Items, options2Items);
        hometownPicker.show();

}

    /**
     * Sends only the hometown; attributes are null. On any emitted result it writes the string
     * straight into hometownView. This skips setInfoText, so the text color is not updated, and no
     * reload runs.
     */
    public final void updateHometown(@Nullable String hometown) {
        SelfUserManager.getInstance().updateHometownAndAttributes(hometown, null)
                .observeOn(SchedulerProvider.mainThread())
                .autoDispose(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(success -> hometownView.setText(hometown),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Does not call super. The result intent is set first, and exitIfUnchanged alone decides
     * whether the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("userEdit", userEdited);
        setResult(RESULT_OK, intent);
        exitIfUnchanged();
    }

    /**
     * Finishes only when all seven task badges are GONE. If any badge is visible, it shows the
     * task dialog instead: confirm finishes, and cancel keeps the screen open. It reads badge
     * visibility only, not userEdited.
     */
    public final void exitIfUnchanged() {
        if (voiceTask.getVisibility() == View.GONE && monologueTask.getVisibility() == View.GONE && baseTask.getVisibility() == View.GONE
                && moreInfoTask.getVisibility() == View.GONE && userAvatarTask.getVisibility() == View.GONE
                && userPersonalityTask.getVisibility() == View.GONE && videoTask.getVisibility() == View.GONE) {
            finish();
        } else {
            showRedTaskDialog();
        }
    }

    private void showRedTaskDialog() {

        // The tag lookup keeps a second back press from opening another dialog while one is
        // already showing.
        if (getSupportFragmentManager().findFragmentByTag(RED_TASK_TAG) == null) {
            ConfirmDialog.newInstance(true,
                    getString(R.string.app_mine_edit_user_task_dialog_title),
                    getString(R.string.app_mine_edit_user_task_dialog_title_context),
                    getString(R.string.app_mine_edit_user_task_dialog_title_confirm),
                    getString(R.string.app_mine_edit_user_task_dialog_title_cancel),
                    null)
                    .showNow(getSupportFragmentManager(), RED_TASK_TAG);
        }
    }

    /**
     * Set to true when some editors are opened and when selections or updates succeed. It is
     * returned to the caller as the "userEdit" extra.
     */
    private boolean userEdited = false;

    /**
     * Confirm leaves the screen. The result was already set before the dialog appeared, so the
     * caller still receives the "userEdit" flag.
     */
    @Override
    public void onConfirmClick(ConfirmDialog dialog) {
        finish();
    }

    @Override
    public void onCancelClick(ConfirmDialog dialog) {

    }

    /**
     * Each tap is handed to ClickThrottle with this activity. The real handling happens in
     * onThrottleClick.
     */
    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    /**
     * Opens BaseInfoDialog for a type code with the row's current text, which may be the
     * placeholder string. The choice comes back through onSelect with the same code.
     */
    public final void showOptionPicker(int type, String value) {
        if (getSupportFragmentManager().findFragmentByTag(BASE_INFO_TAG) == null) {
            BaseInfoDialog baseInfoDialog = BaseInfoDialog.newInstance(type, value);
            baseInfoDialog.showNow(getSupportFragmentManager(), BASE_INFO_TAG);
        }
    }

    @Override
    public int getClickInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    /**
     * Marks the screen edited and starts a full reload. It also writes the chosen value into the
     * row for that code right away, so the row changes before the reload arrives. For example,
     * type 14 writes to bodyView. Codes outside 0–14 only reload.
     */
    @Override
    public void onSelect(int type, String value) {
        userEdited = true;
        loadUserInfo();
        switch (type) {
            case 0:

                setInfoText(value, heightView);
                break;
            case 1:
                setInfoText(value, weightView);
                break;
            case 2:
                setInfoText(value, charmPartView);
                break;
            case 3:
                setInfoText(value, yearIncomeView);
                break;
            case 4:
                setInfoText(value, educationView);

                break;
            case 5:
                setInfoText(value, emotionStateView);

                break;
            case 6:
                setInfoText(value, heartBeatTypeView);

                break;
            case 7:
                setInfoText(value, liveSituationView);

                break;
            case 8:
                setInfoText(value, trialMarriageView);

                break;
            case 9:

                setInfoText(value, acceptAppointmentView);

                break;
            case 10:

                setInfoText(value, haveResidenceView);
                break;
            case 11:

                setInfoText(value, haveCarView);
                break;
            case 12:

                setInfoText(value, haveDrinkView);
                break;
            case 13:

                setInfoText(value, haveSmokingView);
                break;
            case 14:

                setInfoText(value, bodyView);
                break;
        }
    }

    /**
     * Static form of the back-press sequence, with the result intent followed by exitIfUnchanged.
     * The view argument is not read.
     */
    public static void returnResult(EditInformationActivity self, View v) {
        Intent intent = new Intent();
        intent.putExtra("userEdit", self.userEdited);
        self.setResult(RESULT_OK, intent);
        self.exitIfUnchanged();
    }

    /**
     * Dispatches on view id. The avatar opens the chooser, and the voice rows open voice
     * identification. The play button toggles playback once userBean is loaded. Nickname and sign
     * open input dialogs, and birthday opens a date picker. Attribute rows open BaseInfoDialog
     * with type codes, and the video row acts on videoBean's state. Several branches set
     * userEdited when the editor opens, before anything is saved.
     */
    @Override
    public void onThrottleClick(View view) {
        if (view.getId() == R.id.iv_portrait) {
            // Set before the chooser shows, so the resume after the camera or gallery returns does
            // not reload the profile.
            skipRefreshOnResume = true;
            CameraImageUtils.show(this, new CameraClickListener(this));
        } else if (view.getId() == R.id.iv_reset_record) {
            // 重新录制
            AppRouter.getInstance().openVoiceIdentify(this);
            userEdited = true;
        } else if (view.getId() == R.id.cl_voice_identify) {
            // When a recording already exists this row does nothing. Re-recording then goes
            // through iv_reset_record.
            if (userBean == null || TextUtils.isEmpty(userBean.getUrl())) {
                AppRouter.getInstance().openVoiceIdentify(this);
                userEdited = true;
            }
        } else if (view.getId() == R.id.iv_ed_play) {
            // 播放录制
            if (userBean != null) {
                togglePlayback();
            }
        } else if (view.getId() == R.id.ll_nickname) {// 昵称修改
            // Prefills the dialog with the current row text, which is the placeholder string when
            // the nickname is empty. The submitted text goes to updateNickname, which validates
            // it.
            new ListDialog.DialogBuilder(this)
                    .setInput(getString(R.string.app_mine_modify_nickname_title),
                            "",
                            nicknameView.getText().toString(),
                    "请输入", this::updateNickname).show();
            userEdited = true;
        } else if (view.getId() == R.id.ll_gender) {// 性别修改
            GenderPopupWindow genderPopupWindow = new GenderPopupWindow(this);
            genderPopupWindow.setSelectListener(itemView -> {
                // Male sends 1 and female sends 0, the same values showUserInfo reads. Cancel only
                // dismisses.
                int itemId = itemView.getId();
                if (itemId == R.id.ll_male) {
                    updateGender(1);
                    genderPopupWindow.dismiss();
                } else if (itemId == R.id.ll_female) {
                    updateGender(0);
                    genderPopupWindow.dismiss();
                } else if (itemId == R.id.ll_cancel) {
                    genderPopupWindow.dismiss();
                }
            });
            genderPopupWindow.showPopupWindow();
            userEdited = true;
        } else if (view.getId() == R.id.ll_birthday) {// 生日修改
            // The range ends at the current time. The starting date is parsed from the row text,
            // or from the app_login_set_sex_set_your_start_data string when that text is empty.
            TimePickerView timePickerView = new TimePickerBuilder2(this, (date, v) -> {
                updateBirthday(DateUtils.toMillis(date));
            })
                    .setRangeDate(null, Calendar.getInstance())
                    .build();
            timePickerView.setDate(DateParser.toCalendar(TextUtils.isEmpty(birthdayView.getText().toString()) ? getString(R.string.app_login_set_sex_set_your_start_data) : birthdayView.getText().toString()));
            timePickerView.show();
            userEdited = true;
        } else if (view.getId() == R.id.ll_inner_monologue) {// 内心独白修改
            new ListDialog.DialogBuilder(this)
                    .setInput(getString(R.string.app_mine_modify_sign_title),
                            "",
                            signView.getText().toString(), "请输入",
                    this::updateSign).show();
            userEdited = true;
        } else if (view.getId() == R.id.ll_hometown) {// 家乡
            // The first tap builds and shows the picker. Later taps show the same picker again
            // with its last position.
            if (hometownPicker == null) {
                showHometownPicker();
            } else {
                hometownPicker.show();
            }
        } else if (view.getId() == R.id.ll_occupation) {// 职业
            // Occupation is edited on another screen, opened with code 2, the title and the
            // current text or null. The new job appears through the reload on the next resume.
            AppRouter.getInstance().openModifyCommon(this,
                    2,
                    getString(R.string.app_mine_modify_occupation_title),
                    !TextUtils.isEmpty(occupationView.getText()) ? occupationView.getText().toString() : null);
            userEdited = true;
        } else if (view.getId() == R.id.ll_height) {// 身高
            // These type codes must match the cases in onSelect: body uses 14, and the other rows
            // use 0–13 in the order of onSelect's switch.
            showOptionPicker(0, heightView.getText().toString());
        } else if (view.getId() == R.id.ll_weight) {// 体重
            showOptionPicker(1, weightView.getText().toString());
        } else if (view.getId() == R.id.ll_body) {// 体型
            showOptionPicker(14, bodyView.getText().toString());
        } else if (view.getId() == R.id.ll_charm_part) {// 魅力部位
            showOptionPicker(2, charmPartView.getText().toString());
        } else if (view.getId() == R.id.ll_year_income) {// 年收入
            showOptionPicker(3, yearIncomeView.getText().toString());
        } else if (view.getId() == R.id.ll_education) {// 学历
            showOptionPicker(4, educationView.getText().toString());
        } else if (view.getId() == R.id.ll_emotion_state) {// 情感状态
            showOptionPicker(5, emotionStateView.getText().toString());
        } else if (view.getId() == R.id.ll_heart_beat_type) {// 择偶条件
            showOptionPicker(6, heartBeatTypeView.getText().toString());
        } else if (view.getId() == R.id.ll_personality_sign) {// 个性标签
            AppRouter.getInstance().openModifySign(this);
            userEdited = true;
        } else if (view.getId() == R.id.ll_live_situation) {// 居住情况
            showOptionPicker(7, liveSituationView.getText().toString());
        } else if (view.getId() == R.id.ll_trial_marriage) {// 是否接受试婚
            showOptionPicker(8, trialMarriageView.getText().toString());
        } else if (view.getId() == R.id.ll_accept_appointment) {// 是否接受约会
            showOptionPicker(9, acceptAppointmentView.getText().toString());
        } else if (view.getId() == R.id.ll_have_residence) {// 是否有住所
            showOptionPicker(10, haveResidenceView.getText().toString());
        } else if (view.getId() == R.id.ll_have_car) {// 是否有车
            showOptionPicker(11, haveCarView.getText().toString());
        } else if (view.getId() == R.id.ll_have_drink) {// 是否有饮酒
            showOptionPicker(12, haveDrinkView.getText().toString());
        } else if (view.getId() == R.id.ll_have_smoking) {// 是否有吸烟
            showOptionPicker(13, haveSmokingView.getText().toString());
        } else if (view.getId() == R.id.cl_personality_video) {
            if (videoBean == null) {
                return;
            }
            // States 0 and 3 open the upload screen only for a verified real person; otherwise
            // they show the real-person dialog. State 1 shows the checking toast, and state 2
            // opens the upload screen with false.
            switch (videoBean.getState()) {
                case 0:
                case 3:
                    if (currentUser.getIsRealPerson()) {
                        AppRouter.getInstance().openUploadVideo(this, true);
                    } else {
                        showRealDialog();
                    }
                    break;
                case 1:
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_mine_edit_info_video_checking_toasty);
                    break;
                case 2:
                    AppRouter.getInstance().openUploadVideo(this, false);
                    break;
            }
        }
    }
    /**
     * Releases the player, stops the progress timer and unregisters from the task bus, undoing
     * onViewCreated's registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        cancelProgressTimer();
        MoLiaoManager.getInstance().getEventBus().unregister(this);
    }

    private TUser currentUser;

    /**
     * Delivered on the main thread, so it can change the badge views directly. The raw cast
     * assumes the event carries TaskStatus items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoUserInfoTasksChanged(MoLiaoUserInfoTasksChangedEvent event) {
        updateTasks((List) event.getTasks());
    }

    /**
     * Hides every badge first, so a task missing from the list stays hidden. Each known type code
     * then sets its badge's text and shows it only while unfinished. For example, an unfinished
     * type 16 shows voiceTask. Unknown codes are ignored, a repeated code ends with its last
     * entry, and an empty list leaves all badges hidden.
     */
    public final void updateTasks(List<TaskStatus> taskStatuses) {
        voiceTask.setVisibility(View.GONE);
        monologueTask.setVisibility(View.GONE);
        baseTask.setVisibility(View.GONE);
        moreInfoTask.setVisibility(View.GONE);
        userAvatarTask.setVisibility(View.GONE);
        userPersonalityTask.setVisibility(View.GONE);
        videoTask.setVisibility(View.GONE);
        for (TaskStatus status : taskStatuses) {
            switch (status.getType()) {
                case 34:
                    userPersonalityTask.setText(status.getText());
                    userPersonalityTask.setVisibility(status.isFinished() ? View.GONE : View.VISIBLE);
                    break;
                case 30:
                    userAvatarTask.setText(status.getText());
                    userAvatarTask.setVisibility(status.isFinished() ? View.GONE : View.VISIBLE);
                    break;
                case 18:
                    monologueTask.setText(status.getText());
                    monologueTask.setVisibility(status.isFinished() ? View.GONE : View.VISIBLE);
                    break;
                case 19:
                    baseTask.setText(status.getText());
                    baseTask.setVisibility(status.isFinished() ? View.GONE : View.VISIBLE);
                    break;
                case 20:
                    moreInfoTask.setText(status.getText());
                    moreInfoTask.setVisibility(status.isFinished() ? View.GONE : View.VISIBLE);
                    break;
                case 16:
                    voiceTask.setText(status.getText());
                    voiceTask.setVisibility(status.isFinished() ? View.GONE : View.VISIBLE);
                    break;
                case 36:
                    videoTask.setText(status.getText());
                    videoTask.setVisibility(status.isFinished() ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }

    // 音频播放
    private SeekBar progressSeekBar;
    /**
     * True from the tap that asks to play until a pause or completion, including while the source
     * is still preparing. mPrepared is set by the prepared callback and cleared only by the error
     * listener.
     */
    private boolean mPlaying;
    private boolean mPrepared;
    /**
     * The first call creates the player for the file-server URL joined with userBean's path and
     * prepares it asynchronously; the toggle below runs right away. When playing, it pauses if
     * prepared and stops the timer. Otherwise it marks playing, and if the player is prepared it
     * starts at the current position with the timer at that fraction. If not yet prepared, the
     * prepared callback starts from 0. userBean must be non-null.
     */
    public final void togglePlayback() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                String source = CommonUtils.joinPath(AppConfigHolder.getInstance().getConfig().getFileServerUrl(),  userBean.getUrl());
                mediaPlayer.setDataSource(source);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Releases and clears the player, so the next tap builds a new one. Returning false
            // makes MediaPlayer also call the completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.release();
                mediaPlayer = null;
                mPrepared = false;
                return false;
            });
            // Resets the seek bar, label and button to the full duration at progress 0 and stops
            // the timer. The player is kept, so the next start plays again from the beginning.
            mediaPlayer.setOnCompletionListener(mp -> {
                mPlaying = false;
                playButton.setImageResource(R.drawable.ic_bofang);
                progressSeekBar.setMax(userBean.getDuration());
                progressSeekBar.setProgress(0);
                voiceIdentifyText.setText(DateParser.formatDuration(userBean.getDuration()));
                cancelProgressTimer();
            });

            mediaPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                if (mPlaying) {
                    mp.start();
                    startProgressTimer(0/1.0);
                }
            });
            mediaPlayer.prepareAsync();
        }

        if (mPlaying) {
            mPlaying = false;

            if (mPrepared) {
                mediaPlayer.pause();
            }
            playButton.setImageResource(R.drawable.ic_bofang);
            cancelProgressTimer();
        } else {
            mPlaying = true;

            if (mPrepared) {
                mediaPlayer.start();
                // The fraction already played. For example, 3000 of 10000 gives 0.3. Dividing by
                // 1.0 forces double arithmetic, so integer division cannot truncate the result to
                // 0.
                startProgressTimer((mediaPlayer.getCurrentPosition() / 1.0)/mediaPlayer.getDuration());
            }
            playButton.setImageResource(R.drawable.ic_bofang);
        }
    }

    /**
     * Cancels any running timer, then counts down the rest of userBean's duration, treated as
     * milliseconds: duration × (1 − seek). For example, 10000 at 0.3 leaves 7000. Each one-second
     * tick adds 1000 to the seek bar, whose max is the duration, and shows duration minus progress
     * as the time left.
     */
    public final void startProgressTimer(double seek) {
        cancelProgressTimer();
        long duration = (long) (userBean.getDuration() * (1 - seek));
        progressTimer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long l) {
                progressSeekBar.setProgress(progressSeekBar.getProgress() + 1000);
                voiceIdentifyText.setText(
                        DateParser.formatDuration(userBean.getDuration() -progressSeekBar.getProgress()  ));
            }

            @Override
            public void onFinish() {

            }
        };
        progressTimer.start();
    }

    /**
     * Non-null only while a countdown runs; cancelProgressTimer sets it back to null.
     */
    private CountDownTimer progressTimer;
    /**
     * The null check lets stop, pause, completion and destroy all call this whether or not a timer
     * exists.
     */
    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

}
