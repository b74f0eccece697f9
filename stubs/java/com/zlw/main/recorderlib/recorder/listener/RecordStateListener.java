// Stand-in for ZlwAudioRecorder's RecordStateListener (com.github.zhaolewei), not served: state changes
// and errors of the recorder (the app's RecorderListener has this shape).
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
