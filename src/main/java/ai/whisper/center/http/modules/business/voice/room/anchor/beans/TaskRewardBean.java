/*
 * Empty type with no members; @Keep stops code shrinking from removing or renaming it.
 */
package ai.whisper.center.http.modules.business.voice.room.anchor.beans;

import androidx.annotation.Keep;

@Keep
public class TaskRewardBean {
}
