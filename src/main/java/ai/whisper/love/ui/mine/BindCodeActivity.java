/*
 * Lets the user request a binding with another user, either by entering an invite code or by
 * entering a user ID together with an uploaded screenshot. A radio group switches bindType between
 * 0 (code) and 1 (ID). Each switch calls refreshInputState to reset the field and the next button,
 * and the personal-info response calls it again once the user's own id arrives. Every text change
 * goes through afterTextChanged, which enables the button only for a nonzero number. On click,
 * checkInput validates; code mode then calls checkCode, while ID mode sends bindType, the text and
 * picPath, which pickAndUploadPic sets after picking and uploading an image.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.ApiManager;
import com.tormeria.ErrorHandler;
import com.tormeria.ImagePicker;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaConverter;
import com.tormeria.MediaResource;
import com.tormeria.Navigator;
import com.tormeria.PermissionHelper;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher itself so the input field's changes land in afterTextChanged; the other
 * two watcher callbacks are empty.
 */
public class BindCodeActivity extends BasicActivity implements TextWatcher {

    public CustomActionBar actionBar;
    public EditText codeInput;
    public Button nextButton;
    public ImageView picView;
    public CardView inviteCard;
    /**
     * URL of the uploaded screenshot, taken from the first upload result; it stays null until an
     * upload succeeds, and checkInput requires it only in ID mode.
     */
    public String picPath;
    public static final String CHARGE_KEY = "is_charge";
    /**
     * Selects the submit path: 0 sends the text to checkCode and any other value goes to
     * submitFeedbackCode, while checkInput and refreshInputState test exactly 0 and 1.
     */
    public Integer bindType = 0; // 0 code ; 1 id
    /**
     * Filled from the personal-info response; while non-null, code mode writes it into the input
     * and hides the next button.
     */
    public Long userId = null;

    /**
     * Packs the charge flag under CHARGE_KEY for the launching intent; this class never reads it
     * back.
     */
    public static Bundle buildArgs(boolean isCharge) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(CHARGE_KEY, isCharge);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_bindcode;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // The ImagePicker service is registered with this activity before any view exists;
        // pickAndUploadPic later asks the same service to pick with this activity.
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        // 查看码/id申请记录
        actionBar.setStyleWithMenu("申请绑定", "记录", v -> Navigator.instance().openInviteList(this));
        RadioGroup rg = findViewById(R.id.rg_tab);
        // The text tab is checked before the listener is attached, so this initial selection runs
        // no listener code and does not touch codeInput, which is still unassigned at this point.
        rg.check(R.id.rb_text);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets bindType before calling refreshInputState, because that method
                // picks its behaviour from bindType. Only ID mode shows the screenshot card; an
                // unknown id falls back to code mode but leaves the card visible.
                switch (checkedId) {
                    case R.id.rb_text: {
                        bindType = 0;
                        refreshInputState();
                        codeInput.setHint("请输入对方的邀请码");
                        inviteCard.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.rb_audio: {
                        codeInput.setHint("请输入对方的ID");
                        bindType = 1;
                        refreshInputState();
                        inviteCard.setVisibility(View.VISIBLE);
                        break;
                    }
                    default: {
                        codeInput.setHint("请输入对方的邀请码");
                        bindType = 0;
                        refreshInputState();
                        inviteCard.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
        codeInput = findViewById(R.id.et_real_name);
        nextButton = findViewById(R.id.btn_next);
        picView = findViewById(R.id.iv_pic);
        inviteCard = findViewById(R.id.ic_ll);
        picView.setOnClickListener(v -> requestPermissionAndPick(0));
        // The card starts hidden to match the initially checked text tab; the null check skips
        // this when the layout has no such view.
        if (inviteCard != null) {
            inviteCard.setVisibility(View.GONE);
        }
        // Requests the current user's info, delivered on the main thread and dropped if the
        // activity is destroyed first; failures go to the shared ErrorHandler.
        ApiManager.getInstance()
                .fetchPersonalInfo()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .compose(LifecycleTransformer.bind(LifecycleProvider.until(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((personalInfo) -> {
                    // Once the inviter's userId is known, refreshInputState fills it into the field in
                    // code mode and hides the next button.
                    if (personalInfo != null) {
                        userId = personalInfo.getUserId();
                        refreshInputState();
                    }
                }, throwable -> {
                    ServiceLocator.getInstance(ErrorHandler.class).error(throwable);
                });

        // Validation runs in two steps: an empty trimmed text gives a toast, then checkInput adds
        // the ID-mode screenshot rule. Both requests show the loading dialog, which doFinally
        // dismisses on success or error, and only a true result produces a message.
        nextButton.setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            if (code.isEmpty()) {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_dialog_bind_code);
                return;
            }
            if (!checkInput(code, picPath)) {
                return;
            }
            if (bindType == 0) {
                ServiceLocator.getInstance(LoadingDialog.class).show();
                ApiManager.getInstance().checkCode(code)
                        .observeOn(SchedulerProvider.mainThread())
                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                        .compose(LifecycleTransformer.bind(LifecycleProvider.until(BindCodeActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe((success) -> {
                            if (success) {
                                ServiceLocator.getInstance(ErrorHandler.class).info("操作成功!");
                            }
                        }, ServiceLocator.getInstance(ErrorHandler.class)::error);
            } else {
                ServiceLocator.getInstance(LoadingDialog.class).show();
                // bindType is passed through, so the server receives 1 here together with the
                // typed ID and the uploaded picture URL.
                ApiManager.getInstance().submitFeedbackCode(bindType, code, picPath)
                        .observeOn(SchedulerProvider.mainThread())
                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                        .compose(LifecycleTransformer.bind(LifecycleProvider.until(BindCodeActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe((success) -> {
                            if (success) {
                                ServiceLocator.getInstance(ErrorHandler.class).info("已提交审核~");
                            }
                        }, ServiceLocator.getInstance(ErrorHandler.class)::error);
            }
        });
        codeInput.addTextChangedListener(this);
    }

    /**
     * Returns false after showing an info message when the code is empty, or when ID mode has no
     * picture; code mode accepts a null picture.
     */
    public final boolean checkInput(String code, String pic) {
        if (StringUtils5.isEmpty(code)) {
            String msg = "请输入绑定信息";
            ServiceLocator.getInstance(ErrorHandler.class).info(msg);
            return false;
        }
        if (bindType == 1 && StringUtils5.isEmpty(pic)) {
            String msg = "请上传邀请截图";
            ServiceLocator.getInstance(ErrorHandler.class).info(msg);
            return false;
        }
        return true;
    }

    /**
     * Clears the field first, which fires afterTextChanged and disables the next button. ID mode
     * always shows the button. Code mode hides it only when userId is known, after writing the id
     * as text: for example, userId 1024 becomes "1024", which the watcher then accepts,
     * re-enabling the hidden button.
     */
    public final void refreshInputState() {
        codeInput.setText("");
        if (bindType == 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else if (bindType == 0) {
            if (userId != null) {
                codeInput.setText(userId + "");
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 拍照选择图片，同时请求权限
     */
    public void requestPermissionAndPick(final int type) {
        // The picker runs only inside the permission callback; type is just forwarded.
        PermissionHelper.requestPermission(this, false, true, () -> pickAndUploadPic(type));
    }

    /**
     * Two chained async steps: the picker result, then an upload of the converted media. Each step
     * shows the loading dialog and dismisses it in its own doFinally, so the dialog reappears for
     * the upload after the picker step dismisses it. An empty pick, or a null or empty URL list,
     * ends quietly without touching picPath.
     */
    public void pickAndUploadPic(int type) {
        ServiceLocator.getInstance(LoadingDialog.class).show();
        ServiceLocator.getInstance(ImagePicker.class).with(this)
                .pick(1)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .compose(LifecycleTransformer.bind(LifecycleProvider.until(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(localMedias -> {
                    if (localMedias.isEmpty()) {
                        return;
                    }
                    List<MediaResource> beans = new ArrayList<>(localMedias.size());
                    for (LocalMedia localMedia : localMedias) {
                        beans.add(MediaConverter.convert(localMedia));
                    }
                    // upload
                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    SelfUserManager.getInstance().uploadFiles(beans, null)
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                            .compose(LifecycleTransformer.bind(LifecycleProvider.until(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(fileUrls -> {
                                if (fileUrls == null || fileUrls.isEmpty()) {
                                    return;
                                }
                                // update ui
                                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_mine_edit_info_load_success);
                                // Only the first URL is kept, so a later successful pick replaces
                                // the earlier screenshot.
                                picPath = fileUrls.get(0);
                                ImageLoader.getInstance().loadImagePlaceholder(this, fileUrls.get(0), picView, 0, null);
                            }, ServiceLocator.getInstance(ErrorHandler.class)::error);
                }, ServiceLocator.getInstance(ErrorHandler.class)::error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {

    }

    /**
     * Reads the field rather than the given Editable, and enables the button only for text that
     * parses as a nonzero long. "123" enables it. "0" or "00" parse to 0 and clear the field,
     * which re-enters this method with empty text. "abc", or a number beyond the long range,
     * throws and disables it. Blank text also disables it.
     */
    @Override
    public void afterTextChanged(Editable input) {
        String trim = codeInput.getText().toString().trim();
        if (!StringUtils5.isEmpty(trim)) {
            try {
                long id = Long.parseLong(trim);
                if (id == 0) {
                    codeInput.setText("");
                    nextButton.setEnabled(false);
                    return;
                }
            } catch (Exception e) {
                nextButton.setEnabled(false);
                return;
            }
            nextButton.setEnabled(true);
            // The gradient is applied only when enabling; the disabling branches leave whatever
            // background the button already has.
            nextButton.setBackgroundResource(R.drawable.button_gradient);
        } else {
            nextButton.setEnabled(false);
        }
    }

}
