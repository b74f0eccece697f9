/*
 * Shows chat images full screen on top of a generic preview activity, which this class gives its
 * own theme and layout and whose ltAddDot view it hides. The nested PreviewImageLoader turns an
 * image id into an IM message in one of two ways: by numeric sequence, searched in the current
 * chat's loaded messages, or by message id, fetched through the SDK. It then shows the best image
 * already stored on the device. If no original or large file is stored, it shows the thumbnail and
 * downloads the large image, swapping it in when the download is done. Each async step is bound to
 * the fragment's ON_DESTROY.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.Utils;
import com.tormeria.ApiException;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.DatacenterIds;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.Single2;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.quanenor.photosp.TuPianYuLanActivity;
import com.quanenor.photosp.loader.IZoomMediaLoader;
import com.quanenor.photosp.loader.MySimpleTarget;

import java.util.Collections;
import java.util.List;

public class PhotoViewCustomActivity extends TuPianYuLanActivity {

    @StyleRes
    @Override
    public int getFullScreenTheme() {
        return com.tencent.qcloud.tim.uikit.R.style.tuikit_theme_preview_fullscreen;
    }

    @Override
    public int getLayoutId() {
        return com.tencent.qcloud.tim.uikit.R.layout.activity_custom_photo_view;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        findViewById(com.quanenor.photosp.R.id.ltAddDot).setVisibility(View.GONE);
    }

    /**
     * Lazy singleton: the first getInstance call creates the loader and later calls return the
     * same object.
     */
    public static class PreviewImageLoader implements IZoomMediaLoader {
        private PreviewImageLoader() {
        }

        private static PreviewImageLoader sInstance;

        public static PreviewImageLoader getInstance() {
            if (sInstance == null) {
                sInstance = new PreviewImageLoader();
            }
            return sInstance;
        }

        @Override
        public void displayImage(@NonNull final Fragment fragment, @NonNull String imageId, final ImageView imageView, @NonNull final MySimpleTarget target) {
            // -1 marks an id that is not a number. For example, "1024" gives seq 1024 and a search
            // of the open chat, while "abc" throws, leaves -1 and is fetched as a message id; the
            // id "-1" also takes that path.
            long seq = -1;
            try {
                seq = Long.parseLong(imageId);
            } catch (NumberFormatException ignored) {
            }

            if (seq == -1) {
                // The result is observed on the main thread because the callback sets imageView.
                // Any failure, including an empty lookup, shows the error drawable.
                getTimMessage(imageId).observeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(message -> {
                        displayImage(fragment, imageView, target, message);
                    }, throwable -> {
                        target.onLoadFailed(ContextCompat.getDrawable(fragment.requireContext(), com.tencent.qcloud.tim.uikit.R.drawable.tuikit_img_error));
                    });
            } else {
                // Sequence numbers are matched only against messages the current provider holds,
                // so with no open chat, or with an image outside the loaded list, the load fails.
                ChatProvider provider = GroupChatManagerKit.getInstance().getCurrentProvider();
                if (provider == null) {
                    target.onLoadFailed(ContextCompat.getDrawable(fragment.requireContext(), com.tencent.qcloud.tim.uikit.R.drawable.tuikit_img_error));
                    return;
                }

                List<MessageInfo> dataSource = provider.getDataSource();
                // Linear scan in which the first message with a matching seq wins; entries with no
                // underlying IM message are skipped.
                for (int i = 0; i < dataSource.size(); i++) {
                    MessageInfo messageInfo = dataSource.get(i);
                    if (messageInfo.getTimMessage() != null && messageInfo.getTimMessage().getSeq() == seq) {
                        V2TIMMessage message = messageInfo.getTimMessage();
                        displayImage(fragment, imageView, target, message);
                        return;
                    }
                }

                target.onLoadFailed(ContextCompat.getDrawable(fragment.requireContext(), com.tencent.qcloud.tim.uikit.R.drawable.tuikit_img_error));
            }
        }

        @Override
        public void onStop(@NonNull Fragment fragment) {
        }

        @Override
        public void displayGifImage(@NonNull Fragment fragment, @NonNull String imageId, ImageView imageView, @NonNull MySimpleTarget target) {
            // GIFs are not handled here: every call reports failure with the error drawable.
            target.onLoadFailed(ContextCompat.getDrawable(fragment.requireContext(), com.tencent.qcloud.tim.uikit.R.drawable.tuikit_img_error));
        }

        @Override
        public void clearMemory(@NonNull Context context) {
        }

        /**
         * Local sources are tried in the order original, large, thumbnail, and the first two
         * finish the load at once. A thumbnail only fills the view while the large image
         * downloads; target is not told it is ready until that download ends.
         */
        private void displayImage(Fragment fragment, ImageView imageView, MySimpleTarget target, V2TIMMessage msg) {
            MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg);
            // 优先显示原图或大图；否则先显示缩略图（如有），再下载大图
            String originImagePath = ImageUtil.getOriginImagePath(info);
            if (null != originImagePath) {
                imageView.setImageURI(FileUtil.getUriFromPath(originImagePath));
                target.onResourceReady();
                return;
            }

            String largeImagePath = ImageUtil.getLargeImagePath(info);
            if (null != largeImagePath) {
                imageView.setImageURI(FileUtil.getUriFromPath(largeImagePath));
                target.onResourceReady();
                return;
            }

            String thumbImagePath = ImageUtil.getThumbImagePath(info);
            if (null != thumbImagePath) {
                imageView.setImageURI(FileUtil.getUriFromPath(thumbImagePath));
            }

            // This code reads msg as an image message. Its list holds variants of several types,
            // and only the large one is fetched.
            List<V2TIMImageElem.V2TIMImage> imageList = msg.getImageElem().getImageList();

            V2TIMImageElem.V2TIMImage largeImage = null;
            for (int i = 0; i < imageList.size(); i++) {
                V2TIMImageElem.V2TIMImage image = imageList.get(i);
                if (image.getType() == V2TIMImageElem.V2TIMImage.V2TIM_IMAGE_TYPE_LARGE) {
                    largeImage = image;
                    break;
                }
            }
            // With no large variant, the error goes to ErrorHandler and the method returns,
            // leaving any thumbnail in the view.
            if (largeImage == null) {
                ServiceLocator.getInstance(ErrorHandler.class).error("Large image not found");
                return;
            }

            // The download path is built from the image's UUID and type. The final copies let the
            // lambdas below capture them.
            final String largeImagePath_2 = ImageUtil.generateImagePath(largeImage.getUUID(), largeImage.getType());
            final V2TIMImageElem.V2TIMImage targetImage = largeImage;
            ((Single2<Boolean>) Single2.create(emitter -> targetImage.downloadImage(largeImagePath_2, new V2TIMDownloadCallback() {
                @Override
                public void onError(int code, String msg1) {
                    emitter.onError(new ApiException(1, msg1));
                }

                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                }

                @Override
                public void onSuccess() {
                    emitter.onSuccess(true);
                }
            }))).subscribeOn(SchedulerProvider.mainThread())
                    .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        // Replaces the thumbnail with the file just written to largeImagePath_2.
                        imageView.setImageURI(FileUtil.getUriFromPath(largeImagePath_2));
                        target.onResourceReady();
                    }, throwable -> {
                        // A failed download is passed to the error handler, and target is still
                        // marked ready so loading ends with any thumbnail left showing.
                        ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                        target.onResourceReady();
                    });
        }

        /**
         * Fetches one message by id. It resolves with the first message returned, or fails with
         * ApiException code 1 on an SDK error or an empty result.
         */
        private Single2<V2TIMMessage> getTimMessage(String msgId) {
            return Single2.create(emitter -> {
                V2TIMManager.getMessageManager().findMessages(Collections.singletonList(msgId), new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onError(int code, String msg) {
                        emitter.onError(new ApiException(1, msg));
                    }

                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        // An empty list counts as failure, with a localized string from the app's
                        // resources as the message.
                        if (v2TIMMessages.size() == 0) {
                            emitter.onError(new ApiException(1, Utils.getApp().getString(DatacenterIds.StringIds.datacenter_http_code_failed)));
                        } else {
                            V2TIMMessage msg = v2TIMMessages.get(0);
                            emitter.onSuccess(msg);
                        }
                    }
                });
            });
        }
    }
}
