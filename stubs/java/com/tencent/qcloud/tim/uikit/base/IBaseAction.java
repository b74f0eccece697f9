// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): an extra action of the input panel.
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseAction {
}
