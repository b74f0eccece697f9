// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): where the pictures of image
// messages live on this device. A downloaded picture is stored under the app's cache
// ("tuikit/image/<uuid>_<type>"); a picture sent from this device is its own local file.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;

public class ImageUtil {

    public static String generateImagePath(String uuid, int imageType) {
        Context context = TUIKit.getAppContext();
        File dir = new File(context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getCacheDir(),
                "tuikit/image");
        dir.mkdirs();
        return new File(dir, uuid + "_" + imageType).getAbsolutePath();
    }

    public static String getOriginImagePath(MessageInfo info) {
        return localPath(info, V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN);
    }

    public static String getLargeImagePath(MessageInfo info) {
        return localPath(info, V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE);
    }

    public static String getThumbImagePath(MessageInfo info) {
        return localPath(info, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB);
    }

    /** The local file of that size of the message's picture, or null when there is none yet. */
    private static String localPath(MessageInfo info, int type) {
        V2TIMMessage msg = info == null ? null : info.getTimMessage();
        V2TIMImageElem elem = msg == null ? null : msg.getImageElem();
        if (elem == null) {
            return null;
        }
        for (V2TIMImageElem.V2TIMImage image : elem.getImageList()) {
            if (image.getType() != type) continue;
            String url = image.getUrl();
            if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                File own = new File(url.startsWith("file://") ? url.substring(7) : url);
                if (own.isFile()) return own.getAbsolutePath();
            }
            if (image.getUUID() != null) {
                File downloaded = new File(generateImagePath(image.getUUID(), type));
                if (downloaded.isFile()) return downloaded.getAbsolutePath();
            }
        }
        return null;
    }
}
