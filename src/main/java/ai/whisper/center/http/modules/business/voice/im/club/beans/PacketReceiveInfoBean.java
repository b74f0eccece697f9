/*
 * Empty outer type holding an empty nested ReceiverBean; @Keep keeps both types.
 */
package ai.whisper.center.http.modules.business.voice.im.club.beans;

import androidx.annotation.Keep;

@Keep
public class PacketReceiveInfoBean {
    @Keep
    public static class ReceiverBean {
    }
}
