/*
 * Compresses a batch of picked media in the background with Luban at quality 80, with
 * auto-rotation on, and returns the result through the callback the picture selector supplied.
 * PictureSelectHelper's gallery settings install it as the compression engine, queued on
 * PictureThreadUtils' single executor.
 */
package com.tormeria;

import com.blankj.utilcode.util.ImageUtils;
import android.content.Context;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.List;

public class CompressImageTask extends PictureThreadUtils.SimpleTask<List<LocalMedia>> {

    private final Context context;
    private final List<LocalMedia> list;
    private final OnCallbackListener listener;

    public CompressImageTask(Context context, List<LocalMedia> list, OnCallbackListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public List<LocalMedia> doInBackground() throws Exception {
        // The filter sends a file to compression only if it is over 51,200 bytes (50 × 1024) or of
        // unknown image type. A 30 KB JPEG is not compressed, but a 30 KB file of unknown type is.
        // ignoreBy(0) sets no second size floor.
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
