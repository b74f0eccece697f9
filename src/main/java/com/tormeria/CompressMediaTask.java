/*
 * Compresses a batch of captured media in the background with Luban at quality 80, with
 * auto-rotation on, and returns the result through the selector's callback. PictureSelectHelper's
 * camera settings install it as the compression engine, with the same settings as the gallery
 * task.
 */
package com.tormeria;

import com.blankj.utilcode.util.ImageUtils;
import android.content.Context;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.List;

public class CompressMediaTask extends PictureThreadUtils.SimpleTask<List<LocalMedia>> {

    private final Context context;
    private final List<LocalMedia> list;
    private final OnCallbackListener listener;

    public CompressMediaTask(Context context, List<LocalMedia> list, OnCallbackListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public List<LocalMedia> doInBackground() throws Exception {
        // Only files over 51,200 bytes or of unrecognised image type are compressed. A 60 KB
        // capture qualifies, while a 20 KB one of known type does not. ignoreBy(0) leaves the
        // filter as the only size check.
        return Luban.with(context)
                .loadMediaData(list)
                .setCompressQuality(80)
                .isAutoRotating(true)
                // 大于 50KB 或类型无法识别的文件才交给压缩
                .filter(path -> com.blankj.utilcode.util.FileUtils.getFileLength(path) > 50 * 1024 || ImageUtils.getImageType(path) == ImageUtils.ImageType.TYPE_UNKNOWN)
                .ignoreBy(0)
                .get();
    }

    @Override
    public void onSuccess(List<LocalMedia> result) {
        listener.onCall(result);
    }
}
