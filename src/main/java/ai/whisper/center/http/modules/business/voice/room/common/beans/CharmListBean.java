package ai.whisper.center.http.modules.business.voice.room.common.beans;

import androidx.annotation.Keep;

/** The room's charm list: the same form as its wealth list ({@link WealthListBean}). */
@Keep
public class CharmListBean extends WealthListBean {
}
