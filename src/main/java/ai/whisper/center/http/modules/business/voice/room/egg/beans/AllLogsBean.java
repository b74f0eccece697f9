package ai.whisper.center.http.modules.business.voice.room.egg.beans;

import androidx.annotation.Keep;

/** Everyone's egg prizes: the same form as {@link LogsBean}. */
@Keep
public class AllLogsBean extends LogsBean {
}
