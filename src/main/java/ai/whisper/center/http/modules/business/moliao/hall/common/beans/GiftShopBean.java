package ai.whisper.center.http.modules.business.moliao.hall.common.beans;

import androidx.annotation.Keep;

@Keep
public class GiftShopBean {
}
