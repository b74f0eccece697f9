package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import androidx.annotation.Keep;

/** The answer to a gift sent from the bag: the same form as {@link GiftShopBean}. */
@Keep
public class GiftBagBean extends GiftShopBean {
}
