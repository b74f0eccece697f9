// Stand-in for the Tencent IM SDK (V2TIM API): SDK start options (none are read here).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
