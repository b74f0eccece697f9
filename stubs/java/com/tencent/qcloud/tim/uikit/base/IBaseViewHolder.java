// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): a view holder of the chat list.
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseViewHolder {
}
