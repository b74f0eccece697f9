// Stand-in for the Tencent IM SDK (V2TIM API): file element.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
}
