/*
 * Empty type with no members; @Keep stops code shrinking from removing or renaming it.
 */
package ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans;

import androidx.annotation.Keep;

@Keep
public class GiftSaleBean {
}
