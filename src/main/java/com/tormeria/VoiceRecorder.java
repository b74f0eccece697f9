package com.tormeria;

import android.app.Application;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

/**
 * The app's one voice recorder, over the recorder library's RecordManager: configured once at
 * start, then started and stopped by the recording screens, which get the finished file.
 */
public class VoiceRecorder {

    /** Recording progress as reported to the screens. */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private static volatile VoiceRecorder instance;

    private OnProgressListener progressListener;

    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        RecordManager.getInstance().init(application, showLog);
    }

    public void setFormat(RecordConfig.RecordFormat format) {
        RecordManager.getInstance().changeFormat(format);
    }

    public RecordConfig getConfig() {
        return RecordManager.getInstance().getRecordConfig();
    }

    public void setConfig(RecordConfig config) {
        RecordManager.getInstance().setRecordConfig(config);
    }

    public void setRecordDir(String dir) {
        RecordManager.getInstance().changeRecordDir(dir);
    }

    /** The finished file goes to the listener; a later call replaces it. */
    public void setOnRecordListener(RecordResultListener listener) {
        RecordManager.getInstance().setRecordResultListener(listener);
    }

    public void setOnRecordCompleteListener(RecordResultListener listener) {
        setOnRecordListener(listener);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void startRecord() {
        RecordManager.getInstance().start();
    }

    public void stopRecord() {
        RecordManager.getInstance().stop();
    }
}
