/*
 * Gathers the fields of a new moment, namely text, a type code and optional audio, image array or
 * video, through setters with matching getters. Each setter stores the reference it is given, so
 * later changes to a passed array or bean show through here.
 */
package ai.whisper.center.http.modules.business.voice.moment.content.beans;

import androidx.annotation.Keep;

@Keep
public class CreateParamsBean {
    private AudioBean audio;
    private String content;
    private ImageBean[] images;
    /**
     * Primitive, so it is 0 until setType is called.
     */
    private int type;
    private VideoBean video;

    public AudioBean getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public ImageBean[] getImages() {
        return images;
    }

    public int getType() {
        return type;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(ImageBean[] images) {
        this.images = images;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }
}
