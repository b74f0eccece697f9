/*
 * An empty type with no fields or methods, kept through shrinking by Keep.
 */
package ai.whisper.center.http.modules.base.user.music.beans;

import androidx.annotation.Keep;

@Keep
public class UploadBean {
}
