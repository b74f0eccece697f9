// Stand-in for Agora RTC 4.x RtcEngineConfig (io.agora.rtc:full-sdk), native SDK: the fields the app
// sets before RtcEngine.create.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public String mNativeLibPath;
}
