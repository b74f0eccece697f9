// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): an item shown in the chat list.
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseInfo {
}
