// Stand-in for ZlwAudioRecorder's RecordStateListener (com.github.zhaolewei), not served: state changes
// and errors of the recorder (the app's RecorderListener has this shape).
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.b;

public interface RecordStateListener {
    void onRecordStateChanged(b.h state);

    void onError(String error);
}
