/*
 * Collects a real name, an ID number and photos of both sides of an ID card, then sends them for
 * identity checking along one of two paths. Each photo is picked after a permission prompt and
 * uploaded at once. The first returned string is kept in frontImagePath or backImagePath and shown
 * in the matching ImageView. Unless the launch extra asks for a charge, a certify-type lookup at
 * startup sets artificial and chargeRequired. Those two flags then choose between direct
 * verification after the phone permission and submission for review. Every subscription is
 * disposed on ON_DESTROY.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.PermissionRequester;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.ValidateUtils;
import com.tormeria.PermissionRequest;
import com.tormeria.ModuleRegistry;
import com.tormeria.MediaConverter;
import com.tormeria.MediaResource;
import com.tormeria.LifecycleProvider;
import com.tormeria.PermissionHelper;
import com.tormeria.ImagePicker;
import com.tormeria.StringUtils5;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own TextWatcher for both text fields, so afterTextChanged re-checks the pair
 * whichever field changed.
 */
public class AuthenticationActivity extends BasicActivity implements TextWatcher {
    public CustomActionBar actionBar;
    public ImageView frontImage;
    public ImageView backImage;
    /**
     * Each path holds the first string returned by uploadFiles for that side and stays null until
     * that upload succeeds; checkInput refuses to go on while either is empty.
     */
    public String frontImagePath;
    public String backImagePath;
    public EditText certNumEdit;
    public EditText realNameEdit;
    public SmoothCheckBox agreeCheckBox;
    public ButtonView nextButton;
    /**
     * Boxed flag set from the certify-type lookup; together with chargeRequired it picks the
     * branch in the next-button handler, and it stays false until the lookup returns or when the
     * lookup is skipped.
     */
    public Boolean artificial = false;
    public boolean chargeRequired = false;
    public static final String CHARGE_EXTRA = "is_charge";

    /**
     * Builds the extras for starting this screen; initBeforeView reads the same key back from the
     * intent and defaults to false when it is absent.
     */
    public static Bundle buildChargeBundle(boolean chargeRequired) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(CHARGE_EXTRA, chargeRequired);
        return bundle;
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_auth;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        chargeRequired = getIntent().getBooleanExtra(CHARGE_EXTRA, false);
        // Registers the activity with the image picker before the layout is built, ahead of any
        // with(this).pick call made in uploadImage.
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = (CustomActionBar) findViewById(R.id.actionbar);
        certNumEdit = (EditText) findViewById(R.id.et_certificates_num);
        realNameEdit = (EditText) findViewById(R.id.et_real_name);
        nextButton = (ButtonView) findViewById(R.id.btn_next);
        agreeCheckBox = (SmoothCheckBox) findViewById(R.id.sc_agree);
        frontImage = (ImageView) findViewById(R.id.iv_add_id_img1);
        backImage = (ImageView) findViewById(R.id.iv_add_id_img2);
        frontImage.setOnClickListener(v -> chooseImage(0));
        backImage.setOnClickListener(v -> chooseImage(1));

        actionBar.setStyle(getString(R.string.app_real_name_certify));

        // The lookup runs only when no charge was requested; afterwards chargeRequired is the
        // inverse of artificial, so artificial true leaves it false and artificial false sets it
        // true.
        if (!chargeRequired) {
            SelfUserManager.getInstance().getCertifyType(0)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribeWithErrors(bean -> {
                        artificial = bean.getArtificial();
                        chargeRequired = !artificial;
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        }

        nextButton.setOnClickListener(view -> {
            // Agreement is checked before any input, so an unchecked box stops the click without
            // reading the fields.
            if (!agreeCheckBox.isChecked()) {
                XToastUtils.error("请先认证阅读内容,如您同意,请勾选后进行下一步!");
                return;
            }

            String certNum = certNumEdit.getText().toString().trim();
            String realName = realNameEdit.getText().toString().trim();
            // checkInput examines the ID number, the name and that both ID images were uploaded.
            if (!checkInput(certNum, realName, frontImagePath, backImagePath)) {
                return;
            }

            // Without manual review the identity is verified directly once the phone permission is granted
            if (!artificial || chargeRequired) {
                // Worked cases: when launched with the charge extra, artificial stays false and
                // this branch runs. Without the extra, the lookup makes chargeRequired equal to
                // !artificial, so this branch runs unless the lookup reported artificial true. It
                // also runs if the button is pressed before the lookup returns.
                ServiceLocator.getInstance(PermissionRequester.class)
                        .checkPermissions(new PermissionRequest("PHONE", false, false))
                        .observeOn(SchedulerProvider.mainThread())
                        .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribeWithErrors(isAgreed -> {
                            if (isAgreed) {
                                ModuleRegistry.getInstance().initialize();
                                SelfUserManager.getInstance().verifyIdentity(
                                        realName, certNum, frontImagePath, backImagePath
                                ).observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))) .subscribeWithErrors(v -> {
                                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_authentication_success));
                                    // The screen closes only on success; errors go to ErrorHandler
                                    // and leave the form filled in for another try.
                                    finish();
                                },ServiceLocator.getInstance(ErrorHandler.class)::onError);
                            } else {
                                XToastUtils.error("请赋予权限后操作~");
                            }
                        }, Throwable::printStackTrace);
                // Returning here keeps the review submission below from also running for the same
                // click.
                return;
            }

            // Review path: the submission counts as accepted only when the response is non-null
            // and carries a non-empty certify id, and the screen closes after either message.
            SelfUserManager.getInstance().submitIdentity(realName, certNum, frontImagePath, backImagePath)
                    .observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY))) .subscribeWithErrors(bean -> {
                        if (bean != null && !StringUtils5.isEmpty(bean.getCertifyId())) {
                            ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_authentication_post_success));
                        } else {
                            ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_authentication_fail));
                        }
                        finish();
                    }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
        });
        certNumEdit.addTextChangedListener(this);
        realNameEdit.addTextChangedListener(this);
    }

    /**
     * Checks in order and shows only the first failing message: ID number first, then name, then
     * the two ID images.
     */
    public final boolean checkInput(String certNum, String realName, String frontImagePath, String backImagePath) {
        boolean check;
        // ValidateUtils.isIdCard decides validity here; the 18-character test in afterTextChanged
        // only controls whether the button is enabled.
        if (!ValidateUtils.isIdCard(certNum)) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_authentication_input_right_id);
            check = false;
        } else if (StringUtils5.isEmpty(realName)) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_authentication_put_realname);
            check = false;
        } else if (StringUtils5.isEmpty(frontImagePath) || StringUtils5.isEmpty(backImagePath)) {
            XToastUtils.error("请上传身份证正反面照片");
            check = false;
        } else {
            check = true;
        }
        return check;
    }

    public void chooseImage(int i) {
        // uploadImage runs from the callback given to PermissionHelper.requestPermission, carrying
        // the side index through: 0 for front, 1 for back.
        PermissionHelper.requestPermission(this, false, true, () -> ai.whisper.love.ui.mine.AuthenticationActivity.this.uploadImage(i));
    }

    public void uploadImage(int i) {
        // The loading dialog covers the pick, and the doFinally below hides it whether the pick
        // succeeds, fails or returns nothing.
        ServiceLocator.getInstance(LoadingDialog.class).show();
        ServiceLocator.getInstance(ImagePicker.class)
                .with(this)
                .pick(1)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(files -> {
                    // An empty selection ends here without touching the stored path or the image.
                    if (files.isEmpty()) {
                        return;
                    }
                    List<MediaResource> attachment = new ArrayList<>(files.size());
                    for (LocalMedia media : files) {
                        attachment.add(MediaConverter.convert(media));
                    }

                    // The dialog is shown again for the upload and hidden by the upload's own
                    // doFinally.
                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    SelfUserManager.getInstance()
                            .uploadFiles(attachment, null)
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                            .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribeWithErrors(strings -> {
                                // A null or empty result shows no message and keeps the previous
                                // path for that side.
                                if(strings ==null || strings.isEmpty()){
                                    return;
                                }
                                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_edit_info_load_success);
                                // Only the first returned string is used; index 0 fills the front
                                // side, and any other index fills the back.
                                if (i == 0) {
                                    frontImagePath = strings.get(0);
                                } else {
                                    backImagePath = strings.get(0);
                                }
                                // Shows the uploaded image in the view that matches the side, so
                                // the user sees which photo is now stored.
                                ImageLoader.getInstance()
                                        .loadImagePlaceholder(
                                                ai.whisper.love.ui.mine.AuthenticationActivity.this,
                                                strings.get(0),
                                                i == 0 ? frontImage : backImage,
                                                0,
                                                null
                                        );
                            },ServiceLocator.getInstance(ErrorHandler.class)::onError);
                },ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        final String certNum = certNumEdit.getText().toString().trim();
        final String realName = realNameEdit.getText().toString().trim();
        // Example: an 18-character number with the name "A" enables the button, while 17
        // characters or a name that is blank after trimming disables it and greys it out. Only the
        // length is tested here.
        if (certNum.length() == 18 && !StringUtils5.isEmpty(realName)) {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.app_new_btn_bg);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.app_new_btn_bg_gray);
        }
    }
}
