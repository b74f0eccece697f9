/*
 * Lets the user start real-person certification, and closes the screen once the server reports a
 * passed or pending certification. Each onResume re-reads the certify state; for state 0 or 1 it
 * shows a tip dialog whose dismissal finishes the activity. With the agreement box checked, the
 * submit button opens a single ConfirmDialog. Confirming runs startAuthFlow, which either runs an
 * automatic verify after the phone permission is granted or opens the manual upload screen;
 * cancelling opens the manual screen directly. The isArtificial flag, fetched in onViewCreated,
 * picks between those two paths.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.base.user.certify.beans.CertifyStateBean;
import ai.whisper.love.ui.widget.CommonTipDialog;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.ModuleRegistry;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppRouter;
import com.tormeria.ConfirmDialog;
import com.tormeria.SchedulerProvider;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

public class RealAuthAct extends BasicActivity
                    implements ConfirmDialog.Listener {

    /**
     * Prefixing with the class name builds a tag string tied to this class, used both to find and
     * to show the confirm dialog.
     */
    public static final String PREFIX = RealAuthAct.class.getName() + "_";
    public static final String CONFIRM_DIALOG_TAG = PREFIX + "confirm";

    public CustomActionBar actionBar;
    public ImageView topImage;
    public SmoothCheckBox agreeCheckBox;
    public TextView submitButton;

    /**
     * Set from getCertifyType(1) in onViewCreated. Until that result arrives it stays false, so
     * startAuthFlow takes the automatic, permission-based path.
     */
    public Boolean isArtificial = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_auth_real;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume, not only on create, picks up a state change made while another
        // screen was in front, such as after coming back from the manual upload screen.
        checkAuthState();
    }

    @Override
    public void onViewCreated( @Nullable Bundle savedInstanceState ) {

        super.onViewCreated(savedInstanceState);

        this.actionBar = findViewById(R.id.actionbar);
        this.topImage = findViewById(R.id.iv_real_authentication_top);
        this.agreeCheckBox = findViewById(R.id.sc_agree);
        this.submitButton = findViewById(R.id.btn_to_real_authentication);

        this.actionBar.setStyle(getString(R.string.app_real_person_certify));

        TUser userInfo = SelfUserManager.getInstance().getSelfUser();

        // Gender 0 picks one top image. Any other gender, or no self user, picks the other image.
        if(userInfo != null && userInfo.getGender() == 0){
            this.topImage.setImageResource(R.mipmap.app_real_authentication_top_nv);

        } else {
            this.topImage.setImageResource(R.mipmap.app_real_authentication_top_nan);
        }

        SelfUserManager.getInstance().getCertifyType(1)
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(
                        (value) ->{ this.isArtificial = value.getArtificial();

                        },ServiceLocator.getInstance(ErrorHandler.class)::onError);

        this.submitButton.setOnClickListener(v -> showConfirmDialog());

    }

    public final void checkAuthState(){

        SelfUserManager.getInstance().getCertifyState()
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(
                (t) -> {
                    CertifyStateBean rs = t;
                    // Only states 1 and 0 show the dialog, with 1 giving the passed message and 0
                    // the under-review one. Any other state leaves the screen open for a new
                    // attempt.
                    if(rs.getState() ==1 || rs.getState() == 0){

                        CommonTipDialog dialog = new CommonTipDialog(this);
                        dialog.setTitle("认证提示~");
                        dialog.setCancelable(true);

                        dialog.setMessage("您的认证" + (rs.getState() == 1 ? "已通过!" : "正在审核中!请留意助手消息!"));
                        // The listener below dismisses the dialog, which runs this dismiss
                        // listener and finishes the activity.
                        dialog.setOnDismissListener(dialog1 -> this.finish());
                        dialog.setListener((d) -> { if(d != null) d.dismiss(); });
                        dialog.show();

                    }

                 }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    public final void showConfirmDialog() {
        // The agreement box must be checked before any dialog opens; otherwise only an error toast
        // appears.
        if (!agreeCheckBox.isChecked()) {
            XToastUtils.error("请先认证阅读内容,如您同意,请勾选后进行下一步!");
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A dialog already registered under the tag turns a repeated tap into a no-op, so this
        // method never stacks a second confirm dialog.
        if (fragmentManager.findFragmentByTag(CONFIRM_DIALOG_TAG) != null) {
            return;
        }

        ConfirmDialog dialog = ConfirmDialog.newInstance(
                true,
                getString(R.string.app_dialog_real_authentication_confirm_title),
                getString(R.string.app_dialog_real_authentication_confirm_content),
                getString(R.string.app_dialog_real_authentication_confirm_confirm),
                getString(R.string.app_dialog_real_authentication_confirm_cancel),
                null
        );

        dialog.showNow(getSupportFragmentManager(), CONFIRM_DIALOG_TAG);
    }

    @Override
    public void onCancel( ConfirmDialog dialog ) {
        String tag = dialog.getTag();
        // This activity only shows the confirm dialog, so any other tag throws an Error instead of
        // being ignored.
        if (!tag.equals(CONFIRM_DIALOG_TAG)) {
            throw new Error("Wrong common white dialog tag: " + tag);
        }

        // Cancelling does not just close the dialog; it sends the user to the manual upload
        // screen.
        AppRouter.getInstance().openRealAuthSD(this);
    }

    @Override
    public void onConfirm( ConfirmDialog dialog ) {
        String tag = dialog.getTag();
        if (!CONFIRM_DIALOG_TAG.equals(tag)) {
            throw new Error("Wrong common white dialog tag: " + tag);
        }

        startAuthFlow();
    }

    public final void startAuthFlow() {
        // The button is disabled to block repeat submissions. It is enabled again in the doFinally
        // of the certify call, in the manual branch, on permission denial or on a type error.
        submitButton.setEnabled(false);
        // The branch below runs only after this fetch succeeds, and it reads the isArtificial
        // field. A fetch error re-enables the button in the error consumer.
        SelfUserManager.getInstance()
            .getCertifyType(1)
            .observeOn(SchedulerProvider.mainThread())
            .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
            .subscribeWithErrors(
                (r) -> {
                    if (!this.isArtificial) {
                        ServiceLocator.getInstance(PermissionRequester.class)
                            .request(new PermissionRequest("PHONE", false, false))
                            .observeOn(SchedulerProvider.mainThread())
                            .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribeWithErrors(
                                b -> {
                                    if (b) {
                                        // ModuleRegistry is initialized only after the phone
                                        // permission is granted, and always before
                                        // realPersonVerify runs.
                                        ModuleRegistry.getInstance().initialize();

                                        SelfUserManager.getInstance().realPersonVerify()
                                            .observeOn(SchedulerProvider.mainThread())
                                            .doFinally(() -> submitButton.setEnabled(true))
                                            .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                                            .subscribeWithErrors(
                                                (result) -> {
                                                    // A successful verify closes this screen. A failure
                                                    // is reported through ErrorHandler and the screen
                                                    // stays open.
                                                    RealAuthAct.this.finish();

                                                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
                                        return;
                                    } else {
                                        submitButton.setEnabled(true);
                                        XToastUtils.error("请赋予权限后操作~");
                                    }
                                }, Throwable::printStackTrace);

                    } else {
                        // With a manual certify type no permission is requested; the user goes
                        // straight to the upload screen.
                        submitButton.setEnabled(true);
                        AppRouter.getInstance().openRealAuthSD(RealAuthAct.this);
                    }

                }, (e) -> {
                    submitButton.setEnabled(true);
                    ServiceLocator.getInstance(ErrorHandler.class).onError(e);
                });
    }


}
