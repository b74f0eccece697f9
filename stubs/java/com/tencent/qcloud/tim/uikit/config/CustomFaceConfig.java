// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): custom sticker settings (none used).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
