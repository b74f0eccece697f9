/*
 * Runs manual certification by uploading one selfie. The user grants storage permission and picks
 * an image, then taps the preview to upload it and submit the first string the upload returns. The
 * screen finishes when the certify type is not manual, on open and whenever a certify check runs
 * before a pick. selectedMedia carries the picked image from pickImage to uploadImage and is
 * cleared when each pick starts. After a submit result arrives, the activity shows a success or
 * failure message and finishes.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.luck.picture.lib.entity.LocalMedia;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.Consumer2;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.PermissionRequester;
import com.tormeria.ServiceLocator;
import com.tormeria.PermissionRequest;
import com.tormeria.MediaConverter;
import com.tormeria.LifecycleProvider;
import com.tormeria.ImagePicker;
import com.tormeria.StringUtils5;
import com.tormeria.SchedulerProvider;
import com.tormeria.ObservableStream;
import com.tormeria.LoadingDialog;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class RealAuthSDAct   extends BasicActivity
{

    public CustomActionBar actionBar;
    public RadiusImageView topImage;
    public TextView submitButton;
    public TextView reuploadText;

    /**
     * Null until a pick succeeds. While it is null, onSubmitClick skips the upload and uploadImage
     * shows an error.
     */
    public LocalMedia selectedMedia = null;

    /**
     * Set in onViewCreated. checkCertifyState reads this field when deciding whether to finish or
     * continue to the picker.
     */
    public Boolean isArtificial = false;
    @Override
    public int getLayoutId() {
        return R.layout.act_auth_real_shoudong;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView( @Nullable Bundle savedInstanceState ) {
        super.initBeforeView(savedInstanceState);

        // The picker is registered with this activity in initBeforeView, before the
        // with(this).start() calls in pickImage can run.
        ServiceLocator.getInstance(ImagePicker.class).register(this);

    }

    @Override
    public void onViewCreated( @Nullable Bundle savedInstanceState ) {

        super.onViewCreated(savedInstanceState);

        this.actionBar = findViewById(R.id.actionbar);
        this.topImage = findViewById(R.id.iv_real_authentication_top);
        this.submitButton = findViewById(R.id.btn_to_real_authentication);
        this.reuploadText = findViewById(R.id.re_upload_text);
        this.actionBar.setStyle("自拍认证上传");
        // Starts disabled; pickImage's doFinally enables it.
        this.submitButton.setEnabled(false);

        SelfUserManager.getInstance().getSelfUser();

        SelfUserManager.getInstance().getCertifyType(1)
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(
                        (value) ->{ this.isArtificial = value.getArtificial();

                            // Any certify type that is not manual closes this screen soon after it
                            // opens.
                            if(!isArtificial)
                            finish();
                        },ServiceLocator.getInstance(ErrorHandler.class)::onError);

        // submitButton and reuploadText both run the certify check followed by a new pick. Tapping
        // the preview image is what uploads.
        this.submitButton.setOnClickListener(this::onStartClick);
        this.reuploadText.setOnClickListener(this::onRetryClick);
        this.topImage.setOnClickListener(this::onSubmitClick);

    }

    private void checkCertifyState(){

        // Disabled until pickImage finishes, so submitButton cannot start a second check and pick
        // while one is running.
        this.submitButton.setEnabled(false);

        SelfUserManager.getInstance().getCertifyType(1)
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(
                        (value) ->{

                            // Decides from the isArtificial field set in onViewCreated. A manual
                            // type continues to the storage permission and then to the picker.
                            if(!isArtificial){
                                    finish();
                            }
                            else{

                             requestStoragePermission();
                            }


                        },ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    private void uploadImage(){

        // Without a picked image, only an error message is shown and nothing is uploaded.
        if(this.selectedMedia == null){

            ServiceLocator.getInstance(ErrorHandler.class).error("请先点击示例图片选取图片认证");
            return;
        }

        // uploadFiles takes a list; here it holds the one converted image.
        List options = new ArrayList<>(1);
        Object option = MediaConverter.convert(selectedMedia);

        options.add(option);

        // The loading dialog is dismissed in doFinally, so it closes after both a successful
        // upload and an error.
        ServiceLocator.getInstance(LoadingDialog.class).show();

        ((ObservableStream) SelfUserManager.getInstance().uploadFiles(options, null)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally( () -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY))))
           .subscribeWithErrors(
                (Consumer2<List>) (result) ->{

                    // A null or empty upload result ends with nothing more than the dialog
                    // dismissal. Otherwise the first element is cast to String and sent to
                    // submitIdPhoto.
                    if(result != null && !result.isEmpty()){

                        SelfUserManager.getInstance().submitIdPhoto((String) result.get(0))
                                .observeOn(SchedulerProvider.mainThread())
                                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribeWithErrors(
                                        rs -> {

                                            // A null result or an empty certifyId counts as
                                            // failure. Either message is followed by finish, so
                                            // any result from submitIdPhoto closes the screen;
                                            // only an error keeps it open.
                                            if(rs == null || StringUtils5.isEmpty(rs.getCertifyId()) ){
                                                ServiceLocator.getInstance(ErrorHandler.class).info(RealAuthSDAct.this.getString(R.string.app_authentication_fail));

                                            } else{
                                                ServiceLocator.getInstance(ErrorHandler.class).info(RealAuthSDAct.this.getString(R.string.app_authentication_post_success));

                                            }

                                            finish();

                                        },ServiceLocator.getInstance(ErrorHandler.class)::onError);

                    }

                },(Consumer2<Throwable>) ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    private void pickImage(){

        // Clearing first means a cancelled or failed pick leaves nothing for uploadImage to send.
        this.selectedMedia = null;

        SelfUserManager.getInstance().getSelfUser();

        ServiceLocator.getInstance(LoadingDialog.class).show();

        ServiceLocator.getInstance(ImagePicker.class).with(this)
                .start()
                .observeOn(SchedulerProvider.mainThread())
                .doFinally( () -> {
                    // Runs on completion and on error, so the button is enabled again even when no
                    // image came back.
                    submitButton.setEnabled(true);
                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                } )
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(
                        (value) -> {

                            value.getValue();

                            LocalMedia selected = value.getValue();

                            // A null selection returns early and leaves selectedMedia null.
                            if(selected == null)
                                return;

                            selectedMedia = selected;

                            ImageLoader.getInstance().loadPathImage(this, selected.getRealPath(), topImage, 0, null);

                            // The re-upload text appears only after a successful pick.
                            reuploadText.setVisibility(View.VISIBLE);

                            submitButton.setEnabled(true);

                        }, ServiceLocator.getInstance(ErrorHandler.class)::onError);

    }

    private void onStartClick(View v){

       checkCertifyState();

    }

    private void onRetryClick(View v){
        checkCertifyState();
    }

    /** The retry click as RealAuthRetryClickListener hands it over. */
    public static void onRetryClick(RealAuthSDAct activity, View v) {
        activity.onRetryClick(v);
    }

    private void onSubmitClick( View v ){

        // Taps on the preview before any successful pick do nothing.
        if(this.selectedMedia != null)
            uploadImage();
    }

    public void requestStoragePermission() {
        ServiceLocator.getInstance(PermissionRequester.class)
                .request(new PermissionRequest("STORAGE", true, false))
                .observeOn(SchedulerProvider.mainThread())
                .bindTo(AutoDisposeHelper.autoDispose(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(
                        b -> {

                            // A denial shows a toast and does not open the picker. Errors from the
                            // request itself are only printed.
                            if (b) {
                                pickImage();
                            } else{
                                XToastUtils.error("请赋予权限后操作~");
                            }
                        }, Throwable::printStackTrace);

    }


}
