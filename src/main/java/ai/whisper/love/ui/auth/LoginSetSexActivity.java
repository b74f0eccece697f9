/*
 * Collects the profile a new account must finish (sex, nickname, birthday, an optional avatar and
 * an optional invitation code) and hands it to LoginManager.completeProfile. Prefill values arrive
 * in the Bundle built by createArgs, are held in savedState and are applied in onViewCreated;
 * without them a random nickname is requested instead. Avatar work, whether a picked image or a
 * copy of a prefilled URL, runs one request at a time through requestDisposable and raises
 * uploadingAvatar while in flight. Submission waits on whenNotUploading, which parks its emitter
 * in pendingCallbacks until that request ends, so avatarUrl is settled before the profile is sent.
 */
package ai.whisper.love.ui.auth;

import com.blankj.utilcode.util.LanguageUtils;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.gateway.services.config.beans.DataBean;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lychat.love.R;
import com.tormeria.AppSchedulers;
import com.tormeria.ApiManager;
import com.tormeria.AgeUtils;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DateParser;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.ImageFile;
import com.tormeria.ListDialog;
import com.tormeria.LoadingDialog;
import com.tormeria.LoginManager;
import com.tormeria.LifecycleProvider;
import com.tormeria.MediaConverter;
import com.tormeria.MediaUploader;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.PhoneValidator;
import com.tormeria.ImagePicker;
import com.tormeria.SchedulerProvider;
import com.tormeria.SensitiveWords;
import com.tormeria.ServiceLocator;
import com.tormeria.Single;
import com.tormeria.Single2;
import com.tormeria.UploadService;
import com.tormeria.AppConfigHolder;
import com.tormeria.SingleEmitter;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.picker.XSeekBar;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LoginSetSexActivity extends BasicActivity {
    /**
     * Keys are prefixed with the class name so they do not clash with other extras in the same
     * Intent; KEY_DEFAULT tells initBeforeView whether the other three are present.
     */
    public static final String KEY_DEFAULT = LoginSetSexActivity.class.getName() + ".default";
    public static final String KEY_GENDER = LoginSetSexActivity.class.getName() + ".gender";
    public static final String KEY_NICKNAME = LoginSetSexActivity.class.getName() + ".nickname";
    public static final String KEY_AVATAR = LoginSetSexActivity.class.getName() + ".avatar";

    /**
     * Prefill values taken from the launch arguments or a restored Bundle; sex uses the same codes
     * as the sex field.
     */
    @SuppressWarnings("WeakerAccess")
    public static class SavedState {
        public int sex;
        public String nickname;
        @Nullable
        public String avatar;

    }

    /**
     * Null when the screen was opened without prefill data, that is with KEY_DEFAULT false.
     */
    @Nullable
    public SavedState savedState;
    public ImageView avatarView;
    public RadioGroup sexGroup;
    public AppCompatTextView sexLabel;
    /**
     * Sex code: 2 means not chosen yet and blocks submission; onViewCreated maps 0 to the female
     * radio button and 1 to the male one.
     */
    public int sex = 2;
    public TextView birthdayText;
    public TextView confirmButton;
    public EditText nameInput;
    public EditText inviteCodeInput;
    /**
     * Set by the name input filter to whether the latest edit inserted text; a deletion passes an
     * empty source and sets it false.
     */
    public boolean nameTyped = false;
    /**
     * Birthday as epoch milliseconds; onViewCreated seeds it from a date resource, so it is
     * already set before the picker is used.
     */
    public Long birthdayMillis;
    public XSeekBar seekBar;

    /**
     * True while uploadAvatar or loadAvatarUrl has a request in flight; whenNotUploading reads it
     * to decide whether a submission must wait.
     */
    public boolean uploadingAvatar;
    /**
     * Blocks a second submission until the first one finishes, and while set, upload errors are
     * not reported, because the waiting submission carries on either way.
     */
    public boolean submitting;
    /**
     * URL from the last finished upload; stays null when no upload has succeeded, for example when
     * only the default config avatar is shown.
     */
    @Nullable
    public String avatarUrl;
    /**
     * Subscription of the current avatar request; disposed when a newer request starts and set to
     * null when it ends.
     */
    @Nullable
    public Disposable3 requestDisposable;
    /**
     * Emitters of submissions waiting for an upload; each upload completion, success or failure,
     * resolves every one of them with TRUE.
     */
    public final List<SingleEmitter<Boolean>> pendingCallbacks = new ArrayList<>();


    // One step for each of name, birthday and sex that has been filled in
    public final void updateSeekBarProgress() {
        // The bar is bound only in onViewCreated, so calls made before that are ignored.
        if (seekBar == null) {
            return;
        }
        // Example: name "Ann", birthday set, sex still 2 gives a value of 2.
        int progress = 0;
        String name = nameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            progress++;
        }
        if (birthdayMillis != null) {
            progress++;
        }
        if (sex != 2) {
            progress++;
        }
        seekBar.setDefaultValue(progress);
    }

    public final boolean hasAvatarOrUploading() {
        // True if an avatar URL is already known or an upload is still running.
        return uploadingAvatar || !TextUtils.isEmpty(avatarUrl);
    }

    /**
     * 创建空的参数
     *
     * @return 参数
     */
    public static Bundle createEmptyArgs() {
        Bundle args = new Bundle();
        // With KEY_DEFAULT false, initBeforeView leaves savedState null and onViewCreated fetches
        // a random nickname instead of prefilling.
        args.putBoolean(KEY_DEFAULT, false);
        return args;
    }

    /**
     * 创建带信息的参数
     *
     * @param gender   性别
     * @param nickname 昵称
     * @param avatar   头像
     * @return 参数
     */
    public static Bundle createArgs(int gender, String nickname, @Nullable String avatar) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_DEFAULT, true);
        args.putInt(KEY_GENDER, gender);
        args.putString(KEY_NICKNAME, nickname);
        // An empty avatar is left out, so getString later yields null and no avatar copy is
        // started.
        if (!TextUtils.isEmpty(avatar)) {
            args.putString(KEY_AVATAR, avatar);
        }
        return args;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_login_set_sex;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    public final static String CLASS_NAME = "ai.whisper.love.ui.auth.LoginSetSexActivity";

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // On first launch there is no saved state, so the launch Intent extras are read with the
        // same keys that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState.getBoolean(KEY_DEFAULT)) {
            savedState = new SavedState();
            savedState.sex = savedInstanceState.getInt(KEY_GENDER);
            savedState.nickname = savedInstanceState.getString(KEY_NICKNAME);
            savedState.avatar = savedInstanceState.getString(KEY_AVATAR);
        }
        // Registers this activity with the image picker service that pickAvatar later uses.
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen stays
        // on top rather than returning to the previous one.
        moveTaskToBack(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the prefill values from launch are saved, not edits made on screen; a restore
        // replays the same prefill path, including a fresh avatar copy.
        if (savedState == null) {
            outState.putBoolean(KEY_DEFAULT, false);
            return;
        }
        outState.putBoolean(KEY_DEFAULT, true);
        outState.putInt(KEY_GENDER, savedState.sex);
        outState.putString(KEY_NICKNAME, savedState.nickname);
        outState.putString(KEY_AVATAR, savedState.avatar);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        //定义控件
        avatarView = findViewById(R.id.iv_avatar);
        sexGroup = findViewById(R.id.rg_sex);
        nameInput = findViewById(R.id.et_name);
        birthdayText = findViewById(R.id.tv_time);
        inviteCodeInput = findViewById(R.id.et_invitation_code);
        confirmButton = findViewById(R.id.btn_confirm);
        // Starts disabled; updateConfirmButton turns it on once sex, name and birthday text are
        // all present.
        confirmButton.setEnabled(false);

        avatarView.setOnClickListener(v -> {
            pickAvatar();
        });
        ConfigBean cb = AppConfigHolder.getInstance().getConfig();
        // The config default avatar is only displayed; avatarUrl stays null, so a forced-avatar
        // check still treats the user as having none.
        if (cb != null) {
            ImageLoader.getInstance().loadAvatarImage(this, cb.getDefaultMaleHead(), avatarView, null);
        }
        // The birthday starts from a date held in a string resource, so a value exists even if the
        // picker is never opened.
        Calendar start = DateParser.parse(getString(R.string.app_login_set_sex_set_your_start_data));
        birthdayMillis = start.getTimeInMillis();
        String dataStr = new SimpleDateFormat(getString(R.string.app_common_date_format), LanguageUtils.getSystemLanguage()).format(new Date(birthdayMillis));
        birthdayText.setText(dataStr);
        sexLabel = findViewById(R.id.tv_xingbie);
        // Shows the hint toast and then a two-choice list; the chosen entry is handled by
        // SexPickListener, which receives the activity and the config.
        sexLabel.setOnClickListener(view -> {
            showGenderHint();

            new ListDialog.DialogBuilder(view.getContext())
                    .asList("选择性别",
                            new String[]{"男神",
                                    "女神"},
                            new SexPickListener(this, cb)).show();

        });
        birthdayText.setOnClickListener(v -> {
            showBirthdayPicker();
        });
        // The filter returns null, which keeps every edit unchanged; it only records in nameTyped
        // whether the edit inserted text, and setText also passes through it.
        nameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        nameTyped = !TextUtils.isEmpty(source);
                        return null;
                    }
                }
        });
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every name change, typed or set by code, refreshes the progress bar and the
                // button state.
                updateConfirmButton();
            }
        });
        //提交
        confirmButton.setOnClickListener(v -> {
            // Checks stop at the first failure, in this order: sex, name, banned words, birthday,
            // age of at least 18, then the format of an invitation code if one was given.
            if (sex == 2) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_set_sex_set_your_sex);
                return;
            }
            String name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_set_sex_set_your_name);
                return;
            }
            if (SensitiveWords.getInstance().contains(name)) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_common_input_sensitive_word);
                return;
            }
            Long birthday = birthdayMillis;
            if (birthday == null) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_set_sex_set_your_date);
                return;
            }
            if (AgeUtils.getAge(birthday) < 18) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_set_sex_set_your_date_err);
                return;
            }
            String inviteCode = inviteCodeInput.getText().toString();
            if (!TextUtils.isEmpty(inviteCode) && !PhoneValidator.isValidCode(inviteCode)) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_set_sex_set_invitation_code_error);
                return;
            }
            // The double-submit guard comes after validation, so tapping during a submission still
            // shows validation toasts but sends nothing.
            if (submitting) {
                return;
            }
            submitting = true;
            // The flag and the loading dialog are both undone in doFinally, whether the wait
            // succeeds, fails or is disposed.
            ServiceLocator.getInstance(LoadingDialog.class).show();
            // waits for a running avatar upload before submitting
            whenNotUploading()
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> {
                        submitting = false;
                        ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                    })
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(ready -> {
                        // This runs after the wait, when avatarUrl reflects the finished upload;
                        // with forceAvatar on, an empty URL or one naming either default avatar
                        // image stops the submission.
                        DataBean data = AppConfigHolder.getInstance().getGatewayConfig().getData();
                        if (data != null && Boolean.TRUE.equals(data.getForceAvatar()) && (TextUtils.isEmpty(avatarUrl)
                                || avatarUrl.contains("defaultavatarman.png") || avatarUrl.contains("defaultavatarwoman.png"))) {
                            ServiceLocator.getInstance(ErrorHandler.class).info("请先设置您的头像!");
                            return;
                        }
                        // An empty invitation code is sent as null.
                        LoginManager.getInstance().completeProfile(this, name, sex, avatarUrl, null, null, birthdayMillis, null, null,
                                TextUtils.isEmpty(inviteCode) ? null : inviteCode);
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        // Uses the current sex, so with none chosen the refresh also sets sex to 1 and fetches a
        // male nickname.
        findViewById(R.id.tv_refresh_name).setOnClickListener(v -> fetchRandomNickname(sex));

        seekBar = findViewById(R.id.xsbar);
        // Consuming every touch makes the bar display-only; only updateSeekBarProgress moves it.
        seekBar.setOnTouchListener((v, event) -> true);
        seekBar.setDefaultValue(0);
        if (savedState != null) {
            // Codes other than 0 and 1 still set sex but check no radio button.
            sex = savedState.sex;
            switch (savedState.sex) {
                case 0:
                    sexGroup.check(R.id.btn_female);
                    break;
                case 1:
                    sexGroup.check(R.id.btn_male);
                    break;
            }
            nameInput.setText(savedState.nickname);
            // setText has just run the input filter and set nameTyped; it is cleared so the
            // prefilled nickname does not count as typed.
            nameTyped = false;
            if (!TextUtils.isEmpty(savedState.avatar)) {
                ImageLoader.getInstance().loadAvatarImage(this, savedState.avatar, avatarView, null);
                // The prefilled image is shown from its URL at once, then downloaded and uploaded
                // again; avatarUrl is set only when that upload finishes.
                loadAvatarUrl(savedState.avatar);
                updateConfirmButton();
            }
        } else {
            // Without prefill a random nickname is requested; with sex still 2 this also sets sex
            // to 1.
            fetchRandomNickname(sex);
        }
    }

    /**
     * Writes the fetched nickname into the name field, which runs the input filter and the text
     * watcher; on error the field keeps its text and ErrorHandler reports it.
     */
    public final void fetchRandomNickname(int gender) {
        // no sex chosen yet: default to male
        if (gender == 2) {
            sexLabel.setText("男神");
            gender = 1;
            sex = 1;
        }
        ApiManager.getInstance()
                .loadRandomNickname(gender)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> nameInput.setText(bean.getNickname()),
                        ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void showGenderHint() {
        XToastUtils.toast(getString(R.string.app_login_set_sex_dialog_context));
    }

    /**
     * Asks for storage permission, then lets the user pick an image, previews it from its local
     * path and starts its upload; the loading dialog covers only the pick, and an unsuccessful
     * pick response ends without a message.
     */
    public final void pickAvatar() {

        ServiceLocator.getInstance(PermissionRequester.class).request(new PermissionRequest("STORAGE", true, false))
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(granted -> {
                    if (granted) {
                        ServiceLocator.getInstance(LoadingDialog.class).show();
                        ServiceLocator.getInstance(ImagePicker.class).with(this).pick()
                                .observeOn(SchedulerProvider.mainThread())
                                .doFinally(() -> {
                                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                                })
                                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(response -> {
                                    if (!response.isSuccess()) {
                                        return;
                                    }
                                    ImageFile image = MediaConverter.toImageFile(response.getData());
                                    // The preview appears before the upload ends, so while
                                    // uploadingAvatar is true the shown image and avatarUrl can
                                    // differ.
                                    ImageLoader.getInstance().loadPathImageSimple(LoginSetSexActivity.this, image.getLocalPath(), avatarView, null);
                                    uploadAvatar(image);
                                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

                    } else {
                        XToastUtils.error("请赋予权限后操作~");
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * Refreshes the progress bar, then enables confirm once sex is chosen, the trimmed name is
     * non-empty and the birthday text is set; this method never disables it.
     */
    public final void updateConfirmButton() {
        updateSeekBarProgress();
        if (sex != 2 && !TextUtils.isEmpty(nameInput.getText().toString().trim()) && !birthdayText.getText().toString().isEmpty()) {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * The picker opens 20 years before today; a pick stores the date's milliseconds, shows it in
     * the resource date format and refreshes the button.
     */
    public final void showBirthdayPicker() {
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, -20);
        new TimePickerBuilder(this, (date, v) -> {
            birthdayMillis = date.getTime();
            String dataStr = new SimpleDateFormat(getString(R.string.app_common_date_format), LanguageUtils.getSystemLanguage()).format(date);
            birthdayText.setText(dataStr);
            updateConfirmButton();
        })
                .setDate(endDate)
                .setTimeSelectChangeListener(date -> {
                })
                .setTitleText("选择生日")
                .build().show();

    }

    /**
     * Disposing the previous request first means only the newest upload can write avatarUrl; a
     * failed upload still resolves waiters with TRUE, so submission proceeds with the earlier
     * avatarUrl.
     */
    public final void uploadAvatar(ImageFile image) {
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        uploadingAvatar = true;
        requestDisposable = ServiceLocator.getInstance(MediaUploader.class).upload(image, null)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(url -> {
                    requestDisposable = null;
                    uploadingAvatar = false;
                    avatarUrl = url;
                    for (SingleEmitter<Boolean> callback : pendingCallbacks) {
                        callback.onSuccess(Boolean.TRUE);
                    }
                }, error -> {
                    requestDisposable = null;
                    uploadingAvatar = false;
                    if (!submitting) {
                        ServiceLocator.getInstance(ErrorHandler.class).onError(error);
                    }
                    for (SingleEmitter<Boolean> callback : pendingCallbacks) {
                        callback.onSuccess(Boolean.TRUE);
                    }
                });
    }

    @SuppressLint("AutoDispose")
    public final void loadAvatarUrl(String url) {
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        uploadingAvatar = true;
        // fetch the remote avatar to a local file, then upload it as our own
        requestDisposable = ((Single<String>) Single2.create(emitter -> {
                    ServiceLocator.getInstance(UploadService.class).download(url, 1, false, null, new SexCallbackAdapter(this, emitter));
                })).subscribeOn(SchedulerProvider.mainThread())
                .flatMap(file -> {
                    ImageFile image = new ImageFile(file, 0, 0);
                    return ServiceLocator.getInstance(MediaUploader.class)
                            .upload(image, null);
                })
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(UploadService.class).release(url).subscribe(AppSchedulers.emptyConsumer(), Throwable::printStackTrace))
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(uploadedUrl -> {
                    requestDisposable = null;
                    uploadingAvatar = false;
                    avatarUrl = uploadedUrl;
                    for (SingleEmitter<Boolean> callback : pendingCallbacks) {
                        callback.onSuccess(Boolean.TRUE);
                    }
                }, error -> {
                    requestDisposable = null;
                    uploadingAvatar = false;
                    if (!submitting) {
                        ServiceLocator.getInstance(ErrorHandler.class).onError(error);
                    }
                    for (SingleEmitter<Boolean> callback : pendingCallbacks) {
                        callback.onSuccess(Boolean.TRUE);
                    }
                });
    }

    /**
     * Resolves at once with true when no upload runs, otherwise parks the emitter until the upload
     * ends; subscribing on the main thread keeps the flag check and the list on the same thread as
     * the upload callbacks.
     */
    public final Single<Boolean> whenNotUploading() {
        return ((Single<Boolean>) Single2.create(callback -> {
            if (uploadingAvatar) {
                pendingCallbacks.add(callback);
            } else {
                callback.onSuccess(true);
            }
        })).subscribeOn(SchedulerProvider.mainThread());
    }
}
