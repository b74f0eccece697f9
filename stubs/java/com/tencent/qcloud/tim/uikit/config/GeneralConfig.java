// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): general settings (none used).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
