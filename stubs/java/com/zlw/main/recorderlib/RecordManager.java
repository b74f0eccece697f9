// Stand-in for ZlwAudioRecorder's RecordManager (com.github.zhaolewei), not served: the recorder's
// entry point (configuration plus start/stop), recording through RecordHelper.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public final class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper helper = new RecordHelper();
    private RecordConfig config = new RecordConfig();
    private Application application;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * showLog is ignored here, while the library uses it to turn its logging on or off.
     */
    public void init(Application application, boolean showLog) {
        this.application = application;
        if (config.getRecordDir() == null) {
            config.setRecordDir(application.getFilesDir().getAbsolutePath());
        }
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void setRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public RecordHelper.RecordState getState() {
        return helper.getState();
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setRecordResultListener(listener);
    }

    public void start() {
        if (application == null) {
            throw new IllegalStateException("RecordManager.init() was not called");
        }
        helper.start(config);
    }

    /**
     * This stub has no pause or resume, unlike the library's RecordManager.
     */
    public void stop() {
        helper.stop();
    }
}
