/*
 * Saves an HTTP response body to a file on disk and wraps the outcome in a SimpleResponse for the
 * kalle client. On a 200 response, convert resolves the target folder and name, then copies the
 * body stream in 8192-byte chunks. When a callback is set, each chunk is passed through
 * DownloadProgress.update to reportProgress. Any other status writes nothing and yields a null
 * file with an error message chosen by code range.
 */
package com.tormeria;

import android.text.TextUtils;

import com.tormeria.beautylibrary.network.DownLoadCallBack;
import com.tormeria.kalle.Response;
import com.tormeria.kalle.ResponseBody;
import com.tormeria.kalle.simple.Converter;
import com.tormeria.kalle.simple.SimpleResponse;
import com.tormeria.kalle.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

public class DownloadConverter implements Converter {
    /**
     * Target folder. When it is empty on a 200 response and the SDK context exists, it is replaced
     * with the app files folder plus downloadSubdir.
     */
    public String saveDir;
    public String fileName;
    public DownLoadCallBack<File> callback;

    public DownloadConverter(String saveDir, String fileName, DownLoadCallBack<File> callback) {
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) throws Exception {
        int responseCode = response.code();
        File file=null;
        String errorMessage=null;
        if (responseCode == HttpURLConnection.HTTP_OK) {
            if (TextUtils.isEmpty(saveDir) && BeautySdkManager.getInstance().context!=null)
            {
                this.saveDir = BeautySdkManager.getInstance().context.getFilesDir().getAbsolutePath() + downloadSubdir;
            }
            // With no name given, the file is named unknownfile_ followed by the current
            // millisecond count.
            if (TextUtils.isEmpty(fileName))
                fileName = "unknownfile_" + System.currentTimeMillis();
            File destFile=new File(saveDir);
            IOUtils.createFolder(destFile);
            file=new File(destFile,fileName);
            // Any existing file or folder at the target path is removed before the new body is
            // written.
            IOUtils.delFileOrFolder(file);
            InputStream in = null;
            OutputStream out = null;
            int length = 0;
            byte[] buffer = new byte[8192];
            try {
                ResponseBody body = response.body();
                // A 200 response with no body returns null instead of a SimpleResponse, and the
                // target path has already been cleared by then.
                if (body == null) return null;
                in = body.stream();
                // 计算文件总大小
                DownloadProgress progress=new DownloadProgress();
                // The total size comes from the Content-Length header, narrowed to int.
                progress.totalSize = (int) response.headers().getContentLength();
                progress.fileName = fileName;
                progress.filePath = file.getAbsolutePath();
                progress.status = 2;
                out = new FileOutputStream(file);
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                    // 更新下载进度
                    if (callback!=null){
                        DownloadProgress.update(progress, length, new DownloadProgress.ProgressListener() {
                            @Override
                            public void onUpdate(DownloadProgress progress) {
                                reportProgress(progress);
                            }
                        });
                    }
                }
                out.flush();
            } finally {
                // Both streams are closed whether the copy finishes or throws.
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
            }
        } else {
            // Codes 400 to 499 and codes from 500 up get different fixed messages. Any other
            // non-200 code, such as 304, leaves both the file and the message null.
            if (responseCode >= 400 && responseCode < 500) {
                errorMessage = "发生未知异常";
            } else if (responseCode >= 500) {
                errorMessage = "服务器开小差啦";
            }
        }
        // The file becomes the success value and the message the failure value through unchecked
        // casts, so callers must ask for File and String types.
        return SimpleResponse.<S, F>newBuilder().code(response.code()).headers(response.headers()).fromCache(fromCache).succeed((S) file).failed((F) errorMessage).build();
    }
    public final void reportProgress(DownloadProgress progress){
        callback.onProgress(progress);
    }

    /**
     * The folder name is wrapped in separators, for example /download/ where the separator is a
     * slash, so it can be appended directly to the files folder path.
     */
    public static final String downloadSubdir=File.separator+"download"+File.separator;
}
