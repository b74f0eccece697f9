// Stand-in for the Aliyun player's IPlayer (com.aliyun.sdk.android:AliyunPlayer), native SDK: the enums
// and listener types the app uses with AliPlayer.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;

public interface IPlayer {
    enum SeekMode {
        Accurate,
        Inaccurate
    }

    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_TO_FILL
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }
}
