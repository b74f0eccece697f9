/*
 * Notification that reuses the sing module's DetailBean as its payload instead of a nested data
 * class.
 */
package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.voice.room.sing.beans.DetailBean;

import androidx.annotation.Keep;

@Keep
public class RoomGameSingChangedNotify extends BaseNotify<DetailBean> {
}
