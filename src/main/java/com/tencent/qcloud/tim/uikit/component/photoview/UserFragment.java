/*
 * Photo preview page for chat images that adds two actions to the inherited preview: saving the
 * shown image to the album on long press, and fetching the full-size original of an IM image
 * message. Once the preview has loaded, the item's URL is used as a message ID to look up the
 * message. If no original is stored locally, a button appears that downloads it, shows percentage
 * progress, and then swaps the original into the image view. Each async chain is bound to the
 * fragment lifecycle until ON_DESTROY.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import ai.whisper.uisp.dialog.CommonListSelectionDialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;

import com.tormeria.ApiException;
import com.tormeria.PhotoPreviewFragment;
import com.blankj.utilcode.util.ImageUtils;
import com.tormeria.DatacenterIds;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.PermissionRequest;
import com.tormeria.PermissionRequester;
import com.tormeria.Publisher;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.StringFormatter;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.quanenor.photosp.enitity.IThumbViewInfo;
import com.quanenor.photosp.loader.MySimpleTarget;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class UserFragment extends PhotoPreviewFragment {

    private static final String TAG = UserFragment.class.getSimpleName();
    /**
     * True while an original-image download is in flight; set just before subscribing and cleared
     * in doFinally when the download chain ends.
     */
    private boolean mIsLoadingOrigin = false;
    /**
     * The view-original button, looked up in initView; during a download it also serves as the
     * progress readout.
     */
    private TextView mViewOriginalBtn;

    /**
     * Wraps the IM SDK's callback lookup of one message ID in a Single2. An empty result and an
     * SDK error both become an ApiException with code 1, the latter keeping the SDK's description;
     * otherwise the first returned message is emitted.
     */
    private Single2<V2TIMMessage> getTimMessage(String msgId) {
        return Single2.create(emitter -> {
            V2TIMManager.getMessageManager().findMessages(Collections.singletonList(msgId), new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (v2TIMMessages.size() == 0) {
                        emitter.onError(new ApiException(1, getString(DatacenterIds.StringIds.datacenter_http_code_failed)));
                        return;
                     }
                    emitter.onSuccess(v2TIMMessages.get(0));
                }

                @Override
                public void onError(int code, String desc) {
                    emitter.onError(new ApiException(1, desc));
                }
            });
        });
    }

    /**
     * Asks for the STORAGE permission, then on the IO scheduler renders the given view into a
     * bitmap and saves it to the album as JPEG. The success notice appears only when a file with a
     * non-empty path comes back; failures go to the shared ErrorHandler.
     */
    private void saveImageToAlbum(View view) {
        ServiceLocator.getInstance(PermissionRequester.class)
                .checkPermissions(new PermissionRequest("STORAGE", true))
                .observeOn(SchedulerProvider.io())
                .compose(LifecycleTransformer.bind(LifecycleProvider.bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWithErrors(b -> {
                    Bitmap map = ImageUtils.view2Bitmap(view);
                    final File targetFile = ImageUtils.save2Album(map, Bitmap.CompressFormat.JPEG);
                    if (targetFile != null && !TextUtils.isEmpty(targetFile.getAbsolutePath())) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(getString(com.tencent.qcloud.tim.uikit.R.string.tuikit_save_success));
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }

    /**
     * One-item dialog, so the listener ignores which index was chosen and always saves the preview
     * image.
     */
    private void showSaveImageAlbumDialog() {
        CommonListSelectionDialog param = new CommonListSelectionDialog(requireActivity(), Collections.singletonList(getString(com.tencent.qcloud.tim.uikit.R.string.tuikit_save_into_the_album)));
        param.setListener((dialog, which) -> saveImageToAlbum(imageView));
        param.show();
    }

    @Override
    public void initView(View view) {
        // The base class sets up the shared views first; requireView() means this must run after
        // onCreateView has returned a view, or it throws.
        super.initView(view);
        mViewOriginalBtn = requireView().findViewById(com.tencent.qcloud.tim.uikit.R.id.view_original_btn);

        // Replaces the inherited load target so load results drive the spinner, the video button
        // and the original-image button.
        mySimpleTarget = new MySimpleTarget() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loading.setVisibility(View.GONE);
                btnVideo.setVisibility(View.GONE);
                // With a null error drawable the image view keeps whatever it showed before.
                if (errorDrawable != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady() {
                loading.setVisibility(View.GONE);
                final IThumbViewInfo beanViewInfo = getBeanViewInfo();
                // A non-empty video URL marks the item as a video, so the play button fades in to
                // full opacity over one second.
                if (beanViewInfo.getVideoUrl() != null && !beanViewInfo.getVideoUrl().isEmpty()) {
                    btnVideo.setVisibility(View.VISIBLE);
                    ViewCompat.animate(btnVideo).alpha(1).setDuration(1000).start();
                } else {
                    btnVideo.setVisibility(View.GONE);
                }

                // Results are observed on the main thread because the handler touches views.
                getTimMessage(beanViewInfo.getUrl())
                        .observeOn(SchedulerProvider.mainThread())
                        .compose(LifecycleTransformer.bind(LifecycleProvider.bindUntilEvent(UserFragment.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribeWithErrors(message -> {
                            // The button is offered only when the message has no locally stored
                            // original image path.
                            if (ImageUtil.getOriginImagePath(MessageInfoUtil.TIMMessage2MessageInfo(message)) == null) {
                                mViewOriginalBtn.setVisibility(View.VISIBLE);
                                mViewOriginalBtn.setOnClickListener(view -> {
                                    // Ignores taps while a download runs, so repeated taps don't
                                    // start parallel downloads to the same path.
                                    if (mIsLoadingOrigin) {
                                        return;
                                    }
                                    List<V2TIMImageElem.V2TIMImage> imageList = message.getImageElem().getImageList();
                                    V2TIMImageElem.V2TIMImage image = null;
                                    // Picks the first entry of the origin type; entries of any
                                    // other type are skipped.
                                    for (int i = 0; i < imageList.size(); i++) {
                                        V2TIMImageElem.V2TIMImage temp = imageList.get(i);
                                        if (temp.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                                            image = temp;
                                            break;
                                        }

                                    }
                                    // Without an origin entry the error is reported and the flag
                                    // stays unset, so the button can be tapped again.
                                    if (image == null) {
                                        ServiceLocator.getInstance(ErrorHandler.class).error("Origin image not found");
                                        return;
                                    }

                                    loading.setVisibility(View.VISIBLE);
                                    // The same path is loaded into the image view once the
                                    // download completes.
                                    String path = ImageUtil.generateImagePath(image.getUUID(), image.getType());
                                    mIsLoadingOrigin = true;

                                    // Copy needed because image is reassigned above and so cannot
                                    // be captured by the lambda.
                                    V2TIMImageElem.V2TIMImage finalImage = image;
                                    Publisher.<Double>create(emitter -> {
                                        finalImage.downloadImage(path, new V2TIMDownloadCallback() {
                                            @Override
                                            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                                // Progress as a fraction; 512 of 2048 bytes emits
                                                // 0.25.
                                                emitter.onNext(v2ProgressInfo.getCurrentSize() * 1.0 / v2ProgressInfo.getTotalSize());
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                emitter.onError(new ApiException(1, s));
                                            }

                                            @Override
                                            public void onSuccess() {
                                                emitter.onComplete();
                                            }
                                        });
                                    })
                                            .subscribeOn(SchedulerProvider.io())
                                            .doFinally(() -> mIsLoadingOrigin = false)
                                            .as(LifecycleTransformer.bind(LifecycleProvider.bindUntilEvent(UserFragment.this, Lifecycle.Event.ON_DESTROY)))
                                            .subscribe(d -> {
                                                // Floors to a whole percent, so 0.25 shows as 25%;
                                                // 100% appears only once the current size reaches
                                                // the total.
                                                int progress = (int) Math.floor(d * 100);
                                                mViewOriginalBtn.setText(StringFormatter.format("%d%%", progress));
                                            }, e -> {
                                                // On failure the button keeps its last percentage
                                                // and its listener, and since doFinally clears the
                                                // flag, a tap retries the download.
                                                ServiceLocator.getInstance(ErrorHandler.class).handle(e);
                                                loading.setVisibility(View.GONE);
                                            }, () -> {
                                                // The downloaded file replaces the preview; the
                                                // button is detached and made INVISIBLE, which keeps
                                                // its layout space.
                                                loading.setVisibility(View.GONE);
                                                imageView.setImageURI(FileUtil.getUriFromPath(path));
                                                mViewOriginalBtn.setText(getString(R.string.completed));
                                                mViewOriginalBtn.setOnClickListener(null);
                                                mViewOriginalBtn.setVisibility(View.INVISIBLE);
                                            });
                                });
                            }
                        }, e -> {
                            // a failed message lookup is ignored
                        });

            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_photo_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Long press offers saving to the album; returning false reports the press as not
        // consumed.
        imageView.setOnLongClickListener(v -> {
            showSaveImageAlbumDialog();
            return false;
        });
    }

}
