package ai.whisper.center.http.modules.business.voice.room.egg.beans;

import androidx.annotation.Keep;

@Keep
public class ConfigBean {
}
