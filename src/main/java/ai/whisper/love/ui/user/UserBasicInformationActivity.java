/*
 * Shows one user's profile as a read-only screen. The user id is read from saved state or launch
 * extras, the views are looked up, and then the base user record and its extended info are loaded
 * together and written into the matching fields. The region row stays hidden unless the signed-in
 * user's gender is 0. Personality tags appear in a wrapping flexbox list, or as an empty-state
 * label when there are none. A system back press returns RESULT_OK with a "userEdit" flag of
 * false.
 */
package ai.whisper.love.ui.user;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.TagParser;
import com.tormeria.UserDataManager;
import com.tormeria.TagItem;
import com.tormeria.UserTags;
import com.tormeria.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 用户基本信息
 */
public class UserBasicInformationActivity extends BasicActivity {
    public static final String CLASS_NAME = "ai.whisper.love.ui.user.UserBasicInformationActivity";
    /**
     * Key for the user id in both the launch extras and the saved state, so initBeforeView can
     * read the id from either source with one lookup.
     */
    public static final String EXTRA_USER_ID = UserBasicInformationActivity.class.getName() + ".userId";

    /**
     * Builds the extras a caller passes when starting this screen; initBeforeView reads the id
     * back under the same key.
     */
    public static Bundle createArguments(long userId) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_USER_ID, userId);
        return args;
    }

    /**
     * Id of the profile on display. It is set in initBeforeView before any view exists, and
     * loadUserInfo uses it later.
     */
    public long userId;

    public CustomActionBar actionBar;
    public TextView nicknameView;
    public TextView genderView;
    public TextView birthdayView;
    public LinearLayout regionLayout;
    public View regionLine;
    public TextView regionView;
    public TextView signView;
    public TextView hometownView;
    public TextView occupationView;
    public TextView heightView;
    public TextView weightView;
    public TextView charmPartView;
    public TextView yearIncomeView;
    public TextView educationView;
    public TextView emotionStateView;
    public TextView heartBeatTypeView;
    public TextView personalitySignEmptyView;
    public TextView liveSituationView;
    public TextView trialMarriageView;
    public TextView acceptAppointmentView;
    public TextView haveResidenceView;
    public TextView haveCarView;
    public TextView haveDrinkView;
    public TextView haveSmokingView;

    public TextView bodyView;
    public TextView myBodyView;

    public RecyclerView personalitySignRecycler;
    public BaseQuickAdapter<TagItem, BaseViewHolder> tagAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_base_information;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);

        // After recreation the saved bundle is preferred, because onSaveInstanceState wrote the id
        // there; on a first launch the createArguments extras are used. If the key is absent,
        // getLong yields 0.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        userId = args.getLong(EXTRA_USER_ID);
    }

    /**
     * Sets a result carrying userEdit = false, so a caller waiting for a result sees that nothing
     * was edited. The action bar's back button calls finish() directly, so only the system back
     * press sets this result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("userEdit", false);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the id across recreation so initBeforeView can restore it from savedInstanceState.
        outState.putLong(EXTRA_USER_ID, userId);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        nicknameView = findViewById(R.id.tv_nickname);
        genderView = findViewById(R.id.tv_gender);
        birthdayView = findViewById(R.id.tv_birthday);
        regionLayout = findViewById(R.id.ll_region);
        regionLine = findViewById(R.id.vw_line_region);
        regionView = findViewById(R.id.tv_region);
        signView = findViewById(R.id.tv_inner_monologue);
        hometownView = findViewById(R.id.tv_hometown);
        occupationView = findViewById(R.id.tv_occupation);
        heightView = findViewById(R.id.tv_height);
        weightView = findViewById(R.id.tv_weight);
        bodyView = findViewById(R.id.tv_body);
        charmPartView = findViewById(R.id.tv_charm_part);
        yearIncomeView = findViewById(R.id.tv_year_income);
        educationView = findViewById(R.id.tv_education);
        emotionStateView = findViewById(R.id.tv_emotion_state);
        heartBeatTypeView = findViewById(R.id.tv_heart_beat_type);
        myBodyView =findViewById(R.id.tv_my_body);
        personalitySignRecycler = findViewById(R.id.rv_personality_sign);
        personalitySignEmptyView = findViewById(R.id.tv_personality_sign);
        liveSituationView = findViewById(R.id.tv_live_situation);
        trialMarriageView = findViewById(R.id.tv_trial_marriage);
        acceptAppointmentView = findViewById(R.id.tv_accept_appointment);
        haveResidenceView = findViewById(R.id.tv_have_residence);
        haveCarView = findViewById(R.id.tv_have_car);
        haveDrinkView = findViewById(R.id.tv_have_drink);
        haveSmokingView = findViewById(R.id.tv_have_smoking);

        actionBar.setBackClickListener(v -> finish());
        // The region row starts hidden; bindUserInfo reveals it only for a viewer whose own gender
        // is 0.
        regionLayout.setVisibility(View.GONE);
        regionLine.setVisibility(View.GONE);

        // Each TagItem's name is written into one tag cell; bindUserInfo supplies the list once
        // the extended info arrives.
        tagAdapter = new BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.yonghubiaoqian) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, TagItem item) {
                helper.setText(R.id.tv_user_sign, item.getName());
            }
        };

        // Tags flow left to right and wrap onto a new row when a row is full, with every row and
        // item aligned to the start.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.canScrollVertically();
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.FLEX_START);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.FLEX_START);
        personalitySignRecycler.setLayoutManager(manager);
        personalitySignRecycler.setAdapter(tagAdapter);

        // Loading starts only after every view field is assigned, because the result callback
        // writes into those views.
        loadUserInfo();
    }

    /**
     * Both requests run together and are paired into one Pair, which is delivered on the main
     * thread. The subscription is auto-disposed with this activity's lifecycle, so a late result
     * is not bound to views of a finished screen. Errors go to the shared ErrorHandler. Only
     * element 0 of the extended-info list is used, since the request asks for a single id.
     */
    public final void loadUserInfo() {
        //get info
        Single2.zip(UserDataManager.getInstance().getUser(userId),
                UserDataManager.getInstance().getUserExtendInfos(Collections.singletonList(userId)),
                Pair::new)
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(data -> bindUserInfo(data.first, data.second.get(0)),
                        ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * Each field is written only when its source value is present, so a missing value leaves the
     * text defined in the layout. A null userExtendInfo skips the hometown and attribute fields
     * and shows the empty tag label.
     */
    public final void bindUserInfo(TUser user, @Nullable TUserExtendInfo userExtendInfo) {
        // The action bar title is the nickname of the profile being viewed.
        actionBar.setStyle(user.getNickName());

        // A null or empty sign leaves the layout's default monologue text in place.
        if (!TextUtils.isEmpty(user.getSign())) {
            signView.setText(user.getSign());
        }
        nicknameView.setText(user.getNickName());

        //性别
        if (user.getGender() == 0) {
            // Gender 0 shows the female label and 1 shows the male label, and the myBodyView
            // caption switches with it. Any other value shows the unknown label and leaves the
            // caption unchanged.
            genderView.setText(getString(R.string.app_common_female));
            myBodyView.setText(R.string.app_mine_edit_info_heart_my_beat_type);
        } else if (user.getGender() == 1) {
            genderView.setText(getString(R.string.app_common_male));
            myBodyView.setText(R.string.app_mine_edit_info_heart_beat_type);
        } else {
            genderView.setText(getString(R.string.app_mine_edit_info_unknown));
        }

        // 生日
        if (user.getBirthday() != null) {
            // The pattern comes from the date-format string resource, so the shown date follows
            // the app's localized format.
            birthdayView.setText(DateUtils.formatDate(user.getBirthday(), getString(R.string.app_common_date_format)));
        } else {

            // With no birthday, a fixed string resource is shown in place of a date.
            birthdayView.setText(R.string.app_activity_user_base_information);
        }

        if (user.getJob() != null) {
            occupationView.setText(user.getJob());
        }

        // This check uses the signed-in user's gender, not the viewed profile's. The region row
        // appears only when that gender is 0, and the city fills in only when the extended info
        // has one; otherwise the row shows the layout's text.
        TUser mineInfo = SelfUserManager.getInstance().getSelfUser();
        if (mineInfo != null && mineInfo.getGender() == 0) {
            regionLayout.setVisibility(View.VISIBLE);
            regionLine.setVisibility(View.VISIBLE);
            if (userExtendInfo != null && userExtendInfo.getCity() != null) {
                regionView.setText(userExtendInfo.getCity());
            }
        }

        if (userExtendInfo != null) {
            if (userExtendInfo.getHometown() != null) {
                hometownView.setText(userExtendInfo.getHometown());
            }
            // The attributes value is parsed into UserTags, and each present tag's name goes into
            // its matching view. A null parse result skips every attribute field.
            UserTags userTags = TagParser.parseAttributes(userExtendInfo.getAttributes());
            if (userTags != null) {
                if (userTags.getHeight() != null) {
                    heightView.setText(userTags.getHeight().getName());
                }
                if (userTags.getWeight() != null) {
                    weightView.setText(userTags.getWeight().getName());
                }

                if (userTags.getBody() != null) {
                    bodyView.setText(userTags.getBody().getName());
                }
                if (userTags.getCharmPart() != null) {
                    charmPartView.setText(userTags.getCharmPart().getName());
                }
                if (userTags.getYearIncome() != null) {
                    yearIncomeView.setText(userTags.getYearIncome().getName());
                }
                if (userTags.getEducation() != null) {
                    educationView.setText(userTags.getEducation().getName());
                }
                if (userTags.getEmotionState() != null) {
                    emotionStateView.setText(userTags.getEmotionState().getName());
                }
                if (userTags.getHeartBeatType() != null) {
                    heartBeatTypeView.setText(userTags.getHeartBeatType().getName());
                }
                if (userTags.getLiveSituation() != null) {
                    liveSituationView.setText(userTags.getLiveSituation().getName());
                }
                if (userTags.getTrialMarriage() != null) {
                    trialMarriageView.setText(userTags.getTrialMarriage().getName());
                }
                if (userTags.getAcceptAppointment() != null) {
                    acceptAppointmentView.setText(userTags.getAcceptAppointment().getName());
                }
                if (userTags.getHaveResidence() != null) {
                    haveResidenceView.setText(userTags.getHaveResidence().getName());
                }
                if (userTags.getHaveCar() != null) {
                    haveCarView.setText(userTags.getHaveCar().getName());
                }
                if (userTags.getHaveDrink() != null) {
                    haveDrinkView.setText(userTags.getHaveDrink().getName());
                }

                if (userTags.getHaveSmoking() != null) {
                    haveSmokingView.setText(userTags.getHaveSmoking().getName());
                }
            }
        }


        // The recycler is shown with the parsed tags only when the tags collection is non-empty. A
        // null extended info, null tags or empty tags all show the empty label and hide the list.
        if(userExtendInfo != null){
            if(userExtendInfo.getTags() != null){
                if(!userExtendInfo.getTags().isEmpty()){
                    personalitySignEmptyView.setVisibility(View.GONE);
                    personalitySignRecycler.setVisibility(View.VISIBLE);
                    tagAdapter.setList(TagParser.parseTags(userExtendInfo.getTags()));
                }else {
                    personalitySignEmptyView.setVisibility(View.VISIBLE);
                    personalitySignRecycler.setVisibility(View.GONE);
                }
            }else {
                personalitySignEmptyView.setVisibility(View.VISIBLE);
                personalitySignRecycler.setVisibility(View.GONE);
            }
        }else {
            personalitySignEmptyView.setVisibility(View.VISIBLE);
            personalitySignRecycler.setVisibility(View.GONE);
        }
    }
}
