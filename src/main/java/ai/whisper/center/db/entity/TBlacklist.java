package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

/** A blocked user's row: the columns are those of {@link TUser}, read and written through its accessors. */
@Keep
public class TBlacklist extends TUser {
}
