// Stand-in for Agora's io.agora.base.VideoFrame (io.agora.rtc:full-sdk), native SDK: a frame buffer
// with rotation and timestamp, as pushed to RtcEngine.pushExternalVideoFrame.
package io.agora.base;

public class VideoFrame {
    public interface Buffer {
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES,
            RGB
        }
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }
}
