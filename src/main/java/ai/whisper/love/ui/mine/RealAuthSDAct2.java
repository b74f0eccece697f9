/*
 * Lets the user send a photo for manual real-person certification. When the screen opens, and
 * again before each pick, the certify type is fetched; if its artificial flag is false the screen
 * closes, otherwise storage permission is requested and the image picker opens. A picked image
 * replaces the sample top image and is kept in selectedMedia. The next tap on the auth button
 * uploads it, submits the first upload result as the ID photo, reports the outcome and closes.
 * pickImage clears any kept image before picking, so a cancelled pick sends the next tap back to
 * the check.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.Consumer2;
import com.tormeria.ErrorHandler;
import com.tormeria.ImagePicker;
import com.tormeria.LifecycleProvider;
import com.tormeria.LoadingDialog;
import com.tormeria.MediaConverter;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 - 手动实人认证
 */
public class RealAuthSDAct2 extends BasicActivity {

    /**
     * Views bound in onViewCreated; they stay null until it runs.
     */
    public CustomActionBar actionBar;
    public ImageView topImage;
    public TextView authButton;

    /**
     * Copied from each certify-type response; when it is false the screen finishes.
     */
    public Boolean artificialAuth = false;
    /**
     * Image chosen in the picker. While it is non-null the auth button uploads instead of picking,
     * and every pickImage call clears it first.
     */
    public LocalMedia selectedMedia = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_auth_real_shoudong;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // The activity is registered with the shared ImagePicker before any view is built;
        // pickImage later uses that same instance through with(this).
        ServiceLocator.getInstance(ImagePicker.class).register(this);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        actionBar = findViewById(R.id.actionbar);
        topImage = findViewById(R.id.iv_real_authentication_top);
        authButton = findViewById(R.id.btn_to_real_authentication);

        actionBar.setStyle(getString(R.string.app_real_person_certify));

        TUser user = SelfUserManager.getInstance().getSelfUser();
        // A gender of 0 selects the _nv sample image; any other gender, or no cached user, selects
        // the _nan one. pickImage repeats this choice to restore the sample.
        if (user != null && user.getGender() == 0) {
            topImage.setImageResource(R.mipmap.app_real_authentication_top_nv);
        } else {
            topImage.setImageResource(R.mipmap.app_real_authentication_top_nan);
        }

        // Checked on entry, before any tap, so a user whose certify type is not artificial is sent
        // straight off this screen.
        SelfUserManager.getInstance().getCertifyType(1)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    artificialAuth = bean.getArtificial();
                    if (!artificialAuth) {
                        finish();
                        return;
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

        // One button serves two steps: with an image kept it uploads, otherwise it runs the check
        // that ends in the picker.
        authButton.setOnClickListener(v -> {
            if (selectedMedia != null) {
                uploadAndCertify();
            } else {
                checkCertifyStatus();
            }
        });

        // Tapping the image always starts a new check and pick, even when an image is already
        // kept; pickImage then drops it.
        topImage.setOnClickListener(v -> checkCertifyStatus());
    }

    private void checkCertifyStatus() {
        // The button stays disabled until pickImage's doFinally runs or the permission is
        // refused, so repeated taps cannot start parallel checks.
        authButton.setEnabled(false);
        SelfUserManager.getInstance().getCertifyType(1)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    artificialAuth = bean.getArtificial();
                    if (!artificialAuth) {
                        finish();
                        return;
                    }

                    // Reached only when artificial is true, continuing the chain of check, then
                    // permission, then pick.
                    requestStoragePermission();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public void requestStoragePermission() {

        // Granted STORAGE leads to the picker and a refusal shows a toast and re-enables the
        // button. Errors here are printed, not shown to the user.
        ServiceLocator.getInstance(PermissionRequester.class)
                .request(new PermissionRequest("STORAGE", true, false))
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(b -> {
                    if (b) {
                        pickImage();
                    } else {
                        authButton.setEnabled(true);
                        XToastUtils.error("请赋予权限后操作~");
                    }
                }, Throwable::printStackTrace);
    }

    public final void uploadAndCertify() {
        // Guard for direct calls, since the button path only comes here with an image kept.
        if (selectedMedia == null) {
            ServiceLocator.getInstance(ErrorHandler.class).error("请先点击示例图片选取图片认证");
            return;
        }

        // A one-element list, because uploadFiles takes a batch.
        List uploadList = new ArrayList<>(1);
        uploadList.add(MediaConverter.convert(selectedMedia));

        ServiceLocator.getInstance(LoadingDialog.class).show();
        // The loading dialog shown above is dismissed in doFinally, whether the upload succeeds,
        // fails or is disposed.
        SelfUserManager.getInstance().uploadFiles(uploadList, null)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((Consumer2<List>) list -> {
                    // A null or empty upload result ends quietly: no message is shown and the
                    // screen stays open.
                    if (list == null || list.isEmpty()) {
                        return;
                    }

                    // Only the first upload result is used, cast to String, as the ID photo.
                    SelfUserManager.getInstance().submitIdPhoto((String) list.get(0))
                            .observeOn(SchedulerProvider.mainThread())
                            .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(bean -> {
                                // A missing bean or an empty certifyId counts as failure. Both
                                // outcomes show a message and then finish the screen.
                                if (bean == null || StringUtils5.isEmpty(bean.getCertifyId())) {
                                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_authentication_fail));
                                } else {
                                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_authentication_post_success));
                                }
                                finish();
                            }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

                }, (Consumer2<Throwable>) ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void pickImage() {
        // Clearing first means a cancelled pick or a null media leaves nothing kept, so the button
        // goes back to the check path.
        selectedMedia = null;
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user != null && user.getGender() == 0) {
            topImage.setImageResource(R.mipmap.app_real_authentication_top_nv);
        } else {
            topImage.setImageResource(R.mipmap.app_real_authentication_top_nan);
        }

        ServiceLocator.getInstance(LoadingDialog.class).show();

        ServiceLocator.getInstance(ImagePicker.class)
                .with(this)
                .pick()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    // Runs however the pick ends and re-enables the button that checkCertifyStatus
                    // disabled.
                    authButton.setEnabled(true);
                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                })
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(g -> {
                    g.consume();
                    final LocalMedia media = g.getMedia();
                    // No media means the pick returned nothing, so the sample image stays in
                    // place.
                    if (media == null) {
                        return;
                    }

                    selectedMedia = media;
                    // The chosen file replaces the sample as a preview before it is uploaded.
                    ImageLoader.getInstance().loadPathImage(RealAuthSDAct2.this, media.getRealPath(), topImage, 0, null);
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }
}
