// Stand-in for the Aliyun player's AliPlayerFactory (com.aliyun.sdk.android:AliyunPlayer), native SDK.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
