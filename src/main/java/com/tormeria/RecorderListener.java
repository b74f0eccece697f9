/*
 * Receives recorder state changes and error messages from a recording component.
 */
package com.tormeria;

public interface RecorderListener {

  /**
   * 录音所处的状态
   *
   * @param state 当前状态
   */
  void onRecordStateChanged(com.zlw.main.recorderlib.recorder.RecordHelper.RecordState state);

  void onError(String error);

}
