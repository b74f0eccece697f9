/*
 * A notify whose data type is an empty nested class, so getData carries no fields.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class ClubBeRemovedNotify extends BaseNotify<ClubBeRemovedNotify.ClubBeRemovedData> {
    @Keep
    public static class ClubBeRemovedData {
    }
}
