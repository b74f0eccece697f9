/*
 * Chooses which file path of a LocalMedia to use: the compressed path when there is one, otherwise
 * the cut path, then the original path, then the plain path.
 */
package com.tormeria;

import com.blankj.utilcode.util.ImageUtils;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class MediaPathResolver {
    public static String resolvePath(LocalMedia localMedia) {
        String compressPath = localMedia.getCompressPath();
        if (!TextUtils.isEmpty(compressPath)) {
            String originalPath = localMedia.getOriginalPath();
            if (TextUtils.isEmpty(originalPath)) {
                originalPath = localMedia.getPath();
            }
            // Sizes are compared only for a recognized image type; for example, an original of 200
            // KB against a compressed file of 250 KB returns the original.
            if (ImageUtils.getImageType(originalPath) != ImageUtils.ImageType.TYPE_UNKNOWN) {
                long originalSize = com.blankj.utilcode.util.FileUtils.getFileLength(originalPath);
                // Prefer the original when the compressed file turned out larger
                if (originalSize > 0 && originalSize < com.blankj.utilcode.util.FileUtils.getFileLength(compressPath)) {
                    return originalPath;
                }
            }
            return compressPath;
        }
        String cutPath = localMedia.getCutPath();
        if (TextUtils.isEmpty(cutPath)) {
            cutPath = localMedia.getOriginalPath();
        }
        return TextUtils.isEmpty(cutPath) ? localMedia.getPath() : cutPath;
    }
}
