// Stand-in for Agora RTC 4.x IAudioFrameObserver (io.agora.rtc:full-sdk), native SDK: the callbacks the
// app implements. The local engine has no audio device, so it delivers no frames.
package io.agora.rtc2;

import java.nio.ByteBuffer;

import io.agora.rtc2.audio.AudioParams;

public interface IAudioFrameObserver {
    boolean onRecordAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample,
            int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avSyncType);

    boolean onPlaybackAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample,
            int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avSyncType);

    boolean onMixedAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample,
            int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int bufferLength);

    boolean onEarMonitoringAudioFrame(int type, int samplesPerChannel, int bytesPerSample, int channels,
            int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int bufferLength);

    boolean onPlaybackAudioFrameBeforeMixing(String channelId, int uid, int type, int samplesPerChannel,
            int bytesPerSample, int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs,
            int bufferLength, int avSyncType, long presentationMs);

    int getObservedAudioFramePosition();

    AudioParams getRecordAudioParams();

    AudioParams getPlaybackAudioParams();

    AudioParams getMixedAudioParams();

    AudioParams getEarMonitoringAudioParams();
}
