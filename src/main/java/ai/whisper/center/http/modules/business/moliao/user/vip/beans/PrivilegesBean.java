package ai.whisper.center.http.modules.business.moliao.user.vip.beans;

import androidx.annotation.Keep;

@Keep
public class PrivilegesBean {
}
