package ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans;

import androidx.annotation.Keep;

/** The charm levels' configs: the same form as the wealth levels' ({@link ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean}). */
@Keep
public class ConfigsBean extends ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean {
}
