// Stand-in for the Tencent IM SDK (V2TIM API): video element.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
}
