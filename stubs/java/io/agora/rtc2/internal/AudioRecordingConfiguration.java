// Stand-in for Agora RTC 4.x AudioRecordingConfiguration (io.agora.rtc:full-sdk), native SDK: where
// RtcEngine.startAudioRecording writes.
package io.agora.rtc2.internal;

public class AudioRecordingConfiguration {
    public String filePath;
}
