/*
 * Uses the guess-game DetailBean directly as its payload type, which is a different class from the
 * voice-room DetailBean used elsewhere.
 */
package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.voice.room.guess.beans.DetailBean;

import androidx.annotation.Keep;

@Keep
public class RoomGameGuessChangedNotify extends BaseNotify<DetailBean> {
}
