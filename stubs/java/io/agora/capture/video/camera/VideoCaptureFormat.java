// Stand-in for Agora's capture framework VideoCaptureFormat (io.agora.capture, sample module, not
// served): size and texture format of captured frames.
package io.agora.capture.video.camera;

public class VideoCaptureFormat {
    private int width;
    private int height;
    private int texFormat;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setTexFormat(int texFormat) {
        this.texFormat = texFormat;
    }
}
