package ai.whisper.center.http.modules.business.moliao.user.realpersoncertify.beans;

import androidx.annotation.Keep;

@Keep
public class IdBean {
}
