package ai.whisper.center.http.modules.base.user.music.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListBean {
    private List<String> items;
    private MusicBean musics;
    private List<String> tones;

    public List<String> getItems() {
        return items;
    }

    public MusicBean getMusics() {
        return musics;
    }

    public List<String> getTones() {
        return tones;
    }

    @Keep
    public static class MusicBean {
        private long id;

        public long getId() {
            return id;
        }
    }
}
