// Stand-in for Agora's capture framework VideoCaptureFrame (io.agora.capture, sample module, not
// served): a captured camera texture with its format and rotation.
package io.agora.capture.video.camera;

public class VideoCaptureFrame {
    public VideoCaptureFormat format;
    public int textureId;
    public int rotation;
}
