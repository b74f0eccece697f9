/*
 * Groups three collections from one response: items typed as the dress ListBean's ItemBean, an
 * array of MusicBean, and tones typed as the tone ListBean's ToneBean. Each getter returns the
 * held reference itself, so a caller's changes to a list show in this bean.
 */
package ai.whisper.center.http.modules.base.user.music.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListBean {
    private List<ai.whisper.center.http.modules.base.user.dress.beans.ListBean.ItemBean> items;
    private MusicBean[] musics;
    private List<ai.whisper.center.http.modules.base.user.tone.bean.ListBean.ToneBean> tones;

    public List<ai.whisper.center.http.modules.base.user.dress.beans.ListBean.ItemBean> getItems() {
        return items;
    }

    public MusicBean[] getMusics() {
        return musics;
    }

    public List<ai.whisper.center.http.modules.base.user.tone.bean.ListBean.ToneBean> getTones() {
        return tones;
    }

    /**
     * Exposes only a long id, which reads 0 when unset.
     */
    @Keep
    public static class MusicBean {
        private long id;

        public long getId() {
            return id;
        }
    }
}
