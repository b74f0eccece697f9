/*
 * Holds a notification whose payload carries a MoLiaoIMMomentBaseInfo as content and the TUser it
 * came from.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.MoLiaoIMMomentBaseInfo;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCommentMomentNotify extends BaseNotify<MoLiaoIMCommentMomentNotify.MoLiaoIMCommentMomentData> {
    @Keep
    public static class MoLiaoIMCommentMomentData {
        /**
         * Typed as MoLiaoIMMomentBaseInfo rather than a string, unlike the content fields
         * elsewhere. It is null when absent.
         */
        private MoLiaoIMMomentBaseInfo content;
        private TUser from;

        public MoLiaoIMMomentBaseInfo getContent() {
            return content;
        }

        public TUser getFrom() {
            return from;
        }
    }
}
