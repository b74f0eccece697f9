// Stand-in for the Aliyun player's AliPlayerGlobalSettings (com.aliyun.sdk.android:AliyunPlayer),
// native SDK: the local cache settings (kept; nothing is downloaded on this host).
package com.aliyun.player;

public final class AliPlayerGlobalSettings {
    private static boolean localCacheEnabled;
    private static int maxBufferMemoryKB;
    private static String localCacheDir;

    private AliPlayerGlobalSettings() {
    }

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
        AliPlayerGlobalSettings.localCacheEnabled = enable;
        AliPlayerGlobalSettings.maxBufferMemoryKB = maxBufferMemoryKB;
        AliPlayerGlobalSettings.localCacheDir = localCacheDir;
    }
}
