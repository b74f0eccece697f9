/*
 * Lets the user edit a set of home-screen filters held in a HomeScreenBean, and look up users by
 * name or numeric ID. The bean comes from the launching intent (built with createArguments) or
 * from saved state, and onViewCreated renders its fields into labels. Each picker or dialog
 * callback then writes back both a bean field and its label. Confirm and reset return the bean
 * under EXTRA_SCREEN with RESULT_OK. Every edit of the search box runs searchUser: name matches
 * fill the list, while an ID match opens that user's home page unless the signed-in user is known
 * and has the same gender.
 */
package ai.whisper.love.ui.home;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.home.bean.HomeScreenBean;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.AgeOption;
import com.tormeria.AppRouter;
import com.tormeria.AreaBean;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DateConstants;
import com.tormeria.DoubleChoiceDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.GenderChoiceDialog;
import com.tormeria.ItemLayoutAdapter;
import com.tormeria.ItemViewHolder;
import com.tormeria.LifecycleProvider;
import com.tormeria.OptionsPicker;
import com.tormeria.OptionsPickerBuilder;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.UserInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives gender changes through onGenderChanged and both two-way filter dialogs through
 * onChoice, telling the two dialogs apart by their fragment tags.
 */
public class RoomUserScreenActivity extends BasicActivity implements GenderChoiceDialog.OnGenderChangedListener, DoubleChoiceDialog.OnChoiceListener {
    public static final String TAG = RoomUserScreenActivity.class.getCanonicalName();
    /**
     * The same key is used for the launch extras, the saved instance state and the result intent,
     * so the caller reads the edited bean back under the key it wrote.
     */
    public static final String EXTRA_SCREEN = RoomUserScreenActivity.class.getName() + ".user_screen";
    public static final String KEY_PREFIX = RoomUserScreenActivity.class.getName() + "_";
    /**
     * The three dialog tags share KEY_PREFIX. The show methods use them to find an open dialog,
     * and onChoice uses them to route a choice to the right bean field.
     */
    public static final String TAG_GENDER_DIALOG = KEY_PREFIX + "phone_wechat";
    public static final String TAG_AUTHENTICATION_DIALOG = KEY_PREFIX + "is_authentication";
    public static final String TAG_REAL_PERSON_DIALOG = KEY_PREFIX + "real_person";


    /**
     * In the bean, level holds gender (0 shows the female label, 1 the male label), vip and follow
     * are tri-state filters where null means all, count and score are the lower and upper age
     * values, and subtitle and title are the province and district names.
     */
    public HomeScreenBean screenBean;
    /**
     * Both pickers are built lazily on the first tap of their row and reused after that.
     */
    public OptionsPicker<AgeOption> agePicker;
    public OptionsPicker<AreaBean> cityPicker;
    public LinearLayout genderLayout;
    public LinearLayout authenticationLayout;
    public LinearLayout ageLayout;
    public LinearLayout cityLayout;
    public LinearLayout realPersonLayout;

    public TextView genderText;
    public TextView authenticationText;
    public TextView ageText;
    public TextView cityText;
    public TextView realPersonText;

    public Button confirmButton;
    public Button searchButton;
    public Button resetButton;
    public EditText searchInput;
    public RecyclerView searchList;
    public ImageView clearSearchIcon;
    public LinearLayout searchHintLayout;
    /**
     * Written only by the city picker callback and then copied into the bean's subtitle and title;
     * null means that level is unset.
     */
    public String districtName;
    public String cityName;
    /**
     * Stays -1 until a choice arrives in onChoice and is passed to the dialog as its current
     * choice. Only the bean is saved across recreation, so these indexes start at -1 again.
     */
    public int authenticationIndex = -1;
    public int realPersonIndex = -1;

    /**
     * Callers must launch with this bundle (or equivalent extras), because initBeforeView reads
     * the bean from the intent extras when there is no saved state.
     */
    public static Bundle createArguments(HomeScreenBean screenBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SCREEN, screenBean);
        return bundle;
    }
    /**
     * Filled with name-search results and emptied when the search box is cleared.
     */
    public ItemLayoutAdapter<TUser> searchAdapter;

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }
    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_screen;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state takes priority over the intent, so edits that have not been confirmed
        // survive recreation through onSaveInstanceState.
        screenBean = (savedInstanceState == null ? getIntent().getExtras() : savedInstanceState).getParcelable(EXTRA_SCREEN);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        findViewById(R.id.iv_return).setOnClickListener(it -> finish());
        genderLayout = findViewById(R.id.ll_screen_gender);
        genderText = findViewById(R.id.tv_gender);
        authenticationLayout = findViewById(R.id.ll_user_authentication);
        authenticationText = findViewById(R.id.tv_user_authentication);
        realPersonLayout = findViewById(R.id.ll_real_person);
        realPersonText = findViewById(R.id.tv_real_person);
        ageLayout = findViewById(R.id.ll_user_age);
        ageText = findViewById(R.id.tv_user_age);
        cityLayout = findViewById(R.id.ll_user_city);
        cityText = findViewById(R.id.tv_user_city);
        confirmButton = findViewById(R.id.btn_confirm);

        searchInput = findViewById(R.id.et_search_user);
        searchButton = findViewById(R.id.btn_search);
        resetButton = findViewById(R.id.btn_reset);
        searchList = findViewById(R.id.search_list);
        clearSearchIcon = findViewById(R.id.iv_search_clean);
        searchHintLayout = findViewById(R.id.ll_hint_search);

        // The adapter keeps this activity so its rows can load avatars and open user pages.
        searchAdapter = new SearchUserAdapter(this);
        searchList.setAdapter(searchAdapter);
        searchList.setLayoutManager(new LinearLayoutManager(this));

        // The first tap only builds the picker, and createAgePicker shows it itself; later taps
        // reuse the built picker.
        ageLayout.setOnClickListener(v -> {
            if (agePicker == null) {
                createAgePicker();
                return;
            }
            agePicker.show();
        });
        cityLayout.setOnClickListener(v -> {
            if (cityPicker == null) {
                createCityPicker();
                return;
            }
            cityPicker.show();
        });

        // Level 0 maps to the female label and any other value to the male label, which is the
        // same mapping onGenderChanged and reset use.
        genderText.setText(getString(screenBean.getLevel() == 0 ? R.string.app_common_female : R.string.app_common_male));
        // A null vip shows the all label; true and false show certified and not certified.
        authenticationText.setText(screenBean.getVip() == null ? getString(R.string.app_home_user_screen_age_all) : (screenBean.getVip() ? getString(R.string.app_common_certified) : getString(R.string.app_common_not_certified)));
        // Grey (0xFF999999) marks a filter left at all and dark (0xFF242A38) marks a set one;
        // every update path below repeats this rule.
        authenticationText.setTextColor(screenBean.getVip() == null ? 0xFF999999 : 0xFF242A38);
        realPersonText.setText(screenBean.getFollow() == null ? getString(R.string.app_home_user_screen_age_all) : (screenBean.getFollow() ? getString(R.string.app_common_certified) : getString(R.string.app_common_not_certified)));
        realPersonText.setTextColor(screenBean.getFollow() == null ? 0xFF999999 : 0xFF242A38);
        cityText.setTextColor(TextUtils.isEmpty(screenBean.getSubtitle()) ? 0xFF999999 : 0xFF242A38);
        ageText.setTextColor(screenBean.getCount() == null ? 0xFF999999 : 0xFF242A38);
        // An empty province shows all. Otherwise the label is province-district when a district is
        // stored, or the province alone.
        if (TextUtils.isEmpty(screenBean.getSubtitle())) {
            cityText.setText(getString(R.string.app_home_user_screen_age_all));
        } else if (!TextUtils.isEmpty(screenBean.getTitle())) {
            cityText.setText(screenBean.getSubtitle().concat("-").concat(screenBean.getTitle()));
        } else {
            cityText.setText(screenBean.getSubtitle());
        }

        // A null lower age means no age filter. Otherwise both bounds are printed, for example
        // count 18 and score 25 give "18~25".
        if (screenBean.getCount() == null) {
            ageText.setText(getString(R.string.app_home_user_screen_age_all));
        } else {
            ageText.setText(StringFormatter.format("%d~%d", screenBean.getCount(), screenBean.getScore()));
        }

        // The dialog's first argument is true when the label currently reads the female text.
        genderLayout.setOnClickListener(v -> showGenderDialog(genderText.getText().toString().equals(getString(R.string.app_common_female)), getString(R.string.app_common_male), getString(R.string.app_common_female)));

        authenticationLayout.setOnClickListener(v -> showAuthenticationDialog(authenticationIndex, getString(R.string.app_common_certified), getString(R.string.app_common_not_certified)));

        realPersonLayout.setOnClickListener(v -> showRealPersonDialog(realPersonIndex, getString(R.string.app_common_certified), getString(R.string.app_common_not_certified)));

        // Clearing the text fires afterTextChanged with an empty string, which hides the clear
        // icon and empties the list.
        clearSearchIcon.setOnClickListener(v -> searchInput.setText(""));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Each edit of the text triggers a new lookup, and empty input resets the hint and
                // the results instead of searching.
                if (TextUtils.isEmpty(key)) {
                    searchHintLayout.setVisibility(View.VISIBLE);
                    clearSearchIcon.setVisibility(View.GONE);
                    searchAdapter.clear();
                } else {
                    searchHintLayout.setVisibility(View.GONE);
                    clearSearchIcon.setVisibility(View.VISIBLE);
                    searchUser();
                }
            }
        });
        // Unlike searchUser(), the button also looks up numeric IDs shorter than six digits
        searchButton.setOnClickListener(v -> {
            String userId = searchInput.getText().toString();
            if (TextUtils.isEmpty(userId)) {
                return;
            }

            // A failed parse (letters, or digits too large for a long, such as nineteen nines)
            // sends the input to the name lookup instead.
            try {
                Long.parseLong(userId);
            } catch (Exception e) {
                String keyword = userId;
                UserInfoService.getInstance().fetchUsersByNames(Arrays.asList(keyword))
                        .observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(users -> {
                            // Results are observed on the main thread and disposed at ON_DESTROY,
                            // so the adapter is only updated while the activity exists. A null
                            // result becomes an empty list, which clears the rows.
                            DateConstants.processList(users);
                            if (users == null) {
                                users = new ArrayList<>();
                            }
                            searchAdapter.setData(users);
                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
                return;
            }

            // Any non-empty numeric input is looked up here, even "12", which searchUser would
            // skip.
            long userIdLong = Long.parseLong(userId);
            UserInfoService.getInstance().getUserWithFallback(userIdLong)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(user -> {
                        if (user == null) {
                            return;
                        }
                        // A result with the same gender as the signed-in user is reported through
                        // the error handler instead of being opened. With no signed-in user the
                        // page opens.
                        TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                        if (selfUser != null && user.getGender() == selfUser.getGender()) {
                            ServiceLocator.getInstance(ErrorHandler.class).error("该用户不存在!");
                            return;
                        }
                        AppRouter.getInstance().openUserHomeIfNotBanned(this, user.getUserId());
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        resetButton.setOnClickListener(v -> {
            TUser user = SelfUserManager.getInstance().getSelfUser();
            // A signed-in user with gender 0 gets level 1 (male label). Any other gender, or no
            // signed-in user, gets level 0 (female label).
            screenBean.setLevel(user != null && user.getGender() == 0 ? 1 : 0);
            screenBean.setVip(null);
            screenBean.setFollow(null);
            screenBean.setCount(null);
            screenBean.setScore(null);
            screenBean.setTitle(null);
            screenBean.setSubtitle(null);
            ageText.setText(getString(R.string.app_home_user_screen_age_all));
            cityText.setText(getString(R.string.app_home_user_screen_age_all));
            authenticationText.setText(getString(R.string.app_home_user_screen_age_all));
            realPersonText.setText(getString(R.string.app_home_user_screen_age_all));
            genderText.setText(getString(screenBean.getLevel() == 0 ? R.string.app_common_female : R.string.app_common_male));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_SCREEN, screenBean);
            intent.putExtras(bundle);
            // Reset does not wait for confirm: it returns the cleared bean at once and closes.
            setResult(RESULT_OK, intent);
            finish();
        });
        // Returns the bean as edited so far; every picker and dialog has already written its
        // change into it.
        confirmButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_SCREEN, screenBean);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Only the bean is saved; the picker objects, the city and district name fields and the
        // dialog indexes are rebuilt or reset.
        outstate.putParcelable(EXTRA_SCREEN, screenBean);
    }

    public final void showGenderDialog(boolean male, String male_text, String female_text) {
        FragmentManager manager = getSupportFragmentManager();
        // An existing fragment with this tag means the dialog is already open, so repeated taps do
        // not stack copies. showNow commits right away, so the tag can be found on the next tap.
        Fragment dialog = manager.findFragmentByTag(TAG_GENDER_DIALOG);
        if (dialog == null) {
            GenderChoiceDialog.newInstance(male, male_text, female_text)
                    .showNow(getSupportFragmentManager(), TAG_GENDER_DIALOG);
        }
    }

    public final void createAgePicker() {
        // Both columns index the same AgeOption list, where index 0 stands for all.
        agePicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            List<AgeOption> list = AgeOption.getAgeList();
            // Example: indexes 2 and 2 show item 2's label alone; 2 and 4 show "label2~label4"; 0
            // shows all and clears count.
            if (options1 == 0) {
                ageText.setText(getString(R.string.app_home_user_screen_age_all));
                screenBean.setCount(null);
            } else if (options1 == option2) {
                ageText.setText(list.get(options1).getLabel());
                screenBean.setCount(list.get(options1).getValue());
            } else {
                ageText.setText(list.get(options1).getLabel() + "~" + list.get(option2).getLabel());
                screenBean.setCount(list.get(options1).getValue());
            }
            // The upper bound is set separately from the branch above: any nonzero second index
            // stores its value, and index 0 stores null.
            screenBean.setScore(option2 != 0 ? Integer.valueOf(list.get(option2).getValue()) : null);
            ageText.setTextColor(screenBean.getCount() == null ? 0xFF999999 : 0xFF242A38);
        })
                .setOnOptionsSelectChangeListener((options1, option2, options3) -> {
                    // Keeps the range ordered while scrolling. Example: first column 3 with second
                    // column 1 snaps the second to 3, and first column 0 forces the second back to
                    // 0.
                    option2 = options1 == 0 ? 0 : Math.max(option2, options1);
                    agePicker.setSelectOptions(options1, option2);
                }).setItemsVisible(5).setSelectedOptions(0, 0, 0).build();
        // Both columns are given the full list; the selection listener above keeps them
        // consistent.
        agePicker.setNPicker(AgeOption.getAgeList(), AgeOption.getAgeList(), null);

        agePicker.show();
    }

    public final void createCityPicker() {
        // The province list and the per-province city lists are parallel: cities.get(i) holds the
        // second-level entries for provinces.get(i), and index 0 in each is treated as all.
        List<List<AreaBean>> cities = AreaBean.loadCities(true);
        List<AreaBean> provinces = AreaBean.loadProvinces(true);
        cityPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // First index 0 clears both names, second index 0 keeps the province only, and any
            // other pair stores province and district.
            if (options1 == 0) {
                cityName = null;
                districtName = null;
                cityText.setText(getString(R.string.app_home_user_screen_age_all));
            } else if (option2 == 0) {
                cityName = provinces.get(options1).getName();
                cityText.setText(cityName);
                districtName = null;
            } else {
                cityName = provinces.get(options1).getName();
                // Municipalities are shown without a second level
                if (cityName.contains(getString(R.string.app_user_home_city_beijing)) || cityName.contains(getString(R.string.app_user_home_city_shanghai)) || cityName.contains(getString(R.string.app_user_home_city_chongqing)) || cityName.contains(getString(R.string.app_user_home_city_tianjin))) {
                    cityText.setText(cityName);
                    districtName = null;
                } else {
                    // The district comes from the city list of the chosen province, so the label
                    // reads province-district.
                    districtName = cities.get(options1).get(option2).getName();
                    cityText.setText(cityName.concat("-").concat(districtName));
                }
            }
            // Both names are copied into the bean on every confirm, so choosing all nulls the
            // subtitle and the title.
            screenBean.setSubtitle(cityName);
            screenBean.setTitle(districtName);
            cityText.setTextColor(TextUtils.isEmpty(screenBean.getSubtitle()) ? 0xFF999999 : 0xFF242A38);
        })
                .setTextSize(20)
                .setSelectedOptions(0, 1, 0)
                .setCenterLabel(true)
                .setDialog(false)
                .setOutSideColor(0)
                .build();
        // Two linked levels are used: the second column follows the province chosen in the first.
        cityPicker.setPicker(provinces, cities);
        cityPicker.show();
    }

    @Override
    public void onGenderChanged(boolean male) {
        // True shows the female label and stores level 0, and false shows male and stores 1,
        // matching the rendering in onViewCreated.
        genderText.setText(getString(male ? R.string.app_common_female : R.string.app_common_male));
        screenBean.setLevel(male ? 0 : 1);
    }

    /**
     * Uses the same one-dialog-per-tag guard as showGenderDialog. The first option is the all
     * label, followed by the two given texts.
     */
    public final void showAuthenticationDialog(int choice, @Nullable String first, @Nullable String second) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment dialog = manager.findFragmentByTag(TAG_AUTHENTICATION_DIALOG);
        if (dialog == null) {
            DoubleChoiceDialog
                    .newInstance(choice, getString(R.string.app_home_user_screen_age_all), first, second)
                    .showNow(getSupportFragmentManager(), TAG_AUTHENTICATION_DIALOG);
        }
    }

    public final void showRealPersonDialog(int choice, @Nullable String first, @Nullable String second) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment dialog = manager.findFragmentByTag(TAG_REAL_PERSON_DIALOG);
        if (dialog == null) {
            DoubleChoiceDialog
                    .newInstance(choice, getString(R.string.app_home_user_screen_age_all), first, second)
                    .showNow(getSupportFragmentManager(), TAG_REAL_PERSON_DIALOG);
        }
    }

    @Override
    public void onChoice(DoubleChoiceDialog dialog, int which) {
        // The tag is the one passed to showNow, so it identifies which filter the choice belongs
        // to; other tags are ignored.
        String tag = dialog.getTag();
        if (tag.equals(TAG_AUTHENTICATION_DIALOG)) {
            authenticationIndex = which;
            updateAuthenticationText(which);
        } else if (tag.equals(TAG_REAL_PERSON_DIALOG)) {
            realPersonIndex = which;
            updateRealPersonText(which);
        }
    }

    public final void updateAuthenticationText(int which) {
        // 1 sets true, 2 sets false, and any other value (0 for the all option, or -1) sets null.
        switch (which) {
            case 1:
                screenBean.setVip(true);
                authenticationText.setText(R.string.app_common_certified);
                break;
            case 2:
                screenBean.setVip(false);
                authenticationText.setText(R.string.app_common_not_certified);
                break;
            default:
                screenBean.setVip(null);
                authenticationText.setText(R.string.app_home_user_screen_age_all);
                break;
        }
        // The color is derived from the stored value, not from which, so it always matches the
        // bean.
        authenticationText.setTextColor(screenBean.getVip() == null ? 0xFF999999 : 0xFF242A38);

    }

    public final void updateRealPersonText(int which) {
        switch (which) {
            case 1:
                screenBean.setFollow(true);
                realPersonText.setText(R.string.app_common_certified);
                break;
            case 2:
                screenBean.setFollow(false);
                realPersonText.setText(R.string.app_common_not_certified);
                break;
            default:
                screenBean.setFollow(null);
                realPersonText.setText(getString(R.string.app_home_user_screen_age_all));
                break;
        }
        realPersonText.setTextColor(screenBean.getFollow() == null ? 0xFF999999 : 0xFF242A38);

    }

    /**
     * Numeric input is looked up by ID only when it has at least six digits. For example "12345"
     * does nothing while "123456" is fetched. Non-numeric input goes to the name lookup.
     */
    public final void searchUser() {
        String userId = searchInput.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        try {
            // The parse only classifies the input; its result is discarded here and the text is
            // parsed again below once the length check passes.
            Long.parseLong(userId);
        } catch (Exception e) {
            String keyword = userId;
            UserInfoService.getInstance().fetchUsersByNames(Arrays.asList(keyword))
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(users -> {
                        DateConstants.processList(users);
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        searchAdapter.setData(users);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
            return;
        }

        if (userId.length() < 6) {
            return;
        }

        long userIdLong = Long.parseLong(userId);
        // An ID match opens the profile directly and leaves the result list unchanged.
        UserInfoService.getInstance().getUserWithFallback(userIdLong)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(user -> {
                    if (user == null) {
                        return;
                    }
                    TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                    // Same gender rule as the search button: a match sharing the signed-in user's
                    // gender is reported as an error and not opened.
                    if (selfUser != null && user.getGender() == selfUser.getGender()) {
                        ServiceLocator.getInstance(ErrorHandler.class).error("该用户不存在!");
                        return;
                    }
                    AppRouter.getInstance().openUserHomeIfNotBanned(this, user.getUserId());
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    /**
     * A static nested class holding an explicit activity reference instead of capturing the outer
     * instance.
     */
    public static class SearchUserAdapter extends ItemLayoutAdapter<TUser> {
        private final RoomUserScreenActivity activity;

        public SearchUserAdapter(RoomUserScreenActivity screenActivity) {
            this.activity = screenActivity;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.app_item_my_contact_search;
        }

        @Override
        public void bindData(@NonNull ItemViewHolder holder, int pos, TUser item) {
            View contentLayout = holder.itemView.findViewById(R.id.ll_item);
            TextView nameTextView = (TextView) holder.itemView.findViewById(R.id.conversation_title);
            TextView userIdTextView = (TextView) holder.itemView.findViewById(R.id.conversation_sub_title);
            ImageView avatarView = holder.itemView.findViewById(R.id.ivAvatar);

            nameTextView.setText(item.getNickName());
            // The ID is turned into a String so the TextView shows the digits as text.
            userIdTextView.setText("" + item.getUserId());
            ImageLoader.getInstance().loadAvatarImage(activity, item.getPortrait(), avatarView, null);
            // Tapping a row opens the user page with no gender comparison, unlike the ID lookup
            // paths.
            contentLayout.setOnClickListener(it -> {
                AppRouter.getInstance().openUserHomeIfNotBanned(activity, item.getUserId());
            });
        }
    }
}
